/*
 * Keeps an ordered list of HitPop_ALT commands, usually read line by line from a text file, and
 * runs a cookie string through them. Each line is trimmed; blank lines and lines starting with ';'
 * are skipped, a POP_CLEAR line empties the list, and any other line is parsed by createHitPop.
 * That parser matches the line against the names in HitPop_ALT.astrPopFuncName. pop passes the
 * cookie through the commands in insertion order, each one receiving the previous one's output,
 * and stops as soon as a command yields null.
 */
package OblaLor;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.util.ArrayList;

public class HitPopListe_ALT
{
  /**
   * Raw list that holds only HitPop_ALT objects; pop applies them in the order they were added.
   */
  private ArrayList objThisListe = new ArrayList();
  

  //--------------------------------------------------------------------------
  // New
  //--------------------------------------------------------------------------

  public static HitPopListe_ALT fromPopFile(String pstrPopFileName)
                                                          throws HitException
  {
    HitPopListe_ALT objRetPopListe = new HitPopListe_ALT();
    
    // Any HitException from reading or parsing propagates, so no partly filled list is returned to
    // the caller.
    objRetPopListe.readFile(pstrPopFileName);

    return objRetPopListe;
  }

  
  //--------------------------------------------------------------------------
  // add
  //--------------------------------------------------------------------------

  public void add(String pstrPopCommand)               throws HitException
  {
    // Trimming first means whitespace-only lines count as empty and indented ';' comments are
    // still skipped.
    String strThisPopCommand = pstrPopCommand.trim();
    
    if (strThisPopCommand.length() == 0)
      return;
    
    if (strThisPopCommand.startsWith(";"))
      return;
    
    // The check is a case-insensitive prefix test, so anything after POP_CLEAR is ignored.
    // Commands on later lines are added again, so it discards only the commands that came before
    // it.
    if (strThisPopCommand.toUpperCase().startsWith("POP_CLEAR"))
    {
      // Liste löschen ...
      clear();
      return;
    }
    
    HitPop_ALT objThisHitPop;
    
    objThisHitPop = createHitPop(strThisPopCommand, ';');
    
    objThisListe.add(objThisHitPop);
  }


  //--------------------------------------------------------------------------
  // size
  //--------------------------------------------------------------------------

  public int size()
  {
    return objThisListe.size();
  }

  
  //--------------------------------------------------------------------------
  // clear
  //--------------------------------------------------------------------------

  public void clear()
  {
    objThisListe.clear();
  }

  
  //--------------------------------------------------------------------------
  // pop
  //--------------------------------------------------------------------------

  public String pop(String pstrCookie)                 throws HitException
  {
    // A null cookie returns null without running any command.
    if (pstrCookie == null)
      return null;
    
    String strCookie = pstrCookie;
    
    int intAnzHitPops = objThisListe.size();

    // With an empty list the cookie comes back unchanged.
    if (intAnzHitPops == 0)
      return strCookie;

    
    // !!!!!!!!!!!!!!!!!!!!!!!!!
    // Z: Debug ...
    // !!!!!!!!!!!!!!!!!!!!!!!!!
    boolean    blnDebugState = false;
    // Each command receives blnDebugState, which is always false here.
    for (int  intI = 0; intI < intAnzHitPops; intI++)
    {
      HitPop_ALT objThisHitPop = (HitPop_ALT)objThisListe.get(intI);

      // Each command's output becomes the next command's input, so with commands A then B the
      // result is B(A(cookie)).
      strCookie = objThisHitPop.strCookString(strCookie, blnDebugState);

      // When a command yields null the remaining commands are skipped, and the method then returns
      // that null.
      if (strCookie == null)
      {
        // !! Halt kein return null, sonder nur abbruch
        break;
      }
    } // for intI

    return strCookie;
  }


  
  //--------------------------------------------------------------------------
  // readFile
  //--------------------------------------------------------------------------

