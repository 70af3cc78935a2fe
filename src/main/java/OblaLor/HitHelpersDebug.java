package OblaLor;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Eingaben von der Konsole.
 */
public class HitHelpersDebug
{
  // Ein Reader fuer alle Aufrufe, damit gepufferte Folgezeilen nicht verloren gehen.
  private static InputStream sobjThisIn;
  private static BufferedReader sobjThisReader;

  /** Gibt den Prompt aus und liest eine Zeile von der Standardeingabe (null am Ende). */
  public static synchronized String sstrReadEntry(String strPrompt)
  {
    System.out.print(strPrompt);
    System.out.flush();
    // A new reader is made only when System.in was replaced, and any input buffered by the old one
    // is lost.
    if (sobjThisReader == null || sobjThisIn != System.in)
    {
      sobjThisIn = System.in;
      sobjThisReader = new BufferedReader(new InputStreamReader(sobjThisIn));
    }
    try
    {
      return sobjThisReader.readLine();
    }
    catch (IOException objEx)
    {
      // A read error looks the same as end of input.
      return null;
    }
  }
}
