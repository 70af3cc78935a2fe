/*
 * Translates range-operator text, written as symbols or as German and English words with spelling
 * variants, into int codes and back to short symbols. It also sorts codes into lower-bound,
 * upper-bound and indifferent classes, and merges two operators into one code or into
 * scintOperatorError. There are two ways to parse. sintGetOpKurz reads one or two characters
 * directly. sintGetOperator looks up a shared Hashtable that is built on its first call. The
 * parsed codes feed sintGetOperatorClass, sintGetOperatorKombi and sblnEQisOk, which all switch on
 * the same constants. The '#' operators are returned only when the caller passes a true flag.
 */
package OblaLor;

import java.util.Hashtable;

public class RangeOperatorLookup {
  // Operator-Konstanten Ranges
  public static final int scintOperatorNONE   = 0;
  /**
   * Codes 1 to 17 are operators and 0 means nothing was recognized. Several codes share a symbol
   * but combine differently: G and GT both print as ">", yet G with GE gives GE while GT with GE
   * gives scintOperatorError.
   */
  public static final int scintOperatorG      = 1;
  public static final int scintOperatorGT     = 2;
  public static final int scintOperatorGE     = 3;

  public static final int scintOperatorL      = 4;
  public static final int scintOperatorLE     = 5;
  public static final int scintOperatorLT     = 6;

  /**
   * Ab prints as ">=" like GE, but in sintGetOperatorKombi it behaves like G, so Ab with EQ gives
   * GE and Ab with GT gives GT.
   */
  public static final int scintOperatorAb     = 7;

  /**
   * Bis is produced by a lone "-" or by "bis", prints as "<=", belongs to the right class, and
   * sblnEQisOk accepts it.
   */
  public static final int scintOperatorBis    = 8;
  public static final int scintOperatorEQ     = 9;

  /**
   * Mit and Ohne have no direction of their own; in sintGetOperatorKombi they take it from the
   * partner, so G with Mit gives GE, G with Ohne gives GT, L with Mit gives LE and L with Ohne
   * gives LT.
   */
  public static final int scintOperatorMit    = 10;
  public static final int scintOperatorOhne   = 11;
  /**
   * GeLt is parsed from "[" and GtLe from "]", and both print back as that same bracket.
   */
  public static final int scintOperatorGeLt   = 12;
  public static final int scintOperatorGtLe   = 13;

  public static final int scintOperatorNE     = 14;
  /**
   * None of the parsers here returns LI, and sstrGetOpKurz has no symbol for it; only
   * sintGetOperatorClass names it, as indifferent.
   */
  public static final int scintOperatorLI     = 15;
  public static final int scintOperatorColl   = 16;
  /**
   * CollN comes only from sintGetOperator, for "not#" or "not #", and sstrGetOpKurz returns null
   * for it.
   */
  public static final int scintOperatorCollN  = 17;

  /**
   * These class codes are what sintGetOperatorClass returns; NONE is used for 0 and for any value
   * outside 1..17.
   */
  public static final int scintClassNONE      = -1;
  public static final int scintClassINDIFF    = 0;
  public static final int scintClassLEFT      = 1;
  public static final int scintClassRIGTH     = 2;
  /**
   * The error code is -1, the same number as scintClassNONE; sintGetOperatorKombi returns it,
   * while the class codes come only from sintGetOperatorClass.
   */
  public static final int scintOperatorError  = -1;

