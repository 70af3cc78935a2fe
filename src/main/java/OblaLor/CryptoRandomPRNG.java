/*
 * Fills byte arrays with random bytes from one SecureRandom shared by every caller.
 */
package OblaLor;

import java.security.SecureRandom;

public class CryptoRandomPRNG
{
  private static final SecureRandom scobjRandom = new SecureRandom();

  public static void nextBytes(byte[] abytZiel)
  {
    scobjRandom.nextBytes(abytZiel);
  }
}
