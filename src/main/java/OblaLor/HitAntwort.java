package OblaLor;

import java.util.ArrayList;

/**
 * Die Antwort des HIT-Servers auf eine Transaktion, wie die TransaktionsTester sie lesen: ihre
 * Plausi-Ergebnisse, je eine Plausi-Nummer mit ihrer Schwere (0 keine bis 9).
 */
public class HitAntwort
{
  /**
   * Each entry is {Plausi number, severity}, and duplicates are kept.
   */
  private final ArrayList<int[]> objThisPlausis = new ArrayList<>();

  public void addPlausi(int intPlausiNr, int intSchwere)
  {
    objThisPlausis.add(new int[] { intPlausiNr, intSchwere });
  }

  /** Die größte Schwere der Ergebnisse, 0 ohne Ergebnis. */
  public int intGetMaxSchwere()
  {
    // Starts at 0, so negative severities never lower the result.
    int intMax = 0;
    for (int[] aintPlausi : objThisPlausis)
      intMax = Math.max(intMax, aintPlausi[1]);
    return intMax;
  }

  public boolean blnHatPlausi(int intPlausiNr)
  {
    for (int[] aintPlausi : objThisPlausis)
      if (aintPlausi[0] == intPlausiNr)
        return true;
    return false;
  }
}
