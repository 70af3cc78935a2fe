/*
 * Answers cintRollbackSicher for any response without looking at it, and blnIsCommit returns
 * false.
 */
package OblaLor;

/** Rollback für jede Antwort. */
public class TransaktionsTesterRollback extends TransaktionsTester
{
  public int intTesteTransaktion(HitAntwort objThisHitAntwort)
  {
    return cintRollbackSicher;
  }

  public boolean blnIsCommit()
  {
    return false;
  }
}
