/*
 * Checks the encoding methods of HitPin through a small subclass that sets a salt and stores the
 * plain and the encoded PIN. The hash methods MD5 and SHA-160 give one-way hex strings that can
 * only be compared, while ARCFOUR and Blowfish give hex text that decode turns back into the PIN.
 */
package OblaLor;

import static org.junit.jupiter.api.Assertions.*;

import java.security.MessageDigest;
import org.junit.jupiter.api.Test;

class HitPinVerfahrenTest
{
  /** Eine PIN-Klasse, wie ein Aufrufer der Bibliothek sie ableitet. */
  static class Pin extends HitPin
  {
    /**
     * setSalt runs before encode because the encoded value depends on the salt, as the different
     * Blowfish result for salt 8 shows.
     */
    Pin(int intVerfahren, String strSalt, String strPin)
    {
      super(intVerfahren, 0, 6);
      setSalt(strSalt);
      strThisOriginalPin = strPin;
      strThisEncryptedPin = encode(strPin);
    }
  }

  @Test
  void hashVerfahren() throws Exception
  {
    Pin objMd5 = new Pin(HitPin.ENCRYPTION_MD5, "42", "1234");
    // MD5 hashes the salt followed by the PIN, 42 then 1234, and returns the digest in hex.
    assertEquals(HitHelpers.sbytesToHexString(MessageDigest.getInstance("MD5").digest("421234".getBytes())), objMd5.getPinEncoded());
    assertEquals("md5", objMd5.getEncryption());
    // A hash cannot be reversed, so decode returns null.
    assertNull(objMd5.decode(objMd5.getPinEncoded()));
    Pin objSha = new Pin(HitPin.ENCRYPTION_SHA160, "42", "1234");
    // SHA-160 yields 20 bytes, which is 40 hex digits.
    assertEquals(40, objSha.getPinEncoded().length());
    assertTrue(objSha.isPinValid("1234"));
    assertFalse(objSha.isPinValid("1235"));
    Pin objOhneNull = new Pin(HitPin.ENCRYPTION_SHA160, "42", "123");
    // A stored 123 also matches 0123 but not 0124, so a leading zero is accepted in the check.
    assertTrue(objOhneNull.isPinValid("0123"));
    assertFalse(objOhneNull.isPinValid("0124"));
  }

  @Test
  void verschluesselungsVerfahren()
  {
    Pin objArc = new Pin(HitPin.ENCRYPTION_ARCFOUR, "7", "Geheim");
    // Six characters encode to 14 hex digits.
    assertEquals(14, objArc.getPinEncoded().length());
    assertEquals("Geheim", objArc.decode(objArc.getPinEncoded()));
    Pin objBlow = new Pin(HitPin.ENCRYPTION_BLOWFISH, "7", "Geheimnis");
    // Blowfish works on 8-byte blocks: 9 characters give 16 bytes, which is 32 hex digits, and
    // decode also accepts upper-case hex.
    assertEquals(32, objBlow.getPinEncoded().length());
    assertEquals("Geheimnis", objBlow.decode(objBlow.getPinEncoded().toUpperCase()));
    assertTrue(objBlow.isPinValid("Geheimnis"));
    // toString must not expose the plain PIN.
    assertFalse(objBlow.toString().contains("Geheimnis"));
    Pin objUmlaut = new Pin(HitPin.ENCRYPTION_BLOWFISH, "7", "Grüße1234Ab");
    assertEquals("Grüße1234Ab", objUmlaut.decode(objUmlaut.getPinEncoded()));
    assertNotEquals(objBlow.getPinEncoded(), new Pin(HitPin.ENCRYPTION_BLOWFISH, "8", "Geheimnis").getPinEncoded());
    // Method number 9 is unknown, so the constructor throws IllegalArgumentException.
    assertThrows(IllegalArgumentException.class, () -> new Pin(9, "7", "x"));
  }
}
