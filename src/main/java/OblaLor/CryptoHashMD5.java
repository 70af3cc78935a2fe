/*
 * Hashes with the JDK's MD5 digest, and digest returns 16 bytes.
 */
package OblaLor;

public class CryptoHashMD5 extends CryptoHash
{
  public CryptoHashMD5()
  {
    super("MD5");
  }
}
