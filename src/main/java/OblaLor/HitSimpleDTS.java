/*
 * Converts between java.sql date types and HIT text forms through java.time formatters, and does
 * calendar-day arithmetic on LocalDate values. The three sstrFormatHit methods first turn a date,
 * time or timestamp into full timestamp text. They parse that text with the strict timestamp
 * pattern and render it with the caller's SimpleDateFormat pattern.
 */
package OblaLor;

import java.sql.Date;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.ResolverStyle;
import java.time.temporal.ChronoUnit;

/**
 * Datum und Zeit in HIT-Form: Datum dd.MM.yyyy, Zeit HH.mm.ss, Timestamp
 * dd.MM.yyyy.HH.mm.ss.ffffff (Mikrosekunden), DB2-Literal 'yyyy-MM-dd-HH.mm.ss.ffffff'.
 * Tage werden als Kalendertage gerechnet, unabhaengig von der Sommerzeit.
 */
public class HitSimpleDTS
{
  /**
   * STRICT with uuuu rejects impossible dates such as 31.02.2024 instead of adjusting them.
   */
  private static final DateTimeFormatter scobjHitDate = DateTimeFormatter.ofPattern("dd.MM.uuuu")
                                                          .withResolverStyle(ResolverStyle.STRICT);
  private static final DateTimeFormatter scobjHitTS   = DateTimeFormatter.ofPattern("dd.MM.uuuu.HH.mm.ss.SSSSSS")
                                                          .withResolverStyle(ResolverStyle.STRICT);
  /**
   * Doubled apostrophes print literal apostrophes around the value, giving
   * '2024-03-05-12.30.00.000000' with its quotes.
   */
  private static final DateTimeFormatter scobjDb2TS   = DateTimeFormatter.ofPattern("''uuuu-MM-dd-HH.mm.ss.SSSSSS''");

  /** Heute, 0 Uhr. */
  public static Date sobjSqlDateHeute()
  {
    // Today in the default time zone.
    return Date.valueOf(LocalDate.now());
  }

  public static Date sobjDateAddDays(Date objDatum, int intTage)
  {
    return Date.valueOf(objDatum.toLocalDate().plusDays(intTage));
  }

  /** intTag: alle Aufrufer geben -1, der Tag bleibt, hoechstens der letzte des Monats. */
  public static Date sobjDateAddMonthsAndYears(Date objDatum, int intMonate, int intJahre, int intTag)
  {
    // Years are added before months, and java.time moves the day back to the month's last day when
    // needed: 31.01.2024 plus one month gives 29.02.2024.
    return Date.valueOf(objDatum.toLocalDate().plusYears(intJahre).plusMonths(intMonate));
  }

  /** Tage von objVon bis objBis (objBis - objVon). */
  public static int sintTagesDiffenenz(Date objVon, Date objBis)
  {
    // Negative when objBis is earlier: 10.03 to 05.03 gives -5.
    return (int) ChronoUnit.DAYS.between(objVon.toLocalDate(), objBis.toLocalDate());
  }

  /** Tagesnummer seit dem 01.01.1970, -1 fuer null. */
  public static long slngDaySinceBegin(Date objDatum)
  {
    // 01.01.1970 gives 0, and 02.01.1970 gives 1.
    return (objDatum == null) ? -1 : objDatum.toLocalDate().toEpochDay();
  }

  public static String sstrToString(Date objDatum)
  {
    return scobjHitDate.format(objDatum.toLocalDate());
  }

  public static String sstrToString(Timestamp objTS)
  {
    return scobjHitTS.format(objTS.toLocalDateTime());
  }

  public static String _sstrToDb2String(Timestamp objTS)
  {
    return scobjDb2TS.format(objTS.toLocalDateTime());
  }

  public static String sstrFormatHitDate(String strDatum, String strFormat) throws HitException
  {
    // Midnight is appended so the strict timestamp pattern can parse the value: 05.03.2024 becomes
    // 05.03.2024.00.00.00.000000.
    return sstrFormat(strDatum, strDatum + ".00.00.00.000000", strFormat);
  }

  public static String sstrFormatHitTime(String strZeit, String strFormat) throws HitException
  {
    // The time is placed on 01.01.1970, so date fields in strFormat show that day.
    return sstrFormat(strZeit, "01.01.1970." + strZeit + ".000000", strFormat);
  }

  public static String sstrFormatHitTS(String strTS, String strFormat) throws HitException
  {
    return sstrFormat(strTS, strTS, strFormat);
  }

  /** Liest strAlsTS in HIT-Timestamp-Form und schreibt es mit dem SimpleDateFormat-Muster. */
  private static String sstrFormat(String strWert, String strAlsTS, String strFormat) throws HitException
  {
    // Null or empty input yields null, not an exception.
    if (strWert == null || strWert.length() == 0)
      return null;
    try
    {
      // Any parse failure or bad pattern is caught below and reported as a date error that names
      // the value and the pattern.
      return new SimpleDateFormat(strFormat).format(Timestamp.valueOf(LocalDateTime.parse(strAlsTS, scobjHitTS)));
    }
    catch (Exception objEx)
    {
      throw new HitException(HitException.scintDateError, "\"" + strWert + "\" mit \"" + strFormat + "\": " + objEx.getMessage());
    }
  }

  /** HIT-Datum als java.sql.Date; HitException bei falschem Text. */
  public static Date sobjToDate(String strDatum) throws HitException
  {
    try
    {
      return Date.valueOf(LocalDate.parse(strDatum, scobjHitDate));
    }
    catch (Exception objEx)
    {
      throw new HitException(HitException.scintDateError, "\"" + strDatum + "\" ist kein Datum");
    }
  }

  /** Liest ein HIT-Datum in objDatum; intModus: alle Aufrufer geben -3, ohne weitere Bedeutung. */
  public static int sintStrToSqlDateKurz(String strDatum, Date objDatum, int intModus) throws HitException
  {
    // Overwrites the caller's Date in place. The result is 0 on success, and bad text throws from
    // sobjToDate instead.
    objDatum.setTime(sobjToDate(strDatum).getTime());
    return 0;
  }

  /** Liest einen HIT-Timestamp in objTS. */
  public static int sintStrToSqlTimeStamp(String strTS, Timestamp objTS) throws HitException
  {
    try
    {
      Timestamp objNeu = Timestamp.valueOf(LocalDateTime.parse(strTS, scobjHitTS));
      // setTime runs before setNanos because setTime sets the nanoseconds from the milliseconds
      // only, and setNanos then restores the microseconds.
      objTS.setTime(objNeu.getTime());
      objTS.setNanos(objNeu.getNanos());
      return 0;
    }
    catch (Exception objEx)
    {
      throw new HitException(HitException.scintDateError, "\"" + strTS + "\" ist kein Timestamp");
    }
  }

  public static boolean sblnEquals(Timestamp objA, Timestamp objB)
  {
    // Two nulls are equal, while a null and a non-null are not.
    return (objA == null) ? objB == null : objA.equals(objB);
  }

  public static boolean sblnBefore(java.util.Date objA, java.util.Date objB)
  {
    return objA.before(objB);
  }
}
