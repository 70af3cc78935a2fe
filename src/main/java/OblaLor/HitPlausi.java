/*
 * Holds five static lookup tables for plausi entries and builds them lazily on first use. Four
 * getters map a constant index to a plausi number, a severity (Schwere), a text and a field list.
 * A fifth maps a plausi number back to an index. Every getter first checks sblnIsInit and runs
 * voidInitHitPlausi if needed, so callers need no explicit init call or call order.
 */
package OblaLor;

public class HitPlausi
{
  /**
   * Becomes true only after all five arrays have been built; while it is false, every getter
   * rebuilds the whole set.
   */
  private static boolean sblnIsInit = false;
 
  /**
   * Indexed by plausi number with 32768 slots, while the four arrays below are indexed by constant
   * number with 22070 slots each.
   */
  protected static int[] scaintThisPlausiIdx;
  protected static int[] scaintThisPlausiNr;
  protected static int[] scaintThisPlausiSchwere;
  protected static String[] scastrThisPlausiText;
  protected static String[] scastrThisPlausiFeldListe;

  //---------------------------------------------------------------------------------------------

  public static int sintGetPlausiNrForConst(int pintConstNr)
  {
    if (!sblnIsInit)
      voidInitHitPlausi();
    // An index outside 0..22069 throws ArrayIndexOutOfBoundsException; the same range holds for
    // the other constant getters.
    return scaintThisPlausiNr[pintConstNr];
  }

  public static int sintGetPlausiSchwereForConst(int pintConstNr)
  {
    if (!sblnIsInit)
      voidInitHitPlausi();
    return scaintThisPlausiSchwere[pintConstNr];
  }

  public static String sstrGetPlausiTextForConst(int pintConstNr)
  {
    if (!sblnIsInit)
      voidInitHitPlausi();
    return scastrThisPlausiText[pintConstNr];
  }

  public static String sstrGetPlausiFeldListeForConst(int pintConstNr)
  {
    if (!sblnIsInit)
      voidInitHitPlausi();
    return scastrThisPlausiFeldListe[pintConstNr];
  }

  public static int sintGetPlausiIdxForNr(int pintPlausiNr)
  {
    if (!sblnIsInit)
      voidInitHitPlausi();
    // Valid plausi numbers run from 0 to 32767, the size of the index array.
    return scaintThisPlausiIdx[pintPlausiNr];
  }




  
  //---------------------------------------------------------------------------------------------

  public static void voidInitHitPlausi()
  {
       // Each array is created just before the eight voidInit_ calls of its matching helper class;
       // calling this method again replaces all five arrays with new ones.
       scaintThisPlausiIdx  = new int[32768];
    HitPlausiIdx.voidInit_1();
    HitPlausiIdx.voidInit_2();
    HitPlausiIdx.voidInit_3();
    HitPlausiIdx.voidInit_4();
    HitPlausiIdx.voidInit_5();
    HitPlausiIdx.voidInit_6();
    HitPlausiIdx.voidInit_7();
    HitPlausiIdx.voidInit_8();
       scaintThisPlausiNr  = new int[22070];
    HitPlausiNr.voidInit_1();
    HitPlausiNr.voidInit_2();
    HitPlausiNr.voidInit_3();
    HitPlausiNr.voidInit_4();
    HitPlausiNr.voidInit_5();
    HitPlausiNr.voidInit_6();
    HitPlausiNr.voidInit_7();
    HitPlausiNr.voidInit_8();
       scaintThisPlausiSchwere  = new int[22070];
    HitPlausiSch.voidInit_1();
    HitPlausiSch.voidInit_2();
    HitPlausiSch.voidInit_3();
    HitPlausiSch.voidInit_4();
    HitPlausiSch.voidInit_5();
    HitPlausiSch.voidInit_6();
    HitPlausiSch.voidInit_7();
    HitPlausiSch.voidInit_8();
       scastrThisPlausiText  = new String[22070];
    HitPlausiTxt.voidInit_1();
    HitPlausiTxt.voidInit_2();
    HitPlausiTxt.voidInit_3();
    HitPlausiTxt.voidInit_4();
    HitPlausiTxt.voidInit_5();
    HitPlausiTxt.voidInit_6();
    HitPlausiTxt.voidInit_7();
    HitPlausiTxt.voidInit_8();
       scastrThisPlausiFeldListe  = new String[22070];
    HitPlausiFld.voidInit_1();
    HitPlausiFld.voidInit_2();
    HitPlausiFld.voidInit_3();
    HitPlausiFld.voidInit_4();
    HitPlausiFld.voidInit_5();
    HitPlausiFld.voidInit_6();
    HitPlausiFld.voidInit_7();
    HitPlausiFld.voidInit_8();


    // Set last, so if any helper call throws, the flag stays false and the next getter retries the
    // full build.
    sblnIsInit = true;
  }
  
}
