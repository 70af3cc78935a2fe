package OblaLor;

/** Commit, wenn kein Ergebnis der Antwort schwerer als der Level ist. */
public class TransaktionsTesterCommitSchwere extends TransaktionsTester
{
  private final int intThisLevel;

  public TransaktionsTesterCommitSchwere(int intLevel)
  {
    intThisLevel = intLevel;
  }

  public int intTesteTransaktion(HitAntwort objThisHitAntwort)
  {
    // The level is inclusive: a maximum severity equal to the level still commits.
    return objThisHitAntwort.intGetMaxSchwere() <= intThisLevel ? cintCommitSicher : cintUnknown;
  }

  public boolean blnIsCommit()
  {
    return true;
  }
}
