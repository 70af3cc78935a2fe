/*
 * Encrypts and decrypts strings and byte arrays. The symmetric path turns the string into bytes,
 * pads them to the cipher's block size, encrypts block by block and hex-encodes the result;
 * decoding reverses these steps. The asymmetric path treats the key bytes as an RSA public key or,
 * failing that, a private key, and wraps any runtime failure in InvalidKeyException.
 * getRandomArray returns bytes from CryptoRandomPRNG.
 */
package OblaLor;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;

public class HitSecurity
{
  /*************** S t a r t   S y m m e t r i c ********************/
  /*************** S t a r t   S y m m e t r i c ********************/
  /*************** S t a r t   S y m m e t r i c ********************/
  static public String encodeSymmetric(String p_strString, HitSecurityKey p_objInnerkey, boolean p_blnUTF) throws InvalidKeyException, UnsupportedEncodingException
  {
    byte[] abytStr;
    if (p_blnUTF)
    {
      // The UTF flag picks UTF-8 or the platform default charset. The decode side must be called
      // with the same flag to get the text back.
      abytStr     =p_strString.getBytes("UTF-8");
    }
    else
    {
      abytStr     =p_strString.getBytes();
    }
    byte[] abytEnc=encodeSymmetricRaw(abytStr, p_objInnerkey);
    return HitSecurityUtil.hexEncode(abytEnc);
  }

  static public byte[] encodeSymmetricRaw(String p_strString, HitSecurityKey p_objInnerkey, boolean p_blnUTF) throws InvalidKeyException, UnsupportedEncodingException
  {
    byte[] abytStr;
    if (p_blnUTF)
    {
      abytStr     =p_strString.getBytes("UTF-8");
    }
    else
    {
      abytStr     =p_strString.getBytes();
    }
    return encodeSymmetricRaw(abytStr, p_objInnerkey);
  }

  static public byte[] encodeSymmetricRaw(byte[] p_abytInp, HitSecurityKey p_objInnerkey) throws InvalidKeyException
  {
    byte[] abytEnc;

    // A new cipher is created and keyed on each call, so no cipher state is shared between calls.
    CryptoCipher objCipherSym=getSymmetric();
    objCipherSym.initKey(p_objInnerkey.getBinary());
    objCipherSym.initBlockSize(objCipherSym.defaultBlockSize());
    int intBlk=objCipherSym.currentBlockSize();
    // Padding makes the length a multiple of the block size, so the loop below encrypts every
    // byte.
    byte[] abytPadded=CryptoHelpers.padData(p_abytInp, intBlk);
    abytEnc=new byte[abytPadded.length];
    // The loop steps one block at a time and stops before a partial block.
    for (int i=0;(i+intBlk)<=abytPadded.length;i+=intBlk)
    {
      objCipherSym.encryptBlock(abytPadded, i, abytEnc, i);
    }

    return abytEnc;
  }

  static public String decodeSymmetric(String p_strStringDec, HitSecurityKey p_objInnerkeyDec, boolean p_blnUTF) throws InvalidKeyException, UnsupportedEncodingException
  {
    byte[] abytEncOut= HitSecurityUtil.hexDecode(p_strStringDec);
    return decodeSymmetricRaw(abytEncOut, p_objInnerkeyDec, p_blnUTF);
  }

  static public String decodeSymmetricRaw(byte[] p_abytInpDec, HitSecurityKey p_objInnerkeyDec, boolean p_blnUTF) throws InvalidKeyException, UnsupportedEncodingException
  {
    String strDec;
    if (p_blnUTF)
    {
      strDec=new String(sabytDecodeSymmetricRaw(p_abytInpDec, p_objInnerkeyDec), "UTF-8");
    }
    else
    {
      strDec=new String(sabytDecodeSymmetricRaw(p_abytInpDec, p_objInnerkeyDec));
    }

    return strDec;
  }

