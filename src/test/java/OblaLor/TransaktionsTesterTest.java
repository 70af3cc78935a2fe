/*
 * Checks TransaktionsTester, which decides for a HitAntwort whether a commit or a rollback is
 * certain, or whether the outcome is unknown. Each tester comes from the factory with a commit
 * flag and a level, and the static method combines a list of testers, falling back to the
 * Andernfalls results when none of them decides. Two shared answers differ only by a second entry
 * with value 8.
 */
package OblaLor;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Vector;
import org.junit.jupiter.api.Test;

class TransaktionsTesterTest
{
  private static final HitAntwort scobjLeicht = new HitAntwort();
  private static final HitAntwort scobjSchwer = new HitAntwort();

  /**
   * Both answers share entry 1234 with value 2; only the heavy answer also holds entry 5678 with
   * value 8.
   */
  static
  {
    scobjLeicht.addPlausi(1234, 2);
    scobjSchwer.addPlausi(1234, 2);
    scobjSchwer.addPlausi(5678, 8);
  }

  private static int intTeste(boolean blnCommit, int intLevel, HitAntwort objAntwort)
  {
    return TransaktionsTester.sobjTransaktionsTesterFactory(blnCommit, intLevel).intTesteTransaktion(objAntwort);
  }

  @Test
  void jederTesterAllein()
  {
    // Level -1 gives the certain result for its direction, whatever the answer holds.
    assertEquals(TransaktionsTester.cintCommitSicher, intTeste(true, -1, scobjSchwer));
    assertEquals(TransaktionsTester.cintRollbackSicher, intTeste(false, -1, scobjLeicht));
    // The light answer passes a commit tester at level 2, while the heavy answer, which also holds
    // value 8, leaves the outcome unknown.
    assertEquals(TransaktionsTester.cintCommitSicher, intTeste(true, 2, scobjLeicht));
    assertEquals(TransaktionsTester.cintUnknown, intTeste(true, 2, scobjSchwer));
    // A rollback tester at level 8 decides for the heavy answer, which holds value 8, but not for
    // the light one.
    assertEquals(TransaktionsTester.cintRollbackSicher, intTeste(false, 8, scobjSchwer));
    assertEquals(TransaktionsTester.cintUnknown, intTeste(false, 8, scobjLeicht));
    // Levels 5678, 1234 and 9999 act on entry numbers: they decide when the answer holds that
    // entry and give unknown otherwise.
    assertEquals(TransaktionsTester.cintCommitSicher, intTeste(true, 5678, scobjSchwer));
    assertEquals(TransaktionsTester.cintUnknown, intTeste(true, 5678, scobjLeicht));
    assertEquals(TransaktionsTester.cintRollbackSicher, intTeste(false, 1234, scobjLeicht));
    assertEquals(TransaktionsTester.cintUnknown, intTeste(false, 9999, scobjLeicht));
    assertTrue(TransaktionsTester.sobjTransaktionsTesterFactory(true, 10).blnIsCommit());
    assertFalse(TransaktionsTester.sobjTransaktionsTesterFactory(false, 3).blnIsCommit());
  }

  @Test
  void listeVonTestern()
  {
    Vector<TransaktionsTester> objListe = new Vector<>();
    objListe.add(TransaktionsTester.sobjTransaktionsTesterFactory(false, 5678));
    objListe.add(TransaktionsTester.sobjTransaktionsTesterFactory(true, 9));
    // Entry 5678 makes the rollback tester decide for the heavy answer, and the light answer
    // passes the commit tester at level 9.
    assertEquals(TransaktionsTester.cintRollbackSicher, TransaktionsTester.sintTesteTransaktion(objListe, scobjSchwer));
    assertEquals(TransaktionsTester.cintCommitSicher, TransaktionsTester.sintTesteTransaktion(objListe, scobjLeicht));
    objListe.set(1, TransaktionsTester.sobjTransaktionsTesterFactory(true, 1));
    // Here neither tester decides for the light answer, so the list falls back to
    // RollbackAndernfalls.
    assertEquals(TransaktionsTester.cintRollbackAndernfalls, TransaktionsTester.sintTesteTransaktion(objListe, scobjLeicht));
    objListe.set(0, TransaktionsTester.sobjTransaktionsTesterFactory(true, 1));
    objListe.set(1, TransaktionsTester.sobjTransaktionsTesterFactory(false, 9));
    // Neither tester decides for the heavy answer in this order either, and the fallback becomes
    // CommitAndernfalls.
    assertEquals(TransaktionsTester.cintCommitAndernfalls, TransaktionsTester.sintTesteTransaktion(objListe, scobjSchwer));
    // A null list and an empty list both give unknown.
    assertEquals(TransaktionsTester.cintUnknown, TransaktionsTester.sintTesteTransaktion(null, scobjSchwer));
    assertEquals(TransaktionsTester.cintUnknown, TransaktionsTester.sintTesteTransaktion(new Vector<>(), scobjSchwer));
  }
}
