/*
 * Writes a three-byte temporary file, sets a fixed modification time and wraps its path in
 * HitHelperFile, then checks name, size, date and timestamp strings, encoded content, digest and
 * path substitution. The timestamp is read a second time after the modification time changes, and
 * a path that does not exist yields null content and null digest.
 */
package OblaLor;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Timestamp;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HitHelperFileTest
{
  @Test
  void dateiDaten(@TempDir Path objTemp) throws Exception
  {
    Path objPfad = objTemp.resolve("a.txt");
    Files.writeString(objPfad, "abc");
    // Timestamp.valueOf reads the literal as local time, and the expected dd.MM.yyyy strings below
    // use that same local form.
    objPfad.toFile().setLastModified(Timestamp.valueOf("2026-12-24 12:30:45").getTime());
    HitHelperFile objDatei = new HitHelperFile(objPfad.toString());
    assertEquals("a.txt", objDatei.strGetNAME());
    assertEquals(3, objDatei.lngGetSIZE());
    assertEquals("24.12.2026", objDatei.strGetHIT_Date());
    // The timestamp string carries six fraction digits, so 12:30:45 with no milliseconds ends in
    // 000000.
    assertEquals("24.12.2026.12.30.45.000000", objDatei.strGetHIT_TS());
    assertEquals("YWJj", objDatei.strGetCONTENT());
    assertEquals("900150983cd24fb0d6963f7d28e17f72", objDatei.strGetMD5());
    // The function receives the full path string, not just the file name, and its result is
    // returned unchanged.
    assertEquals("x:" + objPfad, objDatei.strGetSubstFor(strName -> "x:" + strName));
    assertNull(objDatei.strGetSubstFor(null));
    objPfad.toFile().setLastModified(Timestamp.valueOf("2026-12-24 05:06:07.891").getTime());
    // The same object now returns the new time, so the value is not fixed at construction; 891
    // milliseconds appear as 891000.
    assertEquals("24.12.2026.05.06.07.891000", objDatei.strGetHIT_TS());

    HitHelperFile objFehlt = new HitHelperFile(objTemp.resolve("fehlt").toString());
    assertNull(objFehlt.strGetCONTENT());
    assertNull(objFehlt.strGetMD5());
  }
}
