package OblaLor;

public class HitStichpro {
	
  /************************************************************/
   
	/**
	* Berechnet die Anzahl der zu testenden Tiere einer Stichprobe <br>
	*
	* @param p_intN int : Gesamttierzahl im Betrieb <br>
	* @param p_dblp double  :  	deckbare Tiere / Gesamttierzahl <br>
	* @param p_dblalpha double : 0.10/0.05/0.01    vereinbarung <br>
	* @return int : getestete Tiere <br>
	*/
	public static int sintGetStichprobenTierzahl(int p_intN, double p_dblp, double p_dblalpha) {

    double dbln =p_dblp*p_intN;
    // Example: N=100, p=0.05, alpha=0.05 gives d=5, x≈0.549, n≈44.9, rounded up to 45.
    double dblx =Math.pow(p_dblalpha, 1.0/dbln);
    double dbln1=(p_intN - dbln/2.0)*(1.0-dblx)+1.0;

    int ret=sintAufrunden(dbln1);
    // With p=0 and alpha below 1, x is 0 and the result N+1 is capped to N.
    if (ret>p_intN) ret=p_intN;

    return ret;
  }
  
  /***********************************************************/

	/**
	* Rundet auf die naechste ganze Zahl auf <br>
	*
	* @param p_dbl : Wert <br>
	* @return : aufgerundeter Wert <br>
	*/
	private static int sintAufrunden(double p_dbl) {
		// Adding just under 1 keeps whole numbers unchanged.
		return (int)(p_dbl+0.99999999);
	}
  
}
