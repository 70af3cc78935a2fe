/*
 * Converts pet passport numbers between the entry form, such as "DE 12 N 345", and the 15-digit
 * numeric form made of "27690", two printer digits and eight pass digits. sstrTestHtpSyntax reads
 * the input once through a small state machine, whose states and character classes are the
 * constants below. It collects printer and pass digits in separate buffers, which
 * voidAppendLeading then zero-pads onto the prefix. The sstrHtpNum2Alpha overloads reverse this
 * for display, and the other helpers take the two digits after the prefix, count a series and
 * group an IBAN. All members are static and keep no state between calls.
 */
package OblaLor;

import java.math.BigDecimal;

/**
 * Helper fuer Heimtierausweis-Nummer
 *
 */

public class HitHtpHelpers{

    /**
     * True when HitHelpers.indexOfAnyBut finds no character other than '0' in the buffer; used to
     * reject a printer or pass number whose value is zero.
     */
    private static boolean sisChar0(StringBuffer objpBuffer)
    {
        return HitHelpers.indexOfAnyBut(objpBuffer.toString(), "0") < 0;
    }

    // ~ Methoden --------------------------------------------------

    /**
     * Anfangs-Status, nur Leerzeichen gefunden
     */
    private static final int iTOP = 0;
    /**
     * D gefunden
     */
    private static final int iD = 1;
    /**
     * DE gefunden
     */
    private static final int iDE = 2;
    /**
     * Zahl gefunden fuer Drucker-Nummer
     */
    private static final int iDRUCKERZAHL = 3;
    /**
     * Zahl gefunden fuer Pass-Nummer
     */
    private static final int iPASSZAHL = 4;

    // Zeichen-Klassen der Eingabe
    private static final int iCHR_SPACE = 0;
    private static final int iCHR_D = 1;
    private static final int iCHR_E = 2;
    private static final int iCHR_ZIFFER = 3;
    /**
     * N is accepted only in the printer-digit or pass states, and never twice in a row.
     */
    private static final int iCHR_N = 4;

