/*
 * Checks HitHtpHelpers conversions between the spaced text form of a number such as DE 12 N 345
 * and its fifteen-digit numeric form in both directions. It also covers series text, extraction of
 * the middle part, range counts and IBAN grouping, then feeds malformed inputs that must raise
 * HitException.
 */
package OblaLor;

import static org.junit.jupiter.api.Assertions.*;

import java.math.BigDecimal;
import org.junit.jupiter.api.Test;

class HitHtpHelpersTest
{
  @Test
  void nummerHinUndZurueck() throws Exception
  {
    // The expected values show the prefix 2769, the middle number padded to three digits (012) and
    // the last number padded to eight (00000345); with the short form 345 the middle part comes
    // from the second argument, 7 giving 007.
    assertEquals("276901200000345", HitHtpHelpers.sstrTestHtpSyntax("DE 12 N 345", null));
    assertEquals("276900700000345", HitHtpHelpers.sstrTestHtpSyntax("345", "7"));
    assertEquals("276901200000345", HitHtpHelpers.sstrTestHtpSyntax("276901200000345", null));
    assertEquals("DE 12 N 345", HitHtpHelpers.sstrHtpNum2Alpha(new BigDecimal("276901200000345")));
    assertEquals("DE 7 N 345", HitHtpHelpers.sstrHtpNum2Alpha(276900700000345L));
    // A value without the fifteen-digit form comes back as it was.
    assertEquals("12345", HitHtpHelpers.sstrHtpNum2Alpha("12345"));
    assertEquals("DE 12 N 345 - 400", HitHtpHelpers.sstrHtpSerie2Alpha(new BigDecimal("276901200000345"),
                                                                          new BigDecimal("276901200000400")));
    // The three-digit middle part is returned without leading zeros, 012 giving 12.
    assertEquals("12", HitHtpHelpers.sstrGetZULNR(new BigDecimal("276901200000345")));
    // Both ends are counted: 100 to 105 gives 6, and a missing upper end counts as one.
    assertEquals(6, HitHtpHelpers.slngAnzahl(new BigDecimal(100), new BigDecimal(105)));
    assertEquals(1, HitHtpHelpers.slngAnzahl(new BigDecimal(100), null));
    // IBAN text is grouped in fours, and the two remaining characters stay at the end.
    assertEquals("DE89 3704 0044 0532 0130 00", HitHtpHelpers.sstrIban2Alpha("DE89370400440532013000"));
  }

  @Test
  void fehlerhafteNummern()
  {
    // Each input is passed as the assertion message, so a failure names the string that was
    // wrongly accepted.
    for (String strFalsch : new String[] { "", "DX 1", "DE", "27690123", "2769012345678x9", "DE 0 N 5", "DE 12 NN 5", "DE 12 N 123456789", "DE 12 N 000", "DE 12 N" })
      assertThrows(HitException.class, () -> HitHtpHelpers.sstrTestHtpSyntax(strFalsch, null), strFalsch);
    assertThrows(HitException.class, () -> HitHtpHelpers.sstrTestHtpSyntax("345", "123"));
  }
}
