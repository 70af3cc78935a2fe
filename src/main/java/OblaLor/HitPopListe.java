/*
 * Holds an ordered list of rewrite commands and applies them, one after another, to lines of
 * semicolon-separated text, returning each line changed, unchanged or dropped (null). A static
 * table is filled when the class loads; it maps every command name and synonym to a definition
 * with a numeric id, a minimum parameter count and a flag for whole-line versus per-column work.
 * Command text flows from readFile through addLine into add, which wraps each definition and its
 * parameters in an entry. strCookString then runs every entry over one line. A header line must be
 * passed with the heading flag before data lines, because the remembered header, the lead line and
 * the line counter persist in the instance between calls.
 */
package OblaLor;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Liste von POP-Befehlen zur Überarbeitung von CSV-Zeilen.
 */
public class HitPopListe {

    /** Default für CmdDef.intThisCmdID. */
    private static final int UNKNOWN = 0;
    /** Entfernt alle Zeilen, die den String in Parameter 1 enthalten. */
    public  static final int POP_RDROP       =  1;
    /** Entfernt alle Zeilen, in denen in der Spalte (Parameter 1) der String in Parameter 2 steht. */
    public  static final int POP_CDROP       =  2;
    /** Ersetzt in der ganzen Zeile den String in Parameter 1 durch den String in Parameter 2. */
    public  static final int POP_RCHNG       =  3;
    /** Ersetzt in einer Spalte den String in Parameter 2 durch den String in Parameter 3. */
    public  static final int POP_CCHNG       =  4;
    /** Formatiert einen Timestamp in einer Spalte mit dem Format in Parameter 2. */
    public  static final int POP_TSTAMP      =  5;
    /** Formatiert ein Datum in einer Spalte mit dem Format in Parameter 2. */
    public  static final int POP_DATE        =  6;
    /** Formatiert eine Zeit in einer Spalte mit dem Format in Parameter 2. */
    public  static final int POP_TIME        =  7;
    /** Formatiert eine Zahl in einer Spalte mit dem Format in Parameter 2. */
    public  static final int POP_NUM         =  8;
    /** Wandelt den Inhalt einer Spalte in Großbuchstaben um. */
    public  static final int POP_UCASE       =  9;
    /** Wandelt den Inhalt einer Spalte in Kleinbuchstaben um. */
    public  static final int POP_LCASE       = 10;
    /** Formatiert den Inhalt einer Spalte als LOM-Nummer. */
    public  static final int POP_LOM         = 11;
    /** Wandelt eine BNR in einer Spalte in die alphanumerische Darstellung um. */
    public  static final int POP_BNR         = 12;
    /** Setzt eine Spalte auf den festen Wert in Parameter 2. */
    public  static final int POP_CONST       = 13;
    /** Teilstring einer Spalte ab Position (Parameter 2, ab 1) mit Länge (Parameter 3). */
    public  static final int POP_SUBSTR      = 14;
    /** Lässt die linken n Zeichen (Parameter 2) einer Spalte stehen. */
    public  static final int POP_LEFT        = 15;
    /** Lässt die rechten n Zeichen (Parameter 2) einer Spalte stehen. */
    public  static final int POP_RIGHT       = 16;
    /** Setzt den String in Parameter 2 vor (Parameter 3 = 1), hinter (2) oder um (sonst) den Spalteninhalt. */
    public  static final int POP_HK          = 17;
    /** Setzt eine leere Spalte auf den Default-Wert in Parameter 2. */
    public  static final int POP_DEFAULT     = 18;
    /** Entfernt die linken n Zeichen (Parameter 2) einer Spalte. */
    public  static final int POP_DLC         = 19;
    /** Entfernt die rechten n Zeichen (Parameter 2) einer Spalte. */
    public  static final int POP_DRC         = 20;
    /** Setzt eine Spalte auf Parameter 2, wenn sie den Wert in Parameter 3 enthält. */
    public  static final int POP_CIF         = 21;
    /** Setzt eine Spalte auf Parameter 2, wenn sie nicht den Wert in Parameter 3 enthält. */
    public  static final int POP_CNIF        = 22;
    /** Entfernt Spalten; Bereiche werden mit "-" zwischen Unter- und Obergrenze angegeben. */
    public  static final int POP_CEXCL       = 23;
    /**
     * Entfernt Zeilen, deren Spalte (Parameter 1) den Vergleich mit Operator (Parameter 2)
     * und Wert (Parameter 3, bei BW/NB zusätzlich Parameter 4) erfüllt.
     */
    public  static final int POP_CXDROP      = 24;
    /** Erzeugt eine PIN mit Komplexität (Parameter 2) und Länge (Parameter 3). */
    public  static final int POP_PIN         = 44;
    /** Hängt Spaltenwerte oder Konstanten (ab Parameter 2) aneinander. */
    public  static final int POP_APPEND      = 48;
    /** Addiert zwei Spalten oder Konstanten. */
    public  static final int POP_ADD         = 27;
    /** Addiert einen Wert (Parameter 3) zu einer Quell-Spalte (Parameter 2). */
    public  static final int POP_ADD_VAL     = 26;
    /** Subtrahiert zwei Spalten oder Konstanten. */
    public  static final int POP_SUB         = 29;
    /** Subtrahiert einen Wert (Parameter 3) von einer Quell-Spalte (Parameter 2). */
    public  static final int POP_SUB_VAL     = 28;
    /** Multipliziert zwei Spalten oder Konstanten. */
    public  static final int POP_MULT        = 33;
    /** Dividiert zwei Spalten oder Konstanten. */
    public  static final int POP_DIV         = 34;
    /** Vergleich: kleiner. */
    public  static final int POP_LT          = 35;
    /** Vergleich: kleiner oder gleich. */
    public  static final int POP_LE          = 36;
    /** Vergleich: gleich. */
    public  static final int POP_EQ          = 37;
    /** Vergleich: größer oder gleich. */
    public  static final int POP_GE          = 38;
    /** Vergleich: größer. */
    public  static final int POP_GT          = 39;
    /** Formatiert eine Zahl mit Tausendertrennern und n Nachkommastellen (Parameter 2). */
    public  static final int POP_KOMMA       = 40;
    /** Formatiert eine Zahl als Prozentwert mit n Nachkommastellen (Parameter 2). */
    public  static final int POP_PROZENT     = 41;
    /**
     * Berechnet den Anteil des Registerzeitraums, in dem ein Tier im angegebenen Altersintervall war.
     * Parameter: 1 Zielspalte, 2 Einheit T/M/J, 3 Untergrenze, 4 E/A, 5 Obergrenze, 6 E/A,
     * 7 Register-Von, 8 Register-Bis, 9 Datum-Ein, 10 Datum-Aus, 11 Geburt,
     * 12 Geschlecht-Soll, 13 Geschlecht-Ist, 14 Kalbung-Soll, 15 Datum erste Kalbung.
     */
    public  static final int POP_REG_ANT     = 42;
    /** Schreibt eine laufende Zeilennummer plus Offset (Parameter 2) in eine Spalte. */
    public  static final int POP_LINE_NR     = 43;
    /** Behält nur Zeilen, die den String in Parameter 1 enthalten. */
    public  static final int POP_RKEEP       = 45;
    /** Behält nur Zeilen, in denen in der Spalte (Parameter 1) der String in Parameter 2 steht. */
    public  static final int POP_CKEEP       = 46;
    /** Entfernt Zeilen, die genau dem String in Parameter 1 entsprechen. */
    public  static final int POP_FRDROP      = 47;
    /** Benennt in der Kopfzeile eine Spalte (Parameter 1) in Parameter 2 um. */
    public  static final int POP_RENAME      = 49;
    /** Leert die Befehlsliste. */
    public  static final int    POP_CLEAR =  99;

    /** Füllt leere Spalten aus einer Führungszeile, die mit "*) s.u." gekennzeichnet ist. */
    public static final int POP_FUNC_COM = 30;

    /** Stellt die Zeile aus den angegebenen Spalten in der angegebenen Reihenfolge neu zusammen. */
    public static final int POP_REORDER = 31;

    /** Hängt in der Kopfzeile die angegebenen Spalten an; Datenzeilen werden auf Kopfzeilenlänge aufgefüllt. */
    public static final int POP_APP_COLS = 32;

    /**
     * Prefix that addLine strips from command names, so "POP_CDROP" and "CDROP" resolve alike;
     * toBefehl puts it back in front of the name.
     */
    private static final String POP_PREFIX = "POP_";
    /**
     * Maps upper-case command names and synonyms to CmdDef objects. A name and its synonyms share
     * one CmdDef. Two separate names registered with the same id (ADD and ADD_COL) get separate
     * CmdDef objects, but they run the same branch. Matching ignores case in practice, because
     * addLine upper-cases input and every registered name is already upper case.
     */
    private static HashMap objThisLookupStr2Cmd;

    /**
     * Allowed values for the REG_ANT unit parameter. The position found (0 T, 1 M, 2 J) is the
     * unit number that objGetGve switches on.
     */
    private static String[] sastrTMJ;
    /**
     * Allowed values for the REG_ANT inclusive/exclusive flags. Position 1 ("A") makes objGetGve
     * move that interval bound inward by one day.
     */
    private static String[] sastrEA;
    /**
     * Allowed sex values for REG_ANT. Positions 0 and 1 ("M", "1") form one pair and positions 2
     * and 3 ("W", "2") the other, because blnGeschlechtPasst compares positions divided by 2.
     */
    private static String[] sastrM1W2;
    /**
     * Allowed calving values for REG_ANT. Positions 0 and 1 ("N", "0") select the part before the
     * first calving. Positions 2 to 4 ("K", "1", "J") select the part from the first calving on.
     */
    private static String[] sastrN0K1;

    static {

        // Zeilen- und Spaltenfilter
        addLookup(POP_RDROP  ,    "RDROP",                      1, true, new String[]{"RD"} );
        // A false row flag puts the command in column mode: strCookString splits the line into a
        // cached column array before the command runs, and merges it back only when a row command
        // follows or the list ends.
        addLookup(POP_CDROP  ,    "CDROP",                      2, false, new String[]{"CD"} );
        // RCHNG works on the raw line text, so a replacement can also match across the ';'
        // separators between columns.
        addLookup(POP_RCHNG  ,    "RCHNG",                      2, true);
        addLookup(POP_CCHNG  ,    "CCHNG",                      3, false);
        addLookup(POP_RENAME ,    "RENAME",                     2, false);


        // Formatieren
        addLookup(POP_TSTAMP,      "TSTAMP",         2, false, new String[]{"TS", "TIMESTAMP"} );
        addLookup(POP_DATE  ,      "DATE"  ,         2, false );
        addLookup(POP_TIME  ,      "TIME"  ,         2, false );
        addLookup(POP_NUM   ,      "NUM"   ,         2, false );
        addLookup(POP_UCASE ,      "UCASE" ,         1, false, new String[]{"UC"});
        addLookup(POP_LCASE ,      "LCASE" ,         1, false, new String[]{"LC"});
        addLookup(POP_LOM   ,      "LOM"   ,         1, false );
        addLookup(POP_BNR   ,      "BNR"   ,         1, false );

        // Neue Spalten-Inhalte erzeugen
        addLookup(POP_CONST,      "CONST" ,          2, false );
        addLookup(POP_SUBSTR,     "SUBSTR",          3, false );
        addLookup(POP_LEFT,       "LEFT"  ,          2, false );
        addLookup(POP_RIGHT,      "RIGHT" ,          2, false );
        addLookup(POP_HK   ,      "HK"    ,          3, false );
        addLookup(POP_DEFAULT,    "DEFAULT",         2, false );
        // Synonyms let a command file use either spelling. addLookup rejects any synonym that is
        // already registered as a name or a synonym, so every spelling maps to exactly one
        // definition.
        addLookup(POP_DLC,        "DLC",             2, false, new String[]{"DROPLEFTCHAR", "DROP_LEFT_CHAR"});
        addLookup(POP_DRC,        "DRC",             2, false, new String[]{"DROPRIGHTCHAR", "DROP_RIGHT_CHAR"});
        addLookup(POP_CIF,        "CIF",             3, false );
        addLookup(POP_CNIF,      "CNIF",             3, false );
        addLookup(POP_KOMMA,      "KOMMA",           2, false );
        addLookup(POP_PROZENT,    "PROZENT",         2, false );
        // Only 11 parameters are required. Parameters 12 to 15 of REG_ANT are read as optional in
        // strCookString, so rows without sex or calving checks can leave them out.
        addLookup(POP_REG_ANT,    "REG_ANT",         11, false);
        addLookup(POP_CEXCL,      "CEXCL",           1, false );
        addLookup(POP_CXDROP,     "CXDROP",          3, false );

        addLookup(POP_PIN,        "PIN",             3, false );
        addLookup(POP_APPEND,     "APPEND",          3, false );
        addLookup(POP_ADD,       "ADD",              3, false );
        addLookup(POP_ADD_VAL,   "ADD_VAL",          3, false );
        // ADD_COL is a second name for the same id as ADD, registered with its own definition.
        // Both run the same branch, but popCommand and the error texts show the name that was
        // actually used.
        addLookup(POP_ADD,       "ADD_COL",          3, false );
        addLookup(POP_SUB,       "SUB",              3, false );
        addLookup(POP_SUB_VAL,   "SUB_VAL",          3, false );
        addLookup(POP_SUB,       "SUB_COL",          3, false );
        addLookup(POP_MULT,      "MULT",             3, false );
        addLookup(POP_DIV,       "DIV",              3, false );
        // The 3 + 2 minimum covers the target column, two operands, the value for true and the
        // value for false.
        addLookup(POP_LT,        "LT",               3 + 2, false);
        addLookup(POP_LE,        "LE",               3 + 2, false);
        addLookup(POP_EQ,        "EQ",               3 + 2, false);
        addLookup(POP_GE,        "GE",               3 + 2, false);
        addLookup(POP_GT,        "GT",               3 + 2, false);

        addLookup(POP_FUNC_COM,   "FUNC_COM",       1, false);
        // With zero parameters REORDER builds an empty list. mergeCols then returns null, so the
        // line is dropped.
        addLookup(POP_REORDER,    "REORDER",        0, false);
        addLookup(POP_APP_COLS,   "APP_COLS",       1, false, new String[]{"APPEND_COLS"} );
        addLookup(POP_LINE_NR,    "LINE_NR",        1, false);

        // Zeilen- und Spaltenfilter (behalten)
        addLookup(POP_RKEEP  ,    "RKEEP",          1, true, new String[]{"RK"} );
        addLookup(POP_CKEEP  ,    "CKEEP",          2, false, new String[]{"CK"} );
        // FRDROP is row-only because it compares the complete raw line, not single columns.
        addLookup(POP_FRDROP,     "FRDROP",         1, true, new String[]{"FRD"} );

        // alles
        addLookup(POP_CLEAR,     "CLEAR",            0, true  );
    }

    /**
     * Convenience overload for commands without synonyms.
     */
    private static void addLookup( final int intCmdID, final String strName, 
                                   final int intMinParams, final boolean boolRowOnly )
    {
        addLookup( intCmdID, strName, intMinParams, boolRowOnly, null );
    }