  /**
   * Returns null for NONE, LI, CollN and any unknown code. The mapping cannot be reversed exactly,
   * because sintGetOpKurz(">") always gives G, never GT or Ohne.
   */
  public static String sstrGetOpKurz(int ointOp) {
    String sstrReturnValue = null;
    switch (ointOp) {
      case scintOperatorG:
        sstrReturnValue = ">";
        break;
      case scintOperatorGE:
        sstrReturnValue = ">=";
        break;
      case scintOperatorL:
        sstrReturnValue = "<";
        break;
      case scintOperatorLE:
        sstrReturnValue = "<=";
        break;
      case scintOperatorEQ:
        sstrReturnValue = "=";
        break;
      case scintOperatorNE:
        sstrReturnValue = "!=";
        break;

      case scintOperatorGT:
        sstrReturnValue = ">";
        break;
      case scintOperatorLT:
        sstrReturnValue = "<";
        break;
      // Ab, Bis and Mit print with the same symbols as GE, LE and GE, so the difference between
      // them is lost in text.
      case scintOperatorAb:
        sstrReturnValue = ">=";
        break;
      case scintOperatorBis:
        sstrReturnValue = "<=";
        break;
      case scintOperatorMit:
        sstrReturnValue = ">=";
        break;
      case scintOperatorOhne:
        sstrReturnValue = ">";
        break;
      case scintOperatorColl:
        sstrReturnValue = "#";
        break;
      case scintOperatorGeLt:
        sstrReturnValue = "[";
        break;
      case scintOperatorGtLe:
        sstrReturnValue = "]";
        break;
    }
    return sstrReturnValue;
  }

  /**
   * Trims the input, drops one leading '-' when more is left after it, and then accepts
   * one-character symbols or two-character forms ending in '='. For example, " - <= " becomes "-
   * <=", then "<=", which gives LE; "!=" and "^=" both give NE; null, an empty string or anything
   * else gives NONE.
   */
  public static int sintGetOpKurz(String sstrOp,
                                  boolean blnColl) {
    int sintReturnValue = scintOperatorNONE;
    if (sstrOp != null) {
      sstrOp = sstrOp.trim();
      int sintLen = sstrOp.length();

      // The length check keeps a lone "-" intact, so it still reaches the switch and parses as
      // Bis.
      if (sintLen > 1) {
        if (sstrOp.charAt(0) == '-') {
          sstrOp = sstrOp.substring(1).trim();
          sintLen = sstrOp.length();
        }
      }

      // A string that is empty after trimming has length 0, matches neither branch and gives NONE.
      if (sintLen == 1) {
        switch (sstrOp.charAt(0)) {
          case '<':
            sintReturnValue = scintOperatorL;
            break;
          case '>':
            sintReturnValue = scintOperatorG;
            break;
          case '-':
            sintReturnValue = scintOperatorBis;
            break;
          case '[':
            sintReturnValue = scintOperatorGeLt;
            break;
          case ']':
            sintReturnValue = scintOperatorGtLe;
            break;
          case '=':
            sintReturnValue = scintOperatorEQ;
            break;
          // Without blnColl, "#" gives NONE rather than scintOperatorColl.
          case '#':
            if (blnColl) {
              sintReturnValue = scintOperatorColl;
            }
            break;
          default:
            break;
        }
      }
      else if (sintLen == 2) {
        // Only the first character is switched on here, so "==" or "=>" falls to the default and
        // gives NONE.
        if (sstrOp.charAt(1) == '=') {
          switch (sstrOp.charAt(0)) {
            case '>':
              sintReturnValue = scintOperatorGE;
              break;
            case '<':
              sintReturnValue = scintOperatorLE;
              break;
            case '^':
              sintReturnValue = scintOperatorNE;
              break;
            case '!':
              sintReturnValue = scintOperatorNE;
              break;
            default:
              break;
          }
        }
      }
    }
    return sintReturnValue;
  }

  /**
   * Returns true if any of the six characters appears anywhere, so "a-b" gives true and "#" gives
   * false. "!=" gives true only because of its '='. A null argument throws NullPointerException.
   */
  public static boolean sblnHasCharOpKurz(String sstrOp) {
    return (sstrOp.indexOf('=') >= 0)
        || (sstrOp.indexOf('>') >= 0)
        || (sstrOp.indexOf('<') >= 0)
        || (sstrOp.indexOf('[') >= 0)
        || (sstrOp.indexOf(']') >= 0)
        || (sstrOp.indexOf('-') >= 0)
        ;
  }