    /**
     * String neu im numerischen Format aufbauen
     *
     * @param strpNummer Nummer in Eingabeform, z.B. "DE 12 N 345"
     * @param str1Char Druckereiangabe (1- oder 2-stellig), wenn die Eingabe nur eine Zahl enthaelt
     * @return Aufbereiteter String
     */
	public static String sstrTestHtpSyntax(String strpNummer, String str1Char)
    throws HitException{
        // A null input passes through as null rather than failing.
        if(strpNummer == null)
            return null;
        StringBuffer objStrBuffNumber = new StringBuffer(16);
        int          intL             = strpNummer.length();
        if(intL < 1)
            throw new HitException("Heimtierausweisnummer, nicht angegeben");
        // Haende weg, wenn schon im unmenschlichen Format
        if(strpNummer.startsWith("27690")){
            // Anfang ist schon ok
            if(HitHelpers.indexOfAnyBut(strpNummer, "0123456789") >= 0)
                throw new HitException(
                    "Heimtierausweisnummer, beginnt numerisch, enthält dann nicht numerisches Zeichen");
            // Input already in numeric form is only checked, not rebuilt: it must be all digits
            // and exactly 15 of them, e.g. "276901200000345" is returned as is.
            if(intL != 15)
                throw new HitException(
                    "Heimtierausweisnummer, beginnt numerisch, hat aber nicht die korrekte Länge von 15 Ziffern");
            // ok, Nummer ist hoffentlich nicht falsch numerisch, muss
            // fuer diese dann aber Laenge ok sein
            return strpNummer;
        }
        // Every rebuilt number starts with the fixed prefix; printer and pass digits are collected
        // separately and appended, zero-padded, only after the whole input is read.
        objStrBuffNumber.append("27690");
        StringBuffer objStrBuffDrucker = new StringBuffer();
        StringBuffer objStrBuffPass    = new StringBuffer();
        int          intStatus         = iTOP;
        // Type of the previous character, kept so that two N in a row can be detected.
        int          intTypVorher      = -1;
        for(int intC = 0; intC < intL; ++intC){
            char chrC = strpNummer.charAt(intC);
            int  intTyp;
            // Classifies each character; letters are case-insensitive, and any character other
            // than space, digits, D, E and N raises an exception.
            switch(chrC){
            case ' ':
                intTyp = iCHR_SPACE;
                break;
            case '0':
            case '1':
            case '2':
            case '3':
            case '4':
            case '5':
            case '6':
            case '7':
            case '8':
            case '9':
                intTyp = iCHR_ZIFFER;
                break;
            case 'D':
            case 'd':
                intTyp = iCHR_D;
                break;
            case 'E':
            case 'e':
                intTyp = iCHR_E;
                break;
            case 'N':
            case 'n':
                intTyp = iCHR_N;
                break;
            default:
                throw new HitException("Falsches Zeichen in Heimtierausweisnummer");
            }
            // Transitions: leading spaces come first, then either D followed at once by E and
            // optional spaces, or digits directly; the first digit run is the printer part, which
            // a space or N ends, and the pass part follows.
            switch(intStatus){
            case iTOP:
                switch(intTyp){
                case iCHR_SPACE:
                    break;
                case iCHR_D:
                    intStatus = iD;
                    break;
                case iCHR_ZIFFER:
                    intStatus = iDRUCKERZAHL;
                    objStrBuffDrucker.append(chrC);
                    break;
                default:
                    throw new HitException("Falscher Beginn bei Heimtierausweisnummer");
                }
                break;
            case iD:
                switch(intTyp){
                case iCHR_E:
                    intStatus = iDE;
                    break;
                default:
                    throw new HitException("Falscher Beginn bei Heimtierausweisnummer");
                }
                break;
            case iDE:
                switch(intTyp){
                case iCHR_SPACE:
                    break;
                case iCHR_ZIFFER:
                    intStatus = iDRUCKERZAHL;
                    objStrBuffDrucker.append(chrC);
                    break;
                default:
                    throw new HitException("Falscher Angabe nach DE bei Heimtierausweisnummer");
                }
                break;
            case iDRUCKERZAHL:
                switch(intTyp){
                case iCHR_SPACE:
                    intStatus = iPASSZAHL;
                    break;
                case iCHR_ZIFFER:
                    // Without str1Char, a third digit in an unbroken run starts the pass part, so
                    // "12345" splits into printer "12" and pass "345".
                    if(objStrBuffDrucker.length() >= 2 && str1Char == null){
                        // Wenn 2-stellig, ist ab jetzt Pass-Nummer da
                        intStatus = iPASSZAHL;
                        objStrBuffPass.append(chrC);
                        break;
                    }
                    // With str1Char given, the whole first digit run stays in this buffer, because
                    // the end check below then reads it as the pass number.
                    objStrBuffDrucker.append(chrC); // Drucker-Nummer
                    break;
                case iCHR_N:
                    intStatus = iPASSZAHL;
                    break;
                default:
                    throw new HitException("Falscher Angabe in erster Zahl bei Heimtierausweisnummer");
                }
                break;
            case iPASSZAHL:
                switch(intTyp){
                case iCHR_SPACE:
                    break;
                case iCHR_ZIFFER:
                    // The pass part holds at most eight digits; a ninth raises an exception before
                    // any padding.
                    if(objStrBuffPass.length() < 8){
                        objStrBuffPass.append(chrC);
                        break;
                    }
                    throw new HitException(
                        "Angabe zu lang bei Heimtierausweisnummer");
                case iCHR_N:
                    // ein zweites "N" direkt dahinter ist falsch
                    if(intTypVorher == iCHR_N)
                        throw new HitException("Falscher Angabe NN bei Heimtierausweisnummer");
                    break;
                default:
                    throw new HitException("Falscher Angabe in erster Zahl bei Heimtierausweisnummer");
                }
                break;
            default:
                throw new HitException("Falscher Angabe nach DE bei Heimtierausweisnummer");
            }
            intTypVorher = intTyp;
        }
        // The final state decides how the number is assembled; ending before any digit means
        // incomplete input.
        switch(intStatus){
        case iTOP:
        case iD:
        case iDE:
            throw new HitException(
                "Unvollständige Eingabe bei Heimtierausweisnummer");
        case iDRUCKERZAHL:
            // nur eine Zahl: das ist die Pass-Nummer, Druckerei kommt aus str1Char
            if(str1Char == null)
                throw new HitException(
                    "Unvollständige Eingabe bei Heimtierausweisnummer");
            // The single number becomes the pass, padded to eight digits, with str1Char as the
            // printer: str1Char "5" and input "345" give "27690" + "05" + "00000345" =
            // "276900500000345"; a run longer than eight digits exceeds 15 characters and is
            // rejected.
            int intL1 = str1Char.length();
            if(intL1 == 1){
                objStrBuffNumber.append("0").append(str1Char);
            }else{
                if(intL1 != 2)
                    throw new HitException(
                        "Die Nummer der Druckerei ist fehlerhaft Wert=" + str1Char);
                objStrBuffNumber.append(str1Char);
            }
            // Auffuellen bis Strings voll sind
            voidAppendLeading(objStrBuffNumber, objStrBuffDrucker, 8, '0');
            // Laenge ist zu lang
            if(objStrBuffNumber.length() > 15)
                throw new HitException(
                    "Angabe zu lang bei Heimtierausweisnummer");
            // darf nicht 0 sein
            if(sisChar0(objStrBuffDrucker))
                throw new HitException(
                    "Pass 0 nicht zulässig bei Heimtierausweisnummer");
            break;
        // Trace for "DE 12 N 345": printer "12" and pass "345" end here and become "27690" + "12"
        // + "00000345" = "276901200000345".
        case iPASSZAHL:
            if(sisChar0(objStrBuffDrucker))
                throw new HitException(
                    "Druckerei 0 nicht zulässig bei Heimtierausweisnummer");
            if(sisChar0(objStrBuffPass))
                throw new HitException(
                    "Pass 0 nicht zulässig bei Heimtierausweisnummer");
            // Auffuellen bis Strings voll sind
            voidAppendLeading(objStrBuffNumber, objStrBuffDrucker, 2, '0');
            // Padding never shortens a part, so a printer part longer than two digits, which only
            // arises with str1Char set, reaches the length check below.
            voidAppendLeading(objStrBuffNumber, objStrBuffPass, 8, '0');
            if(objStrBuffNumber.length() > 15)
                throw new HitException(
                    "Angabe zu lang bei Heimtierausweisnummer");
            break;
        default:
            throw new HitException(
                "Falscher Eingabe bei Heimtierausweisnummer");
        }
        return objStrBuffNumber.toString();
            }