    /**
     * Runs only from the static initializer. Any exception thrown here aborts class
     * initialization, so a duplicate name makes the whole class unusable rather than silently
     * overwriting an entry.
     */
    private static void addLookup( final int intCmdID, final String strName, final int intMinParams,
                                   final boolean boolRowOnly, final String[] astrSynonyms )
    {
       // Id 0 is reserved as UNKNOWN and a negative minimum makes no sense, so both are rejected,
       // as is a missing name.
       if (intCmdID == UNKNOWN || strName == null || intMinParams < 0)
             throw new IllegalArgumentException("Illegale Parameter?!");
       // The map field has no initializer, so the first registration creates it.
       if (objThisLookupStr2Cmd == null)
       {
          objThisLookupStr2Cmd = new HashMap();
       }

       // Names and synonyms share one key space, so a new name is checked against both.
       if (objThisLookupStr2Cmd.containsKey(strName))
          throw new IllegalArgumentException("Befehl \"" + strName + "\" existiert bereits im Lookup!?");

       // A single CmdDef instance is stored under the name and under every synonym, so identity
       // comparisons between them hold.
       final CmdDef objCmdDef = new CmdDef(intCmdID, strName, intMinParams, boolRowOnly, astrSynonyms);
       objThisLookupStr2Cmd.put( strName, objCmdDef );

       if (astrSynonyms != null)
       {
         for (int i = 0; i < astrSynonyms.length; i++)
         {
            // The main name has already been stored at this point. A failing synonym therefore
            // leaves a partial registration, but the exception ends class loading anyway.
            if (objThisLookupStr2Cmd.containsKey(astrSynonyms[i]))
                throw new IllegalArgumentException("Befehl \"" + astrSynonyms[i] + "\" existiert bereits (als Synonym für \""
                   + strName + "\") im Lookup!?" );

             // The synonym points to the same definition object as the main name.
             objThisLookupStr2Cmd.put( astrSynonyms[i], objCmdDef );
         } 
      }

   } // addLookup


//------------------------------------------------------------------------------
//=============================DATENHALTUNG=====================================
//------------------------------------------------------------------------------
    private ArrayList objThisListe;
    /**
     * Column array of the last data line whose FUNC_COM column held the marker "*) s.u.". It
     * persists across calls, so the marked line fills later lines until another marked line
     * replaces it.
     */
    private String[]  astrThisFuehrungszeile  = null;
    /**
     * Header columns used by getColPos to turn column names into positions. strCookString sets it
     * from every line flagged as a heading, and APP_COLS and the shrink step can replace it. clear
     * does not reset it.
     */
    private String[]  astrThisLetzteKopfzeile = null;
    /**
     * Running count for LINE_NR. It rises once per data line for each LINE_NR command executed,
     * and neither clear nor CLEAR resets it.
     */
    private int intThisLineNr = 0;


//------------------------------------------------------------------------------
//=====================INITIALISIERUNG==========================================
//------------------------------------------------------------------------------

   public HitPopListe()
   {
      // Holds CmdEntry objects in the order they were added; strCookString runs them in that
      // order.
      objThisListe = new ArrayList();
   }

//------------------------------------------------------------------------------
//=============BEFEHLE HINZUFUEGEN/ENTFERNEN/ZAEHLEN===========================
//------------------------------------------------------------------------------

   /**
    * Liest eine Liste von POP-Befehlen aus einer POP-Datei ein. Der POP-Datei-Inhalt
    * wird <b>zur übergebenen POP-Befehlsliste hinzugefügt</b>. Falls keine POP-Befehlsliste
    * übergeben wird, wird eine neue erzeugt und zurückgegeben.
    *
    * @param strPopFile Die POP-Datei; bei null oder "" wird null zurückgegeben.
    * @param strCharSet Charset der Datei. Bei null wird der Standard-Zeichensatz verwendet.
    * @param objPopListe Die zu ergänzende POP-Befehlsliste oder null.
    * @throws HitException bei Fehlern beim Lesen der Datei.
    */
   public static HitPopListe fromPopFile(final String strPopFile, final String strCharSet,
                                         HitPopListe objPopListe )
        throws HitException
   {
      // Returns null for a missing or empty file name, even when a list was passed in, so callers
      // must not assume the passed list comes back.
      HitPopListe objThisPopListe = null;

      if (strPopFile == null || strPopFile.length() == 0) objThisPopListe = null;
      else
      {
       // Reusing the caller's list makes commands from several files accumulate. A CLEAR line in a
       // later file empties everything collected so far.
       objThisPopListe = (objPopListe == null) ? new HitPopListe() : objPopListe ;

         // Read errors leave in the list the commands parsed before the failing line, then
         // propagate.
         objThisPopListe.readFile(strPopFile, strCharSet);
      }

      return objThisPopListe;
   }
   
   public void addLine(final String strCmdLine) 
      throws HitException
   {
      // ';' separates parameters. A ';' in the first column of a line marks a comment instead,
      // because addLine tests that first.
      this.addLine(strCmdLine, ';');
   }

   /**
    * Fügt einen einzelnen Befehl aus einer String-Zeile hinzu.
    * Aufbau: Befehlsname, danach durch Leerzeichen oder Tab getrennt die Parameter.
    * Leere Zeilen und Zeilen, die mit ';' beginnen, werden ignoriert.
    *
    * @param strCmdLine    Eine Zeile aus einer POP-Datei
    * @param cDelimiter    Trennzeichen für die Parameter innerhalb der Zeile
    * @throws HitException bei unbekanntem Befehl oder falscher Parameteranzahl
    */
   public void addLine(final String strCmdLine, char cDelimiter)
      throws HitException
   {
      // The line must not be null. The length is reused below as the end of the command name.
      int len = strCmdLine.length();
      // Only a ';' at position 0 marks a comment. Text with leading blanks is not a comment: a
      // leading space makes the name empty, and the line fails as an unknown command.
      if (len != 0 && strCmdLine.charAt(0) != ';')  // Leerzeile und Kommentar rausfiltern
      {
         // The name ends at the earlier of the first space or the first tab. For example, "CDROP
         // 2;X" has length 9 and a space at 5, so len becomes 5 and the name is "CDROP".
         int idx = strCmdLine.indexOf(' ');
         
         if (idx >= 0 && len > idx) len = idx;
         
         // Checked separately so that a tab before the first space still ends the name.
         idx = strCmdLine.indexOf('\t');
         
         if (idx >= 0 && len > idx) len = idx;

         String strCmdName = null;
         String[] astrParams = null;

         // No whitespace at all means a command without parameters. astrParams stays null, and
         // CmdEntry turns that into an empty array.
         if (len == strCmdLine.length())   // keine weiteren Parameter?
            strCmdName = strCmdLine.trim().toUpperCase();
         else
         {
            // Names are upper-cased so that file text matches the upper-case keys of the lookup
            // table.
            strCmdName = strCmdLine.substring(0, len).trim().toUpperCase();
            String strRemainder = strCmdLine.substring(len).trim();
            CsvTokenizer objTok = new CsvTokenizer(strRemainder, cDelimiter);
            // The rest of the line after the name is split on cDelimiter. For "CDROP 2;X" the
            // remainder "2;X" is handed to the tokenizer.
            astrParams = objTok.astrGetStringArray();   // restliche Parameter tokenisieren
         }
         
         // "POP_CDROP" and "CDROP" are accepted alike.
         if (strCmdName.startsWith(POP_PREFIX))
            strCmdName = strCmdName.substring(POP_PREFIX.length());
         
         
         CmdDef objDef = null;

         // An unregistered name leaves objDef null, which produces the error below.
         if (objThisLookupStr2Cmd.containsKey(strCmdName))
            objDef = (CmdDef) objThisLookupStr2Cmd.get( strCmdName );
         
         if (objDef == null) 
            throw new HitException("Unbekannter POP-Befehl \"" + strCmdName + "\"!");
         
         // add checks the parameter count through the CmdEntry constructor and handles CLEAR.
         add(objDef, astrParams);
         
      } // if Zeile nicht leer
   }

   /**
    * Fügt einen Befehl hinzu.
    * Bei Clear wird die Liste geleert, aber kein Element hinzugefügt.
    *
    * @param objDef    Definition des Befehls
    * @param astrParams   Die Parameter-Liste für den Befehl, kann null sein.
    */
   public void add( final CmdDef objDef, final String[] astrParams )
             throws HitException
   {
      // Definitions normally come from the static lookup table; a null here is a caller error.
      if (objDef == null) throw new IllegalArgumentException("Null CmdDef?!");

      CmdEntry objCmdEntry = null;
      
      switch (objDef.intThisCmdID)
      {
         // CLEAR acts at parse time: every command added before it is discarded and nothing is
         // stored for the CLEAR itself.
         case POP_CLEAR :  objThisListe.clear();
                           break;
         // The CmdEntry constructor throws a HitException when fewer parameters are given than the
         // definition requires, so no entry is added.
         default        :  objCmdEntry = new CmdEntry(objDef, astrParams);
                           objThisListe.add(objCmdEntry);
      }
   }



   /**
    * Anzahl der Elemente in der Liste
    */
   public int size()
   {
      return objThisListe.size();
   }


   /**
    * Löscht die gesamte Liste
    */
   public void clear()
   {
      objThisListe.clear();
   }

   /**
    * Entnimmt den zuletzt hinzugefügten Befehl und liefert dessen toString()-Version.
    */
   public String popCommand()
   {
      // Undoes the last add. The call fails on an empty list instead of returning null.
      if (objThisListe.size() == 0)
         throw new IllegalArgumentException("Die HitPOP-Befehlsliste ist leer!");
      
      // toString gives the call form, for example "CDROP([int]2;[str]X)" for the parameters 2 and
      // X.
      CmdEntry objCmdEntry = (CmdEntry) objThisListe.remove(objThisListe.size()-1);
      return objCmdEntry.toString();
   }

//------------------------------------------------------------------------------
//===========================BEFEHLE AUSFUEHREN=================================
//------------------------------------------------------------------------------

