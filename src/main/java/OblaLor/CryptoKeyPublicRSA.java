/*
 * An RSA public key decoded from X.509 bytes. The constructor is private, so instances come only
 * from decodeKey, which throws IllegalArgumentException on bytes it cannot decode.
 */
package OblaLor;

/** Öffentlicher RSA-Schlüssel in X.509-Kodierung. */
public class CryptoKeyPublicRSA extends CryptoKeyExtendedAbstract
{
  private CryptoKeyPublicRSA(byte[] abytKey)
  {
    super(sobjDecode(abytKey, true));
  }

  public static boolean isPublicKey(byte[] abytKey)
  {
    return sblnIsKey(abytKey, true);
  }

  public static CryptoKeyPublicRSA decodeKey(byte[] abytKey)
  {
    return new CryptoKeyPublicRSA(abytKey);
  }
}
