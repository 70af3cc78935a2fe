/*
 * Country coder for RO over LomEU: the constructor passes "RO" and 642 to setCountryParameters and
 * scobjDate01012007 to setLomValidFrom, isCountryEU leaves the date check to isValidEULom, and
 * both digit routines pass 12 to the base overloads.
 */
package OblaLor;

import java.sql.Date;

/**
 * LOM-Kodierer für RO (Rumänien): 12 Ziffern nach dem Länderkennzeichen, ohne Prüfziffer.
 */
public class Lom_RO extends LomEU
{
  public Lom_RO()
  {
    setCountryParameters("RO", 642);
    setLomValidFrom(LomEU.scobjDate01012007);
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