  /**
   * Uses the same mapping as the one-character branch of the String overload, but without trimming
   * or stripping a '-'.
   */
  public static int sintGetOpKurz(char ochrOp,
                                  boolean blnColl) {
    int sintReturnValue = scintOperatorNONE;
    switch (ochrOp) {
      case '<':
        sintReturnValue = scintOperatorL;
        break;
      case '>':
        sintReturnValue = scintOperatorG;
        break;
      case '-':
        sintReturnValue = scintOperatorBis;
        break;
      case '[':
        sintReturnValue = scintOperatorGeLt;
        break;
      case ']':
        sintReturnValue = scintOperatorGtLe;
        break;
      case '=':
        sintReturnValue = scintOperatorEQ;
        break;
      case '#':
        if (blnColl) {
          sintReturnValue = scintOperatorColl;
        }
        break;
      default:
        break;
    }
    return sintReturnValue;
  }

  /**
   * True only for '[' and ']'. The listed comparison characters and every unlisted character leave
   * the result false.
   */
  public static boolean sblnIsBracket(char ochrOp) {
    boolean sblnReturnValue = false;
    switch (ochrOp) {
      case '[':
      case ']':
        sblnReturnValue = true;
        break;
      case '<':
      case '>':
      case '-':
      case '=':
        break;
    } //switch
    return sblnReturnValue;
  }


  //***************************************************************************

  // Lookup-Tabelle Text -> Operator, wird beim ersten Aufruf befuellt
  private static Hashtable sobjRangeOperatorLookupAll = null;

