/*
 * Checks PINs against five complexity levels and generates random PINs for the same levels. Levels
 * 1 and 2 are digit-only PINs with at least 6 or 8 digits, 3 and 4 are 10 to 20 characters mixing
 * lower case, upper case, digits and, for 4, special characters, and 5 is exactly 8 upper-case
 * letters. Validation uses the E character sets and generation the narrower V sets, so generated
 * PINs use characters the validator accepts. Validators report a German reason through a
 * caller-supplied StringBuffer and return true only on success.
 */
package OblaLor;

import java.math.BigDecimal;

/**
 * <p>Titel: MT940Hit Operations</p><p>Beschreibung: Abkapseln der PIN-Behandlung</p>
 */
public class HitPinTest {

    /**
     * The E sets list every character the validator accepts per class. Lower and upper case
     * include the German umlauts, and lower case also includes ß.
     */
    public static String scstrPinKleinE = "abcdefghijklmnopqrstuvwxyzäöüß";
    public static String scstrPinGrossE = "ABCDEFGHIJKLMNOPQRSTUVWXYZÄÖÜ";
    public static String scstrPinZifferE = "0123456789";
    public static String scstrPinSonderE = "!§$&()?+-/*=,.-_";

    /**
     * The V sets feed the generator and are narrower than the E sets: lower case lacks i and l,
     * upper case lacks I, digits lack 0, and there are no umlauts. Sizes are 24, 25, 9 and 7.
     */
    public static String scstrPinKleinV = "abcdefghjkmnopqrstuvwxyz";
    public static String scstrPinGrossV = "ABCDEFGHJKLMNOPQRSTUVWXYZ";
    public static String scstrPinZifferV = "123456789";
    public static String scstrPinSonderV = "!$&+-/*";

    public static char scchrUnknown = '°'; //Das Unbekannte-Zeichen einer zufälligen PIN, das noch ersetzt werden muss

    /**
     * Tries the requested level first and then each lower level down to 1, stopping at the first
     * that passes with short numbers and repeated or ascending digits allowed. Only the first
     * attempt writes into the caller's buffer, so after a fallback it keeps the message of the
     * requested level. A level below 1 returns false with an empty buffer.
     */
    public static boolean sblnTestPinKomplexityLazy(String strPin, int intPinKomplexity, StringBuffer strbMessage) {
        boolean bln = false;
        strbMessage.setLength(0);
        for (int intKomplexity = intPinKomplexity; intKomplexity >= 1; intKomplexity--) {
            if (intKomplexity < intPinKomplexity) {
                strbMessage = new StringBuffer();
            }
            bln = sblnTestPinKomplexity(strPin, intKomplexity, strbMessage, true, true);
            if (bln) {
                break;
            }
        }
        return bln;
    }

    /**
     * True only for exactly 8 characters that are all in scstrPinGrossE, so 'ABCDÄÖÜX' counts but
     * 'ABCDEFG1' or a 7-letter value does not. Null returns false.
     */
    public static boolean sblnIsTranposrtPIN(String strPin) {
        boolean bln = false;
        if (strPin == null) {
            return bln;
        }
        int intLength = strPin.length();
        char chrThis;
        if (intLength != 8) {
            return bln;
        }
        bln = true;
        for (int i = 0; i < intLength; i++) {
            chrThis = strPin.charAt(i);
            if (scstrPinGrossE.indexOf(chrThis) < 0) {
                return false;
            }
        }
        return bln;
    }