  public void readFile(String pstrPopFileName)          throws HitException
  {
    // A null or empty file name is rejected before any attempt to open the file.
    if (pstrPopFileName == null)
    {
      // Z: ERROR ...
      throw new HitException("Kein Dateiname für POP-Liste gegeben.");
    }
      
    if (pstrPopFileName.length() == 0)
    {
      // Z: ERROR ...
      throw new HitException("Leerer Dateiname für POP-Liste gegeben.");
    }

    BufferedReader objReader = null;
    String         strNextLine;

    // Datei öffnen ...
    try
    {
      // FileReader decodes the file with the platform default charset.
      objReader = new BufferedReader(new FileReader(pstrPopFileName));
    }
    catch (FileNotFoundException Ex)
    {
      // A missing file and any other open failure are both reported as scintReadError, each with
      // its own message.
      throw new HitException(HitException.scintReadError
                         , "Kann POP-Datei '" +pstrPopFileName+ "' nicht finden.");
    }
    catch (Exception Ex)
    {
      throw new HitException(HitException.scintReadError
                           , "Kann POP-Datei '" +pstrPopFileName
                           + "' nicht öffnen: " +Ex.toString());

    }

    // Datei lesen ...
    try
    {

      // A HitException from add on a bad line is caught below and rewrapped as a read error;
      // commands from earlier lines stay in the list.
      while ((strNextLine = objReader.readLine()) != null)
      {
        add(strNextLine);
      }
  
      objReader.close();
      // Set to null after a successful close so the finally block does not close the reader a
      // second time.
      objReader = null;
    }
    catch (Exception Ex)
    {
      throw new HitException(HitException.scintReadError
                           , "Fehler beim Einlesen der POP-Datei '"
                           + pstrPopFileName
                           + "': " +Ex.toString());
    }
    finally
    {
      // Closes the reader on the error path; any exception from close is ignored.
      try { if (objReader != null) objReader.close(); } catch (Exception Ex) {}
    }
  }

  
  
  //--------------------------------------------------------------------------
  // createHitPop
  //--------------------------------------------------------------------------

  public static HitPop_ALT createHitPop(String pstrPopCommand) throws HitException
  {
    // Uses ';' as the escape character, the same value add passes.
    return createHitPop(pstrPopCommand, ';');
  }


  //--------------------------------------------------------------------------
  // createHitPop
  //--------------------------------------------------------------------------

  public static HitPop_ALT createHitPop(String pstrPopCommand
                                  , char   pEscapeChar)
                             throws HitException
  {
    if (pstrPopCommand == null)
    {
      // Z: ERROR ...
      throw new HitException(HitException.scintWrongParameter
                         , "Kein HitPop-Befehl angegeben!");
    }
      
    String strPopCommand = pstrPopCommand.trim();

    if (strPopCommand.length() == 0)
    {
      // Z: ERROR ...
      throw new HitException(HitException.scintWrongParameter
                         , "Leerer HitPop-Befehl angegeben!");
    }
      
    HitPop_ALT objRet = null;

    // Names are tried in array order and the first one that fits wins. The command is upper-cased
    // before comparison, so it matches names stored in upper case regardless of how the line was
    // written.
    for (int intFuncNr = 0;
         intFuncNr < HitPop_ALT.astrPopFuncName.length;
         intFuncNr++)
    {
      String strPopFuncName = HitPop_ALT.astrPopFuncName[intFuncNr];
      
      if (strPopCommand.toUpperCase().startsWith(strPopFuncName))
      {
        // The name must end the command or be followed by whitespace: for a table entry NAME,
        // "NAME x" matches but "NAMEX" does not, and the loop then moves on to later entries.
        if (strPopCommand.length() == strPopFuncName.length()
            || Character.isWhitespace(strPopCommand.charAt(strPopFuncName.length())))
        {
          // The argument is taken from the trimmed but not upper-cased command, so it keeps its
          // original case; intFuncNr tells HitPop_ALT which function was named.
          objRet = new HitPop_ALT(intFuncNr
                                , strPopCommand.substring(strPopFuncName.length()).trim()
                                , pEscapeChar);
          break;
        }

      }
    } // for intFuncNr

    // If no name matches, the error message shows the command exactly as it was passed in, before
    // trimming.
    if (objRet == null)
      throw new HitException(HitException.scintWrongParameter, "Unbekannter HitPop-Befehl angegeben: " + pstrPopCommand);
      
    return objRet;
  }


  


}
