/*
 * Tests three input iterators through their common calls: a CSV file reader with header skipping,
 * quoting modes and a chosen charset; a list split into fixed-width rows; and console prompts read
 * from a replaced System.in. Each iterator is opened with voidOpen before records are pulled with
 * astrNext, strNext or fetchAll, and astrNext returns null once input is used up.
 */
package OblaLor;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class InputIteratorTest
{
  /**
   * JUnit creates a fresh directory for each test, so the files written below never collide
   * between runs.
   */
  @TempDir
  Path objTemp;

  @Test
  void dateiMitKopfUndCsvModi() throws Exception
  {
    Path objDatei = objTemp.resolve("daten.csv");
    // Three lines: a header, a line with surrounding spaces and a double-quoted field holding the
    // separator, and a line mixing single quotes with a doubled double quote.
    Files.writeString(objDatei, "Kopf\n  \"a;b\";c  \n'x;y';\"z\"\"\"\n");
    // With 1 the header line is left out, which is why the count below is two records and not
    // three.
    InputIteratorFile objIt = new InputIteratorFile(objDatei.toString(), 1);
    objIt.voidOpen();
    assertEquals(2, objIt.intCount());
    assertArrayEquals(new String[] { "a;b", "c" }, objIt.astrNext());
    // In the default mode single quotes are plain characters, so 'x;y' splits at the semicolon,
    // while the doubled quote in "z""" becomes one quote character.
    assertArrayEquals(new String[] { "'x", "y'", "z\"" }, objIt.astrNext());
    assertNull(objIt.astrNext());
    objIt.voidRewind();
    // After the rewind, strNext gives the first data line unsplit, trimmed, with its quotes kept,
    // and the position counts that one line read.
    assertEquals("\"a;b\";c", objIt.strNext());
    assertEquals(1, objIt.intGetPosition());
    objIt.voidClose();

    // Skipping two lines leaves only the last record, which the following modes read either with
    // both quote kinds removed or with the quotes kept verbatim.
    InputIteratorFile objOhne = new InputIteratorFile(objDatei.toString(), 2, InputIteratorFile.CSVIN_READABLE_OHNE_HK_AZ);
    objOhne.voidOpen();
    assertArrayEquals(new String[] { "x;y", "z\"" }, objOhne.astrNext());
    InputIteratorFile objMit = new InputIteratorFile(objDatei.toString(), 2, InputIteratorFile.CSVIN_READABLE_MIT_HK);
    objMit.voidOpen();
    assertArrayEquals(new String[] { "'x;y'", "\"z\"\"\"" }, objMit.astrNext());

    // The expected list holds the first field of both data rows and not the header, with the
    // single quote left inside the second value.
    assertEquals(List.of("a;b", "'x"), new InputIteratorFile(objDatei.toString()).fetchAll(1, 1, false));

    Path objLatin = objTemp.resolve("latin.csv");
    // Umlauts and ß are written as single ISO-8859-1 bytes, so they only come back intact when
    // voidOpen is given the same charset.
    Files.writeString(objLatin, "Müller;Straße\n", StandardCharsets.ISO_8859_1);
    InputIteratorFile objLatinIt = new InputIteratorFile(objLatin.toString());
    objLatinIt.voidOpen(StandardCharsets.ISO_8859_1);
    assertEquals("Müller;Straße", objLatinIt.strNext());
  }

  @Test
  void listeInZeilen() throws Exception
  {
    // Five items in rows of two columns give three rows, and the last row holds just "e".
    InputIteratorList objIt = new InputIteratorList("a,b,c,d,e", ',', 2);
    assertEquals("3 Zeilen mit 2 Spalten", objIt.strIterator());
    assertEquals(3, objIt.intZeilen());
    objIt.voidOpen();
    assertArrayEquals(new String[] { "a", "b" }, objIt.astrNext());
    assertArrayEquals(new String[] { "c", "d" }, objIt.astrNext());
    assertArrayEquals(new String[] { "e" }, objIt.astrNext());
    assertNull(objIt.astrNext());
    // Column 1 of each row gives a, c and e; the short last row still contributes its only value.
    assertEquals(List.of("a", "c", "e"), new InputIteratorList("a,b,c,d,e", ',', 2).fetchAll(1));
    assertThrows(IllegalArgumentException.class, () -> new InputIteratorList("a", ',', -1));
  }

  @Test
  void fragtJedeAufforderungAbUndKannNichtZurueck() throws Exception
  {
    // System.in is global, so the original stream is saved and restored in finally even if an
    // assertion fails.
    InputStream objAlt = System.in;
    try
    {
      System.setIn(new ByteArrayInputStream("Anna\n42\nBen\n7\n".getBytes()));
      // Each record asks both prompts in turn, so one astrNext takes two input lines, "Anna" and
      // "42".
      InputIteratorAsk objIt = new InputIteratorAsk("Name?|Alter?", '|');
      objIt.voidOpen();
      assertArrayEquals(new String[] { "Anna", "42" }, objIt.astrNext());
      assertNull(objIt.strNext());
      // Console answers cannot be replayed, so a rewind is expected to throw.
      assertThrows(HitException.class, objIt::voidRewind);
      assertEquals(List.of("Ben"), objIt.fetchAll());
    }
    finally
    {
      System.setIn(objAlt);
    }
  }
}
