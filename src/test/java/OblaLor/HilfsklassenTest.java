/*
 * JUnit tests that pin the results of small helpers: range operator lookup and combination,
 * stopwatch text, sample size, bounded random numbers, decimal formatting, line reading with mixed
 * line ends, CSV splitting, the Bnr syntax check, date parsing and date arithmetic.
 */
package OblaLor;

import static org.junit.jupiter.api.Assertions.*;

import java.io.StringReader;
import java.util.HashSet;
import java.util.Set;
import org.junit.jupiter.api.Test;

class HilfsklassenTest
{
  @Test
  void rangeOperatoren()
  {
    assertEquals(RangeOperatorLookup.scintOperatorGE, RangeOperatorLookup.sintGetOpKurz("->=", false));
    assertEquals(RangeOperatorLookup.scintOperatorBis, RangeOperatorLookup.sintGetOpKurz("-", false));
    // The same "#" gives NONE when the flag is false and Coll when it is true, so the flag changes
    // which operators are recognised.
    assertEquals(RangeOperatorLookup.scintOperatorNONE, RangeOperatorLookup.sintGetOpKurz("#", false));
    assertEquals(RangeOperatorLookup.scintOperatorColl, RangeOperatorLookup.sintGetOpKurz('#', true));
    assertEquals(RangeOperatorLookup.scintOperatorG, RangeOperatorLookup.sintGetOperator("Größer", false));
    // "not  #" with two spaces and a true flag gives CollN, while "not#" with a false flag gives
    // NONE.
    assertEquals(RangeOperatorLookup.scintOperatorCollN, RangeOperatorLookup.sintGetOperator("not  #", true));
    assertEquals(RangeOperatorLookup.scintOperatorNONE, RangeOperatorLookup.sintGetOperator("not#", false));
    // Combining G with EQ gives GE, G with L gives an error, and EQ with Bis gives LE.
    assertEquals(RangeOperatorLookup.scintOperatorGE,
                 RangeOperatorLookup.sintGetOperatorKombi(RangeOperatorLookup.scintOperatorG, RangeOperatorLookup.scintOperatorEQ));
    assertEquals(RangeOperatorLookup.scintOperatorError,
                 RangeOperatorLookup.sintGetOperatorKombi(RangeOperatorLookup.scintOperatorG, RangeOperatorLookup.scintOperatorL));
    assertEquals(RangeOperatorLookup.scintOperatorLE,
                 RangeOperatorLookup.sintGetOperatorKombi(RangeOperatorLookup.scintOperatorEQ, RangeOperatorLookup.scintOperatorBis));
    assertEquals(RangeOperatorLookup.scintClassRIGTH, RangeOperatorLookup.sintGetOperatorClass(RangeOperatorLookup.scintOperatorLE));
    assertTrue(RangeOperatorLookup.sblnEQisOk(RangeOperatorLookup.scintOperatorBis));
    assertEquals(">", RangeOperatorLookup.sstrGetOpKurz(RangeOperatorLookup.scintOperatorGT));
  }

  @Test
  void stopuhrStichprobeZufallDezimal() throws Exception
  {
    // Elapsed time is seconds with a comma and three decimals, e.g. "0,003s".
    assertTrue(new Stopuhr().getElapsedTime().matches("\\d+,\\d{3}s"));
    assertEquals(26, HitStichpro.sintGetStichprobenTierzahl(100, 0.1, 0.05));
    assertEquals(1, HitStichpro.sintGetStichprobenTierzahl(1, 1.0, 0.01));
    // Seed 42 with bounds 1 and 3: one hundred draws must hit 1, 2 and 3 and nothing else, so both
    // bounds are reachable.
    HitRandom objZufall = new HitRandom(42, 1, 3);
    Set<Integer> objWerte = new HashSet<>();
    for (int i = 0; i < 100; i++)
      objWerte.add(objZufall.intNext());
    assertEquals(Set.of(1, 2, 3), objWerte);
    // Grouping uses a dot and the decimal mark a comma; unparsable input gives null, while a null
    // pattern throws.
    assertEquals("1.234,50", HitSimpleDecimal.sstrFormatHitNum("1234.5", "#,##0.00"));
    assertNull(HitSimpleDecimal.sstrFormatHitNum("abc", "#"));
    assertThrows(HitException.class, () -> HitSimpleDecimal.sstrFormatHitNum("1", null));
    assertThrows(HitException.class, () -> HitSimpleDecimal.sdblToDouble("x"));
  }

  @Test
  void zeilenLeserMitZeilenenden() throws Exception
  {
    // Each line reports its own ending: CRLF, CR, LF, LF, and the last line "d" without an ending
    // reports an empty string.
    HitLineReader objLeser = new HitLineReader(new StringReader("a\r\nb\rc\n\nd"));
    StringBuilder sb = new StringBuilder();
    String strZeile;
    while ((strZeile = objLeser.strReadLine()) != null)
      sb.append(strZeile).append('[').append(objLeser.strGetLineEnd().replace("\r", "R").replace("\n", "N")).append(']');
    assertEquals("a[RN]b[R]c[N][N]d[]", sb.toString());
    // Two CRs in a row are two line ends, so an empty line comes back between "b" and "c".
    objLeser = new HitLineReader(new StringReader("b\r\rc"));
    assertEquals("b", objLeser.strReadLine());
    assertEquals("", objLeser.strReadLine());
    assertEquals("c", objLeser.strReadLine());
  }

  @Test
  void regelnDerHelfer() throws Exception
  {
    // Leading and trailing separators yield empty fields, quotes keep a separator inside a field,
    // and a doubled quote becomes one quote.
    assertArrayEquals(new String[] { "", "a;b", "c\"d", "" }, new CsvTokenizer(";\"a;b\";\"c\"\"d\";").astrGetStringArray());
    // Spaces, dot and dash vanish and 276 leads the result: "09 123.456-7890" becomes
    // "276091234567890"; the next two inputs are rejected with HitException.
    assertEquals("276091234567890", HitHelpers.sstrTestBnrSyntax("09 123.456-7890"));
    assertThrows(HitException.class, () -> HitHelpers.sstrTestBnrSyntax("171234567890"));
    assertThrows(HitException.class, () -> HitHelpers.sstrTestBnrSyntax("27609123456789"));
    // A day that does not exist and a one-digit day or month both give null instead of throwing.
    assertNull(HitHelpers.sobjGetDate("31.02.2026"));
    assertNull(HitHelpers.sobjGetDate("1.2.2026"));
    // The difference is second date minus first: 30 March to 28 March gives -2.
    assertEquals(-2, HitSimpleDTS.sintTagesDiffenenz(java.sql.Date.valueOf("2026-03-30"), java.sql.Date.valueOf("2026-03-28")));
    // Starting on 31 January 2024 the result is 28 February 2025, the last day of that month, not
    // a day in March.
    assertEquals(java.sql.Date.valueOf("2025-02-28"),
                 HitSimpleDTS.sobjDateAddMonthsAndYears(java.sql.Date.valueOf("2024-01-31"), 1, 1, -1));
    assertThrows(HitException.class, () -> HitSimpleDTS.sstrFormatHitTime("25.00.00", "HH:mm"));
  }
}
