/*
 * Inclusive date ranges with an overlap test, equality by time value, and the overlapping part of
 * two ranges.
 */
package OblaLor;

import java.sql.Date;

/**
 * Ein Datumsintervall, beide Grenzen eingeschlossen.
 */
public class DateIntervall
{
  public Date objThisUg;
  public Date objThisOg;

  public DateIntervall(Date objUg, Date objOg)
  {
    objThisUg = objUg;
    objThisOg = objOg;
  }

  public boolean blnIntersect(DateIntervall objAnderes)
  {
    // Two ranges overlap unless one starts after the other ends, so touching ends count:
    // 01.03–10.03 and 10.03–20.03 overlap on 10.03.
    return !objThisUg.after(objAnderes.objThisOg) && !objAnderes.objThisUg.after(objThisOg);
  }

  public boolean blnEquals(DateIntervall objAnderes)
  {
    return objThisUg.compareTo(objAnderes.objThisUg) == 0 && objThisOg.compareTo(objAnderes.objThisOg) == 0;
  }

  /** Die gemeinsamen Tage, null ohne Ueberschneidung. */
  public DateIntervall objIntersect(DateIntervall objAnderes)
  {
    if (!blnIntersect(objAnderes))
      return null;
    // Takes the later of the two starts and the earlier of the two ends.
    return new DateIntervall(objThisUg.after(objAnderes.objThisUg) ? objThisUg : objAnderes.objThisUg,
                             objThisOg.before(objAnderes.objThisOg) ? objThisOg : objAnderes.objThisOg);
  }
}
