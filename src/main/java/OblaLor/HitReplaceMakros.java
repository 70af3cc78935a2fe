/*
 * Replaces German date keywords in a string with formatted date text, using static date strings
 * for today and its neighbours that are shared across calls. Pattern passes run first and use
 * HitXnMatcher to resolve keywords with day, month or year offsets. Plain keywords are replaced
 * next, and then "Jetzt" is replaced according to the mode. sstrReplaceJahr turns a year or a year
 * range into begin and end dates for mode 5 or 6, using strJahresBeginn and strJahresEnde.
 */
package OblaLor;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Vector;

public class HitReplaceMakros
{
	/***********************************************************/
	/***********************************************************/
	/**************    sstrReplaceConstants   ******************/
	/***********************************************************/
	/***********************************************************/
	static Date sobjHeute, sobjGestern, sobjVorgestern, sobjMorgen;
	static String sstrHeute, sstrHeuer, sstrGestern, sstrVorgestern, sstrMorgen;

	static public String sstrReplaceConstants(String strIn, int intMode) {
		
		Date sqlDateNow=HitSimpleDTS.sobjSqlDateHeute();
		// The cached strings are rebuilt only on the first call or when the current date differs
		// from the cached one. This keeps the neighbouring days correct across midnight.
		if ((sobjHeute==null)||(!sqlDateNow.equals(sobjHeute))) {
			sobjHeute=sqlDateNow;
			sobjGestern=HitSimpleDTS.sobjDateAddDays(sobjHeute, -1);
			sobjVorgestern=HitSimpleDTS.sobjDateAddDays(sobjHeute, -2);
			sobjMorgen=HitSimpleDTS.sobjDateAddDays(sobjHeute,  1);        	

			sstrHeute      =HitSimpleDTS.sstrToString(sobjHeute);
			// Date.getYear counts years from 1900, so 1900 is added to get the calendar year.
			sstrHeuer      = ""+(sobjHeute.getYear()+1900);
			sstrGestern    =HitSimpleDTS.sstrToString(sobjGestern);
			sstrVorgestern =HitSimpleDTS.sstrToString(sobjVorgestern);
			sstrMorgen     =HitSimpleDTS.sstrToString(sobjMorgen);
		}	    	

		// Every keyword handled below contains an 'e' or 'E', so a string without one cannot match
		// and is returned unchanged.
		if ((strIn.indexOf('e')<0)&&(strIn.indexOf('E')<0)) return strIn;

		String astrPat1[]=null;
		Date datMatch=null;
		String strDatMatch=null;
		HitXnMatcher hitxnmatcher= new HitXnMatcher();
		// Five passes, from the combined offset pattern down to single-unit patterns. The loop
		// stops early once no 'e' is left in the string.
		for(int i=0;i<=4 && ((strIn.indexOf('e')>=0)||(strIn.indexOf('E')>=0));i++) {

			switch (i) {
			case 0:
				astrPat1   =new String[] { "heute", "tage|tag|t", "monate|monat|mon|m", "jahre|jahr|j" };
				break;
			case 1:
				astrPat1   =new String[] { "heute", "tage|tag|t" };
				break;
			case 2:
				astrPat1   =new String[] { "heute", "monate|monat|mon|m" };
				break;
			case 3:
				astrPat1   =new String[] { "heute", "jahre|jahr|j" };
				break;
			case 4:
				astrPat1   =new String[] { "heuer", "jahre|jahr|j" };
				break;
			}
			// Each match's source text is replaced by its computed date, which removes it from
			// strIn. This is how the loop moves on to the next occurrence.
			while (hitxnmatcher.blnContainsInt(strIn, astrPat1, '|', true)) {
				int[] rInt = hitxnmatcher.aintGetMatch();
				switch (i) {
				case 0:
					datMatch=sobjHeute;
					if (rInt[0]!=0) datMatch=HitSimpleDTS.sobjDateAddDays(datMatch, rInt[0]);
					if(rInt[1]!=0 || rInt[2]!=0) {
						// In pass 0 the day offset is applied first, and the month and year
						// offsets are then applied together to that result.
						datMatch=HitSimpleDTS.sobjDateAddMonthsAndYears(datMatch, rInt[1], rInt[2], -1);					        	
					}
					break;
				case 1:
					datMatch=HitSimpleDTS.sobjDateAddDays(sobjHeute, rInt[0]);
					break;
				case 2:
					datMatch=HitSimpleDTS.sobjDateAddMonthsAndYears(sobjHeute, rInt[0], 0, -1);					        	
					break;
				case 3:
					datMatch=HitSimpleDTS.sobjDateAddMonthsAndYears(sobjHeute, 0, rInt[0], -1);					        	
					break;
				case 4:
					// In pass 4 the result is a bare year: an offset of n gives the current year
					// plus n.
					strDatMatch = (sobjHeute.getYear()+1900+rInt[0])+""; 
					break;
				}
				// Pass 4 has already set strDatMatch as year text, so only the other passes format
				// a date here.
				if (i!=4) strDatMatch=HitSimpleDTS.sstrToString(datMatch);
				if (strDatMatch!=null) strIn=HitHelpers.sstrTranslate(strIn, hitxnmatcher.strGetSource(), strDatMatch);			
			}        			        		
		}
		if ((strIn.indexOf('e')>=0)||(strIn.indexOf('E')>=0)) {
			// Vorgestern is replaced before Gestern because "Gestern" is contained in
			// "Vorgestern". Replacing Gestern first would leave "Vor" followed by a date.
			strIn=HitHelpers.sstrTranslateIC(strIn, "Morgen",      sstrMorgen);
			strIn=HitHelpers.sstrTranslateIC(strIn, "Vorgestern",  sstrVorgestern);
			strIn=HitHelpers.sstrTranslateIC(strIn, "Gestern",     sstrGestern);
			strIn=HitHelpers.sstrTranslateIC(strIn, "Heute",       sstrHeute);
			strIn=HitHelpers.sstrTranslateIC(strIn, "Heuer",       sstrHeuer);

			SimpleDateFormat objDTS=null;
			// Only modes 4, 5 and 6 have a format for "Jetzt"; with any other mode the word is
			// left as it is.
			switch(intMode) {
			case  4: objDTS= new SimpleDateFormat("HH.mm.ss.SSS"); break;
			case  5: objDTS= new SimpleDateFormat("dd.MM.yyyy"); break;
			case  6: objDTS= new SimpleDateFormat("dd.MM.yyyy.HH.mm.ss.SSS"); break;
			}
			if (objDTS!=null) {
				strIn=HitHelpers.sstrTranslateIC(strIn, "Jetzt", objDTS.format(new java.util.Date()));
			}
		}

		return strIn;
	}	    
	/***********************************************************/
	/***********************************************************/
	/**************      sstrReplaceJahr      ******************/
	/***********************************************************/
	/***********************************************************/

