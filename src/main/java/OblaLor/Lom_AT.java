/*
 * Country coder for AT over LomEU: the constructor passes "AT" and 40 to setCountryParameters,
 * isCountryEU returns IST_EU whatever the date, and both digit routines pass a length of 12 to the
 * base overloads.
 */
package OblaLor;

import java.sql.Date;

/**
 * LOM-Kodierer für AT (Österreich): 12 Ziffern nach dem Länderkennzeichen, ohne Prüfziffer.
 */
public class Lom_AT extends LomEU
{
  public Lom_AT()
  {
    setCountryParameters("AT", 40);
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
