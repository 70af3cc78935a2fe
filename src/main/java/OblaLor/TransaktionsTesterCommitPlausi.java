/*
 * Commit tester keyed to one plausi number fixed at construction: a response that holds it yields
 * cintCommitSicher, and any other response yields cintUnknown rather than a rollback.
 */
package OblaLor;

/** Commit, wenn die Antwort die Plausi-Nummer (der Level) enthält. */
public class TransaktionsTesterCommitPlausi extends TransaktionsTester
{
  private final int intThisLevel;

  public TransaktionsTesterCommitPlausi(int intLevel)
  {
    intThisLevel = intLevel;
  }

  public int intTesteTransaktion(HitAntwort objThisHitAntwort)
  {
    return objThisHitAntwort.blnHatPlausi(intThisLevel) ? cintCommitSicher : cintUnknown;
  }

  public boolean blnIsCommit()
  {
    return true;
  }
}
