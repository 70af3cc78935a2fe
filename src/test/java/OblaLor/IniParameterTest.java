/*
 * Writes INI files into a temporary folder and checks IniParameter: reading with includes and
 * typed getters, a host paragraph that overrides the general one, changing, deleting and writing
 * back, and lines that make the constructor throw. strSchreibe writes a file and returns its path
 * string, which is what the constructor takes.
 */
package OblaLor;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Timestamp;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class IniParameterTest
{
  /**
   * JUnit fills this field with a fresh folder before each test method.
   */
  @TempDir
  Path objTemp;

  private String strSchreibe(String strName, String strInhalt) throws Exception
  {
    Path objPfad = objTemp.resolve(strName);
    Files.writeString(objPfad, strInhalt);
    return objPfad.toString();
  }

  @Test
  void liestDateiMitIncludesUndTypisiertenWerten() throws Exception
  {
    strSchreibe("teil.ini", "Aus=Include\n");
    String strExtra = strSchreibe("extra.ini", "[Extra]\nY=3\n");
    // Name=Wert=mit Gleich splits at the first =, a trailing _ joins the next line and keeps the
    // blank before it, @%INIPATH%/teil.ini pulls a file from this file's folder into the current
    // paragraph, and $ with a path includes a file that has its own paragraphs.
    String strIni = strSchreibe("haupt.ini",
        "[Global]\n; Kommentar\nName=Wert=mit Gleich\nZahl=42\nAbstand= 43\nFalsch=x\nSchalter=1\nListe=1;2;x\n"
        + "Bools=1;0;1\nDatum=24.12.2026\nTS=24.12.2026.12.30.00.000001\nLang=A,B _\n,C\n"
        + "@%INIPATH%/teil.ini\n[Zwei]\nX=2\n$" + strExtra + "\n");
    IniParameter objIni = new IniParameter(strIni);

    // Paragraph and key names match regardless of case and surrounding blanks.
    assertEquals("Wert=mit Gleich", objIni.strGetVar("global", " name ", null));
    assertEquals("Include", objIni.strGetVar("Global", "Aus", null));
    assertEquals("A,B ,C", objIni.strGetVar("Global", "Lang", null));
    assertEquals("3", objIni.strGetVar("Extra", "Y", null));
    assertEquals(2, objIni.intGetVar("Zwei", "X", 0));
    assertEquals(42, objIni.intGetVar("Global", "Zahl", 0));
    // A leading blank before a number is accepted.
    assertEquals(43, objIni.intGetVar("Global", "Abstand", 0));
    assertEquals(7, objIni.intGetVar("Global", "Fehlt", 7));
    // A missing key gives the default, but a value that is not a number gives Integer.MIN_VALUE;
    // aintGetVar marks x the same way.
    assertEquals(Integer.MIN_VALUE, objIni.intGetVar("Global", "Falsch", 7));
    assertTrue(objIni.blnGetVar("Global", "Schalter", false));
    assertArrayEquals(new boolean[] { true, false, true }, objIni.ablnGetVar("Global", "Bools", null));
    assertArrayEquals(new int[] { 1, 2, Integer.MIN_VALUE }, objIni.aintGetVar("Global", "Liste"));
    assertArrayEquals(new String[] { "1", "2", "x" }, objIni.astrGetVar("Global", "Liste", null));
    assertEquals(java.sql.Date.valueOf("2026-12-24"), objIni.objGetDat("Global", "Datum", null));
    // A number read as a date, and a date read as a timestamp, give null here.
    assertNull(objIni.objGetDat("Global", "Zahl", null));
    assertEquals(Timestamp.valueOf("2026-12-24 12:30:00.000001"), objIni.objGetTS("Global", "TS", null));
    assertNull(objIni.objGetTS("Global", "Datum", null));
    // Writing this file back throws HitException, while the file without includes further down can
    // be written.
    assertThrows(HitException.class, objIni::WriteIniFile);
  }

  @Test
  void hostParagraphUeberdecktDenAllgemeinen() throws Exception
  {
    // The host paragraph is named with the lower-case computer name before a colon, and it
    // overrides only when WITH_HOSTNAME_PARAGRAPH is passed.
    String strHost = IniParameter.getComputername().toLowerCase();
    String strIni = strSchreibe("host.ini", "[Global]\nA=allgemein\n[" + strHost + ":Global]\nA=host\n");
    assertEquals("host", new IniParameter(strIni, IniParameter.WITH_HOSTNAME_PARAGRAPH).strGetVar("Global", "A", null));
    assertEquals("allgemein", new IniParameter(strIni).strGetVar("Global", "A", null));
  }

  @Test
  void aendernUndSchreiben() throws Exception
  {
    String strWert = strSchreibe("wert.txt", "  aus Datei  \nzweite\n");
    String strIni = strSchreibe("neu.ini", "[A]\n;Kommentar\nK1=1\n\n[B]\nK=2\n");
    IniParameter objIni = new IniParameter(strIni);
    // A value starting with @ is read from the named file, taking only the first line, trimmed.
    objIni.SetVar("A", "K2", "@" + strWert);
    // Lower-case a and k1 address the existing K1 of A, which DelVar then removes.
    objIni.SetVar("a", "k1", 5);
    objIni.DelVar("A", "K1");
    objIni.DelPar("B");
    objIni.SetVar("C", "X", "y");
    objIni.WriteIniFile();
    // The written file keeps the comment and the blank line, puts K2 at the end of A, drops B and
    // appends the new paragraph C.
    assertEquals("[A]\n;Kommentar\n\nK2=aus Datei\n[C]\nX=y\n", Files.readString(objTemp.resolve("neu.ini")));
    assertFalse(objIni.blnExistPar("B"));
  }

  @Test
  void fehlerhafteZeilen() throws Exception
  {
    // Each file makes the constructor throw: a key before any paragraph, an unclosed bracket, a
    // line without =, and even a comment before the first paragraph.
    assertThrows(HitException.class, () -> new IniParameter(strSchreibe("a.ini", "K=1\n")));
    assertThrows(HitException.class, () -> new IniParameter(strSchreibe("b.ini", "[A\n")));
    assertThrows(HitException.class, () -> new IniParameter(strSchreibe("c.ini", "[A]\nohneGleich\n")));
    assertThrows(HitException.class, () -> new IniParameter(strSchreibe("d.ini", "; vor Paragraph\n")));
  }
}
