package OblaLor;

import java.sql.Date;

/**
 * LOM-Kodierer für DY (kein ISO-Land, nie in der EU): 12 Ziffern nach dem Länderkennzeichen, ohne Prüfziffer.
 */
public class Lom_DY extends LomEU
{
  public Lom_DY()
  {
    setCountryParameters("DY", 998);
  }

  /**
   * Never a member, at any date. The date argument is ignored.
   */
  public int isCountryEU(Date objDate)
  {
    return NICHT_EU;
  }

  protected int encodeLomDigits(String strIso2, LomNumber objNummer, Date objDate)
  {
    // Encode and decode both use 12 digits, so change them together.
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
