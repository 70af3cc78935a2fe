/*
 * Checks the HitPinTest complexity levels 1 to 5 against the exact German messages written into a
 * StringBuffer, then transport-PIN recognition and PIN generation. strMeldung turns the boolean
 * result into null on success or the message text on failure, so each assertion compares a single
 * string.
 */
package OblaLor;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class HitPinTestTest
{
  private static String strMeldung(String strPin, int intKomplexitaet)
  {
    StringBuffer sb = new StringBuffer();
    // Both trailing flags are false here, while the generation test below passes true for both.
    return HitPinTest.sblnTestPinKomplexity(strPin, intKomplexitaet, sb, false, false) ? null : sb.toString();
  }

  @Test
  void komplexitaetEinsBisFuenfMitMeldungen()
  {
    // Level 1 needs at least 6 digits, no leading zero, and neither all equal nor simply ascending
    // digits.
    assertNull(strMeldung("583920", 1));
    assertEquals("Angabe zu kurz, mindestens 6 Ziffern erforderlich", strMeldung("58392", 1));
    assertEquals("Null am Anfang unzulässig, mindestens 6 Ziffern erforderlich", strMeldung("0583920", 1));
    assertEquals("Eine PIN mit lauter gleichen oder nur fortlaufenden Ziffern ist unzulässig, mindestens 6 Ziffern erforderlich",
                 strMeldung("123456", 1));
    // A non-digit is reported with its own message, although the length of 6 is met.
    assertEquals("Falsches Zeichen in PIN, nur Ziffern zulässig", strMeldung("58a920", 1));
    // Level 2 raises the minimum to 8 digits.
    assertEquals("Angabe zu kurz, mindestens 8 Ziffern erforderlich", strMeldung("5839201", 2));
    assertNull(strMeldung("58392017", 2));
    // Level 3 needs lower case, upper case and digits, and the message lists each missing class.
    assertNull(strMeldung("abcDEF1234", 3));
    assertEquals("Die Angabe enthält keine Großbuchstaben, Ziffern, erforderlich Kleinbuchstaben, Großbuchstaben und Ziffern",
                 strMeldung("abcdefghij", 3));
    // Level 4 adds the special characters from scstrPinSonderE, which the message lists.
    assertEquals("Die Angabe enthält keine Sonderzeichen, erforderlich Kleinbuchstaben, Großbuchstaben, Ziffern und folgende Sonderzeichen "
                 + HitPinTest.scstrPinSonderE, strMeldung("abcDEF1234", 4));
    assertTrue(strMeldung("abc", 4).startsWith("Angabe zu kurz (3 Zeichen)"));
    assertNull(strMeldung("ABCDEFGH", 5));
    // Level 5 accepts exactly 8 upper-case letters and names the first wrong character with a
    // 1-based position.
    assertEquals("Falsches Zeichen [1] an Position [8] in PIN, genau 8 Großbuchstaben zulässig", strMeldung("ABCDEFG1", 5));
    // Level 6 fails with a message rather than an exception.
    assertTrue(strMeldung("x", 6).contains("nicht implemtiert"));
    // The lazy variant accepts abcDEF1234 at level 4, which the strict check above rejects.
    assertTrue(HitPinTest.sblnTestPinKomplexityLazy("abcDEF1234", 4, new StringBuffer()));
  }

  @Test
  void transportPinUndErzeugung() throws Exception
  {
    assertTrue(HitPinTest.sblnIsTranposrtPIN("ABCDEFGH"));
    assertFalse(HitPinTest.sblnIsTranposrtPIN("ABCDEFG"));
    assertFalse(HitPinTest.sblnIsTranposrtPIN("ABCDEFGh"));
    // Generated PINs for levels 1 and 2 contain only digits 1 to 9, with lengths 6 and 8 for these
    // arguments.
    assertTrue(HitPinTest.sstrCreatePin(1, 4, 7).matches("[1-9]{6}"));
    assertTrue(HitPinTest.sstrCreatePin(2, 0, 0).matches("[1-9]{8}"));
    for (int intKomplexitaet = 3; intKomplexitaet <= 5; intKomplexitaet++)
    {
      // PINs generated for levels 3 to 5 must pass the strict check with both flags true.
      String strPin = HitPinTest.sstrCreatePin(intKomplexitaet, 0, 11);
      assertTrue(HitPinTest.sblnTestPinKomplexity(strPin, intKomplexitaet, new StringBuffer(), true, true), strPin);
    }
    assertThrows(HitException.class, () -> HitPinTest.sstrCreatePin(9, 8, 1));
  }
}
