package OblaLor;

/**
 * Exception bei HIT-Suche (und Utility-Aufrufen)
 */
public class HitException extends Exception {

	/**
	 * Fixed value so that serialized instances stay readable across builds; change it only when
	 * the serialized form must be rejected.
	 */
	private static final long serialVersionUID = 25941582172964002L;

	/**
	 * Fehler-Nummer, die fuer eine benutzerdefinierte Exeption stehen soll
	 */
	public final static int scintErrorUserdef = -1;

	/***** Standard-Fehler:

	**/

	/** kein Fehler */
	public final static int scintErrorNone = 0;

	/** Impressum sollte gezeigt werden */
	public final static int scintWantImpressum = 1;

	/** Fehler in Parameter des eigenen Programms */
	public final static int scintWrongParameter = 2;

	/** Fehler beim Datenlesen */
	public final static int scintReadError = 3;

	/** Fehler in der Connection zum Server */
	public final static int scintClientSockError = 4;

	/** System Fehler, z.B. in Thread gestorben */
	public final static int scintSystemError = 5;

	/** Fehler beim Isrt in der DB */
	public final static int scintIsrtError = 6;

	/** Datumsfehler */
	public final static int scintDateError = 7;

	/** Fehler im Datensatz (Fehlerkennzeichen oder auf Server gesetzt) */
	public final static int scintDclgenError = 8;

	/**
	 * Texte fuer Fehler, Index ist die Fehler-Nummer
	 */
	protected static String astrThisFehlertexte[] = { 
			"OK",
			"Impressum soll gezeigt werden",
			"Fehler in Parameter", 
			"Fehler beim Daten-Lesen",
			"Fehler in Verbindung zum Server",
			"System-Fehler", 
			"Fehler beim DB-Isrt", 
			"Datumsfehler", 
			"Fehler in Datensatz",
			"" 
	};

	/** Fehler-Nummer */
	protected int intThisFehler;

	/** Fehlertext */
	protected String strThisFehler;

	/*-----------------------------------------------------------------------------------------------*/

	/**
	 * Exception mit numerischer Nummer erzeugen
	 * 
	 * @param intF
	 *            Nummer
	 */
	public HitException(int intF) {
		this(intF, (String) null, null);
	}

	/**
	 * Exception mit Text erzeugen
	 * 
	 * @param str
	 *            Text
	 */
	public HitException(String str) {
		// Any text-only exception gets number -1, so the text is kept exactly as given and no
		// table text is put in front.
		this(scintErrorUserdef, str, null);
	}

	/**
	 * Exception mit numerischer Nummer und Text erzeugen
	 * 
	 * @param intF
	 *            Nummer
	 * @param str
	 *            Text
	 */
	public HitException(int intF, String str) {
		this(intF, str, null);
	}

	/**
	 * Exception mit Ursache erzeugen
	 * 
	 * @param t
	 *            Vorheriges Throwable
	 */
	public HitException(Throwable t) {
		// t must not be null. If t has no message, the error text stays null.
		this(t.getMessage(), t);
	}

	/**
	 * Exception mit benutzerdefiniertem Text erzeugen
	 * 
	 * @param str
	 *            Fehlertext
	 * @param t
	 *            Vorheriges Throwable
	 */
	public HitException(String str, Throwable t) {
		this(scintErrorUserdef, str, t);
	}

	/**
	 * Exception mit numerischer Nummer, und evtl. Text erzeugen
	 * 
	 * @param intF
	 *            Nummer
	 * @param str
	 *            Text neu
	 * @param t
	 *            Vorheriges Throwable
	 */
	public HitException(int intF, String str, Throwable t) {
		// The cause is only chained here. getMessage and toString return strThisFehler, so the
		// text of t shows only when it was passed in as str.
		super(t);

		intThisFehler = intF;
		try {
			// -1 takes str unchanged, which may be null. Every other number is looked up in
			// astrThisFehlertexte by index.
			if (intThisFehler == scintErrorUserdef) {
				strThisFehler = str;
			} else {
				strThisFehler = astrThisFehlertexte[intThisFehler];
			}
		} catch (ArrayIndexOutOfBoundsException e) {
			// Numbers outside the table, e.g. -2 or 9999, still produce an exception with the text
			// "Falscher Index I=-2" instead of failing.
			strThisFehler = "Falscher Index I=" + intThisFehler;
		} catch (Throwable e) {
			strThisFehler = "Unerwarteter Fehler T=" + e;
		}
		// The caller's text is appended to the standard text, e.g. (3, "a.csv") gives "Fehler beim
		// Daten-Lesen - a.csv".
		if (intThisFehler != scintErrorUserdef) {
			if (str != null) {
				strThisFehler += " - " + str;
			}
		}
	}

	/**
	 * String von HitException-Objekt
	 * 
	 * @return String
	 */
	public String toString() {
		return strThisFehler;
	}

	/**
	 * Numer des Fehlertext zurueck liefern
	 * 
	 * @return Fehler-Nummer
	 */
	public int intToNumber() {
		return intThisFehler;
	}
	
	@Override
	public String getMessage() {
		return strThisFehler;
	}
	
	/** Ist der Fehler ein "alltaegilcher" Fehler? */
	public boolean isUsualError() {
		return isUsualErrorcode(intThisFehler);
	}
	
	/** Ist der Fehler ein "alltaegilcher" Fehler? */
	public static boolean isUsualErrorcode(final int code) {
		// Codes 0 to 5 count as usual. 6, 7, 8, -1 and any unknown number do not.
		switch (code) {
		case scintErrorNone:
		case scintWantImpressum:
		case scintWrongParameter:
		case scintReadError:
		case scintClientSockError:
		case scintSystemError:
			return true;
		default:
			return false;
		}
	}

	
}
