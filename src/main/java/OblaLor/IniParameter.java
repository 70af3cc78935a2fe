/*
 * Keeps INI-style configuration as paragraphs of key/value entries. It reads them from a file with
 * nested includes, answers typed lookups and writes them back. Paragraph names map to IniPair
 * holders in a Hashtable, and a Vector keeps their first-seen order; each holder does the same for
 * its keys, so WriteIniFile reproduces the stored order. Paragraph names and keys are stored
 * trimmed and upper-cased, so every lookup ignores case. With the host flag set, reads prefer a
 * paragraph named "COMPUTERNAME:PARAGRAPH" over the plain one, while SetVar and DelVar use the
 * name exactly as given.
 */
package OblaLor;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;

public class IniParameter{

  public final static String scstrParagraphGlobal   = "Global";
  public final static String scstrParagraphDatabase = "Database";

  /**
   * Values for the constructor flag: false keeps lookups on the plain paragraph name, true lets an
   * existing host-specific paragraph shadow it.
   */
  public final static boolean STATIC_PARAGRAPH_ONLY    = false;
  public final static boolean WITH_HOSTNAME_PARAGRAPH  = true;

  private String strThisFileName;
  /**
   * Maps a paragraph name to its IniPair; objThisVectParas holds the same names in insertion
   * order, and both must be changed together.
   */
  private Hashtable objThisHashParas; // String, IniPair
  private Vector    objThisVectParas; // String

  /**
   * Set once any '$' or '@' include line is read; WriteIniFile then throws instead of writing.
   */
  private boolean boolThisNotWriteable = false;

  private boolean boolThisUseHostParams = false;

  /**
   * Creates an empty parameter set; the flag switches on the host-specific lookup in getParName.
   */
  public IniParameter(boolean boolAllowNewSpecialParagraph){
    objThisHashParas = new Hashtable();
    objThisVectParas = new Vector();
    boolThisUseHostParams = boolAllowNewSpecialParagraph;
  }

  public IniParameter(String strFileName, boolean boolAllowNewSpecialParagraph)
  throws Exception{
    // Loads the file at once, so read and syntax errors surface as exceptions from the
    // constructor.
    this(boolAllowNewSpecialParagraph);
    setIniFile(strFileName);
    ReadIniFile();
  }

  public IniParameter(String strFileName) throws Exception{
    this(strFileName, STATIC_PARAGRAPH_ONLY);
  }

  public void setIniFile(final String fileName){
     strThisFileName = fileName;
  }

  public void SetVar(String strPara, String strKey, String strSection)
  throws HitException {
    strPara     = strPara.trim().toUpperCase();
    strKey      = strKey.trim().toUpperCase();

    if( strSection.startsWith("@") && strSection.lastIndexOf('@') == 0 ){
      // SONDERFALL: Jetzt wird nur der Wert anderes ausgelesen !
      strSection = strGetFromFile( strSection.substring(1) );
    }

    IniPair objAktPara = objAddPar(strPara);
    // Hashtable.put returns null only for a new key, so the order Vector gets each key once and an
    // overwritten key keeps its original position.
    if(objAktPara.objThisHash.put(strKey, strSection) == null){
       objAktPara.objThisVect.addElement(strKey);
    }
  }

  /**
   * A null name gives null and an empty name gives "". Otherwise the result is the file's first
   * line, trimmed, or null when the file has no lines. IO failures are rethrown as HitException
   * naming the file.
   */
  private String strGetFromFile(final String fileName) throws HitException {
    String STR = null;
    BufferedReader fpInput = null;
    try{
       if(fileName != null){
         if(1 > fileName.length()) STR = "";
         else{
            fpInput = new BufferedReader(new FileReader(fileName));
            STR = fpInput.readLine();
            if(STR != null) STR = STR.trim();
         }
       }
    }
    catch(IOException e){
       throw new HitException("Error in Include-File:" + fileName +
        ", IO-Error:" + e.toString() + ";" );
    }
    finally{
      try{ if(fpInput != null) fpInput.close(); }
      catch(Exception e2)    {}
    }
    return STR;
  }

