package OblaLor;

import java.sql.Date;

/**
 * LOM-Kodierer für DE (Deutschland): 10 Ziffern nach dem Länderkennzeichen, das Land (2) und 8
 * Ziffern, geschrieben "DE 01 234 56789"; ohne Prüfziffer.
 */
public class Lom_DE extends LomEU
{
  public Lom_DE()
  {
    setCountryParameters("DE", 276);
  }

  public int isCountryEU(Date objDate)
  {
    return IST_EU;
  }

  protected int encodeLomDigits(String strIso2, LomNumber objNummer, Date objDate)
  {
    // Only 10 digits here, unlike the 12 of the other countries. Decode must use 10 as well.
    return encodeLomDigits(strIso2, objNummer, 10);
  }

  protected String decodeLomDigits(LomNumber objNummer)
  {
    String strLom = decodeLomDigits(objNummer, 10);
    // A result starting with '#' is returned unchanged, without spaces. An empty result throws
    // here.
    if (strLom.charAt(0) == '#')
      return strLom;
    // Spaces go after the 5th and 8th character, e.g. "0123456789" gives "01234 567 89". Fewer
    // than 8 characters throws.
    return strLom.substring(0, 5) + " " + strLom.substring(5, 8) + " " + strLom.substring(8);
  }

  public boolean hasCheckdigit()
  {
    return false;
  }
}