	static public String sstrReplaceJahr(String strIn, int intMode)	{
		/*
		 * 2002
		 * 2003-2004
		 */
		if (strIn!=null && strIn.length()>0) {
			boolean blnOK;
			int intYear;

			blnOK=false;
			try {
				intYear=HitHelpers.sintInteger(strIn);
				blnOK=true;
				// A single year from 1800 to 2100 becomes a begin–end range. A number outside that
				// range is left unchanged, but blnOK is still true, so the range parsing below is
				// skipped.
				if (intYear>=1800 && intYear<=2100) {
					strIn=strJahresBeginn(intYear, intMode)+" - "+strJahresEnde(intYear, intMode);
				}
			}
			catch (Exception objEx) {
			}

			if (blnOK==false)	{
				// A non-numeric input is split on '-'. Only exactly two parts, both years from
				// 1800 to 2100, are rewritten, as in "2003-2004".
				CsvTokenizer objCsv =new CsvTokenizer(strIn, '-');
				Vector       objVec =objCsv.aobjGetStringVector();
				if (objVec.size()==2) {
					try	{
						int intYear1=HitHelpers.sintInteger((String)objVec.elementAt(0));
						int intYear2=HitHelpers.sintInteger((String)objVec.elementAt(1));
						if (intYear1>=1800 && intYear1<=2100 &&  intYear2>=1800 && intYear2<=2100) {
							strIn=strJahresBeginn(intYear1, intMode)+" - "+strJahresEnde(intYear2, intMode);
						}
						blnOK=true;
					}
					catch(Exception objEx)	{
					}
				}
			}

		}
		return strIn;
	}	 
	/**
	 * Returns null for any mode other than 5 or 6.
	 */
	static public String strJahresBeginn(int year, int intMode) {
		String rc = null;
		switch (intMode) {
		case 5:
			rc = "01.01." + year; 
			break;
		case 6:
			rc = "01.01." + year + ".00.00.00.000000"; 
			break;
		}
		return(rc);		        	
	}      

	static public String strJahresEnde(int year, int intMode) {
		String rc = null; 

		switch (intMode) {
		case 5:
			rc = "31.12." + year; 
			break;
		case 6:
			rc = "31.12." + year + ".23.59.59.999999"; 
			break;
		}
		return(rc);		        	
	}	 

}
