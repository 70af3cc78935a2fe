/*
 * Models a half-year with its code number, year, half (1 or 2) and first and last day; code number
 * 0 instead marks a free date range. The code packs year and half as (year - 2000) * 10 + half, so
 * the second half of 2014 is 142. fill decodes and validates it, rejecting years before 2013 and
 * halves other than 1 or 2. The static factories wrap the throwing constructors and return null on
 * any exception, and saobjGetVectPeriode splits a free range into half-year periods.
 */
package OblaLor;

import java.sql.Date;
import java.util.Vector;

public class TamPeriode
{
public int intThisCodenr; // Wenn gleich 0 dann existiert noch kein Code.
public int intThisJahr;
public int intThisHalbJahr;
public Date objThisDateUg;
public Date objThisDateOg;
/**
 * The deprecated Date constructor takes year minus 1900 and a month from 0, so this is 1 January
 * 2013, which the Date factory compares against.
 */
private static Date scobjData01012013=new Date(2013-1900, 0, 1);

/**
 * Sets all fields as given without validation; code 0 makes a free date range.
 */
public TamPeriode(int intThisCodenr, int intThisJahr, int intThisHalbJahr, Date objThisDateUg, Date objThisDateOg)
{
	this.intThisCodenr = intThisCodenr;
	this.intThisJahr = intThisJahr;
	this.intThisHalbJahr = intThisHalbJahr;
	this.objThisDateUg = objThisDateUg;
	this.objThisDateOg = objThisDateOg;
}

public TamPeriode(Integer objCodeNR) throws Exception
{
	fill(objCodeNR.intValue());
}

public TamPeriode(int intCodeNr) throws Exception
{
	fill(intCodeNr);
}

private void fill(int intCodeNR) throws Exception
{
	// For 142 the half is 2 and the year is 2000 + 140 / 10 = 2014.
	int HJ_Ziffer=intCodeNR%10;
	int Jahr=2000+(intCodeNR-HJ_Ziffer)/10;
	fill(Jahr,HJ_Ziffer);
}

public TamPeriode(int intJahr, int intHalbJahr) throws Exception
{
	fill(intJahr,intHalbJahr);
}

private void fill(int intJahr, int intHalbJahr) throws Exception
{
	if (intJahr < 2013 || intHalbJahr < 1 || intHalbJahr > 2)
		throw new Exception("Exception TamPeriode.fill Jahr="+intJahr);

	this.intThisJahr = intJahr;
	this.intThisHalbJahr = intHalbJahr;
	this.intThisCodenr = ((intJahr - 2000) * 10) + intHalbJahr;
	//HJ 1 : Von 1.Jan, Bis 30.Jun
	if (intHalbJahr == 1)
	{
		// Months are 0-based: half 1 runs from 1 January (0) to 30 June (5), and half 2 from 1
		// July (6) to 31 December (11).
		objThisDateUg = new Date(intJahr - 1900, 0, 1);
		objThisDateOg = new Date(intJahr - 1900, 5, 30);
	}
	else
		//HJ 2 : Von 1.Jul, Bis 31.Dec
	if (intHalbJahr == 2)
	{
		objThisDateUg = new Date(intJahr - 1900, 6, 1);
		objThisDateOg = new Date(intJahr - 1900, 11, 31);
	}
	else
		throw new Exception("Falsche TamPeriode Jahr=" + intJahr + ", Halbjahr=" + intHalbJahr);
}

public String toString()
{
	StringBuffer sb1=new StringBuffer();
	sb1.append("Codenr:").append(intThisCodenr);
	sb1.append(", Jahr:").append(intThisJahr);
	sb1.append(", HJ:").append(intThisHalbJahr);
	sb1.append(", Von:").append(objThisDateUg);
	sb1.append(", Bis:").append(objThisDateOg);
	return sb1.toString();
}

public String strToString()
{
	return intThisJahr+"/"+intThisHalbJahr;
}

public String toStringKey()
{
	StringBuffer sb1=new StringBuffer();
	sb1.append(intThisJahr);
	sb1.append(".").append(intThisHalbJahr);
	// A coded period gives a key such as '2014.2'; a free range (year or half 0) appends its dates
	// so distinct ranges get distinct keys.
	if (intThisJahr == 0 || intThisHalbJahr==0)
	{
		sb1.append(".").append(objThisDateUg);
		sb1.append(".").append(objThisDateOg);
	}
	return sb1.toString();
}

/**
 * Months 1..6 map to half 1 and 7..12 to half 2. A null date, a date HitSimpleDTS puts before
 * 2013, or any exception gives null.
 */
public static TamPeriode sobjTamPeriodeFactory(Date Objekt)
{
	TamPeriode TamPeriod=null;
	try
	{
		if (Objekt==null || HitSimpleDTS.sblnBefore(Objekt,scobjData01012013))
			TamPeriod=null;
		else
		{
			int Jahr=Objekt.getYear()+1900;
			int HalbJahr=Objekt.getMonth()+1;
			HalbJahr=HalbJahr <= 6 ? 1 : 2;
			TamPeriod = new TamPeriode(Jahr,HalbJahr);
		}
	}
	catch (Exception exc)
	{
		TamPeriod=null;
	}
	return TamPeriod;	
}

/**
 * 131 gives year 2013, half 1; a last digit other than 1 or 2, or a year before 2013, gives null.
 */
public static TamPeriode sobjTamPeriodeFactory(int intCodenr)
{
	try
	{
		int intJahr = ((intCodenr - (intCodenr % 10)) / 10) + 2000;
		int intHalbJahr = (intCodenr % 10);
		return new TamPeriode(intJahr, intHalbJahr);
	}
	catch (Exception exc)
	{
	}
	return null;
}

public static TamPeriode sobjTamPeriodeFactory(int intJahr, int intHalbJahr)
{
	try
	{
		return new TamPeriode(intJahr, intHalbJahr);
	}
	catch (Exception exc)
	{
	}
	return null;
}

public static TamPeriode sobjTamPeriodeFactory(String strDate)
{
	try
	{
		Date Objekt=HitSimpleDTS.sobjToDate(strDate);
		return sobjTamPeriodeFactory(Objekt);
	}
	catch (Exception exc)
	{
	}
	return null;
}

/**
 * Splits the code like fill but without checking it, so 142 gives '2014/2'.
 */
public static String sstrToString(int intCodenr)
{
	int HJ_Ziffer=intCodenr%10;
	int Jahr=2000+(intCodenr-HJ_Ziffer)/10;
	return Jahr+"/"+HJ_Ziffer;
}

// Achtung TamPeriode.scobjData01012013 beachten
// blnJedesHalbjahrExtra=true, dann jedes betroffene Halbjahr vollstaendig
public static Vector<TamPeriode> saobjGetVectPeriode(TamPeriode TamPeriod, boolean blnJedesHalbjahrExtra) throws Exception
{
	Vector<TamPeriode> objVectPerioden=new Vector<TamPeriode>();
	// A coded period comes back as the only element: the same object, not a copy.
	if (TamPeriod.intThisCodenr != 0)
		objVectPerioden.addElement(TamPeriod);
	else
	{
		DateIntervall DateIntervalGesamt=new DateIntervall(TamPeriod.objThisDateUg,TamPeriod.objThisDateOg);
		int intJahrVon=TamPeriod.objThisDateUg.getYear();
		int intJahrBis=TamPeriod.objThisDateOg.getYear();
		// getYear counts from 1900, hence 1900 + intJahr below. Both halves of every year the
		// range touches are tested, and a range reaching before 2013 makes the constructor throw
		// out of this method.
		for (int intJahr=intJahrVon; intJahr <= intJahrBis; ++intJahr)
		{
			for (int intHalbJahr = 1; intHalbJahr <= 2; ++intHalbJahr)
			{
				TamPeriode newTamPeriod=new TamPeriode(1900+intJahr,intHalbJahr);
				DateIntervall DateIntervalHJ=new DateIntervall(newTamPeriod.objThisDateUg,newTamPeriod.objThisDateOg);
				if (DateIntervalGesamt.blnIntersect(DateIntervalHJ))
				{
					// Sonst nur die Schnittmenge mit dem Halbjahr
					if (blnJedesHalbjahrExtra || DateIntervalGesamt.blnEquals(DateIntervalHJ))
						objVectPerioden.addElement(newTamPeriod);
					else
					{
						// The partial half-year is kept as a code-0 range bounded by the
						// intersection.
						DateIntervall _DateIntervalINT=DateIntervalHJ.objIntersect(DateIntervalGesamt);
						newTamPeriod=new TamPeriode(0,0,0,_DateIntervalINT.objThisUg,_DateIntervalINT.objThisOg);
						objVectPerioden.addElement(newTamPeriod);
					}
				}
			}
		}
	}
	return objVectPerioden;
}
/**
 * Returns the code of the half-year holding objDatum, so 10 August 2015 gives 152; this relies on
 * the factory returning a period.
 */
public static int sintGetPeroide(Date objDatum) 
{
	TamPeriode newTamPeriod=sobjTamPeriodeFactory(objDatum);
	return newTamPeriod.intThisCodenr;
}
}
