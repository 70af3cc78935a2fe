package OblaLor;

import java.math.BigInteger;
import java.sql.Date;

/**
 * Base class for the per-country coders. Subclasses set the country codes and supply the digit
 * encoding and decoding.
 */
public abstract class LomEU implements LomCountryInterface {

  protected int intThisCountryIsoCode = 0;
  protected String strThisCountryIsoId = "??";
  protected int intThisCountryHIT = 0;

  protected Date objThisValidDateBegin = LomDate.NOT_SET;

  // Datumskonstanten als Gueltigkeitsgrenzen (Jahr - 1900, Monat ab 0 gezaehlt)
  public static Date scobjDate01011900 = new Date(0, 0, 1);
  public static Date scobjDate28101995 = new Date(95, 9, 28);
  public static Date scobjDate31121997 = new Date(97, 11, 31);
  public static Date scobjDate01011998 = new Date(98, 0, 1);
  public static Date scobjDate31121999 = new Date(99, 11, 31);
  public static Date scobjDate01012000 = new Date(100, 0, 1);
  public static Date scobjDate31122100 = new Date(200, 11, 31);
  public static Date scobjDate01052004 = new Date(104, 4, 1);
  public static Date scobjDate01012007 = new Date(107, 0, 1);
  public static Date scobjDate01072013 = new Date(113, 6, 1);

  // Weit in der Zukunft liegendes Datum, zu dem der Gueltigkeitsbeginn jedes Landes bereits erreicht ist.
  public static Date scobjDateNoSerCheck = LomEU.scobjDate31122100;

  // Rueckgabewerte von isLomValidAt()
  public static final int NICHT_GUELTIG = 0;
  public static final int IST_GUELTIG = 1;
  /**
   * VIELLEICHT_GUELTIG means a validity start is set but no date was given to check against.
   */
  public static final int VIELLEICHT_GUELTIG = 2;


  // Rueckgabewerte von isCountryEU() und isValidEULom()
  protected static final int NICHT_EU = 0;
  protected static final int IST_EU = 1;
  protected static final int VIELLEICHT_EU = 2;

/**
 * Setzt die Länderparameter; der HIT-Code entspricht dabei dem numerischen Code.
 * @param strIsoId Der alphabetische ISO-Ländercode
 * @param intIsoCode Der numerische Länder-Nationalcode, wie er innerhalb der LOM-Zeichenfolge angegeben werden kann
 */
  protected void setCountryParameters(String strIsoId, int intIsoCode)
  { setCountryParameters(strIsoId, intIsoCode, intIsoCode); }

/**
 * Setzt die Länderparameter für Länder mit eigenem HIT-Code.
 * @param strThisCountryIsoId Der alphabetische ISO-Ländercode
 * @param intThisCountryIsoCode Der numerische Länder-Nationalcode, wie er innerhalb der LOM-Zeichenfolge angegeben werden kann
 * @param intThisCountryHIT Der numerische HIT-Ländercode
 */
  protected void setCountryParameters(String strThisCountryIsoId, int intThisCountryIsoCode, int intThisCountryHIT)
  {
    // The numeric code identifies the country inside the LOM string. A separate HIT code, when
    // set, is also accepted by isCountryOf().
    this.strThisCountryIsoId = strThisCountryIsoId;
    this.intThisCountryIsoCode = intThisCountryIsoCode;
    this.intThisCountryHIT = intThisCountryHIT;
  }

  public int getCountryCode()
  { return intThisCountryIsoCode; }

  public String getCountryId()
  { return strThisCountryIsoId; }

  public int getCountryHIT()
  { return intThisCountryHIT; }

/**
 * Meldet, ob dieses Land zum übergebenen Datum zur EU gehört
 * (<i>NICHT_EU</i>, <i>IST_EU</i> oder <i>VIELLEICHT_EU</i>).
 */
    public abstract int isCountryEU(Date objDate);

/**
 * Bildet das Ergebnis von isLomValidAt() auf die EU-Konstanten ab.
 */
  protected int isValidEULom(Date objDate)
  {
    switch (isLomValidAt(objDate))
    {
    case LomEU.IST_GUELTIG:
      return IST_EU;
    case LomEU.VIELLEICHT_GUELTIG:
      return VIELLEICHT_EU;
    default:
      return NICHT_EU;
    }
  }

    protected void setLomValidFrom(Date objNewFrom)
    {
      objThisValidDateBegin = objNewFrom;
    }

