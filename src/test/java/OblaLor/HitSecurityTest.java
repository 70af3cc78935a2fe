/*
 * Checks HitSecurity in three parts. Symmetric encoding uses a key built from raw bytes and is
 * checked both as hex text and as raw bytes. Asymmetric encoding uses a freshly generated RSA pair
 * and runs in both directions. The last part checks the size limits of getRandomArray.
 */
package OblaLor;

import static org.junit.jupiter.api.Assertions.*;

import java.security.InvalidKeyException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import org.junit.jupiter.api.Test;

class HitSecurityTest
{
  @Test
  void symmetrisch() throws Exception
  {
    HitSecurityKey objKey = new HitSecurityKey("Schluessel".getBytes());
    String strHex = HitSecurity.encodeSymmetric("Hallo", objKey, false);
    // Hallo, five bytes, yields 16 hex digits, which is 8 bytes.
    assertEquals(16, strHex.length());
    assertEquals("Hallo", HitSecurity.decodeSymmetric(strHex, objKey, false));
    // With the flag true, umlauts and the euro sign survive the round trip.
    assertEquals("Grüße €", HitSecurity.decodeSymmetric(HitSecurity.encodeSymmetric("Grüße €", objKey, true), objKey, true));
    byte[] abytRaw = HitSecurity.encodeSymmetricRaw("12345678", objKey, false);
    // Eight input bytes give 16 output bytes.
    assertEquals(16, abytRaw.length);
    assertEquals("12345678", HitSecurity.decodeSymmetricRaw(abytRaw, objKey, false));
    // A different key makes decoding throw a RuntimeException rather than return other text.
    assertThrows(RuntimeException.class, () -> HitSecurity.decodeSymmetric(strHex, new HitSecurityKey("Anderer".getBytes()), false));
  }

  @Test
  void asymmetrischInBeideRichtungen() throws Exception
  {
    KeyPairGenerator objGen = KeyPairGenerator.getInstance("RSA");
    objGen.initialize(1024);
    KeyPair objPaar = objGen.generateKeyPair();
    HitSecurityKey objOeffentlich = new HitSecurityKey(objPaar.getPublic().getEncoded());
    HitSecurityKey objPrivat = new HitSecurityKey(objPaar.getPrivate().getEncoded());
    String strLang = "Ä".repeat(200);
    // The 200 characters exceed what one 1024-bit RSA operation takes, and both directions must
    // still round-trip: public to private and private to public.
    assertEquals(strLang, HitSecurity.decodeAsymmetric(HitSecurity.encodeAsymmetric(strLang, objOeffentlich, true), objPrivat, true));
    assertEquals("kurz", HitSecurity.decodeAsymmetric(HitSecurity.encodeAsymmetric("kurz", objPrivat, false), objOeffentlich, false));
    // Three bytes form neither a public nor a private key, so both directions throw
    // InvalidKeyException.
    HitSecurityKey objWeder = new HitSecurityKey(new byte[] { 1, 2, 3 });
    assertThrows(InvalidKeyException.class, () -> HitSecurity.encodeAsymmetric("x", objWeder, false));
    assertThrows(InvalidKeyException.class, () -> HitSecurity.decodeAsymmetric("00", objWeder, false));
  }

  @Test
  void zufall()
  {
    // Length 16 is accepted, while 0 and 4096 throw IllegalArgumentException.
    assertEquals(16, HitSecurity.getRandomArray(16).length);
    assertThrows(IllegalArgumentException.class, () -> HitSecurity.getRandomArray(0));
    assertThrows(IllegalArgumentException.class, () -> HitSecurity.getRandomArray(4096));
  }
}
