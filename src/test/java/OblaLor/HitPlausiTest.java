/*
 * Reads entries of the HitPlausi catalogue by index and by number: number, severity, text and
 * field list for index 1 and for the last index 22069. It also checks the reverse lookup from
 * number to index, an index whose text is null, and the out-of-range values that throw.
 */
package OblaLor;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class HitPlausiTest
{
  @Test
  void liefertDieEintraegeDesKatalogs()
  {
    // Index 1 maps to number 101 and back.
    assertEquals(101, HitPlausi.sintGetPlausiNrForConst(1));
    assertEquals(2, HitPlausi.sintGetPlausiSchwereForConst(1));
    assertEquals("Ohrmarke ist ungültig", HitPlausi.sstrGetPlausiTextForConst(1));
    assertEquals("LOM", HitPlausi.sstrGetPlausiFeldListeForConst(1));
    assertEquals(1, HitPlausi.sintGetPlausiIdxForNr(101));
    // The last index 22069 maps to 32767; one past either limit throws
    // ArrayIndexOutOfBoundsException.
    assertEquals(32767, HitPlausi.sintGetPlausiNrForConst(22069));
    assertEquals(1, HitPlausi.sintGetPlausiSchwereForConst(22069));
    assertEquals("Meldung ist doppelt", HitPlausi.sstrGetPlausiTextForConst(22069));
    assertEquals("LOM,MELD_DATUM", HitPlausi.sstrGetPlausiFeldListeForConst(22069));
    assertEquals(22069, HitPlausi.sintGetPlausiIdxForNr(32767));
    assertEquals(15000, HitPlausi.sintGetPlausiIdxForNr(7001));
    assertEquals(9, HitPlausi.sintGetPlausiSchwereForConst(15000));
    // Index 3 has no entry, so its text is null.
    assertNull(HitPlausi.sstrGetPlausiTextForConst(3));
    assertThrows(ArrayIndexOutOfBoundsException.class, () -> HitPlausi.sintGetPlausiNrForConst(22070));
    assertThrows(ArrayIndexOutOfBoundsException.class, () -> HitPlausi.sintGetPlausiIdxForNr(32768));
  }
}