    /**
     * Meldet, ob die Lom dieses Landes zum übergebenen Datum gültig ist.
     *
     * @param objDate Das Datum, zu dem geprüft wird, oder <i>LomDate.NOT_SET</i>
     * @return <i>NICHT_GUELTIG</i>, <i>IST_GUELTIG</i> oder <i>VIELLEICHT_GUELTIG</i>
     */
    public int isLomValidAt(Date objDate)
    {
      // LomDate.NOT_SET wird per Referenz verglichen
      if (objThisValidDateBegin == LomDate.NOT_SET)
        return LomEU.IST_GUELTIG;
      else
      if (objDate == LomDate.NOT_SET)
        return LomEU.VIELLEICHT_GUELTIG;
      else
        return objDate.before(objThisValidDateBegin) ? LomEU.NICHT_GUELTIG : LomEU.IST_GUELTIG;
    }

  public int encodeLom(String strToDecode, LomNumber objNummer, Date objDate)
  {
    // Von decodeLom() gelieferte '#'-Notation direkt übernehmen:
  if ((strToDecode != null) && (strToDecode.length() > 1) && (strToDecode.charAt(0) == '#'))
  {
    String strToDecode2 = strToDecode.substring(1);

    try
    {
      Long.parseLong(strToDecode2);
    } catch (NumberFormatException NumExcp)
    {
      return -9;
    }

    objNummer.set(new BigInteger(strToDecode2));
    return 0;
  }

  int intResult = 0;

  if ((strToDecode != null) && (strToDecode.length() >= 3))
  {
    int intWarncode = 0;

    // An unknown date still encodes, but a success is then reported as -16 instead of 0.
    switch (isLomValidAt(objDate))
    {
    case LomEU.NICHT_GUELTIG:
      return -5;
    case LomEU.VIELLEICHT_GUELTIG:
      intWarncode = -16;
      break;
    default:
    }

      // Rein numerische 14- oder 15-stellige Codes direkt übernehmen,
      // wenn sie sich für dieses Land dekodieren lassen.
      boolean boolNewHITVoll = true;

      try
      {
        Long.parseLong(strToDecode);
      } catch (NumberFormatException NumExcp)
      {
        boolNewHITVoll = false;
      }
      // An all-numeric 14- or 15-digit string is taken as a complete number, but only if this
      // country's decodeLom() turns it back into a formatted string.
      if (boolNewHITVoll && ((strToDecode.length() == 14) || (strToDecode.length() == 15)))
      {
        LomNumber objDummy = new LomNumber(strToDecode);
        String strToCheck = decodeLom(objDummy);

        if ((strToCheck == null) || (strToCheck.startsWith("#")))
          boolNewHITVoll = false;
        else
        {
          objNummer.set(new BigInteger(strToDecode));
          return intWarncode;
        }
      }

      StringBuffer strbufA = new StringBuffer("");

    // Spaces, dots and dashes are dropped. Any other non-alphanumeric character rejects the whole
    // input with -11.
    for (int intCount = 0; intCount < strToDecode.length(); intCount++)
    {
      char chCur = strToDecode.charAt(intCount);

      if (Character.isLetterOrDigit(chCur))
        strbufA.append(chCur);
      else
        switch (chCur)
        {
        case ' ':
        case '.':
        case '-':
          break;
        default:
          return -11;
        }
    }

    strToDecode = strbufA.toString().toUpperCase();
    if (strToDecode.length() < 2)
      return -1;

    String strISO2 = getRelevantDigitsForCountry(strToDecode);
    if (strISO2 == null)
    {
      return -5;
    }

    if (strISO2.length() == 0)
    {
      return -2; // nach dem Länderkennzeichen folgen keine Zeichen
    }

    int tempResult = encodeLomDigits(strISO2, objNummer, objDate);
    // Encoding errors take precedence over the date warning.
    return (tempResult == 0) ? intWarncode : tempResult;
  }
    return -1;
  }

    protected abstract int encodeLomDigits(String strIso2, LomNumber objNummer, Date objDate);

    public String decodeLom(LomNumber objNummer)
    {
      if (!isCountryOf(objNummer))
      {
        return null;
      }

      String strZahl = decodeLomDigits(objNummer);

      // decodeLomDigits() must return at least one character; '#' marks a raw fallback.
      if (strZahl.charAt(0) == '#')
      {
        return strZahl;
      }

      // Gegenprobe: das Ergebnis erneut kodieren und mit der Ausgangsnummer vergleichen
      LomNumber objRolloff = new LomNumber();
      int intFehlersch = LomCoderErrors.sintGetFehlerSchwere(encodeLom(strZahl, objRolloff, LomCoder2.scobjDateNoSerCheck));
      if ((intFehlersch < 2) && objRolloff.isEqual(objNummer))
        return strZahl;
      else
      {
        return "#" + sstrToString(objNummer);
      }
    }

    protected abstract String decodeLomDigits(LomNumber objNummer);

    public static final String sstrToString(LomNumber objNummer)
        { return objNummer.getLom(); }

    /**
     * Meldet, ob die EU-Lom dieses landes eine Prüfziffer besitzt.
     */
    public abstract boolean hasCheckdigit();


