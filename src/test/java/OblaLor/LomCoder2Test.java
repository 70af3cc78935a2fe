/*
 * Checks the LomCoder2 number coding: one national number in many written forms encodes to the
 * same numeric and formatted values, and malformed or out-of-range input yields negative result
 * codes. The same file covers the mapping between country letters and numeric codes, EU membership
 * that depends on a reference date, and transponder syntax checks and groups in HitTrnHelpers.
 */
package OblaLor;

import static org.junit.jupiter.api.Assertions.*;

import java.math.BigDecimal;
import java.sql.Date;
import org.junit.jupiter.api.Test;

class LomCoder2Test
{
  /**
   * Encodes the input into a fresh LomNumber and joins the result code, the numeric form and the
   * formatted form with colons, so a single string comparison checks all three.
   */
  private static String strKodiert(String strEingabe)
  {
    LomNumber objLom = new LomNumber();
    int intErgebnis = LomCoder2.sintEncodeLom(strEingabe, objLom);
    return intErgebnis + ":" + LomCoder2.sstrToString(objLom) + ":" + LomCoder2.sstrToFormattedString(objLom);
  }

  @Test
  void deutscheNummernInJederForm()
  {
    // Five spellings of one German number are accepted: letters with spaces, lower case without
    // spaces, bare digits, and the numeric form 276000123456789 with or without a leading '#'.
    String strErwartet = "0:276000123456789:DE 01 234 56789";
    assertEquals(strErwartet, strKodiert("DE 01 234 56789"));
    assertEquals(strErwartet, strKodiert("de0123456789"));
    assertEquals(strErwartet, strKodiert("0123456789"));
    assertEquals(strErwartet, strKodiert("276000123456789"));
    assertEquals(strErwartet, strKodiert("#276000123456789"));
    assertEquals("0:0:#0", strKodiert("v?"));
    // A 276 number whose digits after the code do not start with 000 is rejected with -3 and
    // leaves the number at zero, but built directly as a LomNumber it is shown as '#' plus its
    // digits.
    assertEquals("-3:0:#0", strKodiert("276123456789012"));
    LomNumber objGross = new LomNumber("276123456789012");
    assertEquals("#276123456789012", LomCoder2.sstrToFormattedString(objGross));
  }

  @Test
  void andereLaender()
  {
    // Both forms give the numeric value 40000123456789, since the leading zero of code 040 is lost
    // in the number.
    assertEquals("0:40000123456789:AT 000123456789", strKodiert("AT 000123456789"));
    assertEquals("0:40000123456789:AT 000123456789", strKodiert("40000123456789"));
    assertEquals("0:250123456789012:FR 123456789012", strKodiert("FR123456789012"));
    // The dots between the digits are ignored, so the spaced-out number encodes like twelve plain
    // digits.
    assertEquals("0:756123456789012:CH 123456789012", strKodiert("CH 1.2.3.4.5.6.7.8.9.0.1.2"));
    // Numeric code 826 is shown with the letters UK.
    assertEquals("0:826000000000001:UK 000000000001", strKodiert("826000000000001"));
  }

  @Test
  void fehlerUndWarnungen()
  {
    LomNumber objLom = new LomNumber();
    assertEquals(-1, LomCoder2.sintEncodeLom("", objLom));
    assertEquals(-1, LomCoder2.sintEncodeLom("1 -", objLom));
    assertEquals(-5, LomCoder2.sintEncodeLom("XX 123456789012", objLom));
    assertEquals(-2, LomCoder2.sintEncodeLom("DE 123", objLom));
    assertEquals(-3, LomCoder2.sintEncodeLom("DE 12345678901", objLom));
    // An invalid character inside otherwise valid digits gives -11, while a letter in the numeric
    // '#' form gives -9.
    assertEquals(-11, LomCoder2.sintEncodeLom("DE 01*23456789", objLom));
    assertEquals(-9, LomCoder2.sintEncodeLom("#27600012345678x", objLom));
    // Without a date CZ gives -16, which has severity 1; with a reference date before 2004-05-01
    // it fails with -5, and from that day on it is accepted.
    assertEquals(-16, LomCoder2.sintEncodeLom("CZ 123456789012", objLom));
    assertEquals(1, LomCoderErrors.sintGetFehlerSchwere(-16));
    assertEquals(-5, LomCoder2.sintEncodeLom("CZ 123456789012", objLom, Date.valueOf("2003-01-01")));
    assertEquals(0, LomCoder2.sintEncodeLom("CZ 123456789012", objLom, Date.valueOf("2004-05-01")));
    assertEquals("CZ 123456789012", LomCoder2.sstrToFormattedString(objLom));
  }

  @Test
  void laenderCodesUndEu()
  {
    assertEquals(276, LomCoder2.sintAlphaToCode("de"));
    assertEquals(-5, LomCoder2.sintAlphaToCode("XX"));
    assertEquals("CH", LomCoder2.sstrCodeToAlpha(756));
    assertEquals("<unbekannt>", LomCoder2.sstrCodeToAlpha(1));
    assertEquals(LomCoder2.scintIST_EU, LomCoder2.sintIsEU(40));
    // Code 203 is only "maybe EU" without a date; the two dates on either side of 2004-05-01
    // settle it.
    assertEquals(LomCoder2.scintVIELLEICHT_EU, LomCoder2.sintIsEU(203));
    assertEquals(LomCoder2.scintNICHT_EU, LomCoder2.sintIsEU(203, Date.valueOf("2004-04-30")));
    assertEquals(LomCoder2.scintIST_EU, LomCoder2.sintIsEU(203, Date.valueOf("2004-05-01")));
    assertEquals(LomCoder2.scintNICHT_EU, LomCoder2.sintIsEU(756));
    assertEquals(LomCoder2.scintNICHT_EU, LomCoder2.sintIsEU(1));
  }

  @Test
  void transponder() throws Exception
  {
    // Spaces, dashes and dots are removed and a twelve-digit input gets 276 put in front, giving
    // 15 digits; a fourteen-digit input passes unchanged.
    assertEquals("276021234567890", HitTrnHelpers.sstrTestTrnSyntax("02 1234-5678.90"));
    assertEquals("12345678901234", HitTrnHelpers.sstrTestTrnSyntax("12345678901234"));
    // Rejected: a letter, 13 digits, 16 digits, and a 14-digit value that starts with 276.
    for (String strFalsch : new String[] { "27602A", "1234567890123", "1234567890123456", "27612345678901" })
      assertThrows(HitException.class, () -> HitTrnHelpers.sstrTestTrnSyntax(strFalsch), strFalsch);
    long[] alngTrn = { 276021234567890L, 900000000000001L, 276093400000000L, 528100000000001L,
                       40123456789012L, 276012345678901L, 111000000000000L, 40090012345678L };
    // Expected group for each number in alngTrn at the same index; the last number shares group 3
    // with the 528 number.
    int[] aintGruppe = { 0, 1, 2, 3, 4, 5, 6, 3 };
    for (int i = 0; i < alngTrn.length; i++)
      assertEquals(aintGruppe[i], HitTrnHelpers.sintGetTrnGruppe(new BigDecimal(alngTrn[i])), "" + alngTrn[i]);
    assertEquals(-1, HitTrnHelpers.sintGetTrnGruppe(null));
  }
}
