/*
 * Holds one int result, initially 0, through a getter and setter.
 */
package OblaLor;

public class HitSecurityResult {

  private int    intThisResult=0;
  
  public int getResult()  { return intThisResult;}
  public void setResult(int intResultNew) { intThisResult=intResultNew;}  
}
