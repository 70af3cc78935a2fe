/*
 * Checks HitReplaceMakros against dates computed with LocalDate at run time: heute, gestern,
 * vorgestern, morgen and jetzt as dd.MM.yyyy, offsets in days, months and years, and heuer as the
 * year. It then checks that year numbers and ranges are expanded to date or timestamp spans,
 * depending on the second argument.
 */
package OblaLor;

import static org.junit.jupiter.api.Assertions.*;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import org.junit.jupiter.api.Test;

class HitReplaceMakrosTest
{
  private static String strTag(LocalDate objDatum)
  {
    return objDatum.format(DateTimeFormatter.ofPattern("dd.MM.yyyy"));
  }

  @Test
  void ersetztHeuteGesternHeuer()
  {
    LocalDate objHeute = LocalDate.now();
    // Keywords are matched regardless of case and replaced inside surrounding text.
    assertEquals("ab " + strTag(objHeute.minusDays(1)), HitReplaceMakros.sstrReplaceConstants("ab heute-1tag", 5));
    // Several offsets can be chained, using the short letters t, m and j or the long forms tag,
    // monate and jahre.
    assertEquals(strTag(objHeute.plusDays(2).plusYears(1).plusMonths(1)), HitReplaceMakros.sstrReplaceConstants("HEUTE+2t+1m+1j", 5));
    assertEquals(strTag(objHeute.plusMonths(-3)), HitReplaceMakros.sstrReplaceConstants("heute-3monate", 5));
    assertEquals(strTag(objHeute.plusYears(2)), HitReplaceMakros.sstrReplaceConstants("heute+2jahre", 5));
    // heuer gives the year number, and an offset of -1j subtracts one from it.
    assertEquals("" + (objHeute.getYear() - 1), HitReplaceMakros.sstrReplaceConstants("heuer-1j", 5));
    assertEquals(strTag(objHeute.minusDays(2)) + "/" + strTag(objHeute.minusDays(1)) + "/" + strTag(objHeute) + "/"
                 + strTag(objHeute.plusDays(1)) + "/" + objHeute.getYear(),
                 HitReplaceMakros.sstrReplaceConstants("Vorgestern/gestern/Heute/morgen/heuer", 5));
    assertEquals(strTag(objHeute), HitReplaceMakros.sstrReplaceConstants("jetzt", 5));
    // Text without a keyword is returned unchanged.
    assertEquals("XYZ", HitReplaceMakros.sstrReplaceConstants("XYZ", 5));
  }

  @Test
  void ersetztJahre()
  {
    // With 5 a year becomes a dd.MM.yyyy span from the first to the last day.
    assertEquals("01.01.2002 - 31.12.2002", HitReplaceMakros.sstrReplaceJahr("2002", 5));
    // With 6 the range 2003-2004 becomes a timestamp span from midnight of the first day to the
    // last microsecond of the last.
    assertEquals("01.01.2003.00.00.00.000000 - 31.12.2004.23.59.59.999999", HitReplaceMakros.sstrReplaceJahr("2003-2004", 6));
    // 1700 and abc are not expanded.
    assertEquals("1700", HitReplaceMakros.sstrReplaceJahr("1700", 5));
    assertEquals("abc", HitReplaceMakros.sstrReplaceJahr("abc", 5));
  }
}
