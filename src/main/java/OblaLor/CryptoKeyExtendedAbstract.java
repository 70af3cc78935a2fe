/*
 * Encrypts and decrypts byte arrays of any length with one RSA key and PKCS#1 v1.5 padding. It
 * cuts the data into chunks that each go through their own doFinal. Subclasses decode key bytes
 * with sobjDecode and pass the result to this constructor, which derives the chunk size from the
 * modulus.
 */
package OblaLor;

import java.io.ByteArrayOutputStream;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.interfaces.RSAKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import javax.crypto.Cipher;

/**
 * Ein RSA-Schlüssel; was der öffentliche verschlüsselt, entschlüsselt der private und umgekehrt.
 * Längere Daten gehen Block für Block durch.
 */
public abstract class CryptoKeyExtendedAbstract
{
  private final Key objThisKey;
  private final int intThisBlockBytes;

  protected CryptoKeyExtendedAbstract(Key objKey)
  {
    objThisKey = objKey;
    // The modulus length rounded up to whole bytes: a 2048-bit modulus gives (2048 + 7) / 8 = 256.
    intThisBlockBytes = (((RSAKey) objKey).getModulus().bitLength() + 7) / 8;
  }

  /** Liest einen öffentlichen (X.509) oder privaten (PKCS#8) RSA-Schlüssel. */
  protected static Key sobjDecode(byte[] abytKey, boolean blnOeffentlich)
  {
    try
    {
      KeyFactory objFactory = KeyFactory.getInstance("RSA");
      return blnOeffentlich ? objFactory.generatePublic(new X509EncodedKeySpec(abytKey))
                            : objFactory.generatePrivate(new PKCS8EncodedKeySpec(abytKey));
    }
    catch (GeneralSecurityException objEx)
    {
      throw new IllegalArgumentException(objEx);
    }
  }

  protected static boolean sblnIsKey(byte[] abytKey, boolean blnOeffentlich)
  {
    try
    {
      sobjDecode(abytKey, blnOeffentlich);
      return true;
    }
    catch (IllegalArgumentException objEx)
    {
      return false;
    }
  }

  public byte[] encrypt(byte[] abytDaten)
  {
    // The padding takes 11 bytes of each block, so 256-byte blocks carry 245 bytes of data. 500
    // bytes become chunks of 245, 245 and 10, giving 768 bytes of ciphertext.
    return abytBloecke(Cipher.ENCRYPT_MODE, abytDaten, intThisBlockBytes - 11);
  }

  public byte[] decrypt(byte[] abytDaten)
  {
    // Each ciphertext chunk is one full block, so decryption cuts the data at the block size.
    return abytBloecke(Cipher.DECRYPT_MODE, abytDaten, intThisBlockBytes);
  }

  private byte[] abytBloecke(int intModus, byte[] abytDaten, int intBlock)
  {
    try
    {
      Cipher objCipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
      objCipher.init(intModus, objThisKey);
      ByteArrayOutputStream objAus = new ByteArrayOutputStream();
      // Empty input skips the loop and returns an empty array, and the last chunk may be shorter
      // than intBlock.
      for (int i = 0; i < abytDaten.length; i += intBlock)
        objAus.writeBytes(objCipher.doFinal(abytDaten, i, Math.min(intBlock, abytDaten.length - i)));
      return objAus.toByteArray();
    }
    catch (GeneralSecurityException objEx)
    {
      throw new IllegalArgumentException(objEx);
    }
  }
}
