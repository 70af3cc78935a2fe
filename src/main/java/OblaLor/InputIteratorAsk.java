/*
 * Interactive source that splits a prompt string with CsvTokenizer using the given character. On
 * voidOpen it collects one answer per prompt through HitHelpersDebug.sstrReadEntry. strNext
 * returns the answers one at a time and astrNext returns them all as a single row. Both advance
 * the same column index, so using one exhausts the other.
 */
package OblaLor;

public class InputIteratorAsk extends InputIterator {
  String[] astrThisPrompt = null;
  String[] astrThisValue = null;
  int      intThisAktCol = 0;

  public InputIteratorAsk(final String strPrompt, final char prompter) {
    astrThisPrompt = new CsvTokenizer(strPrompt, prompter).astrGetStringArray();
  }

  public String strIterator(){
      String strName = (
          astrThisPrompt.length == 1
        ? "eine Aufforderung"
        : "" + astrThisPrompt.length + " Aufforderungen"
      );
      return strName;
  }

  public void voidOpen() {
    // Alle Werte werden beim Oeffnen abgefragt
    astrThisValue = new String[astrThisPrompt.length];
    for(int i = 0; i < astrThisPrompt.length; i++){
      astrThisValue[i] = HitHelpersDebug.sstrReadEntry(astrThisPrompt[i]);
    }
    voidResetPosition();
    intThisAktCol = 0;
  }

  public void voidClose() {
    voidResetPosition();
  }

  public String strNext() {
    if( intThisAktCol < astrThisValue.length ){
      incrementPosition();
      return astrThisValue[intThisAktCol++];
    }
    return null;
  }

  public String[] astrNext() {
    String[] out = null;
    if( intThisAktCol == 0 ){
      incrementPosition();
      out = astrThisValue;
      intThisAktCol += astrThisValue.length;
    }
    return out;
  }

  public boolean canRewind(){
    return false;
  }

  /**
   * Returns the prompt count without asking anything; the base class would return -1 here because
   * this source cannot rewind.
   */
  public int intCount(){
    return astrThisPrompt.length;
  }
}