  public boolean blnExistPar(String strPara){
    // Goes through getParName, so with host lookup on, an existing "HOST:NAME" paragraph also
    // counts as present.
    strPara = getParName(strPara.trim().toUpperCase(), false);
    return objThisHashParas.containsKey(strPara);
  }

  public void SetVar(String strPara, String strKey, int inti) throws HitException {
    SetVar(strPara, strKey, Integer.valueOf(inti).toString() );
  }

  public void SetVar(String strPara, String strKey, double dbli)
  throws HitException {
    SetVar(strPara, strKey, Double.valueOf(dbli).toString() );
  }

  /**
   * Removes the key only from the paragraph with exactly this name and leaves a host-specific
   * variant untouched; an unknown paragraph or key is ignored.
   */
  public void DelVar(String strPara, String strKey) {
    strPara = strPara.trim().toUpperCase();
    strKey  = strKey.trim().toUpperCase();

    IniPair objAktPara = getIniPairFor(strPara, true);
    if( objAktPara != null ){
       objAktPara.objThisHash.remove(strKey);

       Vector v = objAktPara.objThisVect;
       for(int i = 0; i < v.size(); i++){
          String s = (String) v.elementAt(i);
          if(s.equals(strKey)){
            v.removeElementAt(i);
            break; // Nur einmal vorhanden
          }
       }
    }
  }

  /**
   * Removes the host-specific paragraph, if present, and then the plain one. For host "PC1" and
   * "db", the first pass finds "PC1:DB", removes it and loops because the names differ. The second
   * pass then resolves to "DB", removes it and stops.
   */
  public void DelPar(String strPara) {
    String inputName = strPara.trim().toUpperCase();
    String name = inputName;

    while(name != null){
       name = getParName(inputName, false);

       if(objThisHashParas.remove(name) != null){
          Vector v = objThisVectParas;
          for(int i = 0; i < v.size(); i++){
            String s = (String) v.elementAt(i);
            if(s.equals(name)){
              v.removeElementAt(i);
              break; // Nur einmal vorhanden
            }
          }
       }

       // The loop ends only after the plain name has been handled, whether or not that paragraph
       // existed.
       if(name.equals(inputName)){ name = null; }
    }
  }

  /**
   * An existing host-specific paragraph replaces the plain one completely, so a key missing there
   * returns the default, not the plain paragraph's value. A missing paragraph, missing key or
   * empty value gives strDefault; any exception, such as from a null paragraph or key, gives null.
   * Values come back untrimmed, so "PORT = 80" yields " 80".
   */
  public String strGetVar(String strPara, String strKey, String strDefault){
    try {
    strPara  = strPara.trim().toUpperCase();
    strKey   = strKey.trim().toUpperCase();

    String retVal = strDefault;

    IniPair objAktPara = getIniPairFor(strPara, false);
    if( objAktPara != null ){
       retVal = (String) objAktPara.objThisHash.get(strKey);
       if( retVal == null || retVal.length() == 0){
          retVal = strDefault;
       }
    }

    return retVal;
    }
    catch (final Exception e) {
      return null;
    }
  }

  /**
   * Fetches the value or default as a string and hands it, with a java.sql.Date preset to
   * 1998-01-01, to HitSimpleDTS. A null string or any exception from the conversion returns null.
   */
  public java.sql.Date objGetDat(final String strPara, final String strKey, final String strDefault) {
    java.sql.Date datRet = null;
    final String strWert = strGetVar(strPara, strKey, strDefault);
    if (  strWert != null ) {
      try {
        datRet = new java.sql.Date(98, 0, 1);
        HitSimpleDTS.sintStrToSqlDateKurz(
          strWert, datRet,
          -3
        );
      }
      catch (Exception e) {
         datRet = null;
      }
    }
    return datRet;
  }

  /**
   * Same pattern as objGetDat, with a Timestamp preset to the epoch; a null value or any
   * conversion exception gives null.
   */
  public java.sql.Timestamp objGetTS(final String strPara, final String strKey, final String strDefault) {
    java.sql.Timestamp tsRet = null;
    final String strWert = strGetVar(strPara, strKey, strDefault);
    if (  strWert != null ) {
      try {
        tsRet = new java.sql.Timestamp(0L);
        HitSimpleDTS.sintStrToSqlTimeStamp(
          strWert, tsRet
        );
      }
      catch (Exception e) {
        tsRet = null;
      }
    }
    return tsRet;
  }