   /**
    * Liest eine Liste von POP-Befehlen aus einer Datei ein.
    * @param strFileName der Dateiname; Leerzeilen und Zeilen, die mit ';' beginnen,
    *                    werden ignoriert.
    * @param strCharSet Charset der Datei. Bei null wird der Standard-Zeichensatz verwendet.
    * @throws HitException
    */
   public void readFile(final String strFileName, final String strCharSet)
             throws HitException
   {
      // Null and empty names are rejected separately, with their own messages.
      if (strFileName == null)
            throw new HitException("Kein Dateiname für POP-Liste?!");
      if (strFileName.length() == 0)
             throw new HitException("Leerer Dateiname für POP-Liste?!");

      BufferedReader    fileReader = null;

      try
      {
         // FileReader uses the platform default charset; otherwise the named charset decodes the
         // bytes.
         if (strCharSet == null)
            fileReader = new BufferedReader( new FileReader(strFileName) );
         else
         {
            // An unknown charset name fails here. It is reported by the second catch as a file
            // that cannot be opened.
            fileReader = new BufferedReader( new InputStreamReader( new FileInputStream(strFileName),
                                                                   strCharSet) );
         }
      }
      catch (FileNotFoundException ex)
      {
         // A missing file gets its own message; both open errors carry the read error code.
         throw new HitException( HitException.scintReadError, "Kann POP-Datei \""
                          + strFileName + "\" nicht finden.", ex );
      }
      catch (Exception ex)
      {
         throw new HitException( HitException.scintReadError, "Kann POP-Datei \""
                          + strFileName + "\" nicht öffnen: " + ex, ex );
      }

      try
      {
         String strZeile = null;
         // Each line goes through addLine with the default ';' delimiter, so blank and comment
         // lines are skipped there.
         while ((strZeile = fileReader.readLine()) != null)
            addLine(strZeile);

         // Closing and nulling here keeps the finally block from closing the reader a second time
         // after a normal read.
         fileReader.close();
         fileReader = null;

      }
      catch (Exception ex)
      {
         // An unknown command or a wrong parameter count from addLine also lands here, so it is
         // reported as a read error naming the file.
         throw new HitException( HitException.scintReadError, "Fehler beim Einlesen der POP-Datei \"" + strFileName +
         "\": "+ex );
      }
      finally
      {
         // Runs only when the read failed, and closes the reader quietly so the original error is
         // not masked.
         try { if (fileReader != null) fileReader.close(); } catch (Exception ex) {}
      }
   }

   
   /**
    * Bearbeitet eine CSV-Zeile mit einer POP-Liste. Es wird ein neuer String
    * zurückgegeben. Ist der übergebene String null, wird null zurückgeliefert.
    *
    * @param strCsv String mit CSV-Text
    * @param boolIsHeading true, wenn die Zeile eine Kopfzeile ist
    * @return der möglicherweise geänderte String, null wenn die
    *     Zeile im Verlauf von POP-Befehlen entfernt wurde
    *
    * @throws HitException
    */
   public String strCookString(String strCsv, final boolean boolIsHeading)
             throws HitException
   {
      // A null input line simply returns null.
      if (strCsv == null) return null;

      //=========Variablendeklarationen ================

      // unveränderte Zeile für Fehlermeldungen
      final String strCsvOrig = strCsv;

      // Holds the name of the command being run, so every error path below can name it.
      String strCmdName = null;

      // Fehlermeldung eines Befehls, führt zum Abbruch
      String strFehler = null;

      // Spalten-Caching für schnellere Befehlsausführung,
      // muss immer dann gelöscht werden, wenn strCsv geändert wird.
      String[] astrColumns = null;   // null: String neu in Spalten zerschneiden
      // When true, the column cache is newer than strCsv, and it must be merged back before any
      // row command runs or the method returns. Every branch that sets strCsv to null resets this
      // flag so that no merge brings the line back.
      boolean boolColsDirty = false; // true: Spalten geändert, strCsv anpassen

      // Position in der Spaltenliste, auf die Bezug genommen wird, -1: undefiniert
      int intColIx = -1;


      // The header is captured from the line as read, before any command changes it. Names in
      // later commands are therefore resolved against the incoming column names, not against names
      // changed by RENAME on the same line.
      if (boolIsHeading)
         astrThisLetzteKopfzeile =  new CsvTokenizer(strCsv).astrGetStringArray();


      try
      {
            // Commands run strictly in list order. After each one, an error collected in strFehler
            // or a dropped line ends the loop.
            Iterator it = objThisListe.iterator();
            while (it.hasNext())
            {
               final CmdEntry objCmd = (CmdEntry) it.next();
               // Set before the command runs, so the error handlers can report which command
               // failed.
               strCmdName = objCmd.objThisCmdDef.strThisName;
               
               //-----------------------Spaltencaching-------------------------------

               if (objCmd.objThisCmdDef.boolThisRowProcessingOnly)   // Befehlsmodus mit Zeilen-Bearbeitung
               {
                  if (boolColsDirty)
                  {
                     // Columns deleted by CEXCL are null and disappear in the merge. The header is
                     // shrunk to match, which only has an effect while the header array and the
                     // column cache are the same object, as after APP_COLS on a header line.
                     strCsv = mergeCols(astrColumns);
                     boolColsDirty = false;

                     // Kopfzeile auf tatsächliche Länge trimmen,
                     // falls Spalten gelöscht wurden
                     astrThisLetzteKopfzeile = shrinkCols(astrThisLetzteKopfzeile);
                  }
                  // Dropping the cache forces a fresh split, so later column commands see the
                  // effect of this row command.
                  astrColumns = null;
               }
               else   // Spaltenbearbeitungs-Modus
               {
                  // Cache Spaltenbearbeitung
                  if (!boolColsDirty && astrColumns == null)
                  {
                     // The line is split only when there is no cache. While the cache is dirty it
                     // already holds the newest columns and must not be replaced by a split of the
                     // older strCsv.
                     astrColumns = new CsvTokenizer(strCsv).astrGetStringArray();
                     boolColsDirty = false;
                  }
               }

               // Per-command scratch values. intColIx is reset to -1 so the error handlers can
               // tell whether this command had already resolved a column.
               String strStringWert = null;
               String strZahlenWert = null;
               intColIx = -1;
               
               //-----------------------Befehle ausführen-------------------------------

               switch (objCmd.objThisCmdDef.intThisCmdID)
               {
                   // RDROP drops a data line that contains the snippet anywhere in the raw text,
                   // and RKEEP drops one that does not. For example, RDROP with "AB" drops
                   // "x;CAB;y". Header lines always pass.
                   case POP_RDROP :
                   case POP_RKEEP :  

                           try
                           {
                               // Read even for header lines, so a missing parameter fails on the
                               // header as well.
                               final String strSnippet = objCmd.getStrParam(1);

                               // Header lines are never dropped, so the header line and the
                               // remembered header stay in step with the data.
                               if (!boolIsHeading)
                               {
                                  if (objCmd.objThisCmdDef.intThisCmdID == POP_RKEEP )
                                  {
                                     // RKEEP keeps a line only when the snippet occurs in it.
                                     if ( ! (strCsv.indexOf( strSnippet )  >= 0 ) )
                                     {
                                        strCsv = null;
                                        boolColsDirty = false;
                                     }
                                  }
                                  else   // RDROP-Befehl
                                  {
                                     // Nulling strCsv drops the line: the loop stops after this
                                     // command and the method returns null.
                                     if ( strCsv.indexOf( strSnippet )  >= 0 )
                                     {
                                        strCsv = null;
                                        boolColsDirty = false;
                                     }
                                  }
                               }
                           }
                           catch (Throwable th)
                           {
                              throw th;
                           }
                           break;

                   // CDROP drops a data line whose column equals the value exactly, and CKEEP
                   // drops one whose column differs. For example, CKEEP 2;X keeps "a;X;c" and
                   // drops "a;Y;c".
                   case POP_CDROP :
                   case POP_CKEEP :  
                           try
                           {
                               // The column is resolved for header lines too, so a misspelled
                               // column name fails already on the header. Without a header a name
                               // resolves to -1, and the array access then fails.
                               intColIx = objCmd.getColPos(1, astrThisLetzteKopfzeile);
                               final String strString = objCmd.getStrParam(2);

                               // Wie RDROP und RKEEP bleiben Kopfzeilen immer erhalten.
                               if (astrColumns != null && !boolIsHeading)
                               {
                                  if (objCmd.objThisCmdDef.intThisCmdID == POP_CKEEP )
                                  {
                                     // equals is case-sensitive and compares the whole value; no
                                     // trimming takes place.
                                     if (! (astrColumns[intColIx-1].equals(strString)) ) // keine Übereinstimmung
                                     {
                                        strCsv = null;
                                        boolColsDirty = false;
                                     }
                                  }
                                  else   // CDROP-Befehl
                                  {
                                     // Same test as CKEEP with the outcome reversed.
                                     if (astrColumns[intColIx-1].equals(strString) )
                                     {
                                        strCsv = null;
                                        boolColsDirty = false;
                                     }
                                  }
                               } // if Spalte existiert
                           }
                           catch (Throwable th)
                           {
                              throw th;
                           }
                           break;
                           
                     
                   // RCHNG replaces text in the whole raw line through HitHelpers.sstrTranslate.
                   // It runs on header lines as well and can match across separators.
                   case POP_RCHNG:
                          try
                          {
                              final String strFrom = objCmd.getStrParam(1);
                              final String strTo   = objCmd.getStrParam(2);
                                                         
                              // An empty search string gets a special rule: it matches only a
                              // completely empty line, which is then replaced by the target
                              // string.
                              if (strFrom != null && strFrom.length() == 0)
                              {
                                 if (strFrom.equals(strCsv))
                                 {
                                    strCsv = strTo;
                                    boolColsDirty = false;
                                 }
                              }
                              else
                              {
                                 // The result becomes the new line. The column cache was dropped
                                 // when this row command started, so the next column command
                                 // re-splits.
                                 strCsv = HitHelpers.sstrTranslate(strCsv, strFrom, strTo);   // String-Ersetzung
                                 boolColsDirty = false;
                              }
                         }
                         catch (Throwable th)
                         {
                            throw th;
                         }
                         break;
                         
                   // Like RCHNG, but limited to one column (parameter 1), with search text in
                   // parameter 2 and replacement in parameter 3. It also applies to header lines.
                   case POP_CCHNG:
                          try
                          {
                              // The column is resolved before the cache check, so a bad column
                              // name fails even when nothing would be changed.
                              intColIx = objCmd.getColPos(1, astrThisLetzteKopfzeile);
                              final String strFrom = objCmd.getStrParam(2);
                              final String strTo   = objCmd.getStrParam(3);
                              
                              if (astrColumns != null)
                              {
                                 // An empty search string replaces only a column that is empty.
                                 // For example, CCHNG 3;;0 turns an empty third column into "0".
                                 if (strFrom != null && strFrom.length() == 0)
                                 {
                                    // leerer Suchstring: nur eine leere Spalte wird ersetzt
                                    if (astrColumns != null
                                           && strFrom.equals(astrColumns[intColIx-1]))
                                    {
                                       astrColumns[intColIx-1] = strTo;
                                       boolColsDirty = true;
                                    }
                                 }
                                 else
                                 {
                                    // A non-empty search string is replaced within the column
                                    // value through HitHelpers.sstrTranslate.
                                    astrColumns[intColIx-1] = HitHelpers.sstrTranslate(astrColumns[intColIx-1],
                                                                                     strFrom, strTo);   // String-Ersetzung
                                    boolColsDirty = true;
                                 }
                              } // if Spalte existiert
                          }
                          catch (Throwable th)
                          {
                             throw th;
                          }
                          break;

                   // The six formatting commands share one branch. The header is skipped, so
                   // column titles are never parsed as numbers or dates.
                   case POP_TSTAMP:
                   case POP_DATE  :
                   case POP_TIME  :
                   case POP_NUM   :
                   case POP_KOMMA :
                   case POP_PROZENT :
                          
                          // Failures of the format helpers are collected as an error message
                          // below, not swallowed; a null result, however, leaves the column
                          // unchanged.
                          if (astrColumns != null && !boolIsHeading)
                          {
                             String strFormat = null;
                             String strNewFormatiert = null;
                             
                             try
                             {
                                // If this throws, intColIx stays -1, and the handler below
                                // rethrows the original exception instead of quoting a column that
                                // does not exist.
                                intColIx = objCmd.getColPos(1, astrThisLetzteKopfzeile);

                                // NUM hands the column value and the raw format from parameter 2
                                // to HitSimpleDecimal.sstrFormatHitNum.
                                if (objCmd.objThisCmdDef.intThisCmdID == POP_NUM)
                                {
                                  strFormat  = objCmd.getStrParam(2);
                                  strNewFormatiert = HitSimpleDecimal.sstrFormatHitNum(astrColumns[intColIx-1], strFormat);
                                }
                                else if (objCmd.objThisCmdDef.intThisCmdID == POP_PROZENT || objCmd.objThisCmdDef.intThisCmdID == POP_KOMMA)
                                {

                                   // The decimal count may be a literal or a bracketed constant
                                   // such as [2]. Here both mean two decimals, because the value
                                   // is read as text, not as a column.
                                   strFormat = strGetValForConstOrValue(2, "Nachkommastellen (2.Parameter)", (objCmd.objThisCmdDef.intThisCmdID == POP_KOMMA ? "POP_KOMMA":"POP_PROZENT") , objCmd, false);
                                   // A missing or non-numeric count falls back to 0, so the number
                                   // is formatted without decimals.
                                   int intAnt = HitHelpers.sintInteger(strFormat, 0);

                                   // Thousands grouping is always applied; a decimal part is added
                                   // only for counts from 1 to 15.
                                   strFormat = "###,###,###,###,###";
                                   // For 2 decimals, substring(13) of the fifteen zeros is "00",
                                   // which gives "###,###,###,###,###.00". A count of 16 or more
                                   // keeps the integer format.
                                   if (intAnt > 0 && intAnt <= 15) strFormat = strFormat + "."+"000000000000000".substring(15-intAnt);

                                   // KOMMA formats the column value directly with the grouping
                                   // pattern built above.
                                   if (objCmd.objThisCmdDef.intThisCmdID == POP_KOMMA)
                                   {
                                     strNewFormatiert = HitSimpleDecimal.sstrFormatHitNum(astrColumns[intColIx-1], strFormat);
                                   }
                                   else   // POP_PROZENT
                                   {
                                     try
                                     {
                                        // PROZENT parses the column as BigDecimal. Text that is
                                        // not a number throws, and the column is left unchanged.
                                        BigDecimal dec = new BigDecimal(astrColumns[intColIx-1]);

                                        // The value is scaled by HitConsts.scobjDec100 before
                                        // rounding and formatting; a "%" sign is added at the end.
                                        dec = dec.multiply(HitConsts.scobjDec100);
                                        // setScale without a rounding mode throws
                                        // ArithmeticException when digits would be lost. In that
                                        // case, too, the column is left unchanged instead of
                                        // rounded.
                                        dec = dec.setScale(intAnt);

                                        String strStr = dec.toString();
                                        strNewFormatiert = HitSimpleDecimal.sstrFormatHitNum(strStr, strFormat)+"%";
                                     }
                                     catch (Exception ignored)
                                     {
                                        // A null result makes the check below skip the assignment,
                                        // so the original value survives.
                                        strNewFormatiert = null;
                                     }
                                   }
                                }
                                else if (objCmd.objThisCmdDef.intThisCmdID == POP_DATE)
                                {
                                   // DATE passes the raw format from parameter 2 to
                                   // HitSimpleDTS.sstrFormatHitDate; TIME and TSTAMP use the
                                   // matching sibling helpers below.
                                   strFormat  = objCmd.getStrParam(2);
                                   strNewFormatiert = HitSimpleDTS.sstrFormatHitDate(astrColumns[intColIx-1], strFormat);
                                }
                                else if (objCmd.objThisCmdDef.intThisCmdID == POP_TIME)
                                {
                                   strFormat  = objCmd.getStrParam(2);
                                   strNewFormatiert = HitSimpleDTS.sstrFormatHitTime(astrColumns[intColIx-1], strFormat);
                                }
                                else
                                {
                                  strFormat  = objCmd.getStrParam(2);
                                  strNewFormatiert = HitSimpleDTS.sstrFormatHitTS(astrColumns[intColIx-1], strFormat);
                                }

                                // Helpers that return null leave the column as it was, so a failed
                                // format never erases the data.
                                if (strNewFormatiert != null )
                                {
                                    astrColumns[intColIx-1] = strNewFormatiert;
                                    boolColsDirty = true;
                                }
                             }
                             catch (HitException ex)
                             {
                                // Spalte nicht ermittelbar: Fehler direkt weitergeben
                                if (intColIx < 0)
                                   throw ex;

                                // The message quotes the offending value and the kind of value
                                // expected. It is stored in strFehler and thrown after the switch,
                                // so processing of this line stops.
                                strFehler = "\"" + astrColumns[intColIx-1] + "\" ist ";

                                switch (objCmd.objThisCmdDef.intThisCmdID)
                                {
                                   case POP_NUM   :  strFehler = strFehler + "keine Zahl"; break;
                                   case POP_KOMMA:
                                   case POP_PROZENT :  strFehler = strFehler + "keine Zahl"; break;
                                   case POP_DATE  :  strFehler = strFehler + "kein Datum"; break;
                                   case POP_TIME  :  strFehler = strFehler + "keine Zeit"; break;
                                   default        :  strFehler = strFehler + "kein Timestamp";
                                }

                                // The format is added to the message because the format text may
                                // itself be the cause.
                                strFehler = strFehler +
                                      " oder \"" + strFormat + "\" ist kein gültiges Format! Exception: "+ex;
                             }
                          }
                          break;
                              
                   // UCASE and LCASE run on header lines too, so column titles are converted as
                   // well.
                   case POP_UCASE   :                                   
                          if (astrColumns != null)
                          {
                             intColIx = objCmd.getColPos(1, astrThisLetzteKopfzeile);
                             astrColumns[intColIx-1] = astrColumns[intColIx-1].toUpperCase();
                             boolColsDirty = true;                                            
                          }
                          break;
                          
                   case POP_LCASE   :
                          if (astrColumns != null)
                          {
                             intColIx = objCmd.getColPos(1, astrThisLetzteKopfzeile);
                             astrColumns[intColIx-1] = astrColumns[intColIx-1].toLowerCase();
                             boolColsDirty = true;                                            
                          }
                          break;                                          
                          
                   // LOM skips the header. The value is parsed by LomCoder2.sintEncodeLom, and
                   // only a severity below 2 from LomCoderErrors replaces the column with the
                   // formatted number; otherwise it stays as it was.
                   case POP_LOM:
                          if (astrColumns != null && !boolIsHeading)
                          {
                             try
                             {
                               intColIx = objCmd.getColPos(1, astrThisLetzteKopfzeile);
                               LomNumber objLom = new LomNumber();

                               // The LomNumber object is filled by the encoder and then formatted,
                               // so it must be created fresh for each line.
                               int intErrorCode =LomCoderErrors.sintGetFehlerSchwere(LomCoder2.sintEncodeLom( astrColumns[intColIx-1], objLom, LomCoder2.scobjDateNoSerCheck ));

                               if (intErrorCode < 2)
                               {
                                  astrColumns[intColIx-1] = LomCoder2.sstrToFormattedString( objLom );
                                  boolColsDirty = true;
                               }
                             }
                             catch (Throwable th)
                             {
                               throw th;
                             }
                          }
                          break;

                   // BNR checks the value with HitHelpers.sstrTestBnrSyntax, then converts it with
                   // HitAlpha.strBnrNum2Alpha.
                   case POP_BNR   :                                   
                          if (astrColumns != null && !boolIsHeading)
                          {
                             try
                             {
                                intColIx = objCmd.getColPos(1, astrThisLetzteKopfzeile);
                                // Any HitException in this block, including one from getColPos for
                                // an unknown column name, leaves the line unchanged without an
                                // error.
                                astrColumns[intColIx-1] = HitAlpha.strBnrNum2Alpha(HitHelpers.sstrTestBnrSyntax(astrColumns[intColIx-1]));
                                boolColsDirty = true;
                             }
                             catch (HitException ignored)
                             {
                                // ungültige BNR bleibt unverändert
                             }
                             catch (Throwable th)
                             {
                                throw th;
                             }                                            
                          }
                          break;     
               
                   // CONST overwrites the column of every data line with parameter 2 as it stands;
                   // brackets are not stripped here. Header lines keep their title.
                   case POP_CONST :
                          
                          if (astrColumns != null && !boolIsHeading)
                          {
                             try
                             {
                                intColIx = objCmd.getColPos(1, astrThisLetzteKopfzeile);
                                astrColumns[intColIx-1] = objCmd.getStrParam(2);
                                boolColsDirty = true;
                             }
                             catch (Throwable th)
                             {
                                throw th;
                             }
                          }
                          break;   
                   
                   // SUBSTR runs on header lines too. Parameter 2 is a 1-based start and parameter
                   // 3 a length. For example, on "ABCDEF" with 2;3, offset is 1, the end is 4, and
                   // the result is "BCD".
                   case POP_SUBSTR:                  
                          if (astrColumns != null)
                          {
                             try
                             {
                                intColIx = objCmd.getColPos(1, astrThisLetzteKopfzeile);
                                // A missing or non-numeric start gives -1 - 1 = -2, and substring
                                // then fails with an index error that the outer handler reports
                                // with the line.
                                final int offset = objCmd.getIntParam(2, -1) -1;
                                // The end index is offset plus length, so a value shorter than
                                // start plus length raises an index error instead of being cut
                                // short.
                                final int laenge = offset + objCmd.getIntParam(3, -1);

                                // Negative or too large bounds throw
                                // StringIndexOutOfBoundsException. This is not an
                                // ArrayIndexOutOfBoundsException, so the outer generic handler
                                // wraps it.
                                astrColumns[intColIx-1] = astrColumns[intColIx-1].substring(offset, laenge);
                                boolColsDirty = true;
                             }
                             catch (Throwable th)
                             {
                                throw th;
                             }                                            
                          }
                          break;                                                   

                   // LEFT keeps the first n characters; for example, "ABCDEF" with 2 gives "AB".
                   // An n larger than the value length throws instead of returning the whole
                   // value.
                   case POP_LEFT   :            
                          if (astrColumns != null)
                          {
                             try
                             {
                                intColIx = objCmd.getColPos(1, astrThisLetzteKopfzeile);
                                int laenge = 0;
                                final int ende = objCmd.getIntParam(2, -1);
                                
                                astrColumns[intColIx-1] = astrColumns[intColIx-1].substring(laenge, ende);
                                boolColsDirty = true;
                             }
                             catch (Throwable th)
                             {
                                throw th;
                             }                                            
                          }
                          break;

                  // DLC drops the first n characters; for example, "ABCDEF" with 2 gives "CDEF". A
                  // count longer than the value throws.
                  case POP_DLC   :            
                          if (astrColumns != null)
                          {
                             try
                             {
                                intColIx = objCmd.getColPos(1, astrThisLetzteKopfzeile);
                                final int offset = objCmd.getIntParam(2, -1);
                                final int laenge = astrColumns[intColIx-1].length();

                                astrColumns[intColIx-1] = astrColumns[intColIx-1].substring(offset, laenge);
                                boolColsDirty = true;
                             }
                             catch (Throwable th)
                             {
                                throw th;
                             }                                            
                          }
                          break;  
                          
                  // DRC drops the last n characters; for example, "ABCDEF" with 2 gives "ABCD".
                  case POP_DRC   :                                   
                         if (astrColumns != null)
                         {
                            try
                            {
                               intColIx = objCmd.getColPos(1, astrThisLetzteKopfzeile);
                               int offset = 0;
                               // A missing count reads as -1, so the end would be length + 1, and
                               // substring throws.
                               final int ende = astrColumns[intColIx-1].length() - objCmd.getIntParam(2, -1);

                               astrColumns[intColIx-1] = astrColumns[intColIx-1].substring(offset, ende);
                               boolColsDirty = true;
                            }
                            catch (Throwable th)
                            {
                               throw th;
                            }                                            
                         }
                         break;  
                         
                 // RIGHT keeps the last n characters; for example, "ABCDEF" with 2 gives offset 4
                 // and the result "EF".
                 case POP_RIGHT   :
                         if (astrColumns != null)
                         {
                            try
                            {
                               intColIx = objCmd.getColPos(1, astrThisLetzteKopfzeile);
                               // The start is length minus n, so an n larger than the value makes
                               // the start negative and substring throws.
                               final int offset = astrColumns[intColIx-1].length() - objCmd.getIntParam(2, -1);
                               final int laenge = astrColumns[intColIx-1].length();

                               astrColumns[intColIx-1] = astrColumns[intColIx-1].substring(offset, laenge);
                               boolColsDirty = true;
                            }
                            catch (Throwable th)
                            {
                               throw th;
                            }                                            
                         }
                         break;   
                         
                 // HK adds the text of parameter 2 in front (position "1"), behind ("2") or on
                 // both sides (any other text). For example, with a '"' as text and position 3, x
                 // becomes "x". It runs on headers too.
                 case POP_HK   :
                         if (astrColumns != null)
                         {
                            try
                            {
                               intColIx = objCmd.getColPos(1, astrThisLetzteKopfzeile);
                               String strHK       = objCmd.getStrParam(2);
                               String strPosition = objCmd.getStrParam(3);   // 1: vorne, 2: hinten, sonst beides
                               
                               // Comparison is by exact text, so " 1" or "01" fall into the
                               // both-sides case.
                               if ("1".equals(strPosition))
                                  astrColumns[intColIx-1] = strHK + astrColumns[intColIx-1];
                               else if ("2".equals(strPosition))
                                  astrColumns[intColIx-1] = astrColumns[intColIx-1] + strHK;
                               else
                                  astrColumns[intColIx-1] = strHK + astrColumns[intColIx-1] + strHK;
                               
                               boolColsDirty = true;
                            }
                            catch (Throwable th)
                            {
                               throw th;
                            }                                            
                         }
                         break;

                 // DEFAULT fills only a value of length zero; a value made of blanks counts as
                 // filled. It also runs on header lines.
                 case POP_DEFAULT   :
                         if (astrColumns != null)
                         {
                            intColIx = objCmd.getColPos(1, astrThisLetzteKopfzeile);

                            // An empty header title is filled as well, because this branch does
                            // not check for headings.
                            if (astrColumns[intColIx-1].length() == 0)
                            {
                               astrColumns[intColIx-1] = objCmd.getStrParam(2);
                               boolColsDirty = true;
                            }
                         }
                         break;

                 // CIF sets the column to parameter 2 when it equals parameter 3, and CNIF does so
                 // when it does not. For example, CIF 4;N;0 turns a "0" in column 4 into "N".
                 case POP_CIF   :
                 case POP_CNIF  :
                         if (astrColumns != null)
                         {
                            intColIx = objCmd.getColPos(1, astrThisLetzteKopfzeile);
                            final String strAltWert = objCmd.getStrParam(3);
                            final String strNeuWert = objCmd.getStrParam(2);
                            // Exact, case-sensitive comparison of the whole column value.
                            final boolean boolGleich = astrColumns[intColIx-1].equals(strAltWert);

                            // The same equality test serves both commands; only the expected
                            // outcome is inverted.
                            if (objCmd.objThisCmdDef.intThisCmdID == POP_CIF ? boolGleich : !boolGleich)
                            {
                               astrColumns[intColIx-1] = strNeuWert;
                               boolColsDirty = true;
                            }
                         }
                         break;

                 // LINE_NR numbers data lines only; headers neither get a number nor advance the
                 // counter.
                 case POP_LINE_NR   :
                         if (astrColumns != null && !boolIsHeading)
                         {
                            try
                            {
                               intColIx           = objCmd.getColPos(1, astrThisLetzteKopfzeile);
                               // The offset defaults to 0, and a non-numeric offset is also read
                               // as 0.
                               final int offset   = objCmd.getIntParam(2, 0);
                               // The counter rises before use, so with offset 100 the first data
                               // line gets 101 and the next 102. Several LINE_NR commands in one
                               // list share and advance the same counter.
                               intThisLineNr++;
                               
                               // The number is converted with "" + int, giving plain digits
                               // without grouping.
                               astrColumns[intColIx-1] = "" + ( intThisLineNr + offset );

                               boolColsDirty = true;
                            }
                            catch (HitException hitErr)
                            {
                               String strParam = objCmd.getStrParam(2);
                               
                               throw new HitException("Es konne keine " + "LINE_NR mit Offset " +
                                             strParam + " erzeugt werden. Exception: " + hitErr);
                            }
                            catch (Throwable thr)
                            {
                               throw thr;
                            }                                            
                         }
                         break;                         
                   
                   
                   // PIN writes a value from HitPinTest.sstrCreatePin into the column of every
                   // data line. Parameters 2 and 3 default to -1 when they are missing or not
                   // numeric.
                   case POP_PIN   :
                         if (astrColumns != null && !boolIsHeading)
                         {
                            try
                            {
                               
                               intColIx           = objCmd.getColPos(1, astrThisLetzteKopfzeile);
                               final int intPinAnt   = objCmd.getIntParam(2, -1);
                               final int intPinSet   = objCmd.getIntParam(3, -1);
                               // The third argument to HitPinTest.sstrCreatePin is fixed at -1
                               // here.
                               final int intModulo   = -1;
                               
                               // A failure of the PIN helper is re-raised below with the raw
                               // parameters in the message.
                               astrColumns[intColIx-1] = HitPinTest.sstrCreatePin(intPinAnt, intPinSet, intModulo);

                               boolColsDirty = true;
                            }
                            catch (HitException hitErr)
                            {
                               final String strAnt = objCmd.getStrParam(2);
                               final String strSet = objCmd.getStrParam(3);

                               throw new HitException("Es konne keine PIN mit Komplexität " +
                                                strAnt + " und Länge " + strSet + " erzeugt werden. Exception: " + hitErr);
                            }
                            catch (Throwable th)
                            {
                               throw th;
                            }                                            
                         }
                         break;
                  
                   
                   // CEXCL marks columns as deleted by setting them to null. The merge then leaves
                   // them out, and the positions of all other columns stay fixed until that merge.
                   // It also runs on header lines.
                   case POP_CEXCL:
                          try
                          {
                              if (astrColumns != null)
                              {
                                 // idxFrom holds the start of a pending range, and bereich is true
                                 // between a "-" and the column that closes the range.
                                 int    idxFrom = 0;
                                 boolean bereich = false;

                                 for (int i = 0; i < objCmd.getNumParams(); i++)
                                 {
                                    String strMinusBis = objCmd.getStrParam(i+1);

                                    // A lone "-" parameter turns the column read just before it
                                    // into the lower bound of a range. For example, 2;-;4;7
                                    // deletes columns 2, 3, 4 and 7.
                                    if ("-".equals(strMinusBis))
                                    {
                                       bereich = true;
                                       // A trailing "-" has no upper bound and is reported as an
                                       // error.
                                       if (i + 1 >= objCmd.getNumParams())
                                       {
                                          throw new HitException("Fehler bei HitPOP-Befehl \"" + strCmdName + "\": Obergrenze nach 'Bis' (-) fehlt!");
                                       }
                                       idxFrom = intColIx;   // zuletzt gelesene Spalte ist die Untergrenze
                                    }
                                    else
                                    {
                                      // Names resolve through the header, so ranges may also be
                                      // written with column names.
                                      intColIx = objCmd.getColPos(i+1, astrThisLetzteKopfzeile);

                                      if (bereich)
                                      {
                                         bereich = false;
                                         // The range includes both bounds. Because deleted entries
                                         // stay in the array as nulls, the bounds still refer to
                                         // the original positions.
                                         for (int j = idxFrom; j <= intColIx; j++)
                                         {
                                            astrColumns[j-1] = null;
                                         }
                                         // A reversed range such as 4;-;2 deletes nothing and does
                                         // not mark the cache dirty.
                                         if (idxFrom <= intColIx) boolColsDirty = true;
                                      }
                                      else
                                      {
                                         // A single column is deleted. If every column ends up
                                         // deleted, the merge returns null and the line is
                                         // dropped.
                                         astrColumns[intColIx-1] = null;
                                         boolColsDirty = true;
                                      }
                                    }
                                 }
                              }
                         }
                         catch (HitException hitErr)
                         {
                            // Errors are collected and thrown after the switch, so they leave
                            // through the same path as the other commands.
                            strFehler = hitErr.getMessage();
                         }
                         catch (IllegalArgumentException argErr)
                         { 
                            strFehler = argErr.getMessage();
                         }
                         catch (Throwable th)
                         {
                            throw th;
                         }
                  
                         break;
                 
                         
                   // CXDROP drops data lines whose column satisfies the comparison in parameter 2.
                   // For example, CXDROP 3;BW;10;20 drops lines where column 3 lies between 10 and
                   // 20, bounds included.
                   case POP_CXDROP:
                          try
                          {
                              if (astrColumns != null && !boolIsHeading)
                              {
                                 intColIx        = objCmd.getColPos(1, astrThisLetzteKopfzeile);
                                 // The operator is checked by sboolCompareValues; an unknown
                                 // operator raises an error there for the first data line that is
                                 // compared.
                                 final String strOp   = objCmd.getStrParam(2);
                                 final String strVal1 = objCmd.getStrParam(3);
                                 String strVal2 = null;                                     
                                 
                                 // Parameter 4 is read only when it is present. For BW or NB
                                 // without it, the second comparison result stays 0, so BW acts
                                 // like >= and NB like <.
                                 if (objCmd.getNumParams() >= 4)  // Obergrenze für BW/NB
                                 {
                                    strVal2 = objCmd.getStrParam(4);             
                                 }
                                 
                                 if ( !boolIsHeading )
                                 {
                                    // Numeric comparison is used when all values parse as numbers,
                                    // otherwise text comparison.
                                    if (sboolCompareValues(astrColumns[intColIx-1], strOp, strVal1, strVal2))
                                    {
                                       strCsv = null;
                                       boolColsDirty = false;
                                    }
                                 }
                                 
                              }
                          }
                          catch (HitException hitErr)
                          {
                            strFehler = hitErr.getMessage();
                          }
                          catch (IllegalArgumentException argErr)
                          {
                            strFehler = argErr.getMessage();
                          }
                          catch (Throwable th)
                          {
                            throw th;
                          }                                            
                          break;
                    
                          
                   //--------------------------ARITHMETIK---------------------------
                   case POP_ADD_VAL:
                   // ADD_VAL and SUB_VAL write into column 1 the value of source column 2 plus or
                   // minus parameter 3. For example, ADD_VAL 5;3;10 sets column 5 to column 3 plus
                   // 10.
                   case POP_SUB_VAL:
                          try
                          {
                              if (astrColumns != null && !boolIsHeading)
                              {
                                 // The flag chooses between adding and subtracting in the shared
                                 // helper.
                                 final boolean boolAddVal = objCmd.objThisCmdDef.intThisCmdID == POP_ADD_VAL;
                                 intColIx = objCmd.getColPos(1, astrThisLetzteKopfzeile);
                                 // Without a header a source given by name resolves to -1, which
                                 // fails the range check below and produces a clear error.
                                 final int intQuellIx = objCmd.getColPos(2, astrThisLetzteKopfzeile);
                                 // Parameter 3 is taken as written; brackets are not stripped
                                 // here.
                                 final String strWert = objCmd.getStrParam(3);

                                 // Only the source column is range-checked here; a bad target
                                 // index fails on assignment and is reported by the outer handler.
                                 if (1 <= intQuellIx && intQuellIx <= astrColumns.length)
                                 {
                                    // The decimal count is accepted only in brackets, such as [2].
                                    // A plain or missing parameter 4 gives null, and the operands'
                                    // own scale is used.
                                    final String strStellen = objCmd.getStrConstant(4);
                                    astrColumns[intColIx-1] = sstrAddSubValues(astrColumns[intQuellIx-1], boolAddVal, strWert, strStellen);
                                    boolColsDirty = true;
                                 }
                                 else
                                 {
                                    throw new HitException("Fehler beim " + (boolAddVal ? "Addieren" : "Subtrahieren")
                                          + ", Quell-Spalte " + objCmd.getStrParam(2) + " falsch!");
                                 }
                              }
                          }
                          catch (HitException hitErr)
                          {
                            strFehler = hitErr.getMessage();
                          }
                          catch (IllegalArgumentException argErr)
                          {
                            strFehler = argErr.getMessage();
                          }
                          catch (Throwable th)
                          {
                            throw th;
                          }
                          break;

                   // The four arithmetic commands share one branch: target column 1, operands 2
                   // and 3, optional decimal count 4.
                   case POP_ADD:
                   case POP_SUB:
                   case POP_MULT:
                   case POP_DIV:
                          
                       // strAktion is used only in error texts. boolAdd means add versus subtract
                       // for ADD and SUB, and multiply versus divide for MULT and DIV.
                       String strAktion = null;
                       boolean boolAdd = true;
                          // intParams selects the helper: 1 for sstrAddSubValues, 2 for
                          // sstrMultDivValues.
                          int intParams = -1;     // 1: Addition/Subtraktion, 2: Multiplikation/Division
                          
                          switch (objCmd.objThisCmdDef.intThisCmdID)
                          {
                          	case POP_ADD:
                                  strAktion = "ADDIERDEN";
                                  boolAdd   = true;
                                  intParams = 1;
                                  break;   
                          	case POP_SUB:
                                strAktion = "SUBTRAHIEREN";
                                boolAdd   = false;
                                intParams = 1;
                          		break;
                          	case POP_MULT:
                                strAktion = "MULTIPLIZIEREN";
                                boolAdd   = true;
                                intParams = 2;
                         		  break;
                          	case POP_DIV:
                                strAktion = "DIVIDIEREN";
                                boolAdd   = false;
                                intParams = 2;
                         		  break;
                          }
                          
                          try
                          {
                             if (astrColumns != null && !boolIsHeading)
                              {
                                 intColIx        = objCmd.getColPos(1, astrThisLetzteKopfzeile);
                                 // An operand in brackets is a constant; otherwise it is a column
                                 // number or name. For example, MULT 6;[1.5];3 multiplies 1.5 by
                                 // the value in column 3.
                                 strStringWert   = strGetValForConstOrVar(2, "1.Quell-Spalte", astrColumns, strAktion, objCmd, true);
                                 strZahlenWert   = strGetValForConstOrVar(3, "2.Quell-Spalte", astrColumns, strAktion, objCmd, true);
                                 // A bare number in parameter 4 is read as a column position, not
                                 // as a decimal count, so decimals must be given as a constant
                                 // such as [2]. A missing parameter gives null.
                                 final String strStellen = strGetValForConstOrVar(4, "Nachkommastellen (4.Parameter)", astrColumns, strAktion, objCmd, false);
                                 
                                 // Both helpers return text. Values they cannot combine come back
                                 // as an error text or "", which is written into the column
                                 // instead of stopping the run.
                                 if (intParams == 1)
                                     strZahlenWert = sstrAddSubValues(strStringWert, boolAdd, strZahlenWert, strStellen);
                                 else // ==2
                                     strZahlenWert = sstrMultDivValues(strStringWert, boolAdd, strZahlenWert, strStellen);  
                                 
                                 astrColumns[intColIx-1] = strZahlenWert;
                                 
                                 boolColsDirty = true;
                              }
                          }
                          catch (HitException hitErr)
                          {
                            strFehler = hitErr.getMessage();
                          }
                          catch (IllegalArgumentException argErr)
                          {
                             strFehler = argErr.getMessage();
                          }
                          catch (Throwable th)
                          {
                              throw th;
                          }                                            
                          break;
                    
                   // FUNC_COM works with a lead line. A data line whose column 1 holds exactly "*)
                   // s.u." is stored and dropped from the output; following data lines take their
                   // empty columns from it.
                   case POP_FUNC_COM: 
                             try
                             {
                             // Header lines neither become lead lines nor get filled.
                             if (astrColumns != null && !boolIsHeading)
                             {
                                   intColIx = objCmd.getColPos(1, astrThisLetzteKopfzeile);
                                   
                                   // The marker must match the whole column exactly, without
                                   // spaces around it.
                                   if ("*) s.u.".equals(astrColumns[intColIx-1]))   // Führungszeile merken, nicht ausgeben
                                   {
                                      // The cached array itself is kept; this is safe because the
                                      // loop ends right after the line is dropped and the cache is
                                      // not touched again.
                                      astrThisFuehrungszeile = astrColumns;
                                      
                                      strCsv = null;
                                      boolColsDirty = false;                                      
                                   }
                                   else if (astrThisFuehrungszeile != null)
                                   {
                                      // The loop runs over the length of the lead line, so a data
                                      // line with fewer columns fails with an index error. The
                                      // marker column is also copied into an empty slot, because
                                      // the marker is not blank.
                                      for (int i = 0; i < astrThisFuehrungszeile.length; i++)
                                      {
                                         if (HitHelpers.sblnIsEmptyBlankOrProzStrich(astrColumns[i])
                                                && !HitHelpers.sblnIsEmptyBlankOrProzStrich(astrThisFuehrungszeile[i]))
                                         {
                                             astrColumns[i] = astrThisFuehrungszeile[i];
                                             boolColsDirty = true;
                                         }
                                      }
                                   }
                             }
                             }
                             catch (Throwable th)
                             {
                               throw th;
                             }                                            
                             break;
                             
                   // REORDER rebuilds the line from the listed columns in the listed order.
                   // Unlisted columns vanish, and a column listed twice appears twice. It also
                   // runs on header lines.
                   case POP_REORDER:
                        try
                        {
                             // Columns deleted earlier by CEXCL are still null here and are
                             // skipped by mergeCols, so they stay deleted.
                             ArrayList liste = new ArrayList();
                             
                             // Names resolve through the header as read. After a REORDER, later
                             // commands on the line should refer to columns by their new numbers,
                             // because names still point to the old positions.
                             for (int i = 1; ( astrColumns != null) && (i <= objCmd.getNumParams()); i++)
                             {
                                intColIx = objCmd.getColPos(i, astrThisLetzteKopfzeile);
                                liste.add( astrColumns[intColIx-1] );
                             }
                          
                             // The new line replaces strCsv directly and the cache is dropped, so
                             // the next column command splits the reordered text.
                             strCsv = mergeCols( liste );
                             boolColsDirty = false;
                             astrColumns = null;
                        }
                        catch (Throwable th)
                        {
                           throw th;
                        }

                        break;
                   
                   //----------------------------FILTER-----------------------------
                   case POP_LT: 
                   case POP_LE: 
                   case POP_EQ: 
                   case POP_GE: 
                   case POP_GT:                    
                           
                           // logOp only names the comparison in error messages; the comparison
                           // itself uses the command id.
                           String logOp = null;
                           
                           // Maps each command id to the short text used for messages.
                           switch (objCmd.objThisCmdDef.intThisCmdID)
                           {
                           	case POP_LT:
                                  logOp = "LT";
                                  break;   
                           	case POP_LE:
                                     logOp = "LE";
                                     break;
                           	case POP_EQ:
                                     logOp = "EQ";
                                     break;
                           	case POP_GE:
                                     logOp = "GE";
                          		  break;
                           	case POP_GT:
                                     logOp = "GT";
                           		  break;
                           }
                           

                          try
                          {
                              if (astrColumns != null && !boolIsHeading)
                              {
                                 intColIx         = objCmd.getColPos(1, astrThisLetzteKopfzeile);
                                 // Operands in brackets are constants; otherwise they are column
                                 // numbers or names. For example, GT 7;3;[100];[J];[N] sets column
                                 // 7 to J when column 3 is greater than 100, otherwise to N.
                                 strStringWert    = strGetValForConstOrVar(2, "1.Quell-Spalte", astrColumns, logOp, objCmd, true);
                                 strZahlenWert    = strGetValForConstOrVar(3, "2.Quell-Spalte", astrColumns, logOp, objCmd, true);
                                 final String strTrue = strGetValForConstOrVar(4, "Wahr-Wert (4.Parameter)", astrColumns, logOp, objCmd, true);
                                 // The false value is optional. When it is missing the target is
                                 // set to null, and that column then drops out of the line when it
                                 // is merged.
                                 final String strFals = strGetValForConstOrVar(5, "Falsch-Wert (5.Parameter)", astrColumns, logOp, objCmd, false);
                                 
                                 // sblnCompareValues chooses a date, integer, decimal or text
                                 // comparison from the form of the values.
                                 boolean boolResult = sblnCompareValues(strStringWert, objCmd.objThisCmdDef.intThisCmdID, strZahlenWert);
                                 
                                 // The chosen result text replaces the target column as it stands.
                                 strZahlenWert  = boolResult ? strTrue : strFals;
                                 
                                 astrColumns[intColIx-1] = strZahlenWert;                                  
                                 boolColsDirty = true;
                              } 
                          }
                          catch (HitException hitErr)
                          {
                            strFehler = hitErr.getMessage();
                          }
                          catch (IllegalArgumentException argErr)
                          {
                             strFehler = argErr.getMessage();
                          }
                          catch (Throwable th)
                          {
                            throw th;
                          }
                          break; 
                          
                    // REG_ANT writes into column 1 the share of the register period during which
                    // the animal was in the age interval, with 3 decimals, or "0" when the sex
                    // does not match.
                    case POP_REG_ANT:
                        
                        strAktion = "POP_REG_ANT";
                        
                        try
                        {
                            // Headers are skipped, so the column title stays as it is.
                            if (astrColumns != null && !boolIsHeading)
                            {
                               intColIx                   = objCmd.getColPos(1, astrThisLetzteKopfzeile);                                
                               // These labels are used only in error messages, to name which
                               // parameter or column was wrong.
                               String strUntergrenze = "Intervall-Untergrenze (3.Parameter)";
                               String strUntergrenzeEA = "Untergrenze E(einschlie"+"\u00df"+"lich)/A(ausschlie"+"\u00df"+"lich) (4.Parameter)";
                               String strObergrenze  = "Intervall-Obergrenze (5.Parameter)";
                               String strObergrenzeEA = "Obergrenze E(einschlie"+"\u00df"+"lich)/A(ausschlie"+"\u00df"+"lich) (6.Parameter)";
                               String strVon         = "Register-Von (7.Spalte)";
                               String strBis         = "Register-Bis (8.Spalte)";
                               String strEin         = "Datum-Ein (9.Spalte)";
                               String strAus         = "Datum-Aus (10.Spalte)";
                               String strGeburt      = "Datum Geburt (11.Spalte)";
                               String strSexSoll     = "Geschlecht-Soll M oder 1(m"+"\u00e4"+"nnlich)/W oder 2(weiblich)/0 der <leer>(nicht pr"+"\u00fc"+"fen) (12.Parameter)";
                               String strSexIst      = "Geschlecht-Ist (13.Spalte)";
                               String strKalbSoll    = "Kalbung-Soll N oder 0(nein)/K oder J oder 1(ja)/<leer> (14.Parameter)";
                               String strErsteKalbung = "Datum erste Kalbung (15.Spalte)";
                               
                               // Parameters 2 to 6, 12 and 14 are literals or bracketed constants,
                               // while 7 to 11, 13 and 15 are column references or constants.
                               // Optional values that are missing arrive as -1 or null.
                               astrColumns[intColIx-1] = strGetGve(
                                         intGetIdxForConstOrValue(2, "Einheit T(Tag)/M(Monat)/J(Jahr) (2.Parameter)", strAktion, objCmd, true, sastrTMJ ),
                                         intGetValForConstOrValue(3, strUntergrenze, strAktion, objCmd, true),
                                         intGetIdxForConstOrValue(4, strUntergrenzeEA, strAktion, objCmd,   true, sastrEA ),
                                         intGetValForConstOrValue(5, strObergrenze, strAktion, objCmd, true),
                                         intGetIdxForConstOrValue(6, strObergrenzeEA, strAktion, objCmd, true,  sastrEA ),
                                         objGetDateForConstOrVar( 7, strVon         , astrColumns, strAktion, objCmd, true),
                                         objGetDateForConstOrVar( 8, strBis         , astrColumns, strAktion, objCmd, true),
                                         objGetDateForConstOrVar( 9, strEin         , astrColumns, strAktion, objCmd, true),
                                         objGetDateForConstOrVar(10, strAus         , astrColumns, strAktion, objCmd, true),
                                         objGetDateForConstOrVar(11, strGeburt      , astrColumns, strAktion, objCmd, true),
                                         intGetIdxForConstOrValue(12,strSexSoll     , strAktion, objCmd, false, sastrM1W2 ),
                                         intGetIdxForConstOrVar(13, strSexIst       , astrColumns, strAktion, objCmd, false, sastrM1W2),
                                         intGetIdxForConstOrValue(14, strKalbSoll   , strAktion, objCmd, false, sastrN0K1),
                                         objGetDateForConstOrVar(15, strErsteKalbung, astrColumns, strAktion, objCmd, false)
                                        );
                            	 
                               boolColsDirty = true;
                            }
                       }
                       catch (HitException hitErr)
                       {
                           strFehler = hitErr.getMessage();                           
                       }
                       catch (IllegalArgumentException argErr)
                       {
                           strFehler = argErr.getMessage();
                       }
                       catch (Throwable th)
                       {
                           throw th;
                       }
                       break;

                    // APPEND joins parameters 2 to n in order into column 1. Each may be a column
                    // or a bracketed constant. For example, APPEND 5;1;[-];2 sets column 5 to
                    // column 1, a dash, then column 2.
                    case POP_APPEND:
                      
                      strAktion = "APPEND";
                      
                      try
                      {
                          if (astrColumns != null && !boolIsHeading)
                          {
                               intColIx           = objCmd.getColPos(1, astrThisLetzteKopfzeile);
                               StringBuffer sbWert = new StringBuffer();
                               // The loop runs to the real parameter count, so any number of parts
                               // can be appended.
                               int intLen = objCmd.astrThisParams.length;
                               
                               // The label passed for part i is "i.Quell-Spalte", while the value
                               // comes from parameter i+1.
                               for (int i = 1; i < intLen; i++)
                               {
                                  sbWert.append( strGetValForConstOrVar( i+1, (i+".Quell-Spalte"), astrColumns, strAktion, objCmd, true));
                               }
                               
                               astrColumns[intColIx-1] = sbWert.toString();                               
                               
                               boolColsDirty = true;
                          }
                      } 
                      catch (HitException hitErr)
                      {
                          strFehler = hitErr.getMessage();
                      }
                      catch (IllegalArgumentException argErr)
                      {
                          strFehler = argErr.getMessage();
                      }
                      catch (Throwable th)
                      {
                          throw th;
                      }
                      break;

                    // APP_COLS must come before the commands that fill the new columns. On a
                    // header line it appends the names. On data lines it pads with empty columns,
                    // so the new positions exist when CONST or similar commands write to them.
                    case POP_APP_COLS:

                      try
                      {
                          // Data lines are padded up to the current header length. For example,
                          // header A;B;C;D and data "1;2" give "1;2;;".
                          if (!boolIsHeading)
                          {
                             // Datenzeile auf die Länge der Kopfzeile auffüllen
                             final int intKopfLen = astrThisLetzteKopfzeile.length;

                             // Lines already at least as long as the header are left unchanged.
                             if (astrColumns != null && astrColumns.length < intKopfLen)
                             {
                                String[] astrNew = new String[intKopfLen];
                                System.arraycopy(astrColumns, 0, astrNew, 0, astrColumns.length);

                                for (int i = astrColumns.length; i < intKopfLen; i++)
                                   astrNew[i]="";

                                astrColumns = astrNew;
                                astrNew = null;
                                
                                boolColsDirty = true;
                             }
                          }
                          else  // Kopfzeilen-Modus
                          {
                              // Appending names requires a header; without one the command stops
                              // with an error.
                              if (astrThisLetzteKopfzeile != null)
                              {
                                 ArrayList tempList = new ArrayList();

                                 // Spalten, die bereits vorkommen, kommen auf die Templiste
                                 for (int i = 1; i <= objCmd.getNumParams(); i++)
                                 {
                                   // Each name is checked against the existing header and against
                                   // earlier parameters of the same command.
                                   boolean boolGefunden = false;

                                   final String strSpaltenname = objCmd.getStrParam(i);

                                   // Spalte schon in der Kopfzeile?
                                   for (int j = 0; j < astrThisLetzteKopfzeile.length; j++)
                                   {
                                      if (strSpaltenname.equals(astrThisLetzteKopfzeile[j]))
                                      {
                                         tempList.add(strSpaltenname);
                                         boolGefunden = true;
                                         break;
                                      }
                                   }
                                   
                                   // gleiche Spaltennamen innerhalb des Befehls unterbinden
                                   if (!boolGefunden)
                                   {
                                      // Looks back only at the earlier parameters, so a name given
                                      // twice is reported once for each repeat.
                                      for (int j = 1; j < i; j++)
                                         if (strSpaltenname.equals(objCmd.getStrParam(j)))
                                         {
                                           tempList.add(strSpaltenname);
                                           boolGefunden = true;
                                           break;
                                         }
                                   }
                                 }

                                 // No duplicates means the names are appended. One duplicate gives
                                 // a singular message, and several are listed joined by ';'.
                                 switch (tempList.size())
                                 {
                                    case 0  :   // keine doppelten Spalten
                                                if (astrColumns != null)
                                                {
                                                   // The new header is the old columns followed by the
                                                   // names from the parameters, in order.
                                                   final String[] astrNew = new String[astrColumns.length + objCmd.getNumParams()];
                                                   System.arraycopy(astrColumns, 0, astrNew, 0, astrColumns.length);

                                                   for (int i = 0; i < objCmd.getNumParams(); i++)
                                                      astrNew[i+astrColumns.length] = boolIsHeading ? objCmd.getStrParam(i+1) : "";

                                                   astrColumns = astrNew;
                                                   boolColsDirty = true;
                                                }
                                                // From now on the remembered header and the line's
                                                // column cache are the same array. Later column
                                                // edits on this header line, such as RENAME,
                                                // therefore also change how names are resolved.
                                                astrThisLetzteKopfzeile  = astrColumns;
                                                break;
                                                
                                    // The command stops without changing the header, so the data
                                    // lines keep their old width.
                                    case 1  :   throw new HitException("Fehler bei \""+strCmdName+"\": die Spalte "+ tempList.get(0) +" existiert bereits"
                                                            + " bzw. wurde bereits hinzugefügt und kann daher nicht hinzugefügt werden!");
                                                
                                    default :   throw new HitException("Fehler bei \""+strCmdName+"\": die Spalten "+ mergeCols(tempList) +" existieren bereits"
                                                            + " bzw. wurden bereits hinzugefügt und können daher nicht hinzugefügt werden!");                                   
                                 }
                              }
                              else
                              {
                                 throw new HitException("Ohne Kopfzeile kann der \""+strCmdName+"\" nicht ausgeführt werden!");
                              }
                          } // else - Heading-Modus
                      }
                      catch (Throwable th)
                      {
                         throw th;
                      }
                      break;

               // RENAME changes a title only in header output. The column is still resolved on
               // data lines, so an unknown name fails on every line.
               case POP_RENAME: 
                          try
                          {
                             // Resolved against the header as read; after the rename, later
                             // commands still find the column by its old name unless APP_COLS has
                             // shared the arrays.
                             intColIx = objCmd.getColPos(1, astrThisLetzteKopfzeile);
                             final String strNeuerName = objCmd.getStrParam(2);

                             // nur in der Kopfzeile umbenennen
                             if (astrColumns != null && boolIsHeading && strNeuerName != null && strNeuerName.length() >= 0)
                             {
                                astrColumns[intColIx-1] = strNeuerName;
                                boolColsDirty           = true;
                             }
                          }
                          catch (Throwable th)
                          {
                            throw th;
                          }
                          break;

               // FRDROP drops a data line only when it equals the pattern in full. For example,
               // the pattern ";;;" drops a line that is exactly ";;;", but not ";;;x".
               case POP_FRDROP   :
                               {
                                 // Read before the heading check, so a missing parameter would
                                 // fail on headers too.
                                 String strMuster = objCmd.getStrParam(1);
                                 if (!boolIsHeading )
                                 { 
                                    // The same length plus a match at position 0 amounts to full
                                    // equality of the two strings.
                                    if (strCsv.length() == strMuster.length() && strCsv.indexOf(strMuster)==0 )
                                    {
                                        strCsv = null;
                                        boolColsDirty = false;
                                    }
                                 }
                              break;
                              }
                   
                   // Reached for ids that the switch does not handle; CLEAR never gets here
                   // because add intercepts it.
                   default:          
                           strFehler = "Unbekanner bzw. unzulässiger Befehl \""+ strCmdName + "\" (#"+objCmd.objThisCmdDef.intThisCmdID+")?!";
                }   // switch
                          
                          // A collected error stops this line. The exception thrown here is caught
                          // by the general handler below and wrapped with the command name and the
                          // original line. A dropped line ends the loop without running further
                          // commands.
                          if (strFehler != null)
                          throw new HitException(strFehler);
                          
                          // ganze Zeile wurde gestrichen?
                          if (strCsv == null) break;
                          
         } // while Liste aller POP-Befehle abgearbeitet.   

         // The final merge writes pending column edits back. If every column was deleted, the
         // result is null and the line counts as dropped.
         if (strCsv != null && boolColsDirty) strCsv = mergeCols(astrColumns);
      }
      catch (ArrayIndexOutOfBoundsException aibex)
      {
          // When the column in use is known and lies outside 1 to the column count, the message
          // gives the index and the limit. For example, index 5 on a line with 3 columns.
          if (intColIx > -1 && astrColumns != null 
                    && (intColIx < 1 || intColIx > astrColumns.length))

            throw new HitException(HitException.scintWrongParameter, "Fehler beim Verarbeiten des CSV-Strings in HitPOP - Befehl \"" + strCmdName + "\", Datenzeile \"" +
                    strCsvOrig + "\", Spalten-Index: " + intColIx + " außerhalb zulässiger Obergrenze:" + astrColumns.length, aibex);
       
        // Index errors without a resolved column, such as a missing parameter, get the generic
        // text with the exception.
        throw new HitException(HitException.scintWrongParameter, "Fehler beim Verarbeiten des CSV-Strings in HitPOP - Befehl \"" + strCmdName + "\", Datenzeile \"" +
                     strCsvOrig + "\", Exception: " + aibex, aibex);
         
      }
      catch (Throwable t)
      {
         // Every other failure, including the HitExceptions raised inside the loop, is rewrapped
         // with the wrong-parameter code and the unchanged input line.
         throw new HitException(HitException.scintWrongParameter, "Fehler beim Verarbeiten des CSV-Strings in HitPOP - Befehl \"" + strCmdName + "\", Datenzeile \"" +
                       strCsvOrig + "\", Exception: " + t, t);
      }         

      // Returns the rewritten line, the input unchanged, or null when a command dropped it.
      return strCsv;   // unverändert oder geändert
   }


//------------------------------------------------------------------------------
//========================HILFSMETHODEN=========================================
//------------------------------------------------------------------------------

