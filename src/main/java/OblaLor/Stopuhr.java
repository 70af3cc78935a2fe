/*
 * Measures wall-clock time since construction or since the last startStopwatch call, and renders
 * the span as compact text with milliseconds. The formatter divides the span step by step into
 * seconds, minutes, hours and days. It returns early at the first unit below its limit, so only
 * the units that are needed appear.
 */
package OblaLor;

import java.text.MessageFormat;

public class Stopuhr {
  /**
   * Both fields start at construction. getElapsedTime measures from longThisDeltaTime, which
   * startStopwatch resets.
   */
  protected long longThisStartTime = System.currentTimeMillis();
  protected long longThisDeltaTime = longThisStartTime;

  public void startStopwatch() {
    longThisDeltaTime = System.currentTimeMillis();
  }

  public Stopuhr() {
    startStopwatch();
  }

  /**
   * Always formats with milliseconds shown; 61234 ms elapsed gives "1m01,234s".
   */
  public String getElapsedTime() {
    return getDeltaFormatted(
        System.currentTimeMillis() - longThisDeltaTime,
        true);
  }

  /**
   * Fills slots 0..4 of the MessageFormat arguments from days down to milliseconds. Each larger
   * unit prepends its own pattern to the smaller one, so leading units have no padding and lower
   * ones are zero-padded. For example, 90061234 ms gives "1d 01h01m01,234s". Without milliseconds,
   * 500 is added first, so 1500 ms rounds to "2s".
   */
  private static String getDeltaFormatted(long longDeltaTime,
                                          boolean blnShowSns) {
    Object[] resObjDate = new Object[]{
        null, null, null, null, null
    };
    String sstrSns = "s";
    if (blnShowSns) {
      resObjDate[4] = Long.valueOf(longDeltaTime % 1000);
      sstrSns = ",{4,number,000}s";
    }
    else
      //round
      longDeltaTime += 500;

    // Integer division truncates here, so with milliseconds shown, 1999 ms gives "1,999s".
    longDeltaTime /= 1000; // -> seconds ...

    resObjDate[3] = Long.valueOf(longDeltaTime % 60);
    if (longDeltaTime < 60) {
      return MessageFormat.format(
          "{3,number}" + sstrSns,
          resObjDate
      );
    }

    longDeltaTime /= 60; // -> minutes ...

    String sstrMinutesPref = "m{3,number,00}" + sstrSns;

    resObjDate[2] = Long.valueOf(longDeltaTime % 60);
    if (longDeltaTime < 60) {
      return MessageFormat.format("{2,number}" + sstrMinutesPref, resObjDate);
    }

    longDeltaTime /= 60; // -> hours ...

    String sstrHoursPref = "h{2,number,00}" + sstrMinutesPref;

    resObjDate[1] = Long.valueOf(longDeltaTime % 24);
    if (longDeltaTime < 24) {
      return MessageFormat.format("{1,number}" + sstrHoursPref, resObjDate);
    }

    longDeltaTime /= 24; // -> days ...

    // Day spans are not reduced any further, so 400 days show as "400d" and the result may include
    // grouping separators, depending on the locale.
    String sstrDatPref = "d {1,number,00}" + sstrHoursPref;

    resObjDate[0] = Long.valueOf(longDeltaTime);

    return MessageFormat.format("{0,number}" + sstrDatPref, resObjDate);
  }

  private static String getDeltaFormatted(long longDeltaTime) {
    return getDeltaFormatted(longDeltaTime, false);
  }
}
