package OblaLor;

import java.io.BufferedReader;
import java.io.FileReader;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.HexFormat;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Allgemeine statische Helfer fuer Strings, Zahlen, Daten und Dateien.
 */
public class HitHelpers
{
  public static final byte[] scabytCrLf = { '\r', '\n' };

  public static final BigDecimal scobjBig0     = BigDecimal.ZERO;
  public static final BigDecimal scobjBig10E5  = BigDecimal.TEN.pow(5);
  public static final BigDecimal scobjBig10E7  = BigDecimal.TEN.pow(7);
  public static final BigDecimal scobjBig10E15 = BigDecimal.TEN.pow(15);

  /** Ersetzt jedes Vorkommen von strVon in strText durch strNach. */
  public static String sstrTranslate(String strText, String strVon, String strNach)
  {
    return strText.replace(strVon, strNach);
  }

  /** Wie sstrTranslate, aber ohne Beachtung der Gross-/Kleinschreibung. */
  public static String sstrTranslateIC(String strText, String strVon, String strNach)
  {
    // strVon is quoted and strNach escaped, so regex characters, $ and \ are taken literally.
    return Pattern.compile(Pattern.quote(strVon), Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE)
                  .matcher(strText).replaceAll(Matcher.quoteReplacement(strNach));
  }

  /** Ganze Zahl; wirft bei null oder nicht ganzzahligem Text. */
  public static int sintInteger(String strZahl)
  {
    // Surrounding spaces are allowed, and so is a sign: " -12 " gives -12.
    return Integer.parseInt(strZahl.trim());
  }

  /** Ganze Zahl oder intDefault bei fehlendem oder nicht ganzzahligem Text. */
  public static int sintInteger(String strZahl, int intDefault)
  {
    try
    {
      return sintInteger(strZahl);
    }
    catch (Exception objEx)
    {
      // Also catches the NullPointerException, so null text gives intDefault.
      return intDefault;
    }
  }

  public static int sintGetInt(String strZahl, int intDefault)
  {
    return sintInteger(strZahl, intDefault);
  }

  /** Ganze Zahl oder null. */
  public static Integer sobjGetInteger(String strZahl)
  {
    try
    {
      // Null or non-integer text gives null instead of throwing.
      return Integer.valueOf(sintInteger(strZahl));
    }
    catch (Exception objEx)
    {
      return null;
    }
  }

  /**
   * Dezimalzahl; bei Text, der keine Zahl ist, null (blnNullBeiFehler, alle Aufrufer) oder die
   * NumberFormatException.
   */
  public static BigDecimal sobjGetBigDecimal(String strZahl, boolean blnNullBeiFehler)
  {
    try
    {
      // Null text also raises a RuntimeException here, so with blnNullBeiFehler it returns null as
      // well.
      return new BigDecimal(strZahl.trim());
    }
    catch (RuntimeException objEx)
    {
      if (!blnNullBeiFehler)
        throw objEx;
      return null;
    }
  }

  /** Datum in HIT-Form dd.MM.yyyy oder null. */
  public static java.sql.Date sobjGetDate(String strDatum)
  {
    try
    {
      // The strict date format makes impossible days such as a 31st of February give null.
      return HitSimpleDTS.sobjToDate(strDatum);
    }
    catch (Exception objEx)
    {
      return null;
    }
  }

  public static String sstrToString(String[] astrWerte, char chrTrenner)
  {
    return String.join(String.valueOf(chrTrenner), astrWerte);
  }

  /** Der Wert mit intStellen Nachkommastellen, Punkt als Trenner. */
  public static String sstrToString(double dblWert, int intStellen)
  {
    // Locale.ROOT keeps the decimal point whatever the default locale. Rounding is half up, so 1.5
    // with 0 places gives "2".
    return String.format(Locale.ROOT, "%." + intStellen + "f", dblWert);
  }

  /** Ersetzt %YYYY%, %MM% und %DD% (ohne Beachtung der Schreibung) durch die Teile des Datums. */
  public static String getTokensReplaced(String strText, java.util.Date objDatum)
  {
    // The date parts come from the default time zone.
    strText = sstrTranslateIC(strText, "%YYYY%", new SimpleDateFormat("yyyy").format(objDatum));
    strText = sstrTranslateIC(strText, "%MM%", new SimpleDateFormat("MM").format(objDatum));
    return sstrTranslateIC(strText, "%DD%", new SimpleDateFormat("dd").format(objDatum));
  }

