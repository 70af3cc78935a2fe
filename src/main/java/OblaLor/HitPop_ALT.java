package OblaLor;

/**
 * Ein Befehl der alten POP-Liste: ein Befehl von HitPopListe unter seinem alten Namen, der den
 * Cookie als Datenzeile bearbeitet.
 */
public class HitPop_ALT
{
  /** Die alten Befehlsnamen; Index + 1 ist die Befehlsnummer in HitPopListe. */
  public static final String[] astrPopFuncName = {
    "POP_RDROP", "POP_CDROP", "POP_RCHNG", "POP_CCHNG", "POP_TSTAMP", "POP_DATE", "POP_TIME", "POP_NUM",
    "POP_UCASE", "POP_LCASE", "POP_LOM", "POP_BNR", "POP_CONST", "POP_SUBSTR", "POP_LEFT", "POP_RIGHT",
    "POP_HK", "POP_DEFAULT", "POP_DLC", "POP_DRC", "POP_CIF", "POP_CNIF", "POP_CEXCL", "POP_CXDROP" };

  private HitPopListe objThisPopListe = new HitPopListe();

  /**
   * @param strArgs    die Parameter, getrennt durch chrEscape
   */
  public HitPop_ALT(int intFuncNr, String strArgs, char chrEscape) throws HitException
  {
    // intFuncNr is zero-based, and values outside 0 to 23 throw ArrayIndexOutOfBoundsException.
    String strName = astrPopFuncName[intFuncNr];
    // Builds one POP line, "NAME args", or just the name without arguments, so there is no
    // trailing space.
    objThisPopListe.addLine(strArgs.length() == 0 ? strName : strName + " " + strArgs, chrEscape);
  }

  /**
   * Der Cookie nach dem Befehl, null wenn der Befehl ihn entfernt.
   * blnDebug: alle Aufrufer geben false, ohne Ausgabe.
   */
  public String strCookString(String strCookie, boolean blnDebug) throws HitException
  {
    return objThisPopListe.strCookString(strCookie, false);
  }
}
