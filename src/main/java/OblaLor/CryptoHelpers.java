package OblaLor;

import java.util.Arrays;

public class CryptoHelpers
{
  /** Füllt auf ganze Blöcke auf: 1 bis intBlockSize Bytes, jedes mit ihrer Anzahl als Wert. */
  public static byte[] padData(byte[] abytDaten, int intBlockSize)
  {
    // Always adds 1 to intBlockSize bytes. With block size 8, 16 bytes gain 8 and 13 bytes gain 3.
    int intPad = intBlockSize - abytDaten.length % intBlockSize;
    byte[] abytPadded = Arrays.copyOf(abytDaten, abytDaten.length + intPad);
    Arrays.fill(abytPadded, abytDaten.length, abytPadded.length, (byte) intPad);
    return abytPadded;
  }

  /** Entfernt die Auffüllung von padData. */
  public static byte[] unpadData(byte[] abytDaten, int intBlockSize)
  {
    // The last byte is read unsigned. Empty input gives 0 and so fails the range check.
    int intPad = (abytDaten.length == 0) ? 0 : abytDaten[abytDaten.length - 1] & 0xFF;
    if (intPad < 1 || intPad > intBlockSize || intPad > abytDaten.length)
      throw new IllegalArgumentException("Falsche Auffüllung");
    return Arrays.copyOf(abytDaten, abytDaten.length - intPad);
  }
}
