package OblaLor.subst;

/**
 * Liefert die Ersetzung fuer eine Datei; der Aufrufer von HitHelperFile.strGetSubstFor stellt sie.
 */
public interface Substitutor
{
  /**
   * Gets the file name and returns the replacement for that file.
   */
  String getReplacement(String fileName);
}
