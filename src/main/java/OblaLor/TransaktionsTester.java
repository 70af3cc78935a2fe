/*
 * Decides from a HitAntwort whether to commit or roll back, on a scale from cintRollbackSicher
 * (-2) through cintUnknown (0) to cintCommitSicher (2). Subclasses implement the test, the factory
 * picks a subclass from a commit flag and a level, and sintTesteTransaktion combines a list of
 * testers.
 */
package OblaLor;

import java.util.Vector;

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
 * Level -1 picks the plain tester, any other level up to 9 (below -1 included) a Schwere tester,
 * and anything above 9 a Plausi tester, each from the commit or rollback family.
 */
public static TransaktionsTester sobjTransaktionsTesterFactory(boolean blnCommit, int intLevel)
{
	TransaktionsTester objTester=null;
	if (blnCommit)
	{
		if (intLevel == -1)
			objTester=new TransaktionsTesterCommit();
		else if (intLevel<=9)
			objTester=new TransaktionsTesterCommitSchwere(intLevel);
		else
			objTester=new TransaktionsTesterCommitPlausi(intLevel);
	}
	else
	{
		if (intLevel == -1)
			objTester=new TransaktionsTesterRollback();
		else if (intLevel<=9)
			objTester=new TransaktionsTesterRollbackSchwere(intLevel);
		else
			objTester=new TransaktionsTesterRollbackPlausi(intLevel);
	}
	return objTester;
}

public static int sintTesteTransaktion(Vector objVectTester, HitAntwort objThisHitAntwort)
{
	int intShouldCommit=TransaktionsTester.cintUnknown;
	if (objVectTester != null && objVectTester.size() > 0)
	{
		TransaktionsTester objTester = null;
		int intAnzTester = objVectTester.size();
		// Testers are asked in order, and the first non-zero answer wins.
		for (int intIndex = 0; intShouldCommit == TransaktionsTester.cintUnknown && intIndex < intAnzTester; ++intIndex)
		{
			objTester = (TransaktionsTester)objVectTester.elementAt(intIndex);
			intShouldCommit = objTester.intTesteTransaktion(objThisHitAntwort);
		}
		// If every tester answered 0, the last one decides the opposite default: a commit tester
		// yields cintRollbackAndernfalls and a rollback tester cintCommitAndernfalls. A null or
		// empty vector yields cintUnknown.
		if (intShouldCommit == TransaktionsTester.cintUnknown && objTester != null)
		{
			if (objTester.blnIsCommit())
				intShouldCommit=TransaktionsTester.cintRollbackAndernfalls;
			else
				intShouldCommit=TransaktionsTester.cintCommitAndernfalls;
		}
	}
	return intShouldCommit;
}
}