  /**
   * Lowercases and trims the input, strips a leading '-', and removes spaces when a '#' appears
   * after position 0. It then looks up the exact key and returns NONE on a miss. Collation codes
   * are suppressed unless sblnHasColl is true. For example, "Not #" becomes "not #", then "not#",
   * which gives CollN, or NONE when the flag is false. A null argument throws NullPointerException
   * at trim.
   */
  public static synchronized int sintGetOperator(String sstrOperator,
                                    boolean sblnHasColl) {
    // The table is filled lazily on the first call; the method is synchronized, so no caller sees
    // a table that is still being filled.
    if (sobjRangeOperatorLookupAll == null) {
      // This starting value is replaced before any put, so it never reaches the table.
      Integer sintTmpVal = Integer.valueOf(0);
      sobjRangeOperatorLookupAll = new Hashtable();

      // > or >= ...
      sintTmpVal = Integer.valueOf(scintOperatorG);
      // Keys are matched after lowercasing, so every key here is lowercase. Spaces are stripped
      // only when a '#' follows, so phrases must arrive already joined: "größerals" matches but
      // "größer als" gives NONE.
      sobjRangeOperatorLookupAll.put(">",            sintTmpVal);
      sobjRangeOperatorLookupAll.put("größer",       sintTmpVal);
      sobjRangeOperatorLookupAll.put("gröser",       sintTmpVal);
      sobjRangeOperatorLookupAll.put("über",         sintTmpVal);

      // The strict lower-bound words, such as "größerals" and the "ab...ausschließlich/exklusiv"
      // forms in several spellings, map to GT.
      sintTmpVal = Integer.valueOf(scintOperatorGT);
      sobjRangeOperatorLookupAll.put("gt",           sintTmpVal);
      sobjRangeOperatorLookupAll.put("größerals",    sintTmpVal);
      sobjRangeOperatorLookupAll.put("gröserals",    sintTmpVal);
      sobjRangeOperatorLookupAll.put("abausschließlich",  sintTmpVal);
      sobjRangeOperatorLookupAll.put("abausschlieslich", sintTmpVal);
      sobjRangeOperatorLookupAll.put("abexklusiv",   sintTmpVal);
      sobjRangeOperatorLookupAll.put("abexklusive",  sintTmpVal);
      sobjRangeOperatorLookupAll.put("abexclusiv",   sintTmpVal);
      sobjRangeOperatorLookupAll.put("abexclusive",  sintTmpVal);

      // The inclusive lower-bound words and ">=" map to GE, which sintGetOperatorKombi treats
      // differently from Ab.
      sintTmpVal = Integer.valueOf(scintOperatorGE);
      sobjRangeOperatorLookupAll.put("ge",           sintTmpVal);
      sobjRangeOperatorLookupAll.put(">=",           sintTmpVal);
      sobjRangeOperatorLookupAll.put("größergleich", sintTmpVal);
      sobjRangeOperatorLookupAll.put("grösergleich", sintTmpVal);
      sobjRangeOperatorLookupAll.put("abeinschließlich", sintTmpVal);
      sobjRangeOperatorLookupAll.put("abeinschlieslich", sintTmpVal);
      sobjRangeOperatorLookupAll.put("abinklusiv",   sintTmpVal);
      sobjRangeOperatorLookupAll.put("abinklusive",  sintTmpVal);
      sobjRangeOperatorLookupAll.put("abinclusiv",   sintTmpVal);
      sobjRangeOperatorLookupAll.put("abinclusive",  sintTmpVal);

      // < or <= ...
      sintTmpVal = Integer.valueOf(scintOperatorL);
      sobjRangeOperatorLookupAll.put("<",            sintTmpVal);
      sobjRangeOperatorLookupAll.put("kleiner",      sintTmpVal);
      sobjRangeOperatorLookupAll.put("unter",        sintTmpVal);

      // The inclusive upper-bound words map to LE; "bis" alone maps to Bis instead.
      sintTmpVal = Integer.valueOf(scintOperatorLE);
      sobjRangeOperatorLookupAll.put("le",           sintTmpVal);
      sobjRangeOperatorLookupAll.put("<=",           sintTmpVal);
      sobjRangeOperatorLookupAll.put("-<=",          sintTmpVal);
      sobjRangeOperatorLookupAll.put("kleinergleich", sintTmpVal);
      sobjRangeOperatorLookupAll.put("biseinschließlich", sintTmpVal);
      sobjRangeOperatorLookupAll.put("biseinschlieslich", sintTmpVal);
      sobjRangeOperatorLookupAll.put("bisinklusiv",   sintTmpVal);
      sobjRangeOperatorLookupAll.put("bisinklusive",  sintTmpVal);
      sobjRangeOperatorLookupAll.put("bisinclusiv",   sintTmpVal);
      sobjRangeOperatorLookupAll.put("bisinclusive",  sintTmpVal);

      // The strict upper-bound words map to LT, while a plain "<" maps to L.
      sintTmpVal = Integer.valueOf(scintOperatorLT);
      sobjRangeOperatorLookupAll.put("lt",           sintTmpVal);
      sobjRangeOperatorLookupAll.put("-<",           sintTmpVal);
      sobjRangeOperatorLookupAll.put("kleinerals",   sintTmpVal);
      sobjRangeOperatorLookupAll.put("bisausschließlich", sintTmpVal);
      sobjRangeOperatorLookupAll.put("bisausschlieslich", sintTmpVal);
      sobjRangeOperatorLookupAll.put("bisexklusiv",  sintTmpVal);
      sobjRangeOperatorLookupAll.put("bisexklusive", sintTmpVal);
      sobjRangeOperatorLookupAll.put("bisexclusiv",  sintTmpVal);
      sobjRangeOperatorLookupAll.put("bisexclusive", sintTmpVal);

      // ab bzw. definiertermassen abEINSCHLUSS
      sintTmpVal = Integer.valueOf(scintOperatorAb);
      // "ab" alone maps to Ab, not to GE, even though both print as ">=".
      sobjRangeOperatorLookupAll.put("ab",           sintTmpVal);

      // bis bzw. definiertermassen bisEINSCHLUSS
      sintTmpVal = Integer.valueOf(scintOperatorBis);
      // A lone "-" survives normalization because only strings longer than one character lose
      // their leading '-'.
      sobjRangeOperatorLookupAll.put("-",            sintTmpVal);
      sobjRangeOperatorLookupAll.put("bis",          sintTmpVal);

      // Equal
      sintTmpVal = Integer.valueOf(scintOperatorEQ);
      sobjRangeOperatorLookupAll.put("=",            sintTmpVal);
      sobjRangeOperatorLookupAll.put("gleich",       sintTmpVal);

      // <> - ungleich
      sintTmpVal = Integer.valueOf(scintOperatorNE);
      // "not" alone means NE, while "not#" and "not #" further down give CollN.
      sobjRangeOperatorLookupAll.put("ne",           sintTmpVal);
      sobjRangeOperatorLookupAll.put("not",          sintTmpVal);
      sobjRangeOperatorLookupAll.put("nicht",        sintTmpVal);
      sobjRangeOperatorLookupAll.put("ungleich",     sintTmpVal);
      sobjRangeOperatorLookupAll.put("^=",           sintTmpVal);
      sobjRangeOperatorLookupAll.put("!=",           sintTmpVal);

      // mit bzw. definiertermassen abEINSCHLUSS
      sintTmpVal = Integer.valueOf(scintOperatorMit);
      sobjRangeOperatorLookupAll.put("einschließlich", sintTmpVal);
      sobjRangeOperatorLookupAll.put("einschlieslich", sintTmpVal);
      sobjRangeOperatorLookupAll.put("inklusiv",     sintTmpVal);
      sobjRangeOperatorLookupAll.put("inklusive",    sintTmpVal);
      sobjRangeOperatorLookupAll.put("inclusiv",     sintTmpVal);
      sobjRangeOperatorLookupAll.put("inclusive",    sintTmpVal);

      // ohne bzw. definiertermassen abAUSSCHLUSS
      sintTmpVal = Integer.valueOf(scintOperatorOhne);
      sobjRangeOperatorLookupAll.put("ausschließlich", sintTmpVal);
      sobjRangeOperatorLookupAll.put("ausschlieslich", sintTmpVal);
      sobjRangeOperatorLookupAll.put("exklusiv",     sintTmpVal);
      sobjRangeOperatorLookupAll.put("exklusive",    sintTmpVal);
      sobjRangeOperatorLookupAll.put("exclusiv",     sintTmpVal);
      sobjRangeOperatorLookupAll.put("exclusive",    sintTmpVal);
      // "als" on its own maps to Ohne, the exclusive, direction-free code.
      sobjRangeOperatorLookupAll.put("als",          sintTmpVal);

      // Klammern zeugs
      sintTmpVal = Integer.valueOf(scintOperatorGeLt);
      sobjRangeOperatorLookupAll.put("[",            sintTmpVal);

      sintTmpVal = Integer.valueOf(scintOperatorGtLe);
      sobjRangeOperatorLookupAll.put("]",            sintTmpVal);

      // Coll-Operator
      sintTmpVal = Integer.valueOf(scintOperatorColl);
      // "#" is returned from the table even without a flag, but the check at the end turns it into
      // NONE when sblnHasColl is false.
      sobjRangeOperatorLookupAll.put("#",            sintTmpVal);
      // negierter Coll-Operator
      sintTmpVal = Integer.valueOf(scintOperatorCollN);
      sobjRangeOperatorLookupAll.put("not#",         sintTmpVal);
      sobjRangeOperatorLookupAll.put("not #",        sintTmpVal);
    }

    // sstrOperator normalisieren (Spaces raus, falls ein # nach Position 0 steht)
    sstrOperator = sstrOperator.trim().toLowerCase();
    // Only strings longer than one character lose the '-', so a lone "-" still looks up as Bis.
    if (sstrOperator.length() > 1) {
      if (sstrOperator.charAt(0) == '-') {
        // HACK: mit Vorzeichen
        sstrOperator = sstrOperator.substring(1).trim();
      }
    }

    // A '#' at position 0 does not trigger this. "not  #" with two spaces becomes "not#", but "#
    // x" keeps its space.
    if (sstrOperator.length() > 1) {
      int sintCollPos = sstrOperator.indexOf('#');
      if (sintCollPos > 0) {
        sstrOperator = sstrOperator.replace(" ", "");
      }
    }

    // und dann eben in die Tabelle gehen
    Integer sobjReturnValue = (Integer)
        sobjRangeOperatorLookupAll.get(sstrOperator);

    // Any string not in the table gives NONE rather than null.
    int sintReturnValue = (sobjReturnValue == null)
        ? scintOperatorNONE
        : sobjReturnValue.intValue();

    // This check runs after the lookup, so both "#" and "not#" give NONE unless the caller allows
    // collation operators.
    if (!sblnHasColl) {
      if ((sintReturnValue == RangeOperatorLookup.scintOperatorColl)
          || (sintReturnValue == RangeOperatorLookup.scintOperatorCollN)) {
        sintReturnValue = RangeOperatorLookup.scintOperatorNONE;
      }
    }
    return sintReturnValue;
  }