  //----------------------------------------------------------------------------
  //--------------------------Parameter-Auswertung------------------------------

   /**
    * Liefert eine Konstante in [] oder den Wert der angegebenen Spalte.
    */
   private String strGetValForConstOrVar( final int intParam, final String strWhatC, final String[] astrColumns,
                                   final String strAktion, final CmdEntry objCmd, final boolean boolMandate)
           throws HitException
   {
      // A bracketed parameter returns its inner text literally, so "[5]" yields "5" and "[]"
      // yields "". Otherwise the parameter is a column number or name, and "5" yields the value of
      // column 5.
      String strValue = objCmd.getStrConstant( intParam );
      
      // Only non-bracketed parameters are looked up as columns.
      if (strValue == null)   // kein Konstantenwert
      {
         try
         {
           int intColIx = objCmd.getColPos(intParam, astrThisLetzteKopfzeile);

           // Without a header a name resolves to -1, and an out-of-range number fails here too,
           // both as a HitException.
           if (1 > intColIx || intColIx > astrColumns.length)
             throw new HitException("Fehler beim "+strAktion+", "+strWhatC+" "+objCmd.getStrParam(intParam)+" falsch!");            

           strValue = astrColumns[intColIx-1];
         }
         catch (Exception ex)
         {
            // Every failure, including a parameter that does not exist, becomes an error for a
            // mandatory value and null for an optional one.
            if (boolMandate)
               throw new HitException("Fehler beim "+strAktion+", "+strWhatC+" "+ex.toString());
            else
               strValue = null;
         }
      } 
                  
      return strValue;        
   }

