/*
 * Reads the whole file into memory at once and returns its bytes as standard Base64 text without
 * line breaks.
 */
package OblaLor;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Base64-Kodierung von Dateien.
 */
public class Base64
{
  public String encodeFile(String strDatei) throws IOException
  {
    return java.util.Base64.getEncoder().encodeToString(Files.readAllBytes(Paths.get(strDatei)));
  }
}