  //***************************************************************************

  public static int sintGetOperatorClass(int ointOp) {
    // Lower-bound codes (G, GT, GE, Ab) give LEFT and upper-bound codes (L, LT, LE, Bis) give
    // RIGHT. All other operator codes give INDIFF, while 0, -1 and unknown values give NONE.
    int sintReturnValue;
    switch (ointOp) {
      case scintOperatorG:
      case scintOperatorGT:
      case scintOperatorGE:
      case scintOperatorAb:
        sintReturnValue = scintClassLEFT;
        break;
      case scintOperatorL:
      case scintOperatorLT:
      case scintOperatorLE:
      case scintOperatorBis:
        sintReturnValue = scintClassRIGTH;
        break;
      case scintOperatorEQ:
      case scintOperatorNE:
      case scintOperatorOhne:
      case scintOperatorMit:
      case scintOperatorLI:
      case scintOperatorColl:
      case scintOperatorCollN:
      case scintOperatorGeLt:
      case scintOperatorGtLe:
        sintReturnValue = scintClassINDIFF;
        break;
      default:
        sintReturnValue = scintClassNONE;
        break;
    } //switch
    return sintReturnValue;
  }

  // kombiniert zwei Operatoren, scintOperatorError bei Widerspruch
  public static int sintGetOperatorKombi(int ointOpA, int ointOpB) {

    // Returns the merged code, or scintOperatorError when the two contradict. If A is NONE, B is
    // returned as it is. If B is NONE or unlisted, A usually stays unchanged. GeLt, GtLe, LI and
    // unknown codes given as A hit the default and come back unchanged whatever B is. For example,
    // G with Mit gives GE, L with Ohne gives LT, and GT with GE gives Error.
    switch (ointOpA) {
      case scintOperatorNONE:
        ointOpA = ointOpB;
        break;

      //LEFT ...
      case scintOperatorG:
      // Lower bounds with an open strictness become GE with an inclusive partner (EQ, Mit) and GT
      // with Ohne. Any upper bound, NE, bracket or '#' code contradicts them.
      case scintOperatorAb:
        switch (ointOpB) {
          case scintOperatorNONE:
            //ok
            break;
          case scintOperatorL:
          case scintOperatorLT:
          case scintOperatorLE:
          case scintOperatorBis:
          case scintOperatorNE:
          case scintOperatorGeLt:
          case scintOperatorGtLe:
          case scintOperatorColl:
          case scintOperatorCollN:
            ointOpA = scintOperatorError;
            break;
          case scintOperatorGT:
            ointOpA = scintOperatorGT;
            break;
          case scintOperatorGE:
            ointOpA = scintOperatorGE;
            break;
          // G combined with Ab gives G even when A was Ab; Ab with Ab stays Ab.
          case scintOperatorG:
          case scintOperatorAb:
            ointOpA = (ointOpA == scintOperatorAb && ointOpB == scintOperatorAb) ? scintOperatorAb : scintOperatorG;
            break;
          case scintOperatorEQ:
          case scintOperatorMit:
            ointOpA = scintOperatorGE;
            break;
          case scintOperatorOhne:
            ointOpA = scintOperatorGT;
            break;
          default:
            break;
        } //switch
        break;

      // GT is already strict, so inclusive partners (GE, EQ, Mit) contradict it, as do upper
      // bounds. G, Ab and Ohne keep it as GT.
      case scintOperatorGT:
        switch (ointOpB) {
          case scintOperatorNONE:
            //ok
            break;
          case scintOperatorL:
          case scintOperatorLT:
          case scintOperatorLE:
          case scintOperatorBis:
          case scintOperatorGE:

          case scintOperatorNE: // wegen <> ...

          case scintOperatorEQ:
          case scintOperatorMit:

          case scintOperatorGeLt:
          case scintOperatorGtLe:
          case scintOperatorColl:
          case scintOperatorCollN:
            ointOpA = scintOperatorError;
            break;
          case scintOperatorGT:
          case scintOperatorG:
          case scintOperatorAb:
          case scintOperatorOhne:
            ointOpA = scintOperatorGT;
            break;
          default:
            break;
        } //switch
        break;

      // GE is already inclusive, so GT and Ohne contradict it. G, Ab, EQ and Mit leave it as GE.
      case scintOperatorGE:
        switch (ointOpB) {
          case scintOperatorNONE:
            //ok
            break;
          case scintOperatorNE:
          case scintOperatorGT:
          case scintOperatorL:
          case scintOperatorLT:
          case scintOperatorLE:
          case scintOperatorBis:
            ointOpA = scintOperatorError;
            break;
          case scintOperatorGE:
          case scintOperatorEQ:
          case scintOperatorMit:
            ointOpA = scintOperatorGE;
            break;
          case scintOperatorG:
          case scintOperatorAb:
            ointOpA = scintOperatorGE;
            break;
          case scintOperatorOhne:
            ointOpA = scintOperatorError;
            break;

          case scintOperatorGeLt:
          case scintOperatorGtLe:
          case scintOperatorColl:
          case scintOperatorCollN:
            ointOpA = scintOperatorError;
            break;

          default:
            break;
        } //switch
        break;

      //RIGHT ...
      case scintOperatorBis:
      // Upper bounds with an open strictness become LE with Mit or EQ and LT with Ohne. With a
      // concrete upper bound they take that partner's code, while B equal to Bis leaves A as it
      // was.
      case scintOperatorL:
        switch (ointOpB) {
          case scintOperatorNONE:
            //ok
            break;
          case scintOperatorGT:
          case scintOperatorGE:

          case scintOperatorG:
          case scintOperatorAb:

          case scintOperatorNE:
          case scintOperatorGeLt:
          case scintOperatorGtLe:
          case scintOperatorColl:
          case scintOperatorCollN:
            ointOpA = scintOperatorError;
            break;
          case scintOperatorMit:
          case scintOperatorEQ:
            ointOpA = scintOperatorLE;
            break;
          case scintOperatorOhne:
            ointOpA = scintOperatorLT;
            break;
          case scintOperatorL:
            ointOpA = scintOperatorL;
            break;
          case scintOperatorLT:
            ointOpA = scintOperatorLT;
            break;
          case scintOperatorLE:
            ointOpA = scintOperatorLE;
            break;
          // B equal to Bis keeps A, so L with Bis stays L and Bis with Bis stays Bis.
          case scintOperatorBis:
            //ok
            break;
          default:
            break;
        } //switch
        break;

      // LE is inclusive, so LT and Ohne contradict it. L narrows the result to L, and EQ or Mit
      // keep it as LE.
      case scintOperatorLE:
        switch (ointOpB) {
          case scintOperatorNONE:
            //ok
            break;
          case scintOperatorG:
          case scintOperatorGT:
          case scintOperatorGE:
          case scintOperatorAb:
          case scintOperatorLT:
          case scintOperatorOhne:
          case scintOperatorNE:
          case scintOperatorGeLt:
          case scintOperatorGtLe:
          case scintOperatorColl:
          case scintOperatorCollN:
            ointOpA = scintOperatorError;
            break;
          case scintOperatorL:
            ointOpA = scintOperatorL;
            break;
          case scintOperatorLE:
          case scintOperatorEQ:
          case scintOperatorMit:
            ointOpA = scintOperatorLE;
            break;
          default:
            break;
        } //switch
        break;

      // LT is strict, so LE, Mit, EQ and every lower bound contradict it. Bis, LT and Ohne keep
      // LT, and L gives L.
      case scintOperatorLT:
        switch (ointOpB) {
          case scintOperatorNONE:
            break;
          case scintOperatorAb:
          case scintOperatorGE:

          case scintOperatorGeLt:
          case scintOperatorGtLe:
          case scintOperatorColl:
          case scintOperatorCollN:
            ointOpA = scintOperatorError;
            break;
          case scintOperatorBis:
          case scintOperatorLT:
            ointOpA = scintOperatorLT;
            break;
          case scintOperatorG:
          case scintOperatorGT:
          case scintOperatorMit:
          case scintOperatorLE:

          case scintOperatorEQ:
          case scintOperatorNE:
            ointOpA = scintOperatorError;
            break;
          case scintOperatorL:
            ointOpA = scintOperatorL;
            break;
          case scintOperatorOhne:
            ointOpA = scintOperatorLT;
            break;
          default:
            break;
        } //switch
        break;

      // EQ or Mit becomes GE with a lower bound and LE with L, LE or Bis. GT, LT, Ohne, NE, the
      // brackets and the '#' codes contradict it, and EQ or Mit as B keeps A.
      case scintOperatorEQ:
      case scintOperatorMit:
        switch (ointOpB) {
          case scintOperatorNONE:
            //ok
            break;
          case scintOperatorAb:
          case scintOperatorG:
          case scintOperatorGE:
            ointOpA = scintOperatorGE;
            break;
          case scintOperatorEQ:
          case scintOperatorMit:
            //ok
            break;
          case scintOperatorGT:

          case scintOperatorLT:

          case scintOperatorNE:
          case scintOperatorColl:
          case scintOperatorCollN:
            ointOpA = scintOperatorError;
            break;
          case scintOperatorL:
          case scintOperatorLE:
            ointOpA = scintOperatorLE;
            break;
          case scintOperatorBis:
            ointOpA = scintOperatorLE;
            break;
          case scintOperatorOhne:
            ointOpA = scintOperatorError;
            break;

          case scintOperatorGeLt:
          case scintOperatorGtLe:
            ointOpA = scintOperatorError;
            break;

          default:
            break;
        } //switch
        break;

      // Ohne takes its direction from the partner, giving GT with G, GT or Ab, and LT with L or
      // LT. A second Ohne is unlisted and stays Ohne.
      case scintOperatorOhne:
        switch (ointOpB) {
          case scintOperatorNONE:
            //ok
            break;
          case scintOperatorG:
          case scintOperatorGT:
          case scintOperatorAb:
            ointOpA = scintOperatorGT;
            break;
          case scintOperatorGE:
          case scintOperatorLE:
          case scintOperatorEQ:
          case scintOperatorMit:
          case scintOperatorNE:
          case scintOperatorGeLt:
          case scintOperatorGtLe:
          case scintOperatorColl:
          case scintOperatorCollN:
            ointOpA = scintOperatorError;
            break;
          case scintOperatorL:
          case scintOperatorLT:
            ointOpA = scintOperatorLT;
            break;
          default:
            break;
        } //switch
        break;

      // NE combines only with NONE or another NE; every other B gives Error.
      case scintOperatorNE: // wegen <> ...
        switch (ointOpB) {
          case scintOperatorNONE:
          case scintOperatorNE:
            break;
          default:
            ointOpA = scintOperatorError;

        } //switch
        break;

      // Coll combines only with NONE or Coll; every other B gives Error.
      case scintOperatorColl:
        switch (ointOpB) {
          case scintOperatorNONE:
          case scintOperatorColl:
            //ok
            break;
          default:
            ointOpA = scintOperatorError;

        } //switch
        break;

      // CollN combines only with NONE or CollN; every other B gives Error.
      case scintOperatorCollN:
        switch (ointOpB) {
          case scintOperatorNONE:
          case scintOperatorCollN:
            //ok
            break;
          default:
            ointOpA = scintOperatorError;
        } //switch
        break;

      // Any other A, such as GeLt, GtLe, LI, the error code or an unknown value, is returned
      // unchanged.
      default:
        break;
    }//switch;
    return ointOpA;
  }

  /**
   * True for codes whose range includes the compared value itself: GE, LE, Ab, Bis, EQ and Mit.
   * Strict, NE, bracket and '#' codes, as well as NONE and unknown values, give false.
   */
  public static boolean sblnEQisOk(int ointOp) {
    boolean sblnReturnValue= false;
    switch (ointOp) {
      case scintOperatorGE:
      case scintOperatorLE:
      case scintOperatorAb:
      case scintOperatorBis: // eigentlich LE
      case scintOperatorEQ:
      case scintOperatorMit:
        sblnReturnValue= true;
        break;
      case scintOperatorG:
      case scintOperatorGT:
      case scintOperatorLT:
      case scintOperatorL:
      case scintOperatorNE:

      case scintOperatorOhne:
      case scintOperatorGeLt:
      case scintOperatorGtLe:
      case scintOperatorColl:
      case scintOperatorCollN:
        break;
    } //switch
    return sblnReturnValue;
  }
}
