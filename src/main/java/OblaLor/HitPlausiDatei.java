/*
 * Loads the plausi catalogue resource once and hands its lines, already split into fields, to
 * callers that fill lookup arrays in eight slices. The parsed list is cached after the first
 * successful read and shared by all later calls.
 */
package OblaLor;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * Liest den Plausi-Katalog HitPlausi.txt neben den Klassen, eine Zeile je Plausi:
 * Konstanten-Nr;Plausi-Nr;Schwere;Text;Feldliste.
 */
class HitPlausiDatei
{
  /**
   * Stays null until the first successful load, and a failed load leaves it null, so the next call
   * reads the file again.
   */
  private static List<String[]> saobjThisZeilen;

  private static synchronized List<String[]> saobjGetZeilen()
  {
    if (saobjThisZeilen == null)
    {
      List<String[]> objZeilen = new ArrayList<>();
      try (BufferedReader objLeser = new BufferedReader(new InputStreamReader(
             HitPlausiDatei.class.getResourceAsStream("HitPlausi.txt"), StandardCharsets.UTF_8)))
      {
        String strZeile;
        while ((strZeile = objLeser.readLine()) != null)
          if (strZeile.trim().length() > 0)
            objZeilen.add(new CsvTokenizer(strZeile).astrGetStringArray());
      }
      catch (Exception objEx)
      {
        throw new IllegalStateException("Plausi-Katalog HitPlausi.txt nicht lesbar", objEx);
      }
      saobjThisZeilen = objZeilen;
    }
    return saobjThisZeilen;
  }

  /**
   * Übergibt objSetzer jede Zeile, deren Feld intIndexFeld (0 Konstanten-Nr, 1 Plausi-Nr) im
   * intAchtel-ten Achtel (1 bis 8) eines Arrays der Länge intLaenge liegt.
   */
  static void voidFuelle(int intAchtel, int intIndexFeld, int intLaenge, Consumer<String[]> objSetzer)
  {
    for (String[] astrZeile : saobjGetZeilen())
    {
      int intIndex = sintFeld(astrZeile, intIndexFeld);
      // Integer bounds of one slice: length 100 and eighth 3 give 200 / 8 = 25 up to, but not
      // including, 300 / 8 = 37. The eight slices meet without a gap, and indices below 0 or at
      // least intLaenge fall into none of them.
      if (intIndex >= intLaenge * (intAchtel - 1) / 8 && intIndex < intLaenge * intAchtel / 8)
        objSetzer.accept(astrZeile);
    }
  }

  static int sintFeld(String[] astrZeile, int intFeld)
  {
    return Integer.parseInt(astrZeile[intFeld].trim());
  }
}