    /**
     * Meldet, ob dieses Objekt die Zuständigkeit für den übergebenen Alphabetcode besitzt.
     * @param strAlpha Der gesuchte zweistellige alphanumerische Schlüssel
     * @return <i>true</i> <=> Schlüsselauswahl zulässig
     */
    public boolean isSameCountryAs(String strAlpha)
        { return strAlpha.equalsIgnoreCase(getCountryId()); }

    /**
     * Meldet, ob dieses Objekt die Zuständigkeit für den übergebenen numerischen Code besitzt.
     * @param intCode Der gesuchte numerische Nationalcode
     * @return <b>true</b> <=> Schlüsselauswahl zulässig
     */
    public boolean isSameCountryAs(int intCode)
        { return intCode == getCountryCode(); }

    /**
     * Meldet, ob die Nummer zu diesem Land gehört
     * (numerischer Ländercode oder HIT-Code).
     */
    public boolean isCountryOf(LomNumber objNummer)
    {
      int intBind = objNummer.getCountry();

      boolean boolIsHIT = (intBind == getCountryCode());

      // When the HIT code equals the numeric code, one comparison covers both cases.
      if (getCountryCode() == getCountryHIT()) // HIT-Code und "normaler" Code sind identisch, einfacher Vergleich genuegt
        return boolIsHIT;
      else
      if (boolIsHIT) // "normaler" Code passt
        return true;
      else
      // sonst mit dem HIT-Code vergleichen
      return (intBind == getCountryHIT());
    }

  public int getCountry_CodeFromAlpha(String strAlpha)
  {
    return isSameCountryAs(strAlpha) ? getCountryCode() : -5;
  }

  public String getCountry_AlphaFromCode(int intCode)
  {
    return isSameCountryAs(intCode) ? getCountryId() : null;
  }

    protected String getRelevantDigitsForCountry(String strToCheck)
        { return getRelevantDigitsForCountry(strToCheck,
                                             getCountryId(),
                                             getCountryCode(),
                                             getCountryHIT()); }

    /**
     * Returns the part after the country prefix, or null if the prefix belongs to another country.
     * An alphabetic prefix is checked first, then a 2-digit and then a 3-digit numeric one.
     * strEncoded must have at least 2 characters.
     */
    protected String getRelevantDigitsForCountry(String strEncoded,
                                                 String strAlpha,
                                                 int intPrefix,
                                                 int intHIT)
    {
    // Zuerst auf das alphabetische Länderkennzeichen prüfen, dann auf einen
    // zwei- bzw. dreistelligen numerischen Ländercode.

    String strNat = "#???";
    String strLom = "0727";
    int intCode = intPrefix;

      int intAddr = 2;

      boolean boolDigitsFront = strEncoded.substring(0, 2).equals(strAlpha);

      if (boolDigitsFront)
      {
        strNat = strAlpha;
      }
      else
        intCode = -1;

    strLom = strEncoded.substring(intAddr);

    if (intCode < 0)
    {
      intAddr = 2;
      try
      {
        strNat = strEncoded.substring(0, 2);

        intCode = Integer.parseInt(strNat);
        strLom = strEncoded.substring(intAddr);

        // The HIT code is refused as a prefix inside the string when it differs from the numeric
        // code.
        if ((intCode == intHIT) && (intPrefix != intHIT))
        {
          return null;
        }
      } catch (NumberFormatException NumExcp)
      {
        return null;
      }

      if (intCode == intPrefix)
        intCode = intPrefix;
      else
        intCode = -1;

      if (intCode < 0)
      {
        intAddr = 3;
        try
        {
          strNat = strEncoded.substring(0, 3);
          intCode = Integer.parseInt(strNat);
          strLom = strEncoded.substring(intAddr);

          if ((intCode == intHIT) && (intPrefix != intHIT))
          {
            return null;
          }
        } catch (NumberFormatException NumExcp)
        {
          return null;
        } catch (Exception e)
        {
          return null;
        }

        if (intCode == intPrefix)
          intCode = intPrefix;
        else
          intCode = -1;

        if (intCode < 0)
        {
          // Only code 276 accepts inputs of up to 12 characters with no prefix; the whole string
          // is then taken as the digits.
          if (intPrefix != 276)
            return null;
          else
          {
            // Deutschland: bis zu 12 Zeichen auch ohne Länderkennzeichen zulassen
            if (strEncoded.length() <= 12)
            {
              intCode = intPrefix;
              strLom = strEncoded;
            }
            else
              return null;
          }
        }
      }
    } return strLom;
    }