  /**
   * Passes a null default to strGetVar so the two failure cases stay apart: a missing or empty
   * value returns intDefault, while an unparsable one returns Integer.MIN_VALUE. For example " 12
   * " gives 12, and "abc" gives MIN_VALUE whatever intDefault is.
   */
  public int intGetVar(String strPara, String strKey, int intDefault){
    try {
    int retVal = intDefault;

    String strDefault = null;
    String strAbw = strGetVar(strPara, strKey, strDefault);
    if( strAbw != null ){
       try{
          retVal = Integer.valueOf(strAbw.trim()).intValue();
       }
       catch( NumberFormatException e ) {
          retVal = Integer.MIN_VALUE;
       }
    }
    return retVal;
    }
    catch (final Exception e) {
      return Integer.MIN_VALUE;
    }
  }

  /**
   * Same scheme for long: a missing or empty value gives lngDefault, and an unparsable one gives
   * Long.MIN_VALUE.
   */
  public long lngGetVar(String strPara, String strKey, long lngDefault){
    try {
    long retVal = lngDefault;

    String strDefault = null;
    String strAbw = strGetVar(strPara, strKey, strDefault);
    if( strAbw != null ){
       try{
          retVal = (new Long(strAbw.trim())).longValue();
       }
       catch( NumberFormatException e ) {
          retVal = Long.MIN_VALUE;
       }
    }
    return retVal;
    }
    catch (final Exception e) {
      return Long.MIN_VALUE;
    }
  }

  /**
   * A missing or empty value gives dblDefault, and an unparsable one gives negative infinity.
   * Double.valueOf itself ignores surrounding whitespace, so no trim is needed here.
   */
  public double dblGetVar(String strPara, String strKey, double dblDefault){
    try {
    double retVal = dblDefault;

    String strDefault = null;
    String strAbw = strGetVar(strPara, strKey, strDefault);
    if( strAbw != null ){
       try{
          retVal = Double.valueOf(strAbw).doubleValue();
       }
       catch( NumberFormatException e ) {
          retVal = Double.NEGATIVE_INFINITY;
       }
    }
    return retVal;
    }
    catch (final Exception e) {
      return Double.NEGATIVE_INFINITY;
    }
  }

  /**
   * Only exactly 0 and 1 are recognised. Anything else, such as a missing key (-1), "yes"
   * (MIN_VALUE) or "2", returns blnDefault.
   */
  public boolean blnGetVar(String strPara, String strKey, boolean blnDefault){

    boolean retVal;

    final int intDefault = -1;
    final int intRet = intGetVar(strPara, strKey, intDefault);
    switch( intRet ){
    case 0:  retVal = false; break;
    case 1:  retVal = true;  break;
    default: retVal = blnDefault;
    }
    return retVal;
  }

  /**
   * Splits the value with CsvTokenizer and maps each token by its first non-blank character, so
   * tokens "1", "0" and "10" give true, false, true. Any other character, or an empty token
   * (charAt throws), makes the whole result null rather than partial.
   */
  public boolean[] ablnGetVar(String strPara, String strKey, String strDefault){
    try {
    String strAbw = strGetVar(strPara, strKey, strDefault);
    CsvTokenizer STK = new CsvTokenizer( strAbw );

    int count = STK.intCountTokens();
    boolean[] AB = new boolean[count];
    for(int i = 0; i < count; i++){
        switch( STK.strNextToken().trim().charAt(0) ){
        case '0': AB[i] = false; break;
        case '1': AB[i] = true;  break;
        default:
          throw new Exception(
            "Exception in IniParameter.ablnGetVar: " +
            "Paragraph [" + strPara + "], Key: " + strKey
          );
        }
    }

    return AB;
    }
    catch (final Exception e) {
      return null;
    }
  }

