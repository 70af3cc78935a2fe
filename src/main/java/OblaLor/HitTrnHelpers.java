/*
 * Normalises transponder numbers and sorts them into groups. sstrTestTrnSyntax drops separators,
 * keeps the digits, prefixes 276 to twelve-digit numbers that start with 02, and checks the final
 * length. sintGetTrnGruppe maps a numeric transponder to a group from -1 to 6 using fixed ranges,
 * single listed numbers and its leading digits.
 */
package OblaLor;

import java.math.BigDecimal;

public class HitTrnHelpers
{
  public static String sstrTestTrnSyntax(String strTrn) throws HitException
  {
    if (strTrn==null) return null;
    StringBuffer objSb=new StringBuffer(16);
    int len=strTrn.length();
    for (int i=0;i<len;i++)
    {
      char chr=strTrn.charAt(i);
      switch (chr)
      {
        // Separators are skipped and do not count toward the length.
        case '-':
        case ' ':
        case '.':
        case ',':
        case '_':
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
          objSb.append(chr);
          break;

        // Any other character, including letters, rejects the whole input.
        default:
          throw new HitException("Falsches Zeichen ["+strTrn.charAt(i)+"] in Transponder");
      } // switch
    } // for i

    int leng=objSb.length();
    // For example, "02-1234-567890" becomes 021234567890 (12 digits) and then 276021234567890 (15
    // digits).
    if (leng==12 && objSb.charAt(0)=='0' && objSb.charAt(1)=='2') // ohne Landesnummer: 276 voranstellen
    {
      leng=15;
      objSb.insert(0, "276");
    }
    // Only 15 digits, or 14 digits that do not start with 276, get through to the else branch.
    if (leng<14)
      throw new HitException("Transponder kürzer als 14 Stellen");
    else
    if (leng>15)
      throw new HitException("Transponder länger als 15 Stellen");
    else
    if (leng==13)
      throw new HitException("Transponder hat falsche Länge");
    else
    if (leng==14 && objSb.charAt(0)=='2' && objSb.charAt(1)=='7' && objSb.charAt(2)=='6') // 276---
      throw new HitException("Transponder hat falsche Länge");
    else
      strTrn=objSb.toString();
    // The result contains digits only; any separators in the input are dropped.
    return strTrn;
  }

  public static int sintGetTrnGruppe(BigDecimal decTrn)
  {
    int intRc=-1;
    if (decTrn!=null)
    {
      // longValue drops any fractional part of the BigDecimal.
      long lngTrn=decTrn.longValue();
      // Checks run top to bottom and the first match wins. For example, 276020000000000 gets group
      // 0 and is never tested against the later lists.
      if (lngTrn>=276020000000000L && lngTrn<=276029999999999L)
        intRc=0;
      else
      if ((900000000000000L<=lngTrn && lngTrn<=900999999999999L) ||
          (934000000000000L<=lngTrn && lngTrn<=985999999999999L))
        intRc=1;
      else
      if ((276093400000000L<=lngTrn && lngTrn<=276093499999999L) ||
          (276093900000000L<=lngTrn && lngTrn<=276093999999999L) ||
          (276094100000000L<=lngTrn && lngTrn<=276094199999999L) ||
          (276094500000000L<=lngTrn && lngTrn<=276094599999999L) ||
          (276095600010000L<=lngTrn && lngTrn<=276095600199999L) ||
          (276095610048000L<=lngTrn && lngTrn<=276095610069999L) ||
          (276096100000000L<=lngTrn && lngTrn<=276096199999999L) ||
          (276096700000000L<=lngTrn && lngTrn<=276096799999999L) ||
          (276096800000000L<=lngTrn && lngTrn<=276096899999999L) ||
          (276096900000000L<=lngTrn && lngTrn<=276096999999999L) ||
          (276097200000000L<=lngTrn && lngTrn<=276097299999999L) ||
          (276097700000000L<=lngTrn && lngTrn<=276097799999999L) ||
          (276098100000000L<=lngTrn && lngTrn<=276098199999999L) ||
          (276098200000000L<=lngTrn && lngTrn<=276098299999999L) ||
          (276098500000000L<=lngTrn && lngTrn<=276098599999999L) ||
           lngTrn==276098007190233L ||
           lngTrn==276098007190272L ||
           lngTrn==276098800010636L ||
           lngTrn==276095610176614L ||
           lngTrn==276098800017954L ||
           lngTrn==276098800017948L ||
           lngTrn==276098800017950L ||
           lngTrn==276098800015312L ||
           lngTrn==276098800015313L ||
           lngTrn==276098800017951L ||
           lngTrn==276095610098340L ||
           lngTrn==276095610098997L ||
           lngTrn==276095610031806L
           )
        intRc=2;
      else
      if ((56098100000000L<=lngTrn && lngTrn<=56098199999999L) ||
          (208210000000000L<=lngTrn && lngTrn<=208210099999999L) ||
          (250259000000000L<=lngTrn && lngTrn<=250259999999999L) ||
          (372140300000000L<=lngTrn && lngTrn<=372140399999999L) ||
          (372141400000000L<=lngTrn && lngTrn<=372141499999999L) ||
          (380098100000000L<=lngTrn && lngTrn<=380098199999999L) ||
          (528100000000000L<=lngTrn && lngTrn<=528100099999999L) ||
          (528210000000000L<=lngTrn && lngTrn<=528210099999999L) ||
          (528219000000000L<=lngTrn && lngTrn<=528219099999999L) ||
          (528246000000000L<=lngTrn && lngTrn<=528246099999999L) ||
          (642010000000000L<=lngTrn && lngTrn<=642019999999999L) ||
          (250250000000000L<=lngTrn && lngTrn<=250259999999999L) ||
          (752098100000000L<=lngTrn && lngTrn<=752098199999999L) ||
          lngTrn==724010370005585L ||
          lngTrn==724140000030977L ||
          lngTrn==348099000001377L ||
          lngTrn==380271001001936L ||
          lngTrn==724040000269266L ||
          lngTrn==208246000019601L ||
          lngTrn==578094100049391L ||
          lngTrn==40100000021499L ||
          lngTrn==724010370009603L ||
          lngTrn==440000000020782L ||
          lngTrn==724131000007570L ||
          lngTrn==100100002880254L ||
          lngTrn==724040000235640L ||
          lngTrn==724010150002483L ||
          lngTrn==380271006005402L ||
          lngTrn==528224000974276L ||
          lngTrn==40100000021735L ||
          lngTrn==40100000024252L ||
          lngTrn==40100000020428L ||
          lngTrn==881100000722225L||
          lngTrn==986100000499666L||
          lngTrn==372100400019343L||
          lngTrn==528224000965303L||
          lngTrn==440000000011113L||
          lngTrn==208224000299264L
          )
        intRc=3;
      else
      {
        // For a 15-digit number, dividing by 10^12 leaves the first three digits. For example,
        // 276095600000000 gives 276 and therefore group 5.
        int intCode=(int)(lngTrn/1000000000000L);
        if (intCode==276)
          intRc=5;
        else
        if (HitAlpha.sstrLomStaatNum2AlphaForEQ(intCode)==null) // unbekannter Staat
          intRc=6;
        else
        {
          // Strips the leading code and keeps digits 4 to 7 of a 15-digit number. For example,
          // digits "0950" give 950, which falls into group 3.
          intCode=(int)((lngTrn-intCode*1000000000000L)/100000000L);
          if (intCode==900 || 934<=intCode && intCode<=985)
            intRc=3;
          else
            intRc=4; // Sonstige
        }
      }
    }
    // A null input returns -1.
    return intRc;
  }
}
