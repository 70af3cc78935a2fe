/*
 * Wraps one JDK cipher for fixed-size block calls. A subclass names the key algorithm, the
 * transformation and a default block size. initKey builds separate encrypt and decrypt Cipher
 * objects from one key, and it must run before any block call.
 */
package OblaLor;

import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Symmetrische Verschlüsselung Block für Block mit einem Verfahren des JDK. Ver- und
 * Entschlüsselung laufen je in einer eigenen Instanz, ein Stromverfahren setzt seinen
 * Schlüsselstrom also von Block zu Block einer Nachricht fort.
 */
public abstract class CryptoCipher
{
  private final String strThisVerfahren;
  private final String strThisTransformation;
  private final int intThisDefaultBlockSize;
  /**
   * Starts at the default, and initBlockSize changes how many bytes every later block call reads.
   */
  private int intThisBlockSize;
  private Cipher objThisEncrypt;
  private Cipher objThisDecrypt;

  protected CryptoCipher(String strVerfahren, String strTransformation, int intDefaultBlockSize)
  {
    strThisVerfahren = strVerfahren;
    strThisTransformation = strTransformation;
    intThisDefaultBlockSize = intDefaultBlockSize;
    intThisBlockSize = intDefaultBlockSize;
  }

  public void initKey(byte[] abytKey) throws InvalidKeyException
  {
    try
    {
      SecretKeySpec objKey = new SecretKeySpec(abytKey, strThisVerfahren);
      // Calling initKey again replaces both Cipher objects, which restarts a stream cipher's
      // keystream.
      objThisEncrypt = Cipher.getInstance(strThisTransformation);
      objThisEncrypt.init(Cipher.ENCRYPT_MODE, objKey);
      objThisDecrypt = Cipher.getInstance(strThisTransformation);
      objThisDecrypt.init(Cipher.DECRYPT_MODE, objKey);
    }
    catch (InvalidKeyException objEx)
    {
      throw objEx;
    }
    catch (GeneralSecurityException | IllegalArgumentException objEx)
    {
      // Lookup failures, and a null or empty key rejected by SecretKeySpec, all reach the caller
      // as InvalidKeyException.
      throw new InvalidKeyException(objEx);
    }
  }

  public void initBlockSize(int intBlockSize)
  {
    intThisBlockSize = intBlockSize;
  }

  public int defaultBlockSize()
  {
    return intThisDefaultBlockSize;
  }

  public int currentBlockSize()
  {
    return intThisBlockSize;
  }

  public void encryptBlock(byte[] abytIn, int intInOff, byte[] abytOut, int intOutOff)
  {
    voidBlock(objThisEncrypt, abytIn, intInOff, abytOut, intOutOff);
  }

  public void decryptBlock(byte[] abytIn, int intInOff, byte[] abytOut, int intOutOff)
  {
    voidBlock(objThisDecrypt, abytIn, intInOff, abytOut, intOutOff);
  }

  private void voidBlock(Cipher objCipher, byte[] abytIn, int intInOff, byte[] abytOut, int intOutOff)
  {
    try
    {
      // Reads intThisBlockSize bytes from abytIn at intInOff. abytOut needs room from intOutOff,
      // or the ShortBufferException becomes an unchecked IllegalStateException. Example: Blowfish
      // with size 8 reads abytIn[intInOff] to abytIn[intInOff + 7].
      objCipher.update(abytIn, intInOff, intThisBlockSize, abytOut, intOutOff);
    }
    catch (GeneralSecurityException objEx)
    {
      throw new IllegalStateException(objEx);
    }
  }
}
