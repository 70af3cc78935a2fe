package OblaLor;

/**
 * Alphanumerische Darstellung von Nummern.
 */
public class HitAlpha
{
  /** 15-stellige Betriebsnummer ohne 276, gruppiert Land, Kreis, Gemeinde, Betrieb: "09 123 456 7890". */
  public static String strBnrNum2Alpha(String strBnr)
  {
    // The first three characters are skipped. Text shorter than 11 characters throws
    // StringIndexOutOfBoundsException.
    return strBnr.substring(3, 5) + " " + strBnr.substring(5, 8) + " " + strBnr.substring(8, 11) + " " + strBnr.substring(11);
  }

  /** Alphacode eines numerischen Ländercodes, null für einen unbekannten. */
  public static String sstrLomStaatNum2AlphaForEQ(int intCode)
  {
    String strAlpha = LomCoder2.sstrCodeToAlpha(intCode);
    // The coder's "<unbekannt>" marker maps to null.
    return strAlpha.equals("<unbekannt>") ? null : strAlpha;
  }
}
