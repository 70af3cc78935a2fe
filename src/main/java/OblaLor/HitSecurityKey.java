package OblaLor;

/** Ein Schlüssel für HitSecurity und StreamHelper, aus seinen Bytes. */
public class HitSecurityKey
{
  private final byte[] abytThisKey;

  public HitSecurityKey(byte[] abytKey)
  {
    // Keeps the array itself, so later changes to abytKey show through getBinary.
    abytThisKey = abytKey;
  }

  public byte[] getBinary()
  {
    return abytThisKey;
  }
}
