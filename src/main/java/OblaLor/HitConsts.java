/*
 * Shared BigDecimal constants for zero and one hundred.
 */
package OblaLor;

import java.math.BigDecimal;

public class HitConsts
{
  public static final BigDecimal scobjDec0   = new BigDecimal(0);
  public static final BigDecimal scobjDec100 = new BigDecimal(100);
}
