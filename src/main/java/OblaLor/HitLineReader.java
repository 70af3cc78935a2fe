package OblaLor;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;

/**
 * Reader, der LF, CR, or CR/LF liest und durchreicht, und dessen Zeilenende-Zeichen auch liefert
 */

public class HitLineReader extends BufferedReader{
	
	/**
	 * Only valid after strReadLine: "\r\n", "\r", "\n" or "" when the stream ended without a
	 * terminator.
	 */
	private String strThisLineEnd = "\r\n";
	/**
	 * A character already consumed after a lone CR. It starts the next line, so reading through
	 * other BufferedReader methods skips it.
	 */
	private int    intThisLast    = -1;
	
	// -------------------------------------------------------------------------
	/**
	 * Create new HitLineReader
	 * 
	 * @param r        The source(buffered/unbuffered) Reader object
	 */
	
	// -------------------------------------------------------------------------
	public HitLineReader(Reader r) {
		super(r);
	}

	// -------------------------------------------------------------------------
	/**
	 * Read the next input line without its line end characters; these are kept for strGetLineEnd()
	 *
	 * @return A String containing the contents of the line, null at end of stream.
	 * @throws  IOException If an I/O error occurs
	 */
	
	public String strReadLine() throws IOException {
		// State 0 = nothing read, 1 = content, 2 = after CR, 3 = line done, 4 = non-LF after CR,
		// which is carried over.
		int intState = 0;
		StringBuffer objSB = new StringBuffer(512);
		int intLast = intThisLast;
		if (intLast >= 0){
			objSB.append((char)intLast);
			intThisLast = -1;
			intState = 1;
		}
		strThisLineEnd = "";
		while (intState<3 && (intLast = read()) >= 0){
			switch (intLast){
			case '\r':
				// "\r\r" ends the line at the first CR. reset goes back to the mark set after it,
				// so the next call reads the second CR as an empty line.
				if (intState == 2){ // zweites CR: leere Zeile folgt, CR beim naechsten Aufruf erneut lesen
					reset();
					intState = 3;
					break;
				}
				intState = 2;
				strThisLineEnd += (char)intLast;
				// One character of lookahead is enough, because reset is needed only when the very
				// next character is another CR.
				mark(1);
				break;
			case '\n':
				intState = 3;
				strThisLineEnd += (char)intLast;
				break;
			default:
				// After a lone CR, the next character belongs to the following line. It is held in
				// intThisLast instead of being appended here.
				if (intState > 1){
					intState = 4;
					intThisLast = intLast;
				}else{
					intState = 1;
					objSB.append((char)intLast);
				}
			}
		}
		// Null only at end of stream with nothing read. An empty line returns "".
		return intLast<0&&intState==0 ? null : objSB.toString();
	}

	// -------------------------------------------------------------------------
	/**
	 * Zeilen-Endezeichen zurueck liefern
	 * 
	 * @return String mit Zeilenende-Zeichen
	 */
	
	// -------------------------------------------------------------------------
	public String strGetLineEnd(){
		return strThisLineEnd;
	}
}
