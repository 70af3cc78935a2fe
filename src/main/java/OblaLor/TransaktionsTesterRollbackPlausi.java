/*
 * Rollback tester keyed to one plausi number fixed at construction: a response that holds it
 * yields cintRollbackSicher, and any other response yields cintUnknown rather than a commit.
 */
package OblaLor;

/** Rollback, wenn die Antwort die Plausi-Nummer (der Level) enthält. */
public class TransaktionsTesterRollbackPlausi extends TransaktionsTester
{
  private final int intThisLevel;

  public TransaktionsTesterRollbackPlausi(int intLevel)
  {
    intThisLevel = intLevel;
  }

  public int intTesteTransaktion(HitAntwort objThisHitAntwort)
  {
    return objThisHitAntwort.blnHatPlausi(intThisLevel) ? cintRollbackSicher : cintUnknown;
  }

  public boolean blnIsCommit()
  {
    return false;
  }
}
