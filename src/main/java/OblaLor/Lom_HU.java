/*
 * Country coder for HU over LomEU: the constructor passes "HU" and 348 to setCountryParameters and
 * scobjDate01052004 to setLomValidFrom, isCountryEU defers to isValidEULom for the given date, and
 * both digit routines pass 12 to the base overloads.
 */
package OblaLor;

import java.sql.Date;

/**
 * LOM-Kodierer für HU (Ungarn): 12 Ziffern nach dem Länderkennzeichen, ohne Prüfziffer.
 */
public class Lom_HU extends LomEU
{
  public Lom_HU()
  {
    setCountryParameters("HU", 348);
    setLomValidFrom(LomEU.scobjDate01052004);
  }

  public int isCountryEU(Date objDate)
  {
    return isValidEULom(objDate);
  }

  protected int encodeLomDigits(String strIso2, LomNumber objNummer, Date objDate)
  {
    return encodeLomDigits(strIso2, objNummer, 12);
  }

  protected String decodeLomDigits(LomNumber objNummer)
  {
    return decodeLomDigits(objNummer, 12);
  }

  public boolean hasCheckdigit()
  {
    return false;
  }
}
