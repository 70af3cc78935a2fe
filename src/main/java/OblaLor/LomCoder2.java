/*
 * A static front end that routes LOM conversions to an ordered list of per-country objects, which
 * initCountries builds lazily and every method shares. Each method asks the countries in turn and
 * keeps the first answer that is not the decline value (-5 or null); when all decline, it returns
 * a fixed fallback. sintEncodeLom fills the given LomNumber from a string, and
 * sstrToFormattedString turns a number back into text. The remaining methods map between
 * alphabetic codes, numeric codes and EU membership at a date.
 */
package OblaLor;

import java.math.BigInteger;
import java.sql.Date;
import java.util.Vector;

public final class LomCoder2 {

    public static final String sstrVersion = "LomCoder Version 42 (10-Jul-2013)";

    /**
     * LomEU.decodeLom passes this as the date when it re-encodes a decoded string for its
     * cross-check.
     */
    public static final Date scobjDateNoSerCheck = new Date(200, 11, 31);

    /**
     * Public copies of the EU answer values that LomEU keeps protected.
     */
    public static final int scintNICHT_EU = LomEU.NICHT_EU;
    public static final int scintIST_EU = LomEU.IST_EU;
    public static final int scintVIELLEICHT_EU = LomEU.VIELLEICHT_EU;

    private static Vector objThisCountries = null;


    /**
     * Lazy initialization, synchronized so no caller sees a partly filled list. The list order
     * decides which country claims an input first, and Lom_DE is tried last.
     */
    private static synchronized void initCountries()
    {
        if (objThisCountries != null)
            return;

        objThisCountries = new Vector();
        objThisCountries.addElement(new Lom_AT());
        objThisCountries.addElement(new Lom_BE());
        objThisCountries.addElement(new Lom_DK());
        objThisCountries.addElement(new Lom_FI());
        objThisCountries.addElement(new Lom_FR());
        objThisCountries.addElement(new Lom_EL());
        objThisCountries.addElement(new Lom_IE());
        objThisCountries.addElement(new Lom_IT());
        objThisCountries.addElement(new Lom_LU());
        objThisCountries.addElement(new Lom_NL());
        objThisCountries.addElement(new Lom_PT());
        objThisCountries.addElement(new Lom_ES());
        objThisCountries.addElement(new Lom_SE());
        objThisCountries.addElement(new Lom_UK());
        objThisCountries.addElement(new Lom_DY());
        objThisCountries.addElement(new Lom_CY());
        objThisCountries.addElement(new Lom_CZ());
        objThisCountries.addElement(new Lom_EE());
        objThisCountries.addElement(new Lom_HU());
        objThisCountries.addElement(new Lom_LV());
        objThisCountries.addElement(new Lom_LT());
        objThisCountries.addElement(new Lom_MT());
        objThisCountries.addElement(new Lom_PL());
        objThisCountries.addElement(new Lom_SK());
        objThisCountries.addElement(new Lom_SI());
        objThisCountries.addElement(new Lom_BG());
        objThisCountries.addElement(new Lom_RO());
        objThisCountries.addElement(new Lom_CH());
        objThisCountries.addElement(new Lom_HR());
        objThisCountries.addElement(new Lom_DE());
    }


    // Rückgabewerte von sintEncodeLom:
    // 0              ok
    // -1             Leerer String
    // -2             Falsche Länge (Untergrenze)
    // -3             Falsche Länge (Obergrenze)
    // -4             Falsche Länge (L. passt nur für unterschiedliche Gesamt-Ndstl.)
    // -5             Unbekanntes Länderkennzeichen
    // -9             Kein numerischer String?
    // -11            Nicht unterstützte Zeichen im String
    // -16            Wenig sinnvoll (Gültigkeit zum Datum unbekannt)

    public static final int sintEncodeLom(String strLom, LomNumber objThisNumber)
        { return sintEncodeLom(strLom, objThisNumber, LomDate.NOT_SET); }

