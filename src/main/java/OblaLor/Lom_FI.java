/*
 * Country coder for FI over LomEU: the constructor passes "FI" and 246 to setCountryParameters,
 * isCountryEU returns IST_EU for any date, and both digit routines hand a length of 12 to the base
 * overloads.
 */
package OblaLor;

import java.sql.Date;

/**
 * LOM-Kodierer für FI (Finnland): 12 Ziffern nach dem Länderkennzeichen, ohne Prüfziffer.
 */
public class Lom_FI extends LomEU
{
  public Lom_FI()
  {
    setCountryParameters("FI", 246);
  }

  public int isCountryEU(Date objDate)
  {
    return IST_EU;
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