   /**
    * Returns a date from a column or constant. An empty or missing value gives null, or an error
    * when the value is mandatory.
    */
   private Date objGetDateForConstOrVar( final int intParam, final String strWhatC, final String[] astrColumns,
                                   final String strAktion, final CmdEntry objCmd, final boolean boolMandate)
           throws HitException
   {
      Date objTS = null;
      // Lookup errors on mandatory values are already thrown by strGetValForConstOrVar.
      String strRaw = this.strGetValForConstOrVar( intParam, strWhatC, astrColumns, strAktion, objCmd, boolMandate );
                  
      // Parameter/Spalte ist nicht leer -> es muss ein Datum sein
      if (strRaw != null && strRaw.length() > 0)
      {
         // A non-empty value that HitHelpers.sobjGetDate cannot parse is an error even for
         // optional parameters.
         objTS = HitHelpers.sobjGetDate(strRaw);

         if (objTS == null)
            throw new HitException("Angabe '"+ strRaw + "' beim "+strAktion+", "+strWhatC+" unzulässig, " +
            		"Datum erwartet.");
      } 
      else if (boolMandate)   // Datum fehlt, ist aber erforderlich
         throw new HitException("Angabe Splate oder Konstante mit Datums beim "+strAktion+", "+strWhatC+" erforderlich.");      
                  
      return objTS;        
   }   

