/*
 * Wraps one JDK MessageDigest chosen by the subclass's algorithm name.
 */
package OblaLor;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Ein Hash-Verfahren des JDK. */
public abstract class CryptoHash
{
  private final MessageDigest objThisDigest;

  protected CryptoHash(String strVerfahren)
  {
    try
    {
      objThisDigest = MessageDigest.getInstance(strVerfahren);
    }
    catch (NoSuchAlgorithmException objEx)
    {
      // An unknown algorithm fails at construction as an unchecked exception.
      throw new IllegalStateException(objEx);
    }
  }

  public void update(byte[] abytDaten, int intOff, int intLen)
  {
    objThisDigest.update(abytDaten, intOff, intLen);
  }

  public byte[] digest()
  {
    // digest also resets the digest, so the next update starts a new hash.
    return objThisDigest.digest();
  }
}
