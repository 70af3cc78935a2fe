/*
 * Tests HitPopListe, which collects commands line by line through addLine and then rewrites
 * semicolon-separated lines with strCookString, returning null for a dropped line. With the header
 * flag, later commands can address columns by header name as well as by 1-based number. The groups
 * cover filters, replacement and formatting, column editing, arithmetic and comparison, the
 * register share command and error messages. The older HitPopListe_ALT reader and the example
 * program come last.
 */
package OblaLor;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HitPopListeTest
{
  /** Kocht die erste Zeile als Kopfzeile (null: keine) und die übrigen als Daten, Ergebnisse mit '|'. */
  private static String strKoche(String strBefehle, String strKopf, String... astrZeilen) throws HitException
  {
    HitPopListe objListe = new HitPopListe();
    // Each line of the command text becomes one command, kept in the order given.
    for (String strBefehl : strBefehle.split("\n"))
      objListe.addLine(strBefehl);
    StringBuilder sb = new StringBuilder();
    if (strKopf != null)
      sb.append(objListe.strCookString(strKopf, true));
    for (String strZeile : astrZeilen)
      sb.append(sb.length() > 0 ? "|" : "").append(objListe.strCookString(strZeile, false));
    return sb.toString();
  }

  @Test
  void filter() throws Exception
  {
    // RDROP x drops ax;2 and RKEEP a drops b;3, while the header line passes both filters
    // untouched.
    assertEquals("H1;H2|a;1|null|null", strKoche("RDROP x\nRKEEP a", "H1;H2", "a;1", "ax;2", "b;3"));
    // Columns can be named by header: CDROP H2;1 drops a;1, CKEEP 1;a drops b;2, and only a;2
    // survives.
    assertEquals("H1;H2|null|a;2|null", strKoche("CDROP H2;1\nCKEEP 1;a", "H1;H2", "a;1", "a;2", "b;2"));
    // FRDROP drops x but keeps xy, unlike RDROP, which drops any line containing the text.
    assertEquals("null|xy", strKoche("FRDROP x", null, "x", "xy"));
    // BW drops rows whose column 2 lies between 10 and 20, while NB drops those outside; an
    // unknown operator ~ throws.
    assertEquals("a;9|null|a;100", strKoche("CXDROP 2;BW;10;20", null, "a;9", "a;15", "a;100"));
    assertEquals("null|a;15|null", strKoche("CXDROP 2;NB;10;20", null, "a;9", "a;15", "a;100"));
    assertThrows(HitException.class, () -> strKoche("CXDROP 2;~;10", null, "a;9"));

    HitPopListe objListe = new HitPopListe();
    objListe.addLine("RDROP a");
    // POP_CLEAR discards the commands added before it, so only CDROP remains.
    objListe.addLine("POP_CLEAR");
    objListe.addLine("CDROP 3;X");
    assertEquals(1, objListe.size());
    // popCommand returns the command with typed parameters and removes it, so the next call on the
    // empty list throws IllegalArgumentException.
    assertEquals("CDROP([int]3;[str]X)", objListe.popCommand());
    assertThrows(IllegalArgumentException.class, objListe::popCommand);
  }

  @Test
  void ersetzenUndFormatieren() throws Exception
  {
    // RCHNG replaces text anywhere in the line, turning aa into bb; an empty search text turns
    // only the empty line into LEER.
    assertEquals("bb;c|LEER", strKoche("RCHNG a;b\nRCHNG ;LEER", null, "aa;c", ""));
    // CCHNG acts on column 2 only, so xx becomes yy while column 1 stays x.
    assertEquals("x;yy", strKoche("CCHNG 2;x;y", null, "x;xx"));
    // TSTAMP, DATE and TIME reformat the dotted input forms, NUM and KOMMA print a decimal comma
    // (KOMMA also groups thousands), PROZENT gives 0.125 as 12,5%, LOM and BNR insert blanks, and
    // UCASE and LCASE change case.
    String strBefehle = "TSTAMP 1;yyyy-MM-dd HH:mm\nDATE 2;yyyy/MM/dd\nTIME 3;HH:mm\nNUM 4;0.00\nKOMMA 5;2\nPROZENT 6;1\n"
                        + "LOM 7\nBNR 8\nUCASE 9\nLCASE 10";
    assertEquals("2026-12-24 12:30;2026/12/24;12:30;3,14;1.234.567,89;12,5%;DE 01 234 56789;09 123 456 7890;AB;cd",
                 strKoche(strBefehle, null, "24.12.2026.12.30.00.000000;24.12.2026;12.30.45;3.14159;1234567.891;0.125;"
                                            + "DE0123456789;276091234567890;Ab;Cd"));
    // Empty columns stay empty, and x, XX and 123 pass the number, LOM and BNR formatters
    // unchanged without an exception.
    assertEquals(";;;x;x;x;XX;123;;", strKoche(strBefehle, null, ";;;x;x;x;XX;123;;"));
  }

  @Test
  void spaltenBearbeiten() throws Exception
  {
    // SUBSTR 2;2;3 takes 3 characters from position 2, LEFT and RIGHT keep the ends, DLC and DRC
    // delete 2 characters from the left or right, HK turns x into *x*, DEFAULT fills the empty
    // column, CIF writes A where the column is a, and CNIF writes Z where it is not.
    assertEquals("K;BCD;AB;DEF;CDEF;ABCD;*x*;leer;A;Z",
                 strKoche("CONST 1;K\nSUBSTR 2;2;3\nLEFT 3;2\nRIGHT 4;3\nDLC 5;2\nDRC 6;2\nHK 7;*;3\nDEFAULT 8;leer\nCIF 9;A;a\nCNIF 10;Z;a",
                          null, "ABCDEF;ABCDEF;ABCDEF;ABCDEF;ABCDEF;ABCDEF;x;;a;b"));
    // 2;-;4 marks the range 2 to 4 and 6 a single column, so columns 1, 5 and 7 remain.
    assertEquals("1;5;7", strKoche("CEXCL 2;-;4;6", null, "1;2;3;4;5;6;7"));
    // A bracketed parameter is literal text: APPEND joins column 1, - and column 2 into column 3,
    // and REORDER 3;1;1 builds a row from columns 3, 1 and 1.
    assertEquals("a;b;a-b|c;a;a", strKoche("APPEND 3;1;[-];2", null, "a;b;c") + "|" + strKoche("REORDER 3;1;1", null, "a;b;c"));
    // Each command sees the row left by the previous one: after REORDER C;A the data reads c;a,
    // and UCASE 1 then changes c.
    assertEquals("C;A|C;a", strKoche("REORDER C;A\nUCASE 1", "A;B;C", "a;b;c"));
    assertEquals("A;B;C|A;X;c", strKoche("CDROP A;zzz\nRCHNG b;X\nUCASE 1", "A;B;C", "a;b;c"));
    // APP_COLS adds a header column that later commands address by name, and RENAME changes a
    // header entry.
    assertEquals("Eins;H2;Neu|a;b;n", strKoche("APP_COLS Neu\nRENAME 1;Eins\nCONST Neu;n", "H1;H2", "a;b"));
    // Adding a column whose name already exists throws.
    assertThrows(HitException.class, () -> strKoche("APP_COLS H2", "H1;H2"));
    // LINE_NR numbers the data lines from 101, while the header stays H.
    assertEquals("H|101|102", strKoche("LINE_NR 1;100", "H", "x", "y"));
    // FUNC_COM drops the line whose column 1 starts with *), and the next line takes A and B in
    // place of its empty and - columns.
    assertEquals("null|k;A;B", strKoche("FUNC_COM 1", null, "*) s.u.;A;B", "k;;-"));
    // Column 2 becomes a generated PIN, here 8 upper-case letters.
    assertTrue(strKoche("PIN 2;5;8", null, "u;p").matches("u;[A-Z]{8}"));
  }

  @Test
  void rechnenUndVergleichen() throws Exception
  {
    // ADD keeps the decimals of its operands (1.5 + 2.25 = 3.75), moves a date by days (24.12.2026
    // + 3 = 27.12.2026), counts the days between two dates (01.01 to 11.01 gives 10) and joins
    // texts.
    assertEquals("A;B;R|2;3;5|1.5;2.25;3.75|24.12.2026;3;27.12.2026|01.01.2026;11.01.2026;10|ab;cd;abcd",
                 strKoche("ADD R;A;B", "A;B;R", "2;3;", "1.5;2.25;", "24.12.2026;3;", "01.01.2026;11.01.2026;", "ab;cd;"));
    // SUB mirrors ADD and removes -12 from AB-12; a failed subtraction writes the German error
    // text into the column instead of throwing.
    assertEquals("5;3;2|11.01.2026;01.01.2026;10|24.12.2026;3;21.12.2026|AB-12;-12;AB|abc;x;Fehler bei math. Operation: zum Wert 'abc' konnte 'x' nicht subtrahiert werden!",
                 strKoche("SUB 3;1;2", null, "5;3;", "11.01.2026;01.01.2026;", "24.12.2026;3;", "AB-12;-12;", "abc;x;"));
    // ADD_VAL adds a constant to column 1 and writes column 3; a bracketed 2 sets two decimals, so
    // 1.5 + 1 gives 2.50.
    assertEquals("2;;7|1.5;;2.50", strKoche("ADD_VAL 3;1;5", null, "2;;") + "|" + strKoche("ADD_VAL 3;1;1;[2]", null, "1.5;;"));
    assertEquals("2;;0.5", strKoche("SUB_VAL 3;1;1.5", null, "2;;"));
    // Source column 9 lies beyond the row, so this throws.
    assertThrows(HitException.class, () -> strKoche("ADD_VAL 3;9;1", null, "2;;"));
    // MULT gives 3 * 4 = 12, and 1.5 * 2 keeps one decimal as 3.0.
    assertEquals("3;4;12|1.5;2;3.0", strKoche("MULT 3;1;2", null, "3;4;", "1.5;2;"));
    // DIV rounds 1 / 3 to 0.33; the divisor 0 gives #ZERO-DIV, while 0.0 gives a #DIV-ERR: text.
    assertEquals("1;3;0.33|1;0;#ZERO-DIV", strKoche("DIV 3;1;2", null, "1;3;", "1;0;"));
    assertTrue(strKoche("DIV 3;1;2", null, "1;0.0;").startsWith("1;0.0;#DIV-ERR:"));
    // LT writes the first bracketed text when A < B, else the second: 9 < 10 compares as numbers,
    // dates compare as dates (02.01.2026 is later than 10.01.2025), and other values compare as
    // text.
    assertEquals("A;B;R|9;10;ja|1.5;1.25;nein|02.01.2026;10.01.2025;nein|abc;abd;ja",
                 strKoche("LT R;A;B;[ja];[nein]", "A;B;R", "9;10;", "1.5;1.25;", "02.01.2026;10.01.2025;", "abc;abd;"));
    // GE treats 2 and 2.0 as equal.
    assertEquals("2;2.0;ja|x;x;ja|1;2;ja|3;2;ja", strKoche("GE 3;1;2;[ja];[nein]", null, "2;2.0;") + "|"
                 + strKoche("EQ 3;1;2;[ja];[nein]", null, "x;x;") + "|" + strKoche("LE 3;1;2;[ja];[nein]", null, "1;2;")
                 + "|" + strKoche("GT 3;1;2;[ja];9", null, "3;2;"));
    // When GT fails, the unbracketed 9 in the else position leaves the row as 1;2 without its
    // third column.
    assertEquals("1;2", strKoche("GT 3;1;2;[ja];9", null, "1;2;"));
  }

  @Test
  void registerAnteil() throws Exception
  {
    // REG_ANT writes a three-decimal share into Anteil; the three rows give 0.458, 0.247 and plain
    // 0, the last row having sex M.
    String strOhneKalbung = "REG_ANT Anteil;M;0;E;12;A;[01.01.2026];[31.12.2026];Ein;Aus;Geb;[W];Sex";
    String strKopf = "Ein;Aus;Geb;Sex;Kalb;Anteil";
    assertEquals(strKopf + "|15.01.2026;31.12.2099;01.07.2025;W;;0.458|01.01.2020;01.04.2026;01.07.2025;2;;0.247|01.01.2020;31.12.2099;01.07.2025;M;;0",
                 strKoche(strOhneKalbung, strKopf, "15.01.2026;31.12.2099;01.07.2025;W;;", "01.01.2020;01.04.2026;01.07.2025;2;;",
                          "01.01.2020;31.12.2099;01.07.2025;M;;"));
    // Appending [K] and the column Kalb brings in a calving date: 01.03.2026 gives 0.334, while an
    // empty Kalb column gives 0.000.
    assertEquals(strKopf + "|01.01.2020;31.12.2099;01.07.2025;W;01.03.2026;0.334|01.01.2020;31.12.2099;01.07.2025;W;;0.000",
                 strKoche(strOhneKalbung + ";[K];Kalb", strKopf, "01.01.2020;31.12.2099;01.07.2025;W;01.03.2026;",
                          "01.01.2020;31.12.2099;01.07.2025;W;;"));
    // With [J] instead of [K] the dated row gives the same 0.334.
    assertEquals(strKopf + "|01.01.2020;31.12.2099;01.07.2025;W;01.03.2026;0.334",
                 strKoche(strOhneKalbung + ";[J];Kalb", strKopf, "01.01.2020;31.12.2099;01.07.2025;W;01.03.2026;"));
    // A birth value that is not a date throws HitException.
    assertThrows(HitException.class, () -> strKoche(strOhneKalbung, strKopf, "01.01.2020;31.12.2099;kein;W;;"));
  }

  @Test
  void fehler()
  {
    // An unknown command name or a wrong parameter count already fails in addLine, whereas an
    // out-of-range column and a non-date for DATE fail only when a line is cooked.
    HitException objEx = assertThrows(HitException.class, () -> new HitPopListe().addLine("FOO 1"));
    assertEquals("Unbekannter POP-Befehl \"FOO\"!", objEx.getMessage());
    assertTrue(assertThrows(HitException.class, () -> new HitPopListe().addLine("CDROP 1")).getMessage()
                 .startsWith("Falsche Parameteranzahl beim Erstellen von CDROP:2 erwartet, 1 geliefert"));
    assertTrue(assertThrows(HitException.class, () -> strKoche("UCASE 5", null, "a;b")).getMessage()
                 .contains("Spalten-Index: 5 außerhalb zulässiger Obergrenze:2"));
    assertTrue(assertThrows(HitException.class, () -> strKoche("DATE 1;yyyy", null, "x;y")).getMessage()
                 .contains("\"x\" ist kein Datum"));
  }

  @Test
  void alteListe(@TempDir Path objTemp) throws Exception
  {
    Path objDatei = objTemp.resolve("alt.pop");
    // The old format skips empty lines and lines starting with ;, accepts the POP_ prefix in
    // either case and with leading blanks, and pop_clear discards RDROP and UCASE, leaving CCHNG
    // and LCASE.
    Files.writeString(objDatei, "; alte Liste\n\nPOP_RDROP weg\nPOP_UCASE 1\npop_clear\nPOP_CCHNG 2;a;b\n  pop_lcase 1\n");
    HitPopListe_ALT objAlt = HitPopListe_ALT.fromPopFile(objDatei.toString());
    assertEquals(2, objAlt.size());
    // LCASE lowers column 1 and CCHNG turns aa into bb.
    assertEquals("abc;bb;weg", objAlt.pop("ABC;aa;weg"));
    assertNull(objAlt.pop(null));
    // A command added after loading applies too, so RDROP weg now drops the line.
    objAlt.add("POP_RDROP weg");
    assertNull(objAlt.pop("ABC;aa;weg"));
    assertThrows(HitException.class, () -> objAlt.add("POP_FOO 1"));
    assertThrows(HitException.class, () -> HitPopListe_ALT.fromPopFile(objTemp.resolve("fehlt").toString()));
  }

  @Test
  void beispielMitDemBefehlAusDemReadme() throws Exception
  {
    // Runs example/PopBeispiel.java as a single source file on the compiled classes with the
    // example command and CSV files; the relative paths require the project folder as working
    // directory, and the output must match exactly.
    Process objProzess = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
        "-cp", "target/classes", "example/PopBeispiel.java", "example/beispiel.pop", "example/beispiel.csv")
        .redirectErrorStream(true).start();
    String strAusgabe = new String(objProzess.getInputStream().readAllBytes());
    assertEquals(0, objProzess.waitFor(), strAusgabe);
    assertEquals("Name;LOM;Geburt;Betrieb;Tage\nAnna;DE 01 234 56789;24.12.2025;09 123 456 7890;353\n"
                 + "Berta;DE 09 876 54321;01.03.2026;09 123 456 7891;286\n", strAusgabe);
  }
}
