package OblaLor;

import java.util.Vector;

/**
 * Zerlegt eine CSV-Zeile. Ein Hochkomma aus der erlaubten Menge oeffnet einen Abschnitt, in dem der
 * Trenner nicht trennt; dasselbe Hochkomma schliesst ihn, verdoppelt steht es fuer sich selbst.
 * Strikt (Standard): Trenner ';', nur doppelte Hochkommas, die entfernt werden.
 */
public class CsvTokenizer
{
  public static final char[] scachrTrenn_E_HK   = { '\'' };
  public static final char[] scachrTrenn_D_HK   = { '"' };
  public static final char[] scachrTrenn_E_D_HK = { '\'', '"' };

  private Vector objThisTokens = new Vector();
  private int intThisNext = 0;

  public CsvTokenizer(String strZeile)
  {
    this(strZeile, ';');
  }

  public CsvTokenizer(String strZeile, char chrTrenner)
  {
    // Defaults: double quotes only, no trimming, and quotes removed.
    this(strZeile, chrTrenner, scachrTrenn_D_HK, false, true);
  }

  /**
   * @param blnTrim     true: Werte trimmen (alle Aufrufer geben false)
   * @param blnOhneHK   true: Hochkommas entfernen, false: stehen lassen
   */
  public CsvTokenizer(String strZeile, char chrTrenner, char[] achrHK, boolean blnTrim, boolean blnOhneHK)
  {
    String strHK = new String(achrHK);
    StringBuilder sb = new StringBuilder();
    char chrOffen = 0;   // 0: kein Hochkomma-Abschnitt offen
    for (int i = 0; i < strZeile.length(); i++)
    {
      char chr = strZeile.charAt(i);
      // A doubled quote inside an open section stands for one quote, so "a""b";c yields a"b and c.
      if (chrOffen != 0 && chr == chrOffen && i + 1 < strZeile.length() && strZeile.charAt(i + 1) == chr)
      {
        sb.append(chr);   // verdoppeltes Hochkomma
        if (!blnOhneHK)
          sb.append(chr);
        i++;
        continue;
      }
      // A separator inside an open section is kept as text.
      if (chrOffen == 0 && chr == chrTrenner)
      {
        voidAdd(sb, blnTrim);
        continue;
      }
      // Only an allowed quote opens a section, and only that same quote closes it. A different
      // allowed quote inside it is plain text.
      if (chrOffen == 0 && strHK.indexOf(chr) >= 0)
        chrOffen = chr;
      else if (chr == chrOffen)
        chrOffen = 0;
      else
      {
        sb.append(chr);
        continue;
      }
      if (!blnOhneHK)
        sb.append(chr);
    }
    // The last value is always added, so an empty line gives one empty value. A trailing separator
    // gives an empty last value.
    voidAdd(sb, blnTrim);
  }

  private void voidAdd(StringBuilder sb, boolean blnTrim)
  {
    objThisTokens.addElement(blnTrim ? sb.toString().trim() : sb.toString());
    sb.setLength(0);
  }

  public String[] astrGetStringArray()
  {
    return (String[]) objThisTokens.toArray(new String[objThisTokens.size()]);
  }

  /**
   * Returns the internal Vector itself, so changes to it affect later reads.
   */
  public Vector aobjGetStringVector()
  {
    return objThisTokens;
  }

  /** Anzahl der noch nicht gelieferten Werte. */
  public int intCountTokens()
  {
    return objThisTokens.size() - intThisNext;
  }

  public String strNextToken()
  {
    // Throws ArrayIndexOutOfBoundsException once every value is delivered, so check intCountTokens
    // first.
    return (String) objThisTokens.elementAt(intThisNext++);
  }
}
