/*
 * Answers cintCommitSicher for any response without looking at it, and blnIsCommit returns true.
 */
package OblaLor;

/** Commit für jede Antwort. */
public class TransaktionsTesterCommit extends TransaktionsTester
{
  public int intTesteTransaktion(HitAntwort objThisHitAntwort)
  {
    return cintCommitSicher;
  }

  public boolean blnIsCommit()
  {
    return true;
  }
}