   /**
    * Reads a literal or a bracketed constant and returns its position in astrPossibles; -1 means
    * not given.
    */
   private int intGetIdxForConstOrValue( final int intParam, final String strWhatC, 
                                     final String strAktion, final CmdEntry objCmd,
                                     final boolean boolMandate, final String[] astrPossibles)
           throws HitException
   {
      String strRaw =  strGetValForConstOrValue( intParam, strWhatC, strAktion, objCmd, boolMandate);                           
      return intGetIdxForValue(strRaw, strWhatC, strAktion, objCmd, astrPossibles);                          
   }

   /**
    * Like intGetIdxForConstOrValue, but the value may also come from a column, as for the actual
    * sex in REG_ANT.
    */
   private int intGetIdxForConstOrVar( final int intParam, final String strWhatC, final String[] astrColumns,
                                     final String strAktion, final CmdEntry objCmd,
                                     final boolean boolMandate, final String[] astrPossibles)
           throws HitException
   {
      String strRaw =  strGetValForConstOrVar(intParam, strWhatC, astrColumns, strAktion, objCmd, boolMandate);                           
      return intGetIdxForValue(strRaw, strWhatC, strAktion, objCmd, astrPossibles);                          
   }

   /**
    * An empty or null value returns -1, meaning not given. Callers use that to skip the sex or
    * calving checks.
    */
   private int intGetIdxForValue(final String strRaw, final String strWhatC, final String strAktion, 
		 						final CmdEntry objCmd, final String[] astrPossibles)  throws HitException
   {
      int idx = -1;
                  
      // Parameter/Spalte ist nicht leer -> es muss ein bekannter Wert sein
      if (strRaw != null && strRaw.length() > 0)
      {
         // The first match wins. For example, "W" in the sex list gives 2, and both "W" and "2"
         // then fall into the same pair.
         for (int i = 0; i < astrPossibles.length; i++)
         {
            // Matching is done by HitHelpers.sblnEqualsIgnoreHK.
            if ( HitHelpers.sblnEqualsIgnoreHK(strRaw, astrPossibles[i]))
            {
               idx = i;
               break;
            }
         }

         // A value outside the list gives an error listing the allowed values joined by ','.
         if (idx < 0)
            throw new HitException("Angabe '"+ strRaw + "' beim "+strAktion+", "+strWhatC+" unzulässig, " +
                    "erlaubt " + HitHelpers.sstrToString(astrPossibles, ','));
      }                  
      return idx;        
   }      

   /**
    * Reads a literal or a bracketed constant as an int.
    */
   private int intGetValForConstOrValue( final int intParam, final String strWhatC, 
                                     final String strAktion, final CmdEntry objCmd,
                                     final boolean boolMandate)
           throws HitException
   {
      String strRaw =  strGetValForConstOrValue( intParam, strWhatC, strAktion, objCmd, boolMandate);                           
      // Text that is not an integer becomes -1 through the helper's default.
      return HitHelpers.sintGetInt(strRaw, -1);
   }

   /**
    * Liefert eine Konstante in [] oder den Parameter selbst.
    */
   private String strGetValForConstOrValue( final int intParam, final String strWhatC, 
                                     final String strAktion, final CmdEntry objCmd,
                                     final boolean boolMandate)
           throws HitException
   {
      // Unlike the column version, a non-bracketed parameter is used literally; it is never
      // treated as a column.
      String strValue = objCmd.getStrConstant( intParam );
      
      if (strValue == null)   // kein Konstantenwert
      {
         try
         {
           // A parameter beyond the given count throws here; that becomes an error for mandatory
           // values and null for optional ones.
           strValue = objCmd.getStrParam(intParam);
         }
         catch (Exception ex)
         {
            if (boolMandate)
               throw new HitException("Fehler beim "+strAktion+", "+strWhatC+" "+ex.toString());
            else
               strValue = null;
         }
      } 
                  
      return strValue;        
   }   

 //------------------------------------------------------------------------------
 //-----------------------------SPALTEN------------------------------------------
 //------------------------------------------------------------------------------

 /**
      * Fügt die Spalten zu einer CSV-Zeile zusammen. Spalten, die null sind,
      * werden übergangen. Bleibt keine Spalte übrig, wird null zurückgeliefert.
      */
     private static String mergeCols(String[] astrColumns)
     {
        // Arrays.asList wraps the array so both overloads share one loop.
        if (astrColumns == null) return null;

        return mergeCols( Arrays.asList(astrColumns));
     }

     /**
      * The list overload also serves REORDER and the APP_COLS message text.
      */
     private static String mergeCols(List liste)
     {
        if (liste == null) return null;

        int intAnz = 0;
        StringBuffer sbReturn = new StringBuffer( ""  );

        // A null entry marks a deleted column and is skipped. An empty string is still a column,
        // so [""] gives "" but [null] gives null.
        for (int i = 0; i < liste.size(); i++)
        {
           if (liste.get(i) != null)
           {
               // The separator goes in front of every kept value after the first. For example,
               // ["a", null, "c"] gives "a;c". The separator is always ';', whatever delimiter the
               // command file used, and values are appended without quoting.
               if (intAnz++>0)
                  sbReturn.append(';');

               sbReturn.append( liste.get(i));
           }
        }

        // Nothing kept means null. Callers treat that as a dropped line.
        if (intAnz == 0) return null;
        else return sbReturn.toString();
     }

