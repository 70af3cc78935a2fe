/*
 * Country coder for SK over LomEU: the constructor passes "SK" and 703 to setCountryParameters and
 * scobjDate01052004 to setLomValidFrom, isCountryEU leaves the date check to isValidEULom, and
 * both digit routines pass 12 to the base overloads.
 */
package OblaLor;

import java.sql.Date;

/**
 * LOM-Kodierer für SK (Slowakei): 12 Ziffern nach dem Länderkennzeichen, ohne Prüfziffer.
 */
public class Lom_SK extends LomEU
{
  public Lom_SK()
  {
    setCountryParameters("SK", 703);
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
