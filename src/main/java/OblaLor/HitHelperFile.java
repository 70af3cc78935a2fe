package OblaLor;

import OblaLor.subst.Substitutor;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;

// -----------------------------------------------------------------------------
/**
 * Helper für Files
 */

// -------------------------------------------------------------------------

public class HitHelperFile{

	// Korrekter Standard-Format für Sekunden
	private static java.text.SimpleDateFormat sobjFormatStandardTS    = new SimpleDateFormat("dd.MM.yyyy/HH.mm.ss.SSS'000'");
	/**
	 * The quoted '000' is literal text after the milliseconds, so 123 ms prints as 123000 and
	 * gives six fractional digits.
	 */
	private static java.text.SimpleDateFormat sobjFormatStandardHIT_TS  = new SimpleDateFormat("dd.MM.yyyy.HH.mm.ss.SSS'000'");
	private static java.text.SimpleDateFormat sobjFormatStandardHIT_DATE  = new SimpleDateFormat("dd.MM.yyyy");
	private static java.text.SimpleDateFormat sobjFormatStandardHIT_TIME  = new SimpleDateFormat("mm.ss.SSS'000'");

	// Feld-Namen für Abfrage von File-Daten
	public static final int NAME        = 1;
	public static final int HIT_TS      = 2;
	public static final int HIT_DATE    = 3;
	public static final int HIT_TIME    = 4;
	public static final int SIZE        = 5;
	public static final int CONTENT     = 6;
	public static final int MD5         = 7;
	public static final int SUBST_FOR   = 8;
	public static final int GUID_FOR    = 9;
	
	private String   strThisFilename;
	private File     objThisFile;
	
	// -------------------------------------------------------------------------
	/**
	 * Create a new HitHelperFile Dingens
	 *
	 * @param strFile
	 *            File-Namens
	 *
	 */
	
	// -------------------------------------------------------------------------
	public HitHelperFile(String strFile){
		// The file is not opened or checked here. Every getter reads the file system at call time.
		strThisFilename = strFile;
		objThisFile     = new File(strThisFilename);
	}

	
	// -------------------------------------------------------------------------
	/**
	 * Holt Name eines Files
	 *
	 * @return Name
	 *
	 */
	
	// -------------------------------------------------------------------------
	public String strGetNAME(){
		return objThisFile.getName();
	}

	
	// -------------------------------------------------------------------------
	/**
	 * Holt zuletzt geaenderten Zeitstempel eines Files
	 *
	 * @return Zeitstempel dd.MM.yyyy/HH.mm.ss.nnnnnn
	 *
	 */
	
	// -------------------------------------------------------------------------
	public String strGetTS(){
		// File.lastModified is 0 for a missing file, so a missing file yields the formatted start
		// of the epoch, not an error.
		return sobjFormatStandardTS.format(new java.util.Date(objThisFile.lastModified()));
	}

	
	// -------------------------------------------------------------------------
	/**
	 * Holt zuletzt geaenderten Zeitstempel eines Files
	 *
	 * Achtung, kein sql-Format
	 *
	 * @return Zeitstempel dd.MM.yyyy.HH.mm.ss.nnnnnn
	 *
	 */
	
	// -------------------------------------------------------------------------
	public String strGetHIT_TS(){
		return sobjFormatStandardHIT_TS.format(new java.util.Date(objThisFile.lastModified()));
	}

	
	// -------------------------------------------------------------------------
	/**
	 * Datum zuletzt geaenderten Files fuer eigene Verwendung
	 *
	 * @return Datum dd.MM.yyyy
	 *
	 */
	
	// -------------------------------------------------------------------------
	public String strGetHIT_Date(){
		return sobjFormatStandardHIT_DATE.format(new java.util.Date(objThisFile.lastModified()));
	}

	
	// -------------------------------------------------------------------------
	/**
	 * Zeit zuletzt geaenderten Files fuer eigene Verwendung
	 *
	 * @return Zeit mm.ss.nnnnnn
	 *
	 */
	
	// -------------------------------------------------------------------------
	public String strGetHIT_Time(){
		return sobjFormatStandardHIT_TIME.format(new java.util.Date(objThisFile.lastModified()));
	}
	

	// -------------------------------------------------------------------------
	/**
	 * Holt Laenge eines Files in Bytes
	 *
	 * @return Bytes
	 *
	 */
	
	// -------------------------------------------------------------------------
	public long lngGetSIZE(){
		// 0 for a missing file, the same as for an empty one.
		return objThisFile.length();
	}


	// -------------------------------------------------------------------------
	/**
	 * Holt den Inhalt des Files Base64-kodiert
	 *
	 * @return Base64-Zeichenfolge mit gesamtem File, null bei Lesefehler
	 *
	 */
	
	// -------------------------------------------------------------------------
	public String strGetCONTENT(){
		// Any IOException gives null, so callers must handle a missing or unreadable file as null.
		Base64 base64Code = new Base64();
		try{
		  return base64Code.encodeFile(strThisFilename);
		}catch(IOException e){
			return null;
		}
	}
	

	// -------------------------------------------------------------------------
	/**
	 * Holt MD5-Summe fuer ein File
	 * 
	 * @return MD5-String
	 *
	 */
	
	// -------------------------------------------------------------------------
	public String strGetMD5(){
		byte[] sbData;
	    try {
	    	// Reads the whole file into memory. Any failure, including a missing file or a missing
	    	// MD5 provider, returns null.
	    	sbData = Files.readAllBytes(Paths.get(strThisFilename));
	    	final MessageDigest md5 = MessageDigest.getInstance("MD5");
	    	return HitHelpers.sbytesToHexString(md5.digest(sbData));
		} catch (Exception e) {
			return null;
		}
	}

	    
	// -------------------------------------------------------------------------
	/**
	 * Holt Substitution fuer ein File
	 *
	 * @return substitution
	 *
	 */
	
	// -------------------------------------------------------------------------
	public String strGetSubstFor(Substitutor objpSubstitutor){
		// No substitutor gives null. The lookup key is the file name exactly as passed to the
		// constructor, not a normalized path.
		if(objpSubstitutor==null){
			return null;
		}
		return objpSubstitutor.getReplacement(strThisFilename);
	}


}