 /**
  * Entfernt gelöschte (null) Spalten aus dem Array.
  *
  * @return Array, das nur Elemente enthält, die nicht null sind.
  */
 private static String[] shrinkCols(String[] astrColumns)
 {
    // Keeps the remembered header aligned with lines that lost columns through CEXCL.
    if (astrColumns == null) return null;

    ArrayList list = new ArrayList();
    for (int i = 0; i < astrColumns.length; i++)
    {
       if (astrColumns[i] != null) list.add(astrColumns[i]);
    }

    return (String[]) list.toArray(new String[list.size()]);
 }

//------------------------------------------------------------------------------
//--------------------------Vergleiche------------------------------------------
/**
     * Vergleicht einen Wert mit einem Vergleichswert, numerisch wenn möglich, sonst als String.
     * Operatoren: = EQ, != ^= &lt;&gt; NE, &gt; GT, &gt;= GE, &lt; LT, &lt;= LE,
     * BW (zwischen Vergleichswert und Vergleichswert 2), NB (nicht dazwischen).
     */
    protected static boolean sboolCompareValues(String strWert, String strOp, String strVergleich, String strVergleich2)
    throws HitException
    {
       // The two results of compareTo are kept apart so that BW and NB can test both bounds.
       int    differiert = 0;
       int    differiert2 = 0;

       // Numeric comparison applies only if the value, the first bound and any second bound all
       // parse as BigDecimal. For example, "9" is less than "10" as numbers.
       try
       {
          BigDecimal decVergleich  = new BigDecimal( strVergleich );
          BigDecimal decVergleich2 = (strVergleich2 == null) ? null : new BigDecimal ( strVergleich2 );

          BigDecimal decWert = new BigDecimal( strWert );

          differiert = decWert.compareTo(decVergleich);
          if (decVergleich2 != null)
             differiert2 = decWert.compareTo(decVergleich2);

       }
       catch (Exception ex)   // keine Zahlen -> als Strings vergleichen
       {
          // If any value fails to parse, all comparisons fall back to text order, where "9a" sorts
          // after "10".
          differiert = strWert.compareTo(strVergleich);
          if (strVergleich2 != null)
             differiert2 = strWert.compareTo(strVergleich2);
       }

       boolean boolResult;

       // Operators are matched ignoring case. BigDecimal.compareTo ignores scale, so "1.0" EQ "1"
       // is true numerically.
       if (strOp.equalsIgnoreCase("=" ) || strOp.equalsIgnoreCase("EQ") )
          boolResult = (differiert == 0);
       else if (strOp.equalsIgnoreCase("!=") || strOp.equalsIgnoreCase("^=") || strOp.equalsIgnoreCase("<>") || strOp.equalsIgnoreCase("NE"))
          boolResult = (differiert != 0);
       else if (strOp.equalsIgnoreCase(">")|| strOp.equalsIgnoreCase("GT"))
          boolResult = (differiert > 0);
       else if (strOp.equalsIgnoreCase(">=")|| strOp.equalsIgnoreCase("GE"))
          boolResult = (differiert >= 0);
       else if (strOp.equalsIgnoreCase("<")|| strOp.equalsIgnoreCase("LT"))
          boolResult = (differiert < 0);
       else if (strOp.equalsIgnoreCase("<=")|| strOp.equalsIgnoreCase("LE"))
          boolResult = (differiert <= 0);
       else if (strOp.equalsIgnoreCase("BW"))
          boolResult = (differiert >= 0 && differiert2 <= 0);
       else if (strOp.equalsIgnoreCase("NB"))
          boolResult = (differiert < 0 || differiert2 > 0);
       else
          throw new HitException("Falscher Vergleichsoperator:"+ strOp);

       // An unknown operator never reaches this point; it throws above.
       return boolResult;
    }

 /**
  * Führt logische Vergleiche durch, je nachdem ob es Datumswerte, ganze Zahlen, Dezimalzahlen oder Strings sind.
  * @param strWert1  erster Wert
  * @param intOp     POP_LT, POP_LE, POP_EQ, POP_GE oder POP_GT
  * @param strWert2  zweiter Wert
  */
 private boolean sblnCompareValues(String strWert1, int intOp, String strWert2)
           throws HitException
 {
    // The type of the first value decides the path: a date on the left tries a date comparison,
    // anything else a numeric one.
    Date objTS1 = HitHelpers.sobjGetDate(strWert1);
    Date objTS2;

    BigDecimal dec1, dec2;
    Integer objInt1, objInt2;

    // When the left value is a date but the right is not, the numeric path is skipped and the
    // values are compared as text.
    if ( objTS1 != null)   // Datumsvergleich
    {
       objTS2 = HitHelpers.sobjGetDate(strWert2);
       if (objTS2 != null )
       {
          // The day difference from HitSimpleDTS.sintTagesDiffenenz is passed on as the compareTo
          // result, so only its sign and zero matter.
          int intTagesDiff = HitSimpleDTS.sintTagesDiffenenz(objTS2, objTS1);

          return sblnVgl(intOp, intTagesDiff);
       }

   } else { // Zahlenvergleich
       // Integers are tried first; the decimal parse is used only for values that are not
       // integers.
       objInt1    = HitHelpers.sobjGetInteger(strWert1);

       objInt2    = HitHelpers.sobjGetInteger(strWert2);
       dec1       = (objInt1 == null) ? HitHelpers.sobjGetBigDecimal(strWert1, true) : null;
       dec2       = (objInt2 == null) ? HitHelpers.sobjGetBigDecimal(strWert2, true) : null;

       // Integer pairs, mixed pairs and decimal pairs are compared as numbers; any other
       // combination falls through to text.
       if (objInt1 != null && objInt2 != null)
       {
          return sblnVgl(intOp, objInt1.compareTo(objInt2));
       }
       else if (dec1 != null && objInt2 != null)
       {
          return sblnVgl(intOp, dec1.compareTo(new BigDecimal(objInt2.intValue())));
       } else if (objInt1 != null && dec2 != null) {
          return sblnVgl(intOp, (new BigDecimal(objInt1.intValue())).compareTo(dec2));
       } else if (dec1 != null && dec2 != null) {
          return sblnVgl(intOp, (dec1).compareTo( dec2 ) );
       }
    }

    // sonst als Strings vergleichen
    return sblnVgl(intOp, strWert1.compareTo(strWert2) );
 }

 /**
  * Wertet ein Vergleichsergebnis aus.
  * @param intOp  POP_LT, POP_LE, POP_EQ, POP_GE oder POP_GT
  * @param intDiff Ergebnis eines compareTo
  */
 private boolean sblnVgl(int intOp, int intDiff)
           throws HitException
 {
    // Turns a compareTo-style result into true or false for the five comparison ids.
    boolean boolCrit;

    // Only the comparison ids are valid here; any other id raises an error instead of returning
    // false.
    switch (intOp)
    {
       case POP_EQ: boolCrit = (intDiff == 0); break;
       case POP_GE: boolCrit = (intDiff >= 0); break;
       case POP_GT: boolCrit = (intDiff > 0); break;
       case POP_LE: boolCrit = (intDiff <= 0); break;
       case POP_LT: boolCrit = (intDiff < 0); break;

       default: throw new HitException("Fehler bei logischem Vergleich, undefinierte Operation: "+intOp);
    }

     return boolCrit;
 }


  //----------------------------------------------------------------------------
  //--------------------------Math---------------------------------------------

   /**
    * Addiert bzw. subtrahiert zwei Werte. Datum und Datum ergibt die Tagesdifferenz,
    * Datum und ganze Zahl ein um die Tage verschobenes Datum, Zahlen werden gerechnet.
    * Sonst werden Strings angehängt bzw. entfernt.
    *
    * @param strWert1  erster Wert
    * @param boolAdd   true: addieren, false: subtrahieren
    * @param strWert2  zweiter Wert
    * @param strStellen Nachkommastellen oder null
    * @return Ergebnis, Fehlertext, "" oder null
    */
   protected static String sstrAddSubValues(String strWert1, boolean boolAdd, String strWert2, String strStellen)
          throws HitException
   {
      // A date on the left selects date arithmetic. Anything else tries numbers, and the text
      // handling at the end catches what is left.
      Date objDate = HitHelpers.sobjGetDate(strWert1);
      
      if (objDate != null)
      {
         Date objDate2 = HitHelpers.sobjGetDate(strWert2);
         
         // Two dates give a day count as text. Swapping the arguments to
         // HitSimpleDTS.sintTagesDiffenenz makes subtraction report the difference the other way
         // round.
         if (objDate2 != null)   // Tagesdifferenz
         {
            if (boolAdd)
               return String.valueOf(HitSimpleDTS.sintTagesDiffenenz(objDate, objDate2));
            else
               return String.valueOf(HitSimpleDTS.sintTagesDiffenenz(objDate2, objDate));
         } 
         else 
         {
            // A date with an integer shifts the date by that many days, negated for subtraction. A
            // date with any other value drops through to text handling.
            Integer objDays2 = HitHelpers.sobjGetInteger(strWert2);
            if (objDays2 != null)
            {
               if (boolAdd)
                  objDate = HitSimpleDTS.sobjDateAddDays(objDate, objDays2.intValue());
               else
                  objDate = HitSimpleDTS.sobjDateAddDays(objDate, -objDays2.intValue());
 
               return HitSimpleDTS.sstrToString(objDate);
            } 
         }
      }
      else  // ggf. Zahlen
      {
         // Integers are tried first; a value gets a BigDecimal only when it is not an integer.
         Integer objInt1   = HitHelpers.sobjGetInteger(strWert1);
         Integer objInt2   = HitHelpers.sobjGetInteger(strWert2);
         BigDecimal dec1   = (objInt1 == null) ? HitHelpers.sobjGetBigDecimal(strWert1, true) : null;
         BigDecimal dec2   = (objInt2 == null) ? HitHelpers.sobjGetBigDecimal(strWert2, true) : null;
         
         // The result scale defaults to the larger scale of the decimal operands; integer operands
         // count as scale 0.
         int intScale1     = (dec1 == null) ? 0 : dec1.scale();
         int intScale2     = (dec2 == null) ? 0 : dec2.scale();
         // For example, "1.25" plus "2" uses scale 2 and gives "3.25".
         int intAddScale   = (intScale1 > intScale2) ? intScale1 : intScale2;

         // A decimal count that is not an integer is ignored, and the default scale stays.
         if (strStellen != null)
         {
            try
               {intAddScale = HitHelpers.sobjGetInteger(strStellen).intValue();}
            catch (Exception ignored)
            {
            }                                             
         }
         
         // Plain int arithmetic, so a result beyond the int range wraps around.
         if (objInt1 != null && objInt2 != null)
         {
            if (boolAdd)
               return String.valueOf(objInt1.intValue() + objInt2.intValue());
            else
               return String.valueOf(objInt1.intValue() - objInt2.intValue());
         } 
         else if (dec1 != null && objInt2 != null)
         {
            // setScale without a rounding mode throws ArithmeticException when digits would be
            // lost. For example, "1.25" plus "2" with 1 decimal fails, while 3 decimals give
            // "3.250".
            if (boolAdd)
               return dec1.add(new BigDecimal(objInt2.intValue())).setScale(intAddScale).toString();
            else
               return dec1.subtract(new BigDecimal(objInt2.intValue())).setScale(intAddScale).toString();
         }
         else if (objInt1 != null && dec2 != null)
         {
            if (boolAdd)
               return (new BigDecimal(objInt1.intValue())).add(dec2).setScale(intAddScale).toString();
            else
               return (new BigDecimal(objInt1.intValue())).subtract(dec2).setScale(intAddScale).toString();
         } 
         else if (dec1 != null && dec2 != null)
         {
            if (boolAdd)
               return dec1.add( dec2 ).setScale(intAddScale).toString();
            else
               return dec1.subtract( dec2 ).setScale(intAddScale).toString();
         }
      }
   
      
      // sonst als Strings behandeln
      
         if (boolAdd)   // anhängen
            return strWert1 + strWert2;
         else
         {
            // Subtracting text removes a matching suffix first, then a prefix, then occurrences
            // inside. For example, "ABC-X" minus "-X" gives "ABC".
            int len1 = strWert1.length();
            int len2 = strWert2.length();

            // An empty right-hand value matches as a suffix and returns the left value unchanged.
            if (strWert1.endsWith(strWert2))
               return strWert1.substring(0, len1-len2);
            else if (strWert1.startsWith(strWert2))  
               return strWert1.substring(len2);
            else if (strWert1.indexOf(strWert2) >= 0)
               return HitHelpers.sstrTranslate(strWert1, strWert2, "");
            else if (strWert1 != null && strWert2 != null && strWert1.length() != 0 &&  strWert2.length() != 0)
	            return "Fehler bei math. Operation: zum Wert '" + strWert1 + "' konnte '"+ strWert2+
                           "' nicht " + (boolAdd ? "addiert" : "subtrahiert") + " werden!";
	         else if (strWert1 == null || strWert2 == null)
               return null;
	         else
	            return "";
         }
 }

   
   protected static String sstrMultDivValues(String strWert1, boolean boolMult, String strWert2, String strStellen)
          throws HitException
   {
      // The integer and decimal parsing is the same as in sstrAddSubValues.
      Integer    objInt1   = HitHelpers.sobjGetInteger(strWert1);
      Integer    objInt2   = HitHelpers.sobjGetInteger(strWert2);
      BigDecimal dec1      = (objInt1 == null) ? HitHelpers.sobjGetBigDecimal(strWert1, true) : null;
      BigDecimal dec2      = (objInt2 == null) ? HitHelpers.sobjGetBigDecimal(strWert2, true) : null;

       // Integer times integer uses int arithmetic and can wrap. Integer division goes through
       // decimals, so "7" DIV "2" gives "3.50".
       if (objInt1 != null && objInt2 != null)
       {
          if (boolMult)
             return String.valueOf(objInt1.intValue() * objInt2.intValue());
          else
             return sstrMultDivDec(boolMult, new BigDecimal(objInt1.intValue()),new BigDecimal(objInt2.intValue()), strStellen);
       } 
       else if (dec1 != null && objInt2 != null)
       {
          return sstrMultDivDec(boolMult, dec1, new BigDecimal(objInt2.intValue()), strStellen);
       }
       else if (objInt1 != null && dec2 != null)
       {
          return sstrMultDivDec(boolMult, new BigDecimal(objInt1.intValue()), dec2, strStellen);
       } 
       else if (dec1 != null && dec2 != null)
       {
          return sstrMultDivDec(boolMult, dec1, dec2, strStellen);
       }
    
      
      // Values that are not numbers give an error text that is written into the column, not
      // thrown. Empty values give "".
      if (strWert1 != null && strWert2 != null && strWert1.length() != 0 &&  strWert2.length() != 0)
            return "Fehler bei math. Operation: zum Wert '" + strWert1 + "' konnte '"+ strWert2+
                           "' nicht " + (boolMult ? "multipliziert" : "dividiert") + " werden!";
   	  else if (strWert1 == null || strWert2 == null)
         return null;
   	  else
   	    return "";
   }
   
   
   /**
    * Multiplies or divides two decimals. A usable decimal count overrides the default scale.
    */
   private static String sstrMultDivDec(boolean boolMult, BigDecimal dec1, BigDecimal dec2, String strStellen)
   {
     
     int intScale1 = dec1.scale();
     int intScale2 = dec2.scale();

     if (boolMult)
     {
        // The product keeps the larger input scale, not the sum of the scales.
        int intMultScale = intScale1 > intScale2 ? intScale1 : intScale2;

        if (strStellen != null)
        {
           try
                {intMultScale = HitHelpers.sobjGetInteger(strStellen).intValue();}
           catch (Exception ignored)
                {
                }                
        }
        
        // setScale without rounding throws when digits are cut. For example, 1.5 × 1.5 = 2.25
        // needs scale 2, so setScale(1) fails unless a count of 2 or more is given.
        return dec1.multiply(dec2).setScale( intMultScale).toString();
     }
     else
     {
       // beim Dividieren zwei zusätzliche Nachkommastellen
       int intDivScale = (intScale1 > intScale2 ? intScale1 : intScale2) + 2;

       // Division defaults to the larger input scale plus two, rounded half up; a usable count
       // replaces that.
       if (strStellen != null)
       {
          try
               {intDivScale = HitHelpers.sobjGetInteger(strStellen).intValue();}
          catch (Exception ignored)
               {
               }                
       }
                   
       String strReturn;
       
       try
       {
      	   // A divisor equal to HitConsts.scobjDec0 gives the text "#ZERO-DIV" as the result.
      	   if (dec2.equals(HitConsts.scobjDec0))
              strReturn = "#ZERO-DIV";
         else
            strReturn = dec1.divide(dec2, intDivScale, RoundingMode.HALF_UP).toString();
       }
       catch (Exception ex)
       {
          // Any other failure of divide becomes "#DIV-ERR:" plus the exception text as the column
          // value.
          strReturn = "#DIV-ERR:"+ex.toString();
       }
       return strReturn;
     }
   }

//------------------------------------------------------------------------------
//-------------------------HILFSMETHODEN REG_ANT--------------------------------
//------------------------------------------------------------------------------

