/*
 * Formats numbers with DecimalFormat patterns and parses doubles. Failures are reported as
 * HitException.
 */
package OblaLor;

import java.text.DecimalFormat;

public class HitSimpleDecimal
{
  /*********************************************************/
  /************   sstrFormatHitNum mit Decimal    **********/
  /*********************************************************/
  public static final String sstrFormatHitNum(String strNum, String strFormat) throws HitException
  {
    String strRc=null;
    Double objDbl=null;
    DecimalFormat objDcf;

    // A null number returns null without checking the format, and a number that cannot be parsed
    // also returns null.
    if (strNum!=null)
    {
      try {objDbl=Double.valueOf(strNum);} catch (Exception objEx) {objDbl=null;}

      // A null format throws only when strNum is non-null.
      if (strFormat==null)
        throw new HitException("Invalid Format in HitHelper.sstrFormatHitNum <"+strNum+">");
      else
      if (objDbl!=null)
      {
        objDcf=new DecimalFormat(strFormat);
        strRc =objDcf.format(objDbl.doubleValue());
      }
    }
    return strRc;
  }

  /*********************************************************/
  /************   sstrFormatHitNum mit Decimal    **********/
  /*********************************************************/
  public static final String sstrFormatHitNum(double dblNum, String strFormat) throws HitException
  {
    DecimalFormat objDcf=new DecimalFormat(strFormat);
    return objDcf.format(dblNum);
  }
  
  /*********************************************************/
  /************   sdblToDouble                    **********/
  /*********************************************************/
  public static final double sdblToDouble(String strNum) throws HitException
  {
    double dblRc=0;
    
    try
    {
      // Double.valueOf throws on null or unparsable text, and that exception is turned into a
      // HitException that quotes the input.
      dblRc=Double.valueOf(strNum).doubleValue();
    }
    catch (Exception objEx)
    {
      throw new HitException("Invalid Double in HitHelper.sdblToDouble <"+strNum+">");
    }
    
    return dblRc;
  }

}
