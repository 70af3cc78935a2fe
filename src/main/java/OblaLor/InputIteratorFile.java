/*
 * Reads a text file line by line as an InputIterator. voidOpen builds a buffered reader with an
 * optional charset, and each strNext returns the next trimmed line, or null at end of file. On the
 * first strNext, the inherited intCount() runs once, and the configured number of leading lines is
 * read and dropped; each of these steps advances the inherited position counter. astrNext splits a
 * line into fields through CsvTokenizer in the mode chosen at construction. voidOpen must come
 * before any read or close, because only it creates the reader.
 */
package OblaLor;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

public class InputIteratorFile extends InputIterator {

  // Konstanten zum Interpretieren von CSV-Zeilen (0 = strikter CSV-Standard)
  public static final int CSVIN_STRICT = 0;
  public static final int CSVIN_READABLE_OHNE_HK_AZ = 1;
  public static final int CSVIN_READABLE_OHNE_AZ = 2;
  public static final int CSVIN_READABLE_OHNE_HK = 3;

  public static final int CSVIN_READABLE_MIT_HK_AZ = 11;
  public static final int CSVIN_READABLE_MIT_AZ = 12;
  public static final int CSVIN_READABLE_MIT_HK = 13;

  // Unterstützung eines "CSV-Readers" (f. Dateien)
  private String strThisFileName;
  private int intThisCsvIn = 0; // CSV-Format (0 = strikter Standard)
  private BufferedReader objThisReaderData;
  private Charset objThisCharset; // Zeichensatz des letzten voidOpen(), null = Default

  /**
   * Set on the first strNext and never cleared, so intCount() runs once per object, even across
   * voidOpen and voidRewind.
   */
  private boolean boolThisLinesCounted;
  /**
   * Cleared by each voidOpen, so the leading lines are skipped again after a reopen or rewind.
   */
  private boolean boolThisLinesSkipped;
  private int intThisSkip = 0;

  private String strThisLastReadLine;


  public InputIteratorFile(String strThisFileName, int intThisSkip, int intCsvIn)
  {
    this.strThisFileName = strThisFileName;
    this.intThisSkip = intThisSkip;
    this.intThisCsvIn = intCsvIn;
    boolThisLinesCounted = false;
    boolThisLinesSkipped = false;
    strThisLastReadLine = null;
    }

  public InputIteratorFile(String strThisFileName, int intThisSkip)
    { this(strThisFileName, intThisSkip, CSVIN_STRICT); }

  public InputIteratorFile(String strThisFileName)
    { this(strThisFileName, 0, CSVIN_STRICT); }

  public String strIterator() { return strThisFileName; }

  public String strFilepath() { return strIterator(); }

  public void voidOpen() throws Exception { voidOpen(null); }
  public void voidOpen(Charset objCharset)
        throws Exception
    {
    objThisCharset = objCharset;
    objThisReaderData = new BufferedReader(objCharset == null ? new InputStreamReader(new FileInputStream(strThisFileName))
                                               : new InputStreamReader(new FileInputStream(strThisFileName), objCharset));

    voidResetPosition();
    boolThisLinesSkipped = false;
  }

    public void voidClose() throws Exception
    {
    objThisReaderData.close();
    voidResetPosition();
  }

    public String strNext() throws Exception
    {
    if (!boolThisLinesCounted)
    {
      boolThisLinesCounted = true;
      intCount();
    }
    if (!boolThisLinesSkipped)
    {
      boolThisLinesSkipped = true;
      // Skipped lines still advance the position; once past end of file, readLine returns null and
      // the loop keeps counting.
      for (int i = 0; i < intThisSkip; i++)
      {
        objThisReaderData.readLine();
        incrementPosition();
      }
    }
    // Cleared first so that at end of file strLastReadLine also reports null.
    strThisLastReadLine = null;

    if ((strThisLastReadLine=objThisReaderData.readLine()) != null)
    {
      strThisLastReadLine = strThisLastReadLine.trim();
      incrementPosition();
    }

    return strThisLastReadLine;
  }

    public String strLastReadLine() { return strThisLastReadLine; }

    public String[] astrNext() throws Exception
    {
    String strWord = strNext();

    if (strWord == null)
      return null;
    else
      return astrCSV(strWord, intThisCsvIn);
  }

    protected String[] astrCSV(String strLine, int intCsvIn)
  {
    if (strLine == null) return null;

    CsvTokenizer objWoerter = null;

    // The modes pair up as 1 with 11, 2 with 12 and 3 with 13. Each pair passes the same separator
    // set to CsvTokenizer and differs only in the last constructor flag, which is true for 1 to 3
    // and false for 11 to 13. Any value not listed falls through to the strict one-argument
    // tokenizer.
    switch (intCsvIn)
    {
      case CSVIN_READABLE_OHNE_HK_AZ:
        objWoerter = new CsvTokenizer(strLine,';',CsvTokenizer.scachrTrenn_E_D_HK,false,true);
        break;

      case CSVIN_READABLE_OHNE_AZ:
        objWoerter = new CsvTokenizer(strLine,';',CsvTokenizer.scachrTrenn_D_HK,false,true);
        break;

      case CSVIN_READABLE_OHNE_HK:
        objWoerter = new CsvTokenizer(strLine,';',CsvTokenizer.scachrTrenn_E_HK,false,true);
        break;

      case CSVIN_READABLE_MIT_HK_AZ:
        objWoerter = new CsvTokenizer(strLine,';',CsvTokenizer.scachrTrenn_E_D_HK,false,false);
        break;

    case CSVIN_READABLE_MIT_AZ:
      objWoerter = new CsvTokenizer(strLine,';',CsvTokenizer.scachrTrenn_D_HK,false,false);
        break;

      case CSVIN_READABLE_MIT_HK:
        objWoerter = new CsvTokenizer(strLine,';',CsvTokenizer.scachrTrenn_E_HK,false,false);
        break;


      case CSVIN_STRICT:
      default:
        objWoerter = new CsvTokenizer(strLine);
    }

    return objWoerter.astrGetStringArray();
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
    {
    // Closing and reopening restarts at the top of the file with the charset of the last open.
    voidClose();
    voidOpen(objThisCharset);
  }


}