    /**
     * Trims the PIN, clears the buffer and chooses the rule set by level. On failure the buffer
     * holds the reason followed by a description of what the level requires. Levels outside 1 to 5
     * always fail with a 'nicht implemtiert' message.
     */
    public static boolean sblnTestPinKomplexity(String strPin, int intPinKomplexity, StringBuffer strbMessage, boolean blnAllowShortNumbers, boolean blnAllowSimiliar) {
        boolean bln = false;
        if (strPin == null) {
            strbMessage.append("Angabe fehlt (NULL)");
            return bln;
        }
        strPin = strPin.trim();
        strbMessage.setLength(0);
        switch (intPinKomplexity) {
            case 1:
            case 2:
                try {
                    // Length is taken after trimming, so '   ' counts as empty. At level 1 it
                    // yields 'Angabe leer, mindestens 6 Ziffern erforderlich'.
                    int intLength = strPin.length();
                    if (intLength == 0) {
                        strbMessage.append("Angabe leer");
                    } else if (intLength < 1 || intLength > 15) {
                        strbMessage.append("Es wurden ").append(intLength).append(" Zeichen angegeben");
                    } else {
                        // A leading zero is refused unless short numbers are allowed, since the
                        // later numeric comparisons cannot see leading zeros.
                        if (!blnAllowShortNumbers && strPin.charAt(0) == '0') {
                            strbMessage.append("Null am Anfang unzulässig");
                        } else {
                            // Any exception from the syntax check or the BigDecimal parse goes to
                            // the catch below. That reports non-digit input as a wrong character.
                            strPin = HitHelpers.sstrTestNumberSyntax(strPin, false, 1, 15, null);
                            BigDecimal obj = new BigDecimal(strPin);
                            if (obj.compareTo(HitHelpers.scobjBig10E15) >= 0) {
                                strbMessage.append("Maximal 15 Ziffern zulässig");
                            } else if (obj.compareTo(HitHelpers.scobjBig0) < 0) {
                                strbMessage.append("Negative Angabe unzulässig");
                            } else if (!blnAllowShortNumbers && intPinKomplexity == 1 && obj.compareTo(HitHelpers.scobjBig10E5) < 0) {
                                strbMessage.append("Angabe zu kurz"); // '...mindestens 6 Ziffern muss die PIN enthalten'
                            } else if (!blnAllowShortNumbers && intPinKomplexity == 2 && obj.compareTo(HitHelpers.scobjBig10E7) < 0) {
                                strbMessage.append("Angabe zu kurz"); //'...mindestens 8 Ziffern muss die PIN enthalten
                            } else if (!blnAllowSimiliar && blnIsTrivial(strPin)) {
                                strbMessage.append("Eine PIN mit lauter gleichen oder nur fortlaufenden Ziffern ist unzulässig");
                            } else {
                                bln = true;
                            }
                        }
                    }
                    // The requirement suffix is added to every failure message from the tests
                    // above, but not to the wrong-character message from the catch.
                    if (!bln) {
                        if (intPinKomplexity == 1) {
                            strbMessage.append(", mindestens 6 Ziffern erforderlich");
                        } else if (intPinKomplexity == 2) {
                            strbMessage.append(", mindestens 8 Ziffern erforderlich");
                        }
                    }
                } catch (Exception ex) {
                    strbMessage.append("Falsches Zeichen in PIN, nur Ziffern zulässig");
                    bln = false;
                }
                break;
            case 3:
            case 4:
                int intLength = strPin.length();
                // Out-of-range lengths get a reason ending in ', zulässig', which the block after
                // the loop completes with the allowed character classes.
                if (intLength < 10 || intLength > 20) {
                    if (intLength == 0) {
                        strbMessage.append("Angabe leer, mindestens 10 Zeichen erforderlich");
                    } else if (intLength < 10) {
                        strbMessage.append("Angabe zu kurz (").append(intLength).append(" Zeichen), mindestens 10 Zeichen erforderlich");
                    } else if (intLength > 20) {
                        strbMessage.append("Angabe zu lang (").append(intLength).append(" Zeichen), maximal 20 und mindestens 10 Zeichen erforderlich");
                    }
                    strbMessage.append(", zulässig");
                } else {
                    int intCountSmall = 0, intCountBig = 0, intCountNumber = 0, intCountSpecial = 0, intCountInvalid = 0;
                    char chrThis;
                    // Characters are classed in the order lower, upper, digit, special. Special
                    // characters count only at level 4, so at level 3 a '!' is reported as a wrong
                    // character. The loop stops at the first such character, and its reported
                    // position is 1-based.
                    for (int i = 0; i < intLength; i++) {
                        chrThis = strPin.charAt(i);
                        if (scstrPinKleinE.indexOf(chrThis) >= 0) {
                            intCountSmall++;
                        } else if (scstrPinGrossE.indexOf(chrThis) >= 0) {
                            intCountBig++;
                        } else if (scstrPinZifferE.indexOf(chrThis) >= 0) {
                            intCountNumber++;
                        } else if (intPinKomplexity == 4 && scstrPinSonderE.indexOf(chrThis) >= 0) {
                            intCountSpecial++;
                        } else {
                            intCountInvalid++;
                            strbMessage.append("Falsches Zeichen [").append(chrThis).append("] an Position [").append(i + 1).append("] in PIN");
                            strbMessage.append(", zulässig");
                            break;
                        }
                    }
                    if (intCountInvalid == 0) {
                        // Lists each missing class after the prefix. At level 3, 'abcdefghij'
                        // yields 'Die Angabe enthält keine Großbuchstaben, Ziffern, erforderlich',
                        // which the block below extends with ' Kleinbuchstaben, Großbuchstaben und
                        // Ziffern'.
                        if (intCountSmall == 0 || intCountBig == 0 || intCountNumber == 0 || (intCountSpecial == 0 && intPinKomplexity == 4)) {
                            String strPrefix = "Die Angabe enthält keine ";
                            if (intCountSmall == 0) {
                                strbMessage.append(strbMessage.length() == 0 ? strPrefix : ", ").append("Kleinbuchstaben");
                            }
                            if (intCountBig == 0) {
                                strbMessage.append(strbMessage.length() == 0 ? strPrefix : ", ").append("Großbuchstaben");
                            }
                            if (intCountNumber == 0) {
                                strbMessage.append(strbMessage.length() == 0 ? strPrefix : ", ").append("Ziffern");
                            }
                            if ((intCountSpecial == 0) && intPinKomplexity == 4) {
                                strbMessage.append(strbMessage.length() == 0 ? strPrefix : ", ").append("Sonderzeichen");
                            }
                            strbMessage.append(", erforderlich");
                        } else {
                            bln = true;
                        }
                    }
                }
                // Appended on every level 3 or 4 failure, whether from length, a wrong character
                // or a missing class. At level 4 it also names the accepted special characters
                // from scstrPinSonderE.
                if (!bln) {
                    strbMessage.append(" Kleinbuchstaben, Großbuchstaben");
                    if (intPinKomplexity == 3) {
                        strbMessage.append(" und Ziffern");
                    } else if (intPinKomplexity == 4) {
                        strbMessage.append(", Ziffern und folgende Sonderzeichen ").append(scstrPinSonderE);
                    }
                }
                break;
            case 5:
                intLength = strPin.length();
                // Accepts exactly 8 characters from scstrPinGrossE, the same rule as
                // sblnIsTranposrtPIN. Here the buffer also names the first wrong character and its
                // 1-based position.
                if (intLength == 8) {
                    char chrThis;
                    int intCountInvalid = 0, intCountValid = 0;
                    for (int i = 0; i < intLength; i++) {
                        chrThis = strPin.charAt(i);
                        if (scstrPinGrossE.indexOf(chrThis) < 0) {
                            intCountInvalid++;
                            strbMessage.append("Falsches Zeichen [").append(chrThis).append("] an Position [").append(i + 1).append("] in PIN");
                            strbMessage.append(", genau 8 Großbuchstaben zulässig");
                            break;
                        } else {
                            intCountValid++;
                        }
                    }
                    if (intCountInvalid == 0) {
                        bln = true;
                    }
                } else if (intLength == 0) {
                    strbMessage.append("Angabe leer, genau 8 Großbuchstaben erforderlich");
                } else if (intLength < 8) {
                    strbMessage.append("Angabe zu kurz (").append(intLength).append(" Zeichen), genau 8 Großbuchstaben erforderlich");
                } else if (intLength > 8) {
                    strbMessage.append("Angabe zu lang (").append(intLength).append(" Zeichen), genau 8 Großbuchstaben erforderlich");
                }
                break;
            default:
                strbMessage.append("HitHelpers.sblnPinOk nicht implemtiert PinKomplexity=" + intPinKomplexity);
        }
        return bln;
    }

