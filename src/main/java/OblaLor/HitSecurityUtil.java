package OblaLor;

import java.util.HexFormat;

public class HitSecurityUtil
{
  public static String hexEncode(byte[] abytDaten)
  {
    return HitHelpers.sbytesToHexString(abytDaten);
  }

  /** Hex-Text, groß oder klein geschrieben, als Bytes. */
  public static byte[] hexDecode(String strHex)
  {
    // An odd length or a non-hex character throws IllegalArgumentException.
    return HexFormat.of().parseHex(strHex);
  }
}