  /**
   * Splitting is left entirely to CsvTokenizer; any exception gives null.
   */
  public String[] astrGetVar(String strPara, String strKey, String strDefault){
    try {
    String strAbw = strGetVar(strPara, strKey, strDefault);
    CsvTokenizer STK = new CsvTokenizer( strAbw );
    return STK.astrGetStringArray();
    }
    catch (final Exception e) {
      return null;
    }
  }

  /**
   * Gives one slot per token. A token that fails to parse becomes Integer.MIN_VALUE in its slot
   * instead of failing the array, so tokens "5" and "x" give {5, MIN_VALUE}. Any other exception
   * gives null.
   */
  public int[] aintGetVar(String strPara, String strKey, String strDefault){
    try {
    String strAbw = strGetVar(strPara, strKey, strDefault);
    CsvTokenizer STK = new CsvTokenizer( strAbw );

    int count = STK.intCountTokens();
    int[] AI = new int[count];

    for(int i = 0; i < count; i++){
        try{
          AI[i] = Integer.valueOf(STK.strNextToken().trim()).intValue();
        }
        catch( NumberFormatException e ) {
          AI[i] = Integer.MIN_VALUE;
        }
    }

    return AI;
    }
    catch (final Exception e) {
      return null;
    }
  }
  public int[] aintGetVar(String strPara, String strKey){
    String strDefault = null;
    return aintGetVar(strPara, strKey, strDefault);
  }

  /**
   * Long counterpart of aintGetVar: unparsable tokens become Long.MIN_VALUE, and any other
   * exception gives null.
   */
  public long[] alngGetVar(String strPara, String strKey, String strDefault){
    try {
    String strAbw = strGetVar(strPara, strKey, strDefault);
    CsvTokenizer STK = new CsvTokenizer( strAbw );

    int count = STK.intCountTokens();
    long[] AL = new long[count];

    for(int i = 0; i < count; i++){
        try{
          AL[i] = (new Long(STK.strNextToken().trim())).longValue();
        }
        catch( NumberFormatException e ) {
          AL[i] = Long.MIN_VALUE;
        }
    }

    return AL;
    }
    catch (final Exception e) {
      return null;
    }
  }
  public long[] alngGetVar(String strPara, String strKey){
    String strDefault = null;
    return alngGetVar(strPara, strKey, strDefault);
  }

  /**
   * Clears both collections first, so re-reading replaces the earlier content rather than merging
   * with it; setIniFile must have set a file name.
   */
  public void ReadIniFile() throws Exception{
     objThisHashParas.clear();
     objThisVectParas.removeAllElements();
     ReadIniFile(strThisFileName);
  }