  /**
   * Berechnet den Anteil des Registerzeitraums für POP_REG_ANT als String mit 3 Nachkommastellen.
   * Passt das Geschlecht nicht zum Soll, wird "0" geliefert.
   */
private String strGetGve(int intEinheit, int intMin, int intMinExkl, int intMax, int intMaxExkl,
                    Date objVon, Date objBis, Date objEin, Date objAus, Date objGeb, int intSexSoll, int intSexIst, int intKalbSoll, Date objErsteKalbung)
 {
    // Returns the REG_ANT share as text with 3 decimals, "0" for a sex mismatch, "#ERR:" text for
    // a calculation error, or null when there is no result.
    String strGve = null;
    Double objGve;
                                                                    
    // The sex check is skipped when no target sex was given (-1). An actual sex of -1 matches a
    // target from the first pair, because -1 / 2 is 0 in integer division.
    if (intSexSoll >= 0 && !blnGeschlechtPasst(intSexSoll, intSexIst))
       strGve = "0";
    else
    {   
       // Day numbers come from HitSimpleDTS.slngDaySinceBegin, and -1 stands for a missing entry
       // or exit date.
       long lngTage = (objEin == null) ? -1 : HitSimpleDTS.slngDaySinceBegin(objEin);
       // One day is taken off the exit day, so the exit day itself does not count.
       long lngTageEnde = (objAus == null) ? -1 : HitSimpleDTS.slngDaySinceBegin(objAus)-1;
       // The register start and end are mandatory in strCookString, so both dates are present
       // here.
       long von = HitSimpleDTS.slngDaySinceBegin(objVon);
       long bis = HitSimpleDTS.slngDaySinceBegin(objBis);
     
       try
       {
          // objGetGve always returns a value, which is formatted with 3 decimals through
          // HitHelpers.sstrToString.
          objGve = objGetGve(intEinheit, intMin, intMinExkl, intMax, intMaxExkl,  lngTage, lngTageEnde, von, bis, objGeb, objErsteKalbung, intKalbSoll);
          if (objGve != null)
              strGve = HitHelpers.sstrToString(objGve.doubleValue(), 3);
       }
       catch (HitException ex)
       {
          ex.printStackTrace();
          // The error text goes into the target column instead of aborting the line; the stack
          // trace is printed to the error stream.
          strGve = "#ERR:" + ex.toString();
       }
    }
       
    return strGve;
 }   


/**
 * Positions 0/1 and 2/3 of sastrM1W2 form pairs, so dividing both values by 2 compares pairs. For
 * example, target 1 ("1") and actual 0 ("M") both give 0 and match.
 */
private boolean blnGeschlechtPasst(int sexSoll, int sexIst)
{
    // Indizes 0/1 und 2/3 bezeichnen jeweils dasselbe Geschlecht
    if (sexSoll / 2 == sexIst / 2)
       return true;
    else
       return false;        
 }

 /**
  * True when both values are in the "no calving" pair 0 to 1, or both are 2 or higher.
  */
 private boolean blnKalbungPasst(int kalbSoll, int kalbIst)
 {
    return 0 <= kalbSoll && kalbSoll <= 1 && 0 <= kalbIst && kalbIst <= 1 || kalbSoll >= 2 && kalbIst >= 2;
 }
 
 /**
  * Berechnet den Anteil der Tage im Registerzeitraum, in denen das Tier im Altersintervall
  * (und ggf. vor bzw. nach der ersten Kalbung) war.
  */
 public Double objGetGve( int intEinheit, int intMin, int intMinExkl, int intMax, int intMaxExkl,
                          long lngEin, long lngAus, long iVon, long iBis, Date objGeburt, Date objErsteKalbung, int intKalbSoll)
           throws HitException
 {
    // The share is the number of days spent in the age interval within the clipped register
    // period, divided by the full register length. For example, register days 1 to 100 with entry
    // on day 51 and an age interval of days 61 to 80 give 20 / 100 = 0.2.
    double dblGve = 0.0;
    
    // Registerzeitraum auf Ein- und Austritt begrenzen
    long vonDT = (lngEin == -1) ? iVon : Math.max(lngEin,iVon);
    // Days before entry and after exit are cut from the register period; -1 means no cut on that
    // side.
    long bisDT = (lngAus == -1) ? iBis : Math.min(lngAus,iBis);
    
    // The denominator is the unclipped register length, including both ends, so an animal present
    // for only part of the period gets a share below 1.
    long iRegValTage = iBis - iVon + 1;
    // A register period of zero or negative length gives 0.0.
    if (iRegValTage > 0)
    {
       double dblTage = 0;
       
       // Without a birth date the age interval is not used: the share is the clipped period, for
       // example days 51 to 100 give 50 / 100 = 0.5.
       if (objGeburt == null)
           dblTage = bisDT-vonDT+1;
       else
       {
          long iIntAnf = 0;
          long iIntBis = 0;

          // The unit selects days, months or years added to the birth date for both bounds. For
          // units other than 0, 1 and 2, both bounds stay at day number 0.
          switch (intEinheit)
          {
             case 0: iIntAnf = HitSimpleDTS.slngDaySinceBegin(HitSimpleDTS.sobjDateAddDays(objGeburt, intMin));
                     iIntBis = HitSimpleDTS.slngDaySinceBegin(HitSimpleDTS.sobjDateAddDays(objGeburt, intMax));
                     break;
             case 1: iIntAnf = HitSimpleDTS.slngDaySinceBegin(HitSimpleDTS.sobjDateAddMonthsAndYears(objGeburt, intMin, 0, -1));
                     iIntBis = HitSimpleDTS.slngDaySinceBegin(HitSimpleDTS.sobjDateAddMonthsAndYears(objGeburt, intMax, 0, -1));
                     break;
             case 2: iIntAnf = HitSimpleDTS.slngDaySinceBegin(HitSimpleDTS.sobjDateAddMonthsAndYears(objGeburt, 0, intMin, -1));
                     iIntBis = HitSimpleDTS.slngDaySinceBegin(HitSimpleDTS.sobjDateAddMonthsAndYears(objGeburt, 0, intMax, -1));
                     break;
          }
          
          // ausschließliche Grenzen
          if (intMinExkl == 1)
             iIntAnf++;
          // An exclusive upper bound moves the last day back by one, just as an exclusive lower
          // bound moves the first day forward.
          if (intMaxExkl == 1)
             iIntBis--;

          // When set, the interval is treated as empty and the overlap is 0.
          boolean boolAusgeschlossen = false;
          long lngKalbung = HitSimpleDTS.slngDaySinceBegin(objErsteKalbung);

          // For the "no calving" pair the interval is cut to end the day before the first calving.
          // A missing calving date, or a calving before the interval starts, empties the interval.
          if (0 <= intKalbSoll && intKalbSoll <= 1)   // ohne Kalbung: Intervall endet vor der ersten Kalbung
          {
             if (objErsteKalbung == null)
                boolAusgeschlossen = true;
             else if (lngKalbung < iIntAnf)
                boolAusgeschlossen = true;
             else if (lngKalbung <= iIntBis)
                iIntBis = lngKalbung - 1;
          }
          else if (intKalbSoll >= 2)   // mit Kalbung: Intervall beginnt mit der ersten Kalbung
          {
             // For the "calving" values the interval starts at the first calving at the earliest.
             // A missing calving date, or a calving after the interval ends, empties it. A target
             // of -1 skips both rules.
             if (objErsteKalbung == null)
                boolAusgeschlossen = true;
             else if (lngKalbung > iIntBis)
                boolAusgeschlossen = true;
             else if (lngKalbung > iIntAnf)
                iIntAnf = lngKalbung;
          }
             
          // Days shared by the age interval and the clipped register period, counting both ends.
          // For example, min(80, 100) - max(61, 51) + 1 = 20.
          long overlap = boolAusgeschlossen ? 0
                          :    Math.min(iIntBis,bisDT)
                               - Math.max(iIntAnf,vonDT)+1;

          if (overlap > 0) dblTage = dblTage + overlap;
       }
       
       // Without a birth date, entry after exit can make the day count negative; that case is
       // raised to 0 below.
       dblGve = dblTage / iRegValTage;
       if (dblGve < 0.)  dblGve = 0.;
    }
    
    return dblGve;
 }

//------------------------------------------------------------------------------
//================================INNERE KLASSEN================================
//------------------------------------------------------------------------------

   static class CmdDef
   {
      /**
       * Key for the switch in strCookString. Several names may carry the same id.
       */
      public int intThisCmdID;

      /** Name des Pop-Befehls ohne das Präfix "POP_". */
      public String strThisName;

      /** Minimum von Parametern. */
      public int intThisMinParams;

      /** true: Befehl bearbeitet die ganze Zeile, nicht einzelne Spalten. */
      public boolean boolThisRowProcessingOnly;

      /** Synonyme des Befehlsnamens. */
      public String[] astrThisSynonyms;

      /**
       * Plain holder for a command definition. The static table creates one per registered name,
       * and CmdEntry refers to it.
       */
      public CmdDef( int intCmdID,
                     String strCmdName,
                     int intParams,
                     boolean boolRowProcessing, String[] astrSyn)
      {
         this.intThisCmdID          = intCmdID;
         this.strThisName           = strCmdName;
         this.intThisMinParams      = intParams;
         this.boolThisRowProcessingOnly = boolRowProcessing;
         // A null synonym list is stored as an empty array, so readers never need a null check.
         this.astrThisSynonyms      = astrSyn == null ? new String[0] : astrSyn;
      }
   }

   /**
    * Inner class, so each entry belongs to a HitPopListe instance; add creates entries from a
    * definition and the parsed parameters.
    */
   class CmdEntry
   {
      public CmdDef objThisCmdDef;
      /**
       * The raw parameters, with the 1-based parameter n stored at index n-1.
       */
      private String[] astrThisParams;
      /**
       * Runs parallel to the raw parameters: each slot holds the int value when the text parses as
       * an integer, otherwise null.
       */
      private Integer[] aintThisParams;

      public CmdEntry( CmdDef objDef,
                       String[] astrParams)
          throws HitException
      {
         if (objDef == null)
           throw new IllegalArgumentException("Null Command?!");

         this.objThisCmdDef        = objDef;
         // Missing parameters are stored as an empty array, so the count checks below work.
         astrThisParams  = (astrParams == null) ? new String[0] : astrParams;
         aintThisParams  = new Integer[astrThisParams.length];

         // Rejects too few parameters when the entry is built, so strCookString can read the
         // required parameters without checking.
         if (objDef.intThisMinParams > astrThisParams.length)
            throw new HitException("Falsche Parameteranzahl beim Erstellen von " + objDef.strThisName +
               ":" + objDef.intThisMinParams +" erwartet, "+ astrThisParams.length + " geliefert");


         // Integer-Konvertierung ist optional, nicht numerische Parameter bleiben null
         for (int i = 0; i < astrThisParams.length; i++)
         {
            // For example, "2" becomes 2, while "B" or "1.5" stay null and are later treated as
            // column names.
            try
            {
               aintThisParams[i] = Integer.valueOf( astrThisParams[i] );
            }
            catch (NumberFormatException ex)
            {
               aintThisParams[i] = null;
            }
         }
      }

      /**
       * The number of parameters actually given, which may exceed the definition's minimum.
       */
      public int getNumParams()
      {
         return astrThisParams.length;
      }

      /**
       * Liefert die Spaltennummer (ab 1) eines Parameters: direkt als Zahl oder
       * über den Spaltennamen in der Kopfzeile; -1 ohne Kopfzeile.
       */
      public int getColPos( final int intParamNum, String[] astrHead)
             throws HitException
      {
         // Resolves a 1-based parameter to a column position. For example, with the header ["ID",
         // "NAME"], both "NAME" and "2" give 2.
         if (intParamNum > astrThisParams.length)
             throw new HitException("Die Spalte Nr \"" + intParamNum + "\" existiert nicht?!");

         // Name lookup is exact and case-sensitive, and a header title that looks like a number
         // cannot be addressed by name.
         if (aintThisParams[intParamNum-1] == null)   // String
         {
            final String strColName = astrThisParams[intParamNum-1];
            // Without a header a name resolves to -1. Callers either check the range or fail on
            // the array access.
            if (astrHead == null) return -1;
            for (int i = 0; i < astrHead.length; i++)
               if (strColName.equals(astrHead[i])) return i+1;

            throw new HitException("Die Spalte \"" + strColName +"\" existiert nicht?!");
         } 

         // Numbers are returned without a range check; the caller's array access catches a bad
         // position.
         return aintThisParams[intParamNum-1].intValue();
      }

      /**
       * The parameter number is 1-based and not checked; callers rely on the minimum count checked
       * by the constructor.
       */
      public String getStrParam(int intParamNum)
      {
         return astrThisParams[intParamNum-1];
      }

      /**
       * Returns the default when the parameter is missing or not an integer.
       */
      public int getIntParam(int intParamNum, int intDefault)
      {
         int intNumParam = intDefault;
         if (intParamNum <= astrThisParams.length && aintThisParams[intParamNum-1] != null)
             intNumParam = aintThisParams[intParamNum-1].intValue();

         return intNumParam;
      }
      

      /**
       * Gibt den Inhalt eines in eckige Klammern eingeschlossenen Parameters zurück,
       * ansonsten null.
       */
      public String getStrConstant(int intParamNum)
      {
         // A missing parameter and a parameter without brackets both give null, so callers cannot
         // tell them apart.
         String strConst = null;

         if (intParamNum <= astrThisParams.length)
         {
            final String strRaw = astrThisParams[intParamNum-1];
            final int intLen   = strRaw.length();

            // At least two characters are needed, so "[" alone is not a constant, while "[]" gives
            // the empty string.
            if (intLen >= 2 && strRaw.startsWith("[") && strRaw.endsWith("]"))
               strConst = strRaw.substring(1,intLen-1);
            else
               strConst = null;
         }

         return strConst;
      }


      /**
       * The call form used by popCommand, for example "CDROP([int]2;[str]X)".
       */
      public String toString()
      {
         return toString(true);
      }


      /**
       * The command-file form, for example "POP_CDROP 2;X". addLine strips the prefix again when
       * it reads this form.
       */
      public String toBefehl()
      {
         return toString(false);
      }
      
      /**
       * Parameters are joined by ';'. The call form tags each one as [int] or [str], based on
       * whether it parsed as an integer.
       */
      public String toString(boolean boolAsCall)
      {
         StringBuffer sbResult = new StringBuffer();

         if (boolAsCall)
            sbResult.append(objThisCmdDef.strThisName).append("(");
         else
            sbResult.append(POP_PREFIX).append(objThisCmdDef.strThisName).append(" ");
         
         for (int i = 0; i < astrThisParams.length; i++)
         {
            if (i > 0)
               sbResult.append(";");

            // The tag shows how getColPos will treat the parameter: [int] as a position, [str] as
            // a column name.
            if (boolAsCall)
               sbResult.append( aintThisParams[i] == null ?
                                "[str]"+astrThisParams[i] :
                                "[int]"+aintThisParams[i] );
            else
               sbResult.append( astrThisParams[i] );
         }
         if (boolAsCall)
            sbResult.append(")");
            
         return sbResult.toString();
      }      
   }

static {
    // Static initializers run in textual order, so these tables are filled after the lookup table.
    // Only the positions found in them matter to REG_ANT.
    sastrTMJ = new String[] {"T", "M", "J"};
    sastrEA = new String[] {"E", "A"};
    sastrM1W2 = new String[] {"M", "1", "W", "2"};
    sastrN0K1 = new String[] {"N", "0", "K", "1", "J"};
}
}