	/*-------------------------------------------------------------------------------------------------------------*/

    public static Object sstrHtpSerie2Alpha(java.math.BigDecimal bgpMin, java.math.BigDecimal bgpMax)
    throws HitException{
    	// Both bounds must be non-null, since substring is called on their display forms.
    	String strMin = sstrHtpNum2Alpha(bgpMin);
    	String strMax = sstrHtpNum2Alpha(bgpMax);
    	// The first seven characters cover "DE", the printer and "N", so "DE 12 N 345" to "DE 12 N
    	// 350" shortens to "DE 12 N 345 - 350"; different printers print both bounds in full.
    	if(strMin.substring(0, 7).equals(strMax.substring(0, 7))){
    		return strMin + " - " + strMax.substring(7).trim();
    	}else{
    		return strMin + " - " + strMax;
    	}
    }

	/*-------------------------------------------------------------------------------------------------------------*/

    // Nummer "27690" + Druckerei (2) + Pass (8) wird als "DE xx N nnn" geliefert, andere Werte unveraendert
	public final static String sstrHtpNum2Alpha(String strpNumber)
            throws HitException{
        String strAusgabe = null;
        try{
            if(strpNumber != null){
                // Only a 15-character string starting with 27690 is reformatted; any other string,
                // including a shorter number, is returned unchanged.
                if((strpNumber.length() == 15)
                        && (strpNumber.charAt(0) == '2')
                        && (strpNumber.charAt(1) == '7')
                        && (strpNumber.charAt(2) == '6')
                        && (strpNumber.charAt(3) == '9')
                        && (strpNumber.charAt(4) == '0')){
                	StringBuffer strBuffAlpha = new StringBuffer("DE ");
                	int intStart = 5;
            		// A leading zero of the two printer digits is dropped, so "05" shows as "5".
            		if(strpNumber.charAt(intStart) == '0'){
            			intStart += 1;
            		}
            		strBuffAlpha.append(strpNumber.substring(intStart, 7));
            		int intStartOf2 = 7;
                	// Skips leading zeros of the pass digits but stops at the last position, so
                	// "276901200000345" gives "DE 12 N 345" and an all-zero pass still shows "0".
                	for(intStartOf2=7;intStartOf2<14&&strpNumber.charAt(intStartOf2)=='0';intStartOf2++){}
                    strBuffAlpha.append(" N ").append(strpNumber.substring(intStartOf2));
                    strAusgabe = strBuffAlpha.toString();
                }else{
                    strAusgabe = strpNumber;
                }
            }
            return strAusgabe;
        }catch(Exception e){
            throw new HitException(e.toString());
        }
    }

    public final static String sstrHtpNum2Alpha(BigDecimal bgpNumber)
            throws HitException{
    	// A null number gives null; otherwise its decimal string goes through the String overload.
    	return bgpNumber==null ? null : sstrHtpNum2Alpha(bgpNumber.toString());
    }

