package OblaLor;

import java.util.Vector;

/**
 * The sign gives the direction (negative rollback, positive commit). Magnitude 2 is a firm
 * decision, 1 a fallback, 0 undecided.
 */
public abstract class TransaktionsTester
{
public static final int cintRollbackSicher=-2;
public static final int cintRollbackAndernfalls=-1;
public static final int cintUnknown=0;
public static final int cintCommitAndernfalls=1;
public static final int cintCommitSicher=2;

public TransaktionsTester() {}
public abstract int intTesteTransaktion(HitAntwort objThisHitAntwort);
public abstract boolean blnIsCommit();

/**
 * Level -1 gives the plain tester, levels up to 9 (including below -1) the "Schwere" one, and
 * levels above 9 the "Plausi" one.
 */
public static TransaktionsTester sobjTransaktionsTesterFactory(boolean blnCommit, int intLevel)
{
	TransaktionsTester TransakTester=null;
	if (blnCommit)
	{
		if (intLevel == -1)
			TransakTester=new TransaktionsTesterCommit();
		else if (intLevel<=9)
			TransakTester=new TransaktionsTesterCommitSchwere(intLevel);
		else
			TransakTester=new TransaktionsTesterCommitPlausi(intLevel);
	}
	else
	{
		if (intLevel == -1)
			TransakTester=new TransaktionsTesterRollback();
		else if (intLevel<=9)
			TransakTester=new TransaktionsTesterRollbackSchwere(intLevel);
		else
			TransakTester=new TransaktionsTesterRollbackPlausi(intLevel);
	}
	return TransakTester;
}

/**
 * Testers are asked in order, and the first non-zero answer wins. If all stay undecided, the
 * fallback is the opposite of the last tester's direction. Null or empty input gives cintUnknown.
 * Elements must be TransaktionsTester.
 */
public static int sintTesteTransaktion(Vector sobj1, HitAntwort objThisHitAntwort)
{
	int intShouldCommit=TransaktionsTester.cintUnknown;
	if (sobj1 != null && sobj1.size() > 0)
	{
		TransaktionsTester TransaktTester_
			= null;
		int intAnzSor = sobj1.size();
		for (int intIndex = 0; intShouldCommit == TransaktionsTester.cintUnknown && intIndex < intAnzSor; ++intIndex)
		{
			TransaktTester_ = (TransaktionsTester)sobj1.elementAt(intIndex);
			intShouldCommit = TransaktTester_.intTesteTransaktion(objThisHitAntwort);
		}
		if (intShouldCommit == TransaktionsTester.cintUnknown && TransaktTester_ != null)
		{
			if (TransaktTester_.blnIsCommit())
				intShouldCommit=TransaktionsTester.cintRollbackAndernfalls;
			else
				intShouldCommit=TransaktionsTester.cintCommitAndernfalls;
		}
	}
	return intShouldCommit;
}
}
