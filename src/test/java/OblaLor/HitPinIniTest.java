/*
 * Exercises HitPinIni for a PIN given directly as a parameter and for one held in a file named
 * after a leading #. A direct PIN is trimmed and replaced in memory only. A file PIN is rewritten
 * by setNewPin, and a fresh instance reads the new value back.
 */
package OblaLor;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HitPinIniTest
{
  @Test
  void neuePinDirektUndInVerschluesselterDatei(@TempDir Path objTemp) throws Exception
  {
    HitPinIni objDirekt = HitPinIni.fromParam(" 1234 ");
    // For a direct parameter setNewPin returns true, and the new value replaces the trimmed one
    // without any file.
    assertTrue(objDirekt.setNewPin("9999"));
    assertEquals("9999", objDirekt.getIniParameter());
    assertFalse(objDirekt.isPinInFile());

    Path objDatei = objTemp.resolve("pin.txt");
    Files.writeString(objDatei, "alt\n");
    HitPinIni objDateiPin = HitPinIni.fromParam("#" + objDatei);
    assertTrue(objDateiPin.isPinFileEnrypted());
    String strAlt = Files.readString(objDatei);
    // For a file PIN setNewPin returns false but still rewrites the file, so its text no longer
    // equals the plain old content.
    assertFalse(objDateiPin.setNewPin("neu"));
    assertNotEquals(strAlt, Files.readString(objDatei));
    HitPinIni objGelesen = HitPinIni.fromParam("#" + objDatei);
    assertEquals("neu", objGelesen.getPinOriginal());
    // After the rewrite, reading the file again leaves it unmodified and the PIN checks against
    // the new value.
    assertFalse(objGelesen.isPinFileModified());
    assertTrue(objGelesen.isPinValid("neu"));
    assertTrue(HitPinIni.isFileParam("#x") && HitPinIni.isInputParam(" ? ") && !HitPinIni.isFileParam("x"));
  }
}
