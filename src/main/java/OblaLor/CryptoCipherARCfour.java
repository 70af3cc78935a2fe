package OblaLor;

/** Arcfour, ein Stromverfahren mit der Blockgröße 1. */
public class CryptoCipherARCfour extends CryptoCipher
{
  public CryptoCipherARCfour()
  {
    // Algorithm and transformation share one name, and the block size is one byte.
    super("ARCFOUR", "ARCFOUR", 1);
  }
}