    public final static String sstrHtpNum2AlphaOrNull(BigDecimal bgpNumber){
        try{
        	// Swallows any conversion exception and returns null instead.
        	return sstrHtpNum2Alpha(bgpNumber);
		} catch (Exception e) {
			return null;
		}
    }

    public final static String sstrHtpNum2Alpha(long lngpNumber)
            throws HitException{
    	// Zero and negative numbers give null instead of a formatted value.
    	return lngpNumber<=0 ? null : sstrHtpNum2Alpha(""+lngpNumber);
    }

    // IBAN in 4er-Gruppen, jeweils mit Leerzeichen getrennt
    public static final String sstrIban2Alpha(final String strpIban)
    throws HitException{
    	String strReturn = strpIban;
    	if (strReturn != null){
    		int intIban = strReturn.length();
    		StringBuffer strBuf = new StringBuffer();
    		for (int i=0; i<intIban; i++){
    			strBuf.append(strReturn.charAt(i));
    			// A space follows every fourth character, including after the last group, so
    			// "ABCDEFGH" becomes "ABCD EFGH " with a trailing space.
    			if ((i%4)==3) strBuf.append(' ');
    		}
    		strReturn = strBuf.toString();
    	}
    	return strReturn;
    }

	/*-------------------------------------------------------------------------------------------------------------*/

    /**
     * Appendet einen String links mit Fuellzeichen aufgefuellt. 
     *
     * @param objpBuffer Ziel-Buffer
     * @param objpAppend Buffer, der an Buffer appended
     * @param intpLength Laenge, auf die objpAppend aufgefuellt wird
     * @param charpPre Zeichen, das Objekt auffuellen soll
     */
    private static void voidAppendLeading(StringBuffer objpBuffer, StringBuffer objpAppend, int intpLength, char charpPre){
	    // Adds padding only for the shortfall and never truncates, so a part longer than
	    // intpLength is appended whole.
	    for(int intLl = objpAppend.length();intLl < intpLength;++intLl) // Auffuellen bis Strings voll sind
	    		objpBuffer.append(charpPre);
		objpBuffer.append(objpAppend);
    }



	/*-------------------------------------------------------------------------------------------------------------*/

    /**
     * ermittelt Zuchtlinien-Nummer einer Heimtierausweis-Nummer
     *
     * @param bgpHTP Heimtierausweis-Nummer; zulässig ist nur 27 690 99 9999 aber korrekte Zahl; intern wird 99 9999 herausgezogen
     */
    public static int sintGetZULNR(final BigDecimal bgpHTP){
    	int intZULNR = 0;
    	try{
    		// Subtracts the 27690 prefix scaled to 15 digits and divides off the eight pass
    		// digits, leaving the two digits after the prefix: 276901200000345 gives 1200000345 /
    		// 100000000 = 12.
    		int intReele = (int)((bgpHTP.longValue()-276900000000000l) / 100000000);
    		// Results outside 0 to 99, e.g. from a number without the prefix, leave 0.
    		if(intReele>=0&&intReele<=99){
    			intZULNR = intReele;
    		}
    	}catch (Exception ex){}
    	return intZULNR;
    }

    /**
     * ermittelt Zuchtlinien-Nummer einer Heimtierausweis-Nummer als String
     *
     * @param bgpHTP Heimtierausweis-Nummer; zulässig ist nur 27 690 99 9999 aber korrekte Zahl; intern wird 99 9999 herausgezogen
     */
    public static String sstrGetZULNR(final BigDecimal bgpHTP){
   		String strReturn = null;
    	int intZULNR = sintGetZULNR(bgpHTP);
    	// 0 doubles as not found, so digits 00 after the prefix also give null.
    	if (intZULNR!=0){
    		strReturn=""+intZULNR;
    	}
    	return strReturn;
    }

    /**
     * ermittelt Anzahl bei Serie
     *
     * @param bgpMin kleinste Heimtierausweis-Nummer der Serie
     * @param bgpMax größte Heimtierausweis-Nummer der Serie
     */
	public static long slngAnzahl(BigDecimal bgpMin, BigDecimal bgpMax){
		// -1 marks a missing lower bound; a missing upper bound counts as a single number.
		long lngAnz = -1;
		if (bgpMin!=null){
			long lngMin = bgpMin.longValue();
			if (bgpMax!=null){
				// Both bounds are inclusive: 276901200000345 to 276901200000350 gives 6.
				lngAnz = bgpMax.longValue()-lngMin+1;
			}else{
				lngAnz = 1;
			}
		}
		return lngAnz;
	}

}