  /**
   * Reads line by line, trimming each line and acting on its first character. '@' includes are
   * read inline through a stack of readers, so they continue the current paragraph and comment
   * numbering. '$' includes recurse into a separate call with its own paragraph state, so the
   * included file must open its own paragraph. IO errors are wrapped in a HitException naming the
   * file being read.
   */
  protected void ReadIniFile(String strFileNameRead) throws Exception{
    IniReader fpRead = null;
    String strPara = null;
    String strSeK  = null;
    String strSection  = null;
    int intCommentNum  = 0;
    Stack fpStack = new Stack();
    java.util.Date datActDate = new java.util.Date();
    String replaceDir = null;

    try{
      // Install Dir -> this Directory
      fpRead =  new IniReader(strFileNameRead);
      String strHeader = fpRead.getFileDirectory();
      String strFilenameHeader = fpRead.getFileName();

      // Lese...
      for(;;){
        String strLine;
        // When an included file ends, its parent reader is popped and reading resumes right after
        // the '@' line; only the end of the outermost file leaves the loop.
        while( (strLine = fpRead.readLine() ) == null ){
              // EOF
               try{ fpRead.close();
                    fpRead = null;
               } catch(Exception e2){}

               if(fpStack.size() > 0){
                   fpRead = (IniReader) fpStack.pop();
                   strHeader = fpRead.getFileDirectory();
                   strFilenameHeader = fpRead.getFileName();
               }else{
                   fpRead = null;
                   break;
               }
        }

         if( strLine == null ){
              break;
         }

         strLine = strLine.trim();

         int intLineLen = strLine.length();
         if( intLineLen == 0 ){ // Leere Zeile
         }
         else switch(strLine.charAt(0)){
           // The rest of the line, after HitHelpers token replacement, names a file read by a
           // recursive call whose entries land in the same maps.
           case '$':
              boolThisNotWriteable = true;
              // Direkter String
              strLine = strLine.substring(1).trim();
              strLine = HitHelpers.getTokensReplaced( strLine, datActDate);
              ReadIniFile(strLine);
              break;

           case ';':
              if( strPara == null ){
                  int lineNum = fpRead == null ? -1 : fpRead.getLineNum();
                  throw new HitException(
                    "Error in Ini-File: Paragraph must be before comment, Line:" + lineNum +
                    ", Content:" + strLine + ";" );
              }
              // Comments are kept as keys ";1", ";2" and so on, each holding the whole line
              // including ';', so WriteIniFile can emit them verbatim in place. The numbering runs
              // across this call's whole read, which keeps the keys distinct within it.
              SetVar(strPara, ";" + (++intCommentNum), strLine);
              break;

           case '@':
              boolThisNotWriteable = true;
              // The current reader is pushed before switching, so the end-of-file handling above
              // can return to it.
              fpStack.push(fpRead);
              // Is new file
              replaceDir = strLine.substring(1).trim();
              if( strHeader != null ){
                // %INIPATH% and %INIFILE% resolve against the file that contains this line, so
                // "@%INIPATH%/extra.ini" inside conf/main.ini reads conf/extra.ini.
                replaceDir = HitHelpers.sstrTranslateIC(replaceDir, "%INIPATH%", strHeader);
              }
              if( strFilenameHeader != null ){
                replaceDir = HitHelpers.sstrTranslateIC(replaceDir, "%INIFILE%", strFilenameHeader);
              }
              replaceDir = HitHelpers.getTokensReplaced( replaceDir, datActDate);

              fpRead =  new IniReader(replaceDir);
              strHeader = fpRead.getFileDirectory();
              strFilenameHeader = fpRead.getFileName();

              break;

           case '[': // Paragraph
              // The check runs on the trimmed line, so "[db] ; note" is rejected. A line of just
              // "[" has its only character checked and fails as well.
              if(strLine.charAt(intLineLen - 1) != ']'){
                int lineNum = fpRead == null ? -1 : fpRead.getLineNum();
                throw new HitException(
                  "Error in Ini-File: Paragraph must look like [xxx], Line:" + lineNum +
                  ", Content:" + strLine + ";" );
              }
              // Reopening an existing paragraph appends to it. A header like "[PC1:DB]" is how a
              // host-specific paragraph is defined.
              strPara = strLine.substring(1,intLineLen - 1).trim().toUpperCase();
              objAddPar(strPara);
              break;

           default: // Waere die Folge von "[xxx]", "Key=Wert"
              int lineNum = fpRead == null ? -1 : fpRead.getLineNum();
              if( strPara == null ){
                throw new HitException(
                 "Error in Ini-File: Paragraph must be before key/value, Line:" + lineNum +
                 ", Content:" + strLine + ";" );
              }

              int m;
              if( (m = strLine.indexOf('=')) < 0 ){
                  throw new HitException(
                    "Error in Ini-File: Key/Value must look like KEY=VALUE, Line:" + lineNum +
                    ", Content:" + strLine + ";" );
              }
              // Splits at the first '=', so "URL=a=b" gives key "URL" and value "a=b". The value
              // is left untrimmed and then goes through SetVar's "@file" check.
              strSeK = strLine.substring(0, m).trim().toUpperCase();
              strSection = strLine.substring(m+1);
              SetVar(strPara, strSeK, strSection);
        }

        // Blank lines are stored as empty comment entries so they come back as empty lines on
        // writing; blank lines before the first paragraph are dropped.
        if( intLineLen == 0 ){
          if( strPara != null ){
            // then write at least one dummy-entry to save the paragraph
            SetVar(strPara, ";" + (++intCommentNum ),"");
          }
        }
      }
    }catch(IOException e){
      throw new HitException(
        "Error in Ini-File:" + strFileNameRead +
        ", IO-Error:" + e.toString() + ";", e
      );
    }finally{
      try{ if(fpRead != null) fpRead.close();
      } catch(Exception e2)    {}
      // On error, the readers of every unfinished include are closed too.
      while( !fpStack.isEmpty() ){
        try{ ((IniReader) fpStack.pop()).close(); } catch(Exception e2) {}
      }
    }
  }