    /**
     * The input is digits only, from the numeric check. It is trivial when every neighbour pair is
     * equal ('111111', 5 equal pairs for length 6) or ascends by one ('123456', 5 steps).
     * Descending runs like '654321' and wrapping runs like '890123' are not trivial, and a single
     * digit is trivial because 0 is not less than 0.
     */
    private static boolean blnIsTrivial(String strPin) {
        boolean blnIsTrivial = true;
        int intLength = strPin.length();
        int intIndexOfThis, intIndexOfLast = -1;
        int intCountSame = 0, intCountWeiter = 0;
        char chrThis;
        for (int i = 0; i < intLength && blnIsTrivial; i++) {
            chrThis = strPin.charAt(i);
            intIndexOfThis = scstrPinZifferE.indexOf(chrThis);
            if (intIndexOfThis < 0) { //sollte niemals vorkommen
                blnIsTrivial = false;
            } else if (i > 0) {
                if (intIndexOfThis == intIndexOfLast) {
                    intCountSame++;
                } else if (intIndexOfThis == intIndexOfLast + 1) {
                    intCountWeiter++;
                }
            }
            intIndexOfLast = intIndexOfThis;
        }
        // One class must cover all length-1 neighbour pairs, so a mix such as '112345' (1 equal
        // pair and 4 steps) is not trivial.
        if (intCountSame < intLength - 1 && intCountWeiter < intLength - 1) {
            blnIsTrivial = false;
        }
        return blnIsTrivial;
    }

