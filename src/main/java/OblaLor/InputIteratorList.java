/*
 * Serves a separator-delimited string as an in-memory InputIterator. The constructor splits it
 * once with CsvTokenizer into a flat entry array, and intThisCols groups the entries into rows.
 * strNext hands out single entries and astrNext hands out whole rows; both move the shared cursor
 * intThisAktCol, so mixing them continues where the other stopped.
 */
package OblaLor;

public class InputIteratorList extends InputIterator {

  String[] astrThisList = null;
  int intThisCols = 0;
  int intThisAktCol = 0;


  public InputIteratorList(String strList, char chrSeparator, int intCols)
  {
    if (intCols < 0) throw new IllegalArgumentException("Negative Spaltenzahl?!");
    this.astrThisList = (new CsvTokenizer(strList, chrSeparator)).astrGetStringArray();
    this.intThisCols = intCols;
  }

  public InputIteratorList(String strList, char chrSeparator)
  { this(strList, chrSeparator, 0); }

  public String strIterator()
  {
    if (hatNurSpalten())
      return "eine Zeile x " + (astrThisList.length == 1 ? "eine Spalte" : (astrThisList.length + " Spalten"));
    else
    {
      int intZeilen = intZeilen();

      return (intZeilen == 1 ? "eine Zeile" : (intZeilen + " Zeilen")) + " mit " +
          (intThisCols == 1 ? "eine Spalte" : (intThisCols + " Spalten"));
    }
  }

  public boolean hatNurSpalten()
  { return !(intThisCols > 0); }

  public int intZeilen()
  {
    if (hatNurSpalten())
      return 1;
    else
      return (astrThisList.length + intThisCols - 1) / intThisCols;
  }

  public int intSpalten()
  { return hatNurSpalten() ? astrThisList.length : intThisCols; }

  public void voidOpen()
  {
    voidResetPosition();
    intThisAktCol = 0;
  }

  /**
   * Leaves the cursor where it is; only voidOpen sets it back to the first entry.
   */
  public void voidClose()
  { voidResetPosition(); }

  public String strNext()
  {
    if (intThisAktCol < astrThisList.length)
    {
      incrementPosition();
      return astrThisList[intThisAktCol++];
    } else
      return null;
  }

  public String[] astrNext()
  {
    String[] astrResult = null;

    if (hatNurSpalten())
    {
      if (intThisAktCol == 0)
      {
        incrementPosition();
        // With no column count, the whole list is one row. The cursor jumps to the end, so later
        // astrNext and strNext calls return null, and the caller receives the internal array
        // itself.
        intThisAktCol = astrThisList.length;
        astrResult = astrThisList;
      } else
        astrResult = null;
    } else if (intThisAktCol >= astrThisList.length)
      astrResult = null;
    else
    {
      // Die letzte Zeile hat nur die restlichen Einträge.
      incrementPosition();
      // For 7 entries and 3 columns, the third row starts at index 6 and gets min(3, 1) = 1 entry.
      astrResult = new String[Math.min(intThisCols, astrThisList.length - intThisAktCol)];
      System.arraycopy(astrThisList, intThisAktCol, astrResult, 0, astrResult.length);
      intThisAktCol += intThisCols;
    }

    return astrResult;
  }

  /**
   * Gibt an, ob der Iterator sich auf den Anfang zurücksetzen lässt.
   */
  public boolean canRewind()
  { return true; }

  /**
   * Setzt den Iterator auf den Anfang zurück.
   */
  public void voidRewind() throws Exception
  { voidOpen(); }

  /**
   * Gibt die Anzahl der Listeneinträge zurück.
   */
  public int intCount()
  { return astrThisList.length; }

}
