/*
 * Country coder for HR over LomEU: the constructor passes "HR" and 191 to setCountryParameters and
 * scobjDate01072013 to setLomValidFrom, isCountryEU leaves the date check to isValidEULom, and
 * both digit routines pass 12 to the base overloads.
 */
package OblaLor;

import java.sql.Date;

/**
 * LOM-Kodierer für HR (Kroatien): 12 Ziffern nach dem Länderkennzeichen, ohne Prüfziffer.
 */
public class Lom_HR extends LomEU
{
  public Lom_HR()
  {
    setCountryParameters("HR", 191);
    setLomValidFrom(LomEU.scobjDate01072013);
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
