package OblaLor;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Ein Paragraph einer Ini-Datei: Schluessel/Werte und die Reihenfolge der Schluessel.
 */
public class IniPair
{
  /**
   * Hashtable keeps no order, so the Vector keeps the key order. Callers must update both
   * together.
   */
  public Hashtable objThisHash = new Hashtable();
  public Vector    objThisVect = new Vector();
}