  /** Die Zeilen der Datei, verbunden durch strZeilenTrenner (null: ohne Trenner); null bei Lesefehler. */
  public static String sstrReadFile(String strDatei, String strZeilenTrenner)
  {
    try (BufferedReader objReader = new BufferedReader(new FileReader(strDatei)))
    {
      StringBuilder sb = new StringBuilder();
      String strZeile;
      while ((strZeile = objReader.readLine()) != null)
      {
        // A separator is added only once text has been collected. Leading empty lines therefore
        // add none, and an empty file gives an empty string.
        if (sb.length() > 0 && strZeilenTrenner != null)
          sb.append(strZeilenTrenner);
        sb.append(strZeile);
      }
      return sb.toString();
    }
    catch (Exception objEx)
    {
      // Any read error, including a missing file, gives null.
      return null;
    }
  }

  /** true fuer null, leer, nur Leerzeichen und die Platzhalter "-", "%" und "-%". */
  public static boolean sblnIsEmptyBlankOrProzStrich(String strWert)
  {
    String strTrim = (strWert == null) ? "" : strWert.trim();
    return strTrim.isEmpty() || strTrim.equals("-") || strTrim.equals("%") || strTrim.equals("-%");
  }

  /**
   * Prueft eine Betriebsnummer (276, Land 01..16, 10 Ziffern); Leerzeichen, Punkte und Striche
   * entfallen, 12 Ziffern erhalten 276 vorangestellt.
   */
  public static String sstrTestBnrSyntax(String strBnr) throws HitException
  {
    // Only spaces, dots and hyphens are removed, so "09 123 456 7890" becomes "276091234567890".
    String strZiffern = strBnr.replaceAll("[ .\\-]", "");
    if (strZiffern.length() == 12)
      strZiffern = "276" + strZiffern;
    if (strZiffern.length() != 15 || indexOfAnyBut(strZiffern, "0123456789") >= 0 || !strZiffern.startsWith("276"))
      throw new HitException("Falsche Betriebsnummer \"" + strBnr + "\"");
    // The Land is the two digits after the 276 prefix.
    int intLand = Integer.parseInt(strZiffern.substring(3, 5));
    if (intLand < 1 || intLand > 16)
      throw new HitException("Falsches Land " + intLand + " in Betriebsnummer \"" + strBnr + "\"");
    return strZiffern;
  }

  /**
   * Die Ziffern, wenn der getrimmte Text nur aus intMin bis intMax Ziffern besteht.
   * blnVorzeichen: alle Aufrufer geben false, es sind nur Ziffern zulaessig.
   */
  public static String sstrTestNumberSyntax(String strNummer, boolean blnVorzeichen, int intMin, int intMax,
                                            String strFeldname) throws HitException
  {
    String strTrim = strNummer.trim();
    // Length is counted after trimming. A null strNummer throws NullPointerException, not
    // HitException.
    if (strTrim.length() < intMin || strTrim.length() > intMax || indexOfAnyBut(strTrim, "0123456789") >= 0)
      throw new HitException((strFeldname == null ? "Nummer" : strFeldname) + " \"" + strNummer
                             + "\" muss aus " + intMin + " bis " + intMax + " Ziffern bestehen");
    return strTrim;
  }

  /** Index des ersten Zeichens, das nicht in strZeichen vorkommt, sonst -1. */
  public static int indexOfAnyBut(String strText, String strZeichen)
  {
    for (int i = 0; i < strText.length(); i++)
      if (strZeichen.indexOf(strText.charAt(i)) < 0)
        return i;
    return -1;
  }

  public static String sbytesToHexString(byte[] abytDaten)
  {
    // Lowercase hex with no separators.
    return HexFormat.of().formatHex(abytDaten);
  }

  /** Gleichheit nach Entfernen umschliessender Hochkommas. */
  public static boolean sblnEqualsIgnoreHK(String strA, String strB)
  {
    return sstrOhneHK(strA).equals(sstrOhneHK(strB));
  }

  private static String sstrOhneHK(String str)
  {
    int intLen = str.length();
    // Removes only one pair, and only if both ends hold the same quote: "'x'" becomes x, while
    // "'x\"" stays unchanged.
    if (intLen >= 2 && (str.charAt(0) == '"' || str.charAt(0) == '\'') && str.charAt(intLen - 1) == str.charAt(0))
      return str.substring(1, intLen - 1);
    return str;
  }
}
