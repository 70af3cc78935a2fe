package OblaLor;

import java.math.BigInteger;

/**
 * Eine LOM-Nummer: der numerische Ländercode vor 12 Ziffernstellen.
 */
public class LomNumber
{
  /**
   * 10^12 separates the country code from the 12 digit positions.
   */
  private static final BigInteger scobjZiffernstellen = BigInteger.TEN.pow(12);

  private BigInteger objThisLom = BigInteger.ZERO;
  private String strThisVersion;

  public LomNumber()
  {
  }

  /**
   * Throws NumberFormatException on non-digits. Leading zeros are lost.
   */
  public LomNumber(String strZiffern)
  {
    set(new BigInteger(strZiffern));
  }

  public void set(BigInteger objLom)
  {
    objThisLom = objLom;
  }

  /** Die Nummer als Ziffernfolge. */
  public String getLom()
  {
    // Never has leading zeros. A number from the no-argument constructor reads "0".
    return objThisLom.toString();
  }

  /** Der Ländercode vor den 12 Ziffernstellen. */
  public int getCountry()
  {
    // Example: 276000123456789 / 10^12 = 276.
    return objThisLom.divide(scobjZiffernstellen).intValue();
  }

  public boolean isEqual(LomNumber objAndere)
  {
    return objThisLom.equals(objAndere.objThisLom);
  }

  /** Die Version des Kodierers, der die Nummer gesetzt hat. */
  public void setVersion(String strVersion)
  {
    strThisVersion = strVersion;
  }
}