    /**
     * Raises the length to the minimum of the level: 6, 8 or 10, and for level 5 always exactly 8.
     * A positive seed is passed on to HitRandom, and otherwise HitRandom is built without a seed.
     * Unknown levels skip the length rule and throw in the default branch.
     */
    public static String sstrCreatePin(int intPinKomplexity, int intPinLength, int intRandomSeed) throws HitException {
        StringBuffer strb = new StringBuffer();
        if (intPinKomplexity == 1 && intPinLength < 6) {
            intPinLength = 6;
        } else if (intPinKomplexity == 2 && intPinLength < 8) {
            intPinLength = 8;
        } else if (intPinKomplexity >= 3 && intPinKomplexity <= 4 && intPinLength < 10) {
            intPinLength = 10;
        } else if (intPinKomplexity == 5 && intPinLength != 8) {
            intPinLength = 8;
        }
        switch (intPinKomplexity) {
            case 1:
            case 2:
                // Digits are drawn from scstrPinZifferV, which has no 0, so a generated level 1 or
                // 2 PIN never starts with zero.
                int intRange = scstrPinZifferV.length();
                HitRandom objRand;
                if (intRandomSeed > 0) {
                    objRand = new HitRandom(intRandomSeed, 0, intRange - 1);
                } else {
                    objRand = new HitRandom(0, intRange - 1);
                }
                int intNext;
                for (int i = 0; i < intPinLength; i++) {
                    intNext = objRand.intNext();
                    strb.append(scstrPinZifferV.charAt(intNext));
                }
                break;
            case 3:
            case 4:
                //Zufallszeichen aus allen zulässigen Klassen bilden
                int intCountSmall = 0, intCountBig = 0, intCountNumber = 0, intCountSpecial = 0, intCountWhat = 0;
                int intRangeSmall = scstrPinKleinV.length();
                int intRangeBig = scstrPinGrossV.length();
                int intRangeNumber = scstrPinZifferV.length();
                int intRangeSpecial = (intPinKomplexity == 3 ? 0 : scstrPinSonderV.length());
                // One random index spans all allowed classes in order: 58 values at level 3 and 65
                // at level 4. The chain below subtracts each class size in turn. For example, 50
                // becomes 26, which is not under 25, and then 1, which is under 9, so it picks the
                // digit '2'.
                int intRangeAll = intRangeSmall + intRangeBig + intRangeNumber + intRangeSpecial;
                if (intRandomSeed > 0) {
                    objRand = new HitRandom(intRandomSeed, 0, intRangeAll - 1);
                } else {
                    objRand = new HitRandom(0, intRangeAll - 1);
                }
                // The placeholder is overwritten on every pass of the loop below. It only gives
                // chrWhat an initial value.
                char chrWhat = HitPinTest.scchrUnknown;
                for (int i = 0; i < intPinLength; i++) {
                    intNext = objRand.intNext();
                    if (intNext < intRangeSmall) {
                        intCountSmall++;
                        chrWhat = scstrPinKleinV.charAt(intNext);
                    } else if ((intNext -= intRangeSmall) < intRangeBig) {
                        intCountBig++;
                        chrWhat = scstrPinGrossV.charAt(intNext);
                    } else if ((intNext -= intRangeBig) < intRangeNumber) {
                        intCountNumber++;
                        chrWhat = scstrPinZifferV.charAt(intNext);
                    } else if ((intNext -= intRangeNumber) < intRangeSpecial) {
                        intCountSpecial++;
                        chrWhat = scstrPinSonderV.charAt(intNext);
                    } else {
                        throw new HitException("HitHelpers.sstrCreatePin Systemfehler");
                    }
                    strb.append(chrWhat);
                }
                //Nun wird ggf. auf komplexität gefixt...
                if (intCountSmall == 0 || intCountBig == 0 || intCountNumber == 0 || (intCountSpecial == 0 && intPinKomplexity == 4)) {
                    int i = intPinLength;
                    int intPutterPosition = i;
                    chrWhat = scstrPinKleinV.charAt(intNext = objRand.intNext(0, intRangeSmall - 1));
                    strb.setCharAt(--intPutterPosition, chrWhat);
                    chrWhat = scstrPinGrossV.charAt(intNext = objRand.intNext(0, intRangeBig - 1));
                    strb.setCharAt(--intPutterPosition, chrWhat);
                    chrWhat = scstrPinZifferV.charAt(intNext = objRand.intNext(0, intRangeNumber - 1));
                    strb.setCharAt(--intPutterPosition, chrWhat);
                    if (intPinKomplexity == 4) {
                        chrWhat = scstrPinSonderV.charAt(intNext = objRand.intNext(0, intRangeSpecial - 1));
                        strb.setCharAt(--intPutterPosition, chrWhat);
                    }
                }
                break;
            case 5:
                // Draws 8 letters from scstrPinGrossV, all of which also occur in scstrPinGrossE,
                // so the result passes level 5 validation and sblnIsTranposrtPIN.
                int intRangeGross = scstrPinGrossV.length();
                if (intRandomSeed > 0) {
                    objRand = new HitRandom(intRandomSeed, 0, intRangeGross - 1);
                } else {
                    objRand = new HitRandom(0, intRangeGross - 1);
                }
                for (int i = 0; i < intPinLength; i++) {
                    intNext = objRand.intNext();
                    strb.append(HitPinTest.scstrPinGrossV.charAt(intNext));
                }
                break;
            default:
                throw new HitException("HitHelpers.sstrCreatePin nicht implemtiert PinKomplexity=" + intPinKomplexity);
        }
        return strb.toString();
    }

    /**
     * True only when the trimmed value is exactly '0'. Since the value is trimmed without a null
     * check, null input throws a NullPointerException.
     */
    public static boolean blnIsMandantWechselPin(String strValue) {
        return strValue.trim().equals("0");
    }
}