  public void WriteIniFile() throws Exception{
    WriteIniFile(strThisFileName);
  }

  /**
   * Overwrites the target file, writing paragraphs and keys in their stored order with upper-case
   * names. Comment entries print their stored line as is; all others print as KEY=VALUE with the
   * untrimmed value.
   */
  protected void WriteIniFile(String strFileNameWrite) throws Exception{
    String strPara;
    String strKey;
    String strSection;
    int i, j;
    FileOutputStream fpOutput = null;
    PrintWriter fp = null;

    if( boolThisNotWriteable ){
      throw new HitException("WriteIniFile unterstützt momentan noch kein $-INCLUDE im INI-File." );
    }
    try{
       fpOutput = new FileOutputStream(strFileNameWrite, false);
       fp = new PrintWriter(fpOutput);

       // Schreibe...
       strKey     = null;
       strSection = null;
       for(i = 0; i < objThisVectParas.size(); i++){
         strPara = (String) objThisVectParas.elementAt(i);
         fp.println("[" + strPara + "]");

         // Pair holen...
         IniPair objAktPara = getIniPairFor(strPara, true);
         Vector v = objAktPara.objThisVect;
         Hashtable h = objAktPara.objThisHash;
         // Variablen herausschreiben
         for(j = 0; j < v.size(); j++){
            strKey = (String) v.elementAt(j);

            strSection = (String) h.get(v.elementAt(j));
            if( strKey.charAt(0) == ';' ){
               fp.println(strSection);
            }else{
               fp.println(strKey + "=" + strSection);
            }
         }
       }

    }finally{
      if( fp != null )
       fp.close();
    }
  }

  private IniPair getIniPairFor(String nameToCheck, boolean exactMatch){
     String name = getParName(nameToCheck, exactMatch);
     return (IniPair)objThisHashParas.get(name);
  }

  /**
   * With exactMatch or with host lookup off, the name comes back unchanged. Otherwise
   * "COMPUTERNAME:NAME" is returned only if that paragraph already exists: host "srv1.lan" and
   * "DB" try "SRV1:DB" and fall back to "DB".
   */
  private String getParName(String nameToCheck, boolean exactMatch){
     if( exactMatch ) return nameToCheck;
     if( !boolThisUseHostParams ) return nameToCheck;

     if( getComputername() != null ){
        String name = getComputername().toUpperCase() + ":" + nameToCheck;
        if( objThisHashParas.containsKey(name) ){
           return name;
        }
     }
     return nameToCheck;
  }

  private String createParName(String nameToCheck){
     if( !boolThisUseHostParams ) return nameToCheck;
     String name = getComputername();
     if( name != null ) return name + ":" + nameToCheck;
     return nameToCheck;
  }

  /**
   * Always registers the exact given name, never a host-prefixed one.
   */
  private IniPair objAddPar(String strPara){
    strPara = strPara.trim().toUpperCase();
    IniPair objAktPara = getIniPairFor(strPara, true);
    if( objAktPara == null ){
       objAktPara = new IniPair();
       objThisHashParas.put(strPara, objAktPara);
       objThisVectParas.addElement(strPara);
    }
    return objAktPara;
  }

  public static String getIP(){
     try{
       return InetAddress.getLocalHost().getHostAddress();
     }catch( UnknownHostException e ){
       return null;
     }
  }

  public static String getHostname(){
      try{
        return InetAddress.getLocalHost().getHostName();
      }catch( UnknownHostException e ){
        return null;
      }
  }
  /**
   * Cuts the host name at its first dot, so "srv1.lan" gives "srv1"; returns null when the local
   * host cannot be resolved.
   */
  public static String getComputername(){
    String hostname = getHostname();
    if( hostname == null ) return hostname;
    int index = hostname.indexOf( "." );
    if( index < 0 )        return hostname;
    return hostname.substring( 0, index );
  }

}
