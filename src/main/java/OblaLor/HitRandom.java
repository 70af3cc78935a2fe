/*
 * Draws pseudo-random ints from an inclusive range held in the fields and set by voidReshape. The
 * two-argument draw methods reset that range before drawing, so it stays in force for later
 * no-argument calls.
 */
package OblaLor;

import java.util.Random;

public class HitRandom extends Random
{
	private int intThisUg     =0;
	private int intThisOg     =0;
	private int intThisSpan   =0;
	private float  fltThisSpan=0;

	public HitRandom(int intUg, int intOg)
	{
		voidReshape(intUg, intOg);
	}
	
	public HitRandom (long seed, int intUg, int intOg)
	{
		super(seed);
		voidReshape(intUg, intOg);
	}
	
	public void voidReshape(int intUg, int intOg) {
		intThisUg    =intUg;
		intThisOg    =intOg;
		// The span is inclusive of both bounds, so a range of 1 to 6 gives a span of 6.
		intThisSpan  =intThisOg-intThisUg+1;
		fltThisSpan  =intThisSpan;
	}
	
	public int intNextI() {
		return Math.abs(nextInt()%intThisSpan)+intThisUg;		
	}
	
	public int intNext() {
		int i=(int)(nextFloat()*fltThisSpan)+intThisUg;
		if (i<intThisUg) {
			i=intThisUg;
		}
		else if (i>intThisOg) {
			i=intThisOg;
		}
		return i;		
	}
	
	public int intNextI(int intUg, int intOg) {
		voidReshape(intUg, intOg);
		return intNextI();		
	}
	
	public int intNext(int intUg, int intOg) {
		voidReshape(intUg, intOg);
		return intNext();		
	}
	
	
	
}
