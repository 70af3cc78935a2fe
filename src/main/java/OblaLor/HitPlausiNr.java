/*
 * Fills the constant-to-plausi-number array from the catalogue, one eighth per voidInit_n call.
 * All eight calls together cover the whole array, in any order, and the array must already exist.
 */
package OblaLor;

/** Füllt HitPlausi.scaintThisPlausiNr (Konstanten-Nummer → Plausi-Nummer) achtelweise aus dem Plausi-Katalog. */
public class HitPlausiNr
{
  public static void voidInit_1() { voidInit(1); }
  public static void voidInit_2() { voidInit(2); }
  public static void voidInit_3() { voidInit(3); }
  public static void voidInit_4() { voidInit(4); }
  public static void voidInit_5() { voidInit(5); }
  public static void voidInit_6() { voidInit(6); }
  public static void voidInit_7() { voidInit(7); }
  public static void voidInit_8() { voidInit(8); }

  private static void voidInit(int intAchtel)
  {
    // The index comes from column 0 and the value from column 1. A column that is not an integer
    // throws NumberFormatException.
    HitPlausiDatei.voidFuelle(intAchtel, 0, HitPlausi.scaintThisPlausiNr.length,
                              astr -> HitPlausi.scaintThisPlausiNr[HitPlausiDatei.sintFeld(astr, 0)] = HitPlausiDatei.sintFeld(astr, 1));
  }
}
