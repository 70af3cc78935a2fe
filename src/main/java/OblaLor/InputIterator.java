/*
 * Base class for row sources that hand out strings either one at a time (strNext) or as whole rows
 * (astrNext) between voidOpen and voidClose. It tracks a position that starts at BOF and is moved
 * on through incrementPosition. It also caches a total row count and records the time and heap
 * change of the last counting pass. fetchAll pulls one column from every row, and intCount counts
 * the entries once before any reading starts.
 */
package OblaLor;

import java.util.ArrayList;

public abstract class InputIterator {
  protected static final int BOF = -1;
  private int intThisPosition = BOF;
  private int intThisTotalRows = -1;
  private long longThisCountMillis = -1L;
  private long longThisCountMem = -1L;
  public Object objThisAdditionalData = null; // DATA FOR APPLICATION(!!) -- NOT for internal use !!!!!!!!

  public int incrementPosition() {
    return incrementPosition(1);
  }

  /**
   * Returns the new position, so the first increment from BOF yields 0.
   */
  public int incrementPosition(int step) {
    return intThisPosition += step;
  }

  public int intGetPosition() {
    return intThisPosition;
  }

  public boolean isMovedPosition() {
    return intThisPosition != BOF;
  }

  public void voidResetPosition() {
    intThisPosition = BOF;
  }

  public abstract String strIterator();

  public abstract void voidOpen() throws Exception;

  public abstract String strNext() throws Exception;

  public abstract String[] astrNext() throws Exception;

  public abstract boolean canRewind();

  /**
   * Only resets the position counter; the underlying data source is not touched here.
   */
  public void voidRewind() throws Exception {
    if( !canRewind() )
      throw new HitException("Der Iterator " + getClass().getName() + " unterstützt kein Neuaufsetzen (\"Rewind\").");
    voidResetPosition();
  }

  public abstract void voidClose() throws Exception;

  public ArrayList fetchAll() throws Exception {
    return fetchAll(1, 0, false);
  }

  public ArrayList fetchAll(int column) throws Exception {
    return fetchAll(column, 0, false);
  }

  /**
   * Opens the source, reads every row with astrNext and always closes it, even on error. column is
   * 1-based. The first headerlines rows are skipped but still counted in the cached total. With
   * removeSequentDuplicates only neighbouring repeats are dropped, so A, A, B, A gives A, B, A.
   */
  public ArrayList fetchAll(int column, int headerlines, boolean removeSequentDuplicates) throws Exception {
    if( column < 1 ) throw new java.lang.IllegalArgumentException("Column index must be >= 1.");
    if( headerlines < 0 ) throw new java.lang.IllegalArgumentException("Skip lines must be >= 0.");

    voidOpen();
    String str = null;
    String strThe = null;
    String[] astrRow;
    ArrayList output = new ArrayList();
    int count = 0;
    try {
    while( (astrRow = astrNext()) != null ){
      ++count;
      if( headerlines-- > 0 ) continue;
      if( column > astrRow.length )
        throw new java.lang.ArrayIndexOutOfBoundsException("Zeile " + intThisPosition +
         ": Spaltenindex " + column + " > Spalten in Datenzeile (=" + astrRow.length + ")");

      str = astrRow[column - 1];

      if( !removeSequentDuplicates || !str.equals(strThe) ){
        strThe = str;
        output.add(strThe);
      }
    }
    } finally {
      voidClose();
    }
    // The cached total counts every row read, header rows included, and intCount returns it
    // afterwards.
    intThisTotalRows = count;
    return output;
  }

  /**
   * Counts strNext results without calling voidOpen, so the source must already be open, then
   * rewinds. Returns -1 for sources that cannot rewind, and throws once reading has moved the
   * position.
   */
  public int intCount() throws Exception {
    if( !canRewind() ) return -1;
    if( intThisTotalRows >= 0 ) return intThisTotalRows; // cache

    if( isMovedPosition() ) throw new Exception("Es wurden bereits Daten verarbeitet; Gesamtzahl kann nicht mehr ermittelt werden.");

    // Zaehle die Zeilen...
    startCountStats();
    intThisTotalRows = 0;
    while( strNext() != null ){
      ++intThisTotalRows;
    }
    // ...und zuruecksetzen
    voidRewind();
    // fertig
    endCountStats(intThisTotalRows);
    return intThisTotalRows;
  }

  protected void startCountStats(){
    longThisCountMillis = System.currentTimeMillis();
    longThisCountMem = getUsedMemory();
  }
  protected void endCountStats(final int count){
    longThisCountMillis = System.currentTimeMillis() - longThisCountMillis;
    longThisCountMem = getUsedMemory() - longThisCountMem;
    intThisTotalRows = count;
  }
  /**
   * Heap in use at this moment; the difference taken in endCountStats can be negative if garbage
   * collection ran in between.
   */
  protected long getUsedMemory(){
    Runtime rt = Runtime.getRuntime();
    return ( rt.totalMemory() - rt.freeMemory() );
  }

  /**
   * Returns -1 until a total exists; after fetchAll alone the stored time is still its initial -1.
   */
  public long longCountMillis(){
    if( intThisTotalRows < 0 ) return -1L;
    return longThisCountMillis;
  }

  public long longCountUsedMem(){
    if( intThisTotalRows < 0 ) return -1L;
    return longThisCountMem;
  }

}
