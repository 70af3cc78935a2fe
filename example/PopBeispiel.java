import OblaLor.HitPopListe;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

/**
 * Wendet eine POP-Datei auf eine CSV-Datei an, deren erste Zeile die Kopfzeile ist, und gibt jede
 * verbleibende Zeile aus.
 *
 * java -cp target/classes example/PopBeispiel.java &lt;pop-datei&gt; &lt;csv-datei&gt;
 */
public class PopBeispiel
{
  public static void main(String[] args) throws Exception
  {
    HitPopListe objPopListe = HitPopListe.fromPopFile(args[0], null, null);
    List<String> astrZeilen = Files.readAllLines(Paths.get(args[1]));
    for (int i = 0; i < astrZeilen.size(); i++)
    {
      // Only the first line gets true, the header per the class comment. A null result means the
      // POP list dropped the line, so nothing is printed.
      String strZeile = objPopListe.strCookString(astrZeilen.get(i), i == 0);
      if (strZeile != null)
        System.out.println(strZeile);
    }
  }
}
