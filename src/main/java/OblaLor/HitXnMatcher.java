package OblaLor;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Sucht ein Wort, gefolgt von je einer ganzen Zahl mit optionalem Vorzeichen und einem der Woerter
 * jedes weiteren Musters, z.B. "heute-1tag" oder "heute+2t+1m+1j".
 */
public class HitXnMatcher
{
  private int[] aintThisMatch;
  private String strThisSource;

  /**
   * @param astrMuster  [0] das Startwort, danach je Zahl die durch chrTrenner getrennten Woerter,
   *                    in ihrer Reihenfolge versucht
   */
  public boolean blnContainsInt(String strText, String[] astrMuster, char chrTrenner, boolean blnIgnoreCase)
  {
    // Pattern.quote makes every word match literally, so regex characters such as '.' or '+' in a
    // pattern word match only themselves.
    StringBuilder sbRegex = new StringBuilder(Pattern.quote(astrMuster[0]));
    for (int i = 1; i < astrMuster.length; i++)
    {
      // Each further pattern adds exactly one capturing group, for the signed number. The words go
      // in a non-capturing group, so group i+1 is always the i-th number.
      sbRegex.append("([+-]?\\d+)(?:");
      // An empty word between two separators becomes an empty alternative, which makes the word
      // after that number optional.
      String[] astrWoerter = astrMuster[i].split(Pattern.quote(String.valueOf(chrTrenner)));
      for (int j = 0; j < astrWoerter.length; j++)
        sbRegex.append(j > 0 ? "|" : "").append(Pattern.quote(astrWoerter[j]));
      sbRegex.append(')');
    }
    // find looks for the first match anywhere in the text. Text before or after the match is
    // allowed.
    Matcher objMatcher = Pattern.compile(sbRegex.toString(), blnIgnoreCase ? Pattern.CASE_INSENSITIVE : 0).matcher(strText);
    if (!objMatcher.find())
      return false;
    // Source and numbers are only replaced on a match. After a failed call, the getters still
    // return the previous result.
    strThisSource = objMatcher.group();
    aintThisMatch = new int[astrMuster.length - 1];
    for (int i = 0; i < aintThisMatch.length; i++)
      aintThisMatch[i] = Integer.parseInt(objMatcher.group(i + 1));
    return true;
  }

  /**
   * Returns the internal array itself, or null before the first match.
   */
  public int[] aintGetMatch()
  {
    return aintThisMatch;
  }

  public String strGetSource()
  {
    return strThisSource;
  }
}
