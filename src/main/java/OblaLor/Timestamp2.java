/*
 * Holds a lower and an upper timestamp and renders them as one pattern: the single formatted value
 * when both format alike, otherwise their shared leading characters followed by '*'.
 */
package OblaLor;

import java.sql.Timestamp;

public class Timestamp2
{
public Timestamp objThisTimestampUg;
public Timestamp objThisTimestampOg;

public Timestamp2(Timestamp objThisTimestampUg, Timestamp objThisTimestampOg)
{
	this.objThisTimestampUg = objThisTimestampUg;
	this.objThisTimestampOg = objThisTimestampOg;
}

/**
 * Equality is decided by HitSimpleDTS, not by comparing the string forms.
 */
public boolean blnEqualsUgOg()
{
	return HitSimpleDTS.sblnEquals(this.objThisTimestampUg,this.objThisTimestampOg);
}

// Gemeinsamer Anfang von Ug und Og, gefolgt von '*'
public String sstrToDb2String()
{
	String strTmp1=HitSimpleDTS._sstrToDb2String(this.objThisTimestampUg);
	String strTmp2=HitSimpleDTS._sstrToDb2String(this.objThisTimestampOg);
	if (strTmp1.equals(strTmp2))
		return strTmp1;
	StringBuffer sob1=new StringBuffer();
	// The closing quote is left out of the comparison and re-added after '*', so values 'ab1' and
	// 'ab2', quotes included, give 'ab*'.
	int intLen=strTmp1.length()-1; // ohne das abs. Endeapostroph
	for (int ii=0; ii < intLen; ++ii)
	{
		if (strTmp1.charAt(ii) != strTmp2.charAt(ii))
			break;
		sob1.append(strTmp1.charAt(ii));
	}
	sob1.append('*').append('\'');
	return sob1.toString();
}

// Gemeinsamer Anfang von Ug und Og, gefolgt von '*'
public String sstrToString()
{
	String strTmp1=HitSimpleDTS.sstrToString(this.objThisTimestampUg);
	String strTmp2=HitSimpleDTS.sstrToString(this.objThisTimestampOg);
	if (strTmp1.equals(strTmp2))
		return strTmp1;
	StringBuffer sob1=new StringBuffer();
	// Without quote handling, values ab1 and ab2 give ab*.
	int intLen=strTmp1.length();
	for (int ii=0; ii < intLen; ++ii)
	{
		if (strTmp1.charAt(ii) != strTmp2.charAt(ii))
			break;
		sob1.append(strTmp1.charAt(ii));
	}
	sob1.append('*');
	return sob1.toString();
}

}