  static public byte[] sabytDecodeSymmetricRaw(byte[] p_abytInpDec, HitSecurityKey p_objInnerkeyDec) throws InvalidKeyException
  {
    CryptoCipher objCipherSym=getSymmetric();
    objCipherSym.initKey(p_objInnerkeyDec.getBinary());
    objCipherSym.initBlockSize(objCipherSym.defaultBlockSize());
    int intBlk=objCipherSym.currentBlockSize();
    // Bytes after the last full block are not decrypted and stay zero in abytDec.
    byte[] abytDec=new byte[p_abytInpDec.length];
    for (int i=0;(i+intBlk)<=p_abytInpDec.length;i+=intBlk)
    {
      objCipherSym.decryptBlock(p_abytInpDec, i, abytDec, i);
    }

    // Strips the padding added by encodeSymmetricRaw, so the result has the original length.
    return CryptoHelpers.unpadData(abytDec, intBlk);
  }

  private static CryptoCipher getSymmetric()
  {
    return new CryptoCipherBlowfish();
  }
  /*************** E n d   S y m m e t r i c ********************/
  /*************** E n d   S y m m e t r i c ********************/
  /*************** E n d   S y m m e t r i c ********************/

  static public String encodeAsymmetric(String p_strString, HitSecurityKey p_objInnerkey, boolean p_blnUTF) throws InvalidKeyException, UnsupportedEncodingException
  {
    try
    {
      byte[] abytKey=p_objInnerkey.getBinary();

      CryptoKeyExtendedAbstract objKey=null;
      // The public-key test runs first, so key bytes that pass both tests are treated as a public
      // key.
      if (CryptoKeyPublicRSA.isPublicKey(abytKey))
      {
        objKey=CryptoKeyPublicRSA.decodeKey(abytKey);
      }
      else
      if (CryptoKeyPrivateRSA.isPrivateKey(abytKey))
      {
        objKey=CryptoKeyPrivateRSA.decodeKey(abytKey);
      }
      else
      {
        throw new IllegalArgumentException("Invalid HitSecurityKey");
      }
      byte[] abytStr;
      if (p_blnUTF)
      {
        abytStr     =p_strString.getBytes("UTF-8");
      }
      else
      {
        abytStr     =p_strString.getBytes();
      }
      byte[] abytEnc=objKey.encrypt(abytStr);
      return HitSecurityUtil.hexEncode(abytEnc);
    }
    catch (RuntimeException objRE)
    {
      // Runtime failures, including the IllegalArgumentException for an unrecognised key, become a
      // checked InvalidKeyException that carries the original class name and message.
      throw new InvalidKeyException(objRE.getClass().getName()+": "+objRE.getMessage());
    }
  }

  static public String decodeAsymmetric(String p_strStringDec, HitSecurityKey p_objInnerkeyDec, boolean p_blnUTF) throws InvalidKeyException, UnsupportedEncodingException
  {
    try
    {
      byte[] abytKey=p_objInnerkeyDec.getBinary();

      CryptoKeyExtendedAbstract objKey=null;
      if (CryptoKeyPublicRSA.isPublicKey(abytKey))
      {
        objKey=CryptoKeyPublicRSA.decodeKey(abytKey);
      }
      else
      if (CryptoKeyPrivateRSA.isPrivateKey(abytKey))
      {
        objKey=CryptoKeyPrivateRSA.decodeKey(abytKey);
      }
      else
      {
        throw new IllegalArgumentException("Invalid HitSecurityKey");
      }

      byte[] abytEncOut= HitSecurityUtil.hexDecode(p_strStringDec);
      byte[] abytDec   =objKey.decrypt(abytEncOut);

      String strDec;
      if (p_blnUTF)
      {
        strDec=new String(abytDec, "UTF-8");
      }
      else
      {
        strDec=new String(abytDec);
      }

      return strDec;
    }
    catch (RuntimeException objRE)
    {
      throw new InvalidKeyException(objRE.getClass().getName()+": "+objRE.getMessage());
    }
  }

  static public byte[] getRandomArray(int p_intLen)
  {
    // Only lengths from 1 to 4095 are accepted; any other length throws.
    if (p_intLen>0 &&  p_intLen<4096)
    {
      byte[] abytRand=new byte[p_intLen];
      CryptoRandomPRNG.nextBytes(abytRand);
      return abytRand;
    }
    throw new IllegalArgumentException("Length out of range.");
  }
}
