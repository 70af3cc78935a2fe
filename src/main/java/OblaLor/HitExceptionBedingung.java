/*
 * Signals a sequence error in a condition; it always carries the user-defined code, so its message
 * is exactly the given text.
 */
package OblaLor;

// -----------------------------------------------------------------------------
/**
 * Ausnahmefehler für Sequenz-Fehler in Bedingungen
 *
 */

// -------------------------------------------------------------------------

public class HitExceptionBedingung extends HitException
{
    // ~ Konstruktoren
	// ----------------------------------------------------------

	public HitExceptionBedingung(String str)
	{
		super(str);
	}

}
