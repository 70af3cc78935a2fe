package OblaLor;

import java.sql.Date;

/**
 * Compare NOT_SET with ==. Another Date holding 0 counts as a real date.
 */
public class LomDate
{
  /** Steht für "kein Datum"; wird per Referenz verglichen. */
  public static final Date NOT_SET = new Date(0L);
}
