package OblaLor;

import java.sql.Date;

/**
 * Ein Länder-Kodierer für LOM-Nummern, wie LomCoder2 ihn befragt.
 */
public interface LomCountryInterface
{
  /**
   * The result is graded by LomCoderErrors.sintGetFehlerSchwere: 0 ok, -16 warning, anything else
   * an error.
   */
  int encodeLom(String strToDecode, LomNumber objNummer, Date objDate);

  String decodeLom(LomNumber objNummer);

  int getCountry_CodeFromAlpha(String strAlpha);

  String getCountry_AlphaFromCode(int intCode);

  int getCountryCode();

  int isCountryEU(Date objDate);
}
