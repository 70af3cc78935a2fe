/*
 * Country coder for NL over LomEU: the constructor passes "NL" and 528 to setCountryParameters,
 * isCountryEU returns IST_EU for any date, and both digit routines hand a length of 12 to the base
 * overloads.
 */
package OblaLor;

import java.sql.Date;

/**
 * LOM-Kodierer für NL (Niederlande): 12 Ziffern nach dem Länderkennzeichen, ohne Prüfziffer.
 */
public class Lom_NL extends LomEU
{
  public Lom_NL()
  {
    setCountryParameters("NL", 528);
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
