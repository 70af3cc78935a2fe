/*
 * Compresses and restores byte arrays in memory with zlib-wrapped Deflate, and unpack reverses
 * pack.
 */
package OblaLor;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

/**
 * Packen mit java.util.zip (Deflate). objOptionen: alle Aufrufer geben null, es gilt der Standard.
 */
public class Compress
{
  public static byte[] pack(byte[] abytDaten, Object objOptionen) throws IOException
  {
    ByteArrayOutputStream objAus = new ByteArrayOutputStream();
    // Closing the deflater at the end of this block writes the last compressed bytes, so the
    // buffer is read only after the block ends.
    try (DeflaterOutputStream objPacker = new DeflaterOutputStream(objAus))
    {
      objPacker.write(abytDaten);
    }
    return objAus.toByteArray();
  }

  public static byte[] unpack(byte[] abytDaten, Object objOptionen) throws IOException
  {
    // Reads to the end of the stream, and malformed input surfaces as an IOException.
    return new InflaterInputStream(new ByteArrayInputStream(abytDaten)).readAllBytes();
  }
}
