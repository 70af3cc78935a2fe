/*
 * Rollback tester with a severity threshold fixed at construction: a response whose maximum
 * severity reaches it, e.g. 2 against level 2, yields cintRollbackSicher, and anything lower
 * yields cintUnknown.
 */
package OblaLor;

/** Rollback, wenn ein Ergebnis der Antwort den Level erreicht. */
public class TransaktionsTesterRollbackSchwere extends TransaktionsTester
{
  private final int intThisLevel;

  public TransaktionsTesterRollbackSchwere(int intLevel)
  {
    intThisLevel = intLevel;
  }

  public int intTesteTransaktion(HitAntwort objThisHitAntwort)
  {
    return objThisHitAntwort.intGetMaxSchwere() >= intThisLevel ? cintRollbackSicher : cintUnknown;
  }

  public boolean blnIsCommit()
  {
    return false;
  }
}
