/*
 * Checks TamPeriode half-year periods, whose code number joins the last two digits of the year
 * with the half, so 142 means 2014, second half. Periods are built from code numbers, dates and
 * dd.MM.yyyy strings, invalid ones give null, and an interval is split at half-year bounds. A last
 * test covers Timestamp2 pairs and how they are shown when the bounds differ or match.
 */
package OblaLor;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.Vector;
import org.junit.jupiter.api.Test;

class TamPeriodeTest
{
  @Test
  void fabriken()
  {
    TamPeriode objP = TamPeriode.sobjTamPeriodeFactory(142);
    assertEquals("Codenr:142, Jahr:2014, HJ:2, Von:2014-07-01, Bis:2014-12-31", objP.toString());
    // Half 3 does not exist and 2012 is outside the accepted years, so both factories return null.
    assertNull(TamPeriode.sobjTamPeriodeFactory(133));
    assertNull(TamPeriode.sobjTamPeriodeFactory(121));
    assertNull(TamPeriode.sobjTamPeriodeFactory(Date.valueOf("2012-12-31")));
    assertEquals(141, TamPeriode.sobjTamPeriodeFactory(Date.valueOf("2014-06-30")).intThisCodenr);
    assertEquals(152, TamPeriode.sobjTamPeriodeFactory("05.08.2015").intThisCodenr);
    // 31 February is no real date, so the string factory returns null.
    assertNull(TamPeriode.sobjTamPeriodeFactory("31.02.2015"));
    // Formatting does not validate, so the code 133 rejected above still prints as "2013/3".
    assertEquals("2013/3", TamPeriode.sstrToString(133));
    assertEquals(131, TamPeriode.sintGetPeroide(Date.valueOf("2013-01-01")));
  }

  @Test
  void zerlegtIntervallInHalbjahre() throws Exception
  {
    // March 2014 to February 2015 spans parts of three half-years.
    TamPeriode objIntervall = new TamPeriode(0, 0, 0, Date.valueOf("2014-03-01"), Date.valueOf("2015-02-10"));
    // With false the first and last pieces are clipped to the interval ends, 2014-03-01 and
    // 2015-02-10, and the key shows zeros for the code fields.
    Vector<TamPeriode> objTeile = TamPeriode.saobjGetVectPeriode(objIntervall, false);
    assertEquals(3, objTeile.size());
    assertEquals("0.0.2014-03-01.2014-06-30", objTeile.get(0).toStringKey());
    assertEquals("0.0.2014-07-01.2014-12-31", objTeile.get(1).toStringKey());
    assertEquals("0.0.2015-01-01.2015-02-10", objTeile.get(2).toStringKey());
    // With true each piece covers its full half-year and carries its code, shown as year/half.
    Vector<TamPeriode> objGanz = TamPeriode.saobjGetVectPeriode(objIntervall, true);
    assertEquals("2014/1 2014/2 2015/1", objGanz.get(0).strToString() + " " + objGanz.get(1).strToString() + " " + objGanz.get(2).strToString());
  }

  @Test
  void timestampPaar()
  {
    // Both bounds fall in the same hour but differ, so the pair is shown with a wildcard for the
    // rest of the hour.
    Timestamp2 objPaar = new Timestamp2(Timestamp.valueOf("2026-12-24 12:30:00.000001"), Timestamp.valueOf("2026-12-24 12:59:59.999999"));
    assertFalse(objPaar.blnEqualsUgOg());
    assertEquals("24.12.2026.12.*", objPaar.sstrToString());
    assertEquals("'2026-12-24-12.*'", objPaar.sstrToDb2String());
    // getTime() keeps only milliseconds, so the copy has nanos 0; setting 1000 nanos restores the
    // .000001 of the lower bound, making both bounds equal.
    Timestamp2 objGleich = new Timestamp2(objPaar.objThisTimestampUg, new Timestamp(objPaar.objThisTimestampUg.getTime()));
    objGleich.objThisTimestampOg.setNanos(1000);
    assertTrue(objGleich.blnEqualsUgOg());
    assertEquals("'2026-12-24-12.30.00.000001'", objGleich.sstrToDb2String());
  }
}
