/*
 * Sends lines through StreamHelper's socket writer and reads them back, as plain text, UTF-8, with
 * a security key, and in block modes 1 and 2 with long content. Other tests read raw streams
 * directly: empty lines, a cut-off block that must fail within a time limit, a rejected byte order
 * mark, and the raw bytes of a line collected into a StringBuffer.
 */
package OblaLor;

import static org.junit.jupiter.api.Assertions.*;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import org.junit.jupiter.api.Test;

class StreamHelperTest
{
  private static final HitSecurityKey scobjKey = new HitSecurityKey("Leitung".getBytes());

  /** Schreibt eine Zeile wie auf einen Socket und liest sie wieder. */
  private static String strHinUndZurueck(int intBlob, HitSecurityKey objKey, String strText, boolean blnUtf8,
                                         HitSecurityResult objResult) throws Exception
  {
    // Writing and reading run on the same thread, so the whole written line must fit in the 64 KiB
    // pipe buffer, or the write would block before any read starts.
    PipedInputStream objEin = new PipedInputStream(1 << 16);
    PipedOutputStream objAus = new PipedOutputStream(objEin);
    PrintStream objDruck = new PrintStream(objAus, true, "ISO-8859-1");
    StreamHelper.sintWriteLineToSocket(intBlob, objDruck, objAus, objKey, false, null, strText, null, blnUtf8);
    // The reader uses ISO-8859-1 like the PrintStream, so each byte maps to one char on both
    // sides.
    BufferedReader objLeser = new BufferedReader(new InputStreamReader(objEin, StandardCharsets.ISO_8859_1));
    return StreamHelper.sstrReadLineFromSocket(intBlob, objLeser, objEin, objKey, objResult, blnUtf8);
  }

  @Test
  void zeilenUndBloecke() throws Exception
  {
    assertEquals("Hallo", strHinUndZurueck(0, null, "Hallo", false, null));
    // The euro sign has no ISO-8859-1 byte, so this round trip only works with the UTF-8 flag set
    // on both sides.
    assertEquals("Grüße €", strHinUndZurueck(0, null, "Grüße €", true, null));
    HitSecurityResult objResult = new HitSecurityResult();
    assertEquals("Geheim", strHinUndZurueck(0, scobjKey, "Geheim", false, objResult));
    assertEquals(2, objResult.getResult());
    // "Block " repeated 3000 times gives 18000 chars, sent once in block mode 1 and once in block
    // mode 2.
    String strLang = "Block ".repeat(3000);
    assertEquals(strLang, strHinUndZurueck(1, scobjKey, strLang, false, null));
    assertEquals(strLang, strHinUndZurueck(2, scobjKey, strLang, false, null));
    assertEquals("offen", strHinUndZurueck(1, null, "offen", false, objResult));
    // With no reader given, the stream is read directly; a lone \n and a \r\n each end an empty
    // line before "Hallo".
    ByteArrayInputStream objLeer = new ByteArrayInputStream("\n\r\nHallo\r\n".getBytes());
    assertEquals("", StreamHelper.sstrReadLineFromSocket(1, null, objLeer, null, null, false));
    assertEquals("", StreamHelper.sstrReadLineFromSocket(1, null, objLeer, null, null, false));
    assertEquals("Hallo", StreamHelper.sstrReadLineFromSocket(1, null, objLeer, null, null, false));
  }

  @Test
  void abgebrochenerBlockHaengtNicht()
  {
    ByteArrayInputStream objKurz = new ByteArrayInputStream("\24716:abcd".getBytes(StandardCharsets.ISO_8859_1));
    // The stream ends in the middle of a block, so the read must end in a HitException and not
    // wait for bytes that never come; the preemptive timeout stops the call after five seconds.
    assertTimeoutPreemptively(Duration.ofSeconds(5), () ->
        assertThrows(HitException.class, () -> StreamHelper.sstrReadLineFromSocket(1, null, objKurz, scobjKey, null, false)));
  }

  @Test
  void lehntByteOrderMarkAb() throws Exception
  {
    // EF BB BF is the UTF-8 byte order mark, which is rejected when the second argument is true.
    byte[] abytBom = { (byte) 0xEF, (byte) 0xBB, (byte) 0xBF, 'a', '\n' };
    assertThrows(HitException.class, () -> StreamHelper.sstrReadLineBytewise(new ByteArrayInputStream(abytBom), true, false, null, null));
    StringBuffer sbWeiter = new StringBuffer();
    // The line is decoded as UTF-8 and ends at \r\n, while the buffer gets each raw byte as one
    // char, so the two bytes of ä show up as two chars.
    assertEquals("äb", StreamHelper.sstrReadLineBytewise(new ByteArrayInputStream("äb\r\nx".getBytes(StandardCharsets.UTF_8)),
                                                        false, true, sbWeiter, null));
    assertEquals("\u00c3\u00a4b", sbWeiter.toString());
    assertNull(StreamHelper.sstrReadLineBytewise(new ByteArrayInputStream(new byte[0]), true, false, null, null));
  }
}
