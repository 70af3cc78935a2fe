package OblaLor;

public class LomCoderErrors
{
  /** Schwere eines Ergebnisses von encodeLom: 0 ok, 1 Warnung -16 (Gültigkeit unbekannt), 2 Fehler. */
  public static int sintGetFehlerSchwere(int intCode)
  {
    if (intCode == 0)
      return 0;
    // Every other non-zero code counts as an error, whether positive or negative.
    return (intCode == -16) ? 1 : 2;
  }
}
