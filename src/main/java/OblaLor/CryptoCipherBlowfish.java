/*
 * Blowfish in ECB mode without padding, so callers supply whole 8-byte blocks.
 */
package OblaLor;

/** Blowfish mit 8-Byte-Blöcken. */
public class CryptoCipherBlowfish extends CryptoCipher
{
  public CryptoCipherBlowfish()
  {
    super("Blowfish", "Blowfish/ECB/NoPadding", 8);
  }
}