  // Resultat ist 0, -2, -3 oder -9.
    protected int pruefeLomLaenge(String strCheck, int intLen)
  {
    int intResult = 0;

    if ((strCheck == null) || (strCheck.length() == 0))
      return -9;

    int intLeadingZeros = 0; // zum Bonus f. fuehrende Nullen!

    // This counts one past the last leading zero, and the decrement below corrects that. An
    // all-zero string counts one too few, so at most 11 zeros are taken as leading.
    while ((strCheck.length() > intLeadingZeros) && (strCheck.charAt(
        intLeadingZeros++) == '0'))
      ;
    intLeadingZeros--;

    boolean boolNumLom = false;
    try
    {
      Long.parseLong(strCheck);

      boolNumLom = true;
    }
    catch (NumberFormatException NumExcp)
    {
      // boolNumLom bleibt false
    }

    int intLaenge = strCheck.length();

    if ((intLaenge == 12) && boolNumLom && (intLen <= 12))
    {
      if (12 - intLeadingZeros > intLen)
        intResult = -3;
      else
        intResult = 0;
    } else if (intLaenge < intLen)
      intResult = -2;
    else if (intLaenge > intLen)
      intResult = -3;
    else
      intResult = 0;
    return intResult;
  }

    /**
     * The lengths are tried shortest first. If the string is shorter than every length that
     * failed, the -2 becomes -4, meaning the length fits only other allowed lengths.
     */
    protected int pruefeLomLaenge(String strZiffern, int intLen1, int intLen2)
  {
    int intHLen1, intHLen2;
    int intResult = 0;

    if (intLen1 > intLen2)
    {
      intHLen1 = intLen2;
      intHLen2 = intLen1;
    }
    else
    {
      intHLen1 = intLen1;
      intHLen2 = intLen2;
    }
    intResult = pruefeLomLaenge(strZiffern, intHLen1);
      if (intResult != 0)
      {
        intResult = pruefeLomLaenge(strZiffern, intHLen2);

        if (intResult == -2)
          intResult = -4;
      }
    return intResult;
  }

    /**
     * The three lengths are sorted into ascending order, so the fallback checks run from the
     * shortest to the longest.
     */
    protected int pruefeLomLaenge(String strZiffern, int intLen1, int intLen2, int intLen3)
  {
    int intHLen1, intHLen2, intHLen3 = 0;
    int intResult = 0;

    if (intLen1 > intLen2)
    {
      intHLen1 = intLen2;
      intHLen2 = intLen1;
    }
    else
    {
      intHLen1 = intLen1;
      intHLen2 = intLen2;
    }

    if (intHLen1 > intLen3)
    {
      intHLen3 = intHLen1;
      intHLen1 = intLen3;
    }
    else
      intHLen3 = intLen3;

    if (intHLen2 > intHLen3)
    {
      int intTemp = intHLen2;

      intHLen2 = intHLen3;
      intHLen3 = intTemp;
    }

    intResult = pruefeLomLaenge(strZiffern, intHLen1);
      if (intResult != 0)
      {
        intResult = pruefeLomLaenge(strZiffern, intHLen2);
        if (intResult != 0)
        {
          intResult = pruefeLomLaenge(strZiffern, intHLen3);
          if (intResult == -2)
            intResult = -4;
        }
      }
    return intResult;
  }

    /**
     * The numeric code is placed in front of exactly 12 digit positions, e.g. code 276 and "123"
     * give 276000000000123. Non-numeric input leaves objNummer unchanged.
     */
    protected boolean objBaueLom(LomNumber objNummer,
                                 String strEncoded,
                                 int intCode)
    {
      try
      {
        Long.parseLong(strEncoded);
      }
      catch (NumberFormatException NExcp)
      {
        return false;
      }

      // Ländercode vor die 12 Ziffernstellen setzen
      objNummer.set(new BigInteger(strEncoded).
                    add(new BigInteger(intCode + "000000000000")));

      return true;
    }

    /**
     * Prüft die Ziffern auf die Länge des Landes und baut die Nummer unter seinem Code; -9, wenn
     * die Ziffern keine Zahl sind.
     */
    protected int encodeLomDigits(String strIso2, LomNumber objNummer, int intLaenge)
    {
      int intResult = pruefeLomLaenge(strIso2, intLaenge);
      if (intResult != 0)
        return intResult;
      return objBaueLom(objNummer, strIso2, getCountryCode()) ? 0 : -9;
    }

    /**
     * Alphacode, Leerzeichen und die letzten intLaenge der 12 Ziffernstellen; '#'-Notation, wenn
     * davor keine Nullen stehen.
     */
    protected String decodeLomDigits(LomNumber objNummer, int intLaenge)
    {
      String strLom = sstrToString(objNummer);
      String strStellen = strLom.substring(strLom.length() - 12);
      if (HitHelpers.indexOfAnyBut(strStellen.substring(0, 12 - intLaenge), "0") >= 0)
        return "#" + strLom;
      return getCountryId() + " " + strStellen.substring(12 - intLaenge);
    }
}
