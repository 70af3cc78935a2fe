/*
 * An RSA private key decoded from PKCS#8 bytes. The constructor is private, so instances come only
 * from decodeKey, which throws IllegalArgumentException on bytes it cannot decode.
 */
package OblaLor;

/** Privater RSA-Schlüssel in PKCS#8-Kodierung. */
public class CryptoKeyPrivateRSA extends CryptoKeyExtendedAbstract
{
  private CryptoKeyPrivateRSA(byte[] abytKey)
  {
    super(sobjDecode(abytKey, false));
  }

  public static boolean isPrivateKey(byte[] abytKey)
  {
    return sblnIsKey(abytKey, false);
  }

  public static CryptoKeyPrivateRSA decodeKey(byte[] abytKey)
  {
    return new CryptoKeyPrivateRSA(abytKey);
  }
}
