/*
 * Starts HitPinIniTester in a separate JVM on the compiled classes, feeds text to standard input
 * and checks the merged output. Cases are a direct PIN, a prompted PIN, a plain file named with @,
 * an encrypted file named with # and several error cases. The first run on the # file rewrites it
 * into a marker line plus a hex:number line, and the second run reads that form back.
 */
package OblaLor;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HitPinIniTesterTest
{
  /**
   * JUnit fills this field with a fresh folder before each test method.
   */
  @TempDir
  Path objTemp;

  /** Startet das Programm mit dem Befehl aus dem README. */
  private static String strStarte(String strEingabe, String... astrArgs) throws Exception
  {
    // Uses the java binary of the running JVM and a relative classpath, so target/classes must
    // exist below the working directory.
    List<String> astrBefehl = new ArrayList<>(List.of(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
                                                      "-cp", "target/classes", "OblaLor.HitPinIniTester"));
    astrBefehl.addAll(List.of(astrArgs));
    Process objProzess = new ProcessBuilder(astrBefehl).redirectErrorStream(true).start();
    objProzess.getOutputStream().write(strEingabe.getBytes());
    // Closing standard input after the text lets the prompt see end of input instead of waiting.
    objProzess.getOutputStream().close();
    // Standard error is merged into this stream, so exception texts appear in the same string;
    // reading it fully before waitFor keeps the child from blocking on a full pipe.
    String strAusgabe = new String(objProzess.getInputStream().readAllBytes());
    // Exit code 0 is required even for the error cases below; the output serves as the failure
    // message.
    assertEquals(0, objProzess.waitFor(), strAusgabe);
    return strAusgabe;
  }

  @Test
  void direktEingabeUndDateien() throws Exception
  {
    // A direct PIN is shown with no salt.
    assertTrue(strStarte("", "1234").contains("=>       Pin: 1234\n        Salt: -keine-"));
    String strFrage = strStarte("4711\n", "?");
    assertTrue(strFrage.startsWith("Ich bitte um eine PIN: ") && strFrage.contains("Pin: 4711"), strFrage);

    Path objKlar = objTemp.resolve("klar.pin");
    Files.writeString(objKlar, "5678\n");
    String strKlar = strStarte("", "@" + objKlar);
    assertTrue(strKlar.contains("Pin: 5678\n") && strKlar.contains("Pin-Datei: " + objKlar), strKlar);

    Path objGeheim = objTemp.resolve("geheim.pin");
    Files.writeString(objGeheim, "9012\n");
    String strErster = strStarte("", "#" + objGeheim);
    assertTrue(strErster.contains("Pin: 9012\n") && strErster.contains("(automatisch)"), strErster);
    List<String> astrDatei = Files.readAllLines(objGeheim);
    assertEquals(2, astrDatei.size());
    assertTrue(astrDatei.get(0).startsWith("#"));
    // The second line holds 16 lowercase hex digits, a colon and one to six digits; its hex part
    // reappears as Encoded Pin on the next run.
    assertTrue(astrDatei.get(1).matches("[0-9a-f]{16}:[0-9]{1,6}"), astrDatei.get(1));
    String strZweiter = strStarte("", "#" + objGeheim);
    // (automatisch) appears only on the first run, when the plain file is converted.
    assertTrue(strZweiter.contains("Pin: 9012\n") && !strZweiter.contains("(automatisch)"), strZweiter);
    assertTrue(strZweiter.contains("Encoded Pin: " + astrDatei.get(1).split(":")[0]), strZweiter);

    // Naming the encrypted file with @ reads it as plain text and reports the exception about
    // encrypted data instead of a PIN.
    assertTrue(strStarte("", "@" + objGeheim).contains("=> Exception: Die Daten in der Datei sind verschl"));
    assertTrue(strStarte("", "@" + objTemp.resolve("fehlt")).contains("=> Exception: Daten konnten nicht aus Datei gelesen werden."));
    // Without arguments the program prints the parameter error and the usage text.
    String strOhne = strStarte("");
    assertTrue(strOhne.startsWith("Parameter stimmen nicht.") && strOhne.contains("Usage:"), strOhne);
  }
}