    public static final int sintEncodeLom(String strLom, LomNumber objThisNumber, Date objDate)
    {
        initCountries();

        // Stays -5 only if every country declines, which the caller sees as an unknown country
        // code.
        int intResult = -5;

        objThisNumber.setVersion(sstrVersion);

        // Matched case-insensitively: the number is set to zero and NICHT_EU is returned before
        // any country is tried. strLom must not be null, since toLowerCase is called on it.
        if (strLom.toLowerCase().equals("v?"))
        {
            objThisNumber.set(new BigInteger("0"));
            return LomCoder2.scintNICHT_EU;
        }

        // A string that parses as a long and is exactly ten characters gets the DE prefix, so
        // "0123456789" becomes "DE0123456789". Every other string, numeric or not, ends in the
        // empty catch and passes on unchanged.
        try
        {
            Long.parseLong(strLom);

            if (strLom.length() == 10) // 10-stellige Ziffernfolge ohne Länderkennzeichen
                strLom = "DE" + strLom; // -> deutsche Nummer forcieren!
            else
                throw new Exception();
        } catch (Exception e)
        {}

        for (int intCount = 0; intCount < objThisCountries.size(); intCount++)
        {
            intResult = ((LomCountryInterface) objThisCountries.elementAt(
                    intCount)).encodeLom(strLom, objThisNumber, objDate);

            // Any answer other than -5, whether success or error, ends the search, so a country
            // earlier in the list wins over later ones.
            if (intResult != -5)
                break;
        }

        return intResult;
    }

    public static final String sstrToString(LomNumber objNummer)
        { return LomEU.sstrToString(objNummer); }

    public static final String sstrToFormattedString(LomNumber objNummer)
    {
        initCountries();

        String strErgebnis = null;

        for (int intCount = 0; intCount < objThisCountries.size(); intCount++)
        {
            strErgebnis = ((LomCountryInterface) objThisCountries.elementAt(intCount)).decodeLom(objNummer);

            if (strErgebnis != null)
                break;
        }

        // When no country can decode the number, its raw digits are shown after '#'.
        return (strErgebnis == null) ? "#" + sstrToString(objNummer) : strErgebnis;
    }

    public static final String sstrDecodeLom(LomNumber objNummer)
        { return sstrToFormattedString(objNummer); }

    public static final int sintAlphaToCode(String strAlpha)
    {
        initCountries();

        // The loop always overwrites -1 because the list is never empty, so an alpha that no
        // country claims ends up with the last country's answer.
        int intResult = -1;

        for (int intCount = 0; intCount < objThisCountries.size(); intCount++)
        {
            intResult = ((LomCountryInterface) objThisCountries.elementAt(intCount)).getCountry_CodeFromAlpha(strAlpha);

            if (intResult != -5)
                break;
        }
        return intResult;
    }

    public static final String sstrCodeToAlpha(int intCode)
    {
        initCountries();

        String strResult = null;

        for (int intCount = 0; intCount < objThisCountries.size(); intCount++)
        {
            strResult = ((LomCountryInterface) objThisCountries.elementAt(intCount)).getCountry_AlphaFromCode(intCode);

            if (strResult != null)
                break;
        }

        return (strResult == null) ? "<unbekannt>" : strResult;
    }

    public static int sintIsEU(int intCountry, Date objDate)
    {
        initCountries();

        LomCountryInterface objCurCountry;
        for (int intCount = 0; intCount < objThisCountries.size(); intCount++)
        {
            objCurCountry = (LomCountryInterface) objThisCountries.elementAt(intCount);
            // Matches on getCountryCode only. The first country with that code answers, and a code
            // that no country has counts as not EU.
            if (intCountry == objCurCountry.getCountryCode())
                return objCurCountry.isCountryEU(objDate);
        }
        return scintNICHT_EU;
    }

    public static int sintIsEU(int intCountry)
        { return sintIsEU(intCountry, LomDate.NOT_SET); }

}
