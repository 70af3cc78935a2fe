package OblaLor;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.BigInteger;

// -----------------------------------------------------------------------------
/**
 * Aufbereitung einer PIN
 */

// -------------------------------------------------------------------------

public abstract class HitPin{
	/**
	 * Kodierung für Strings immer ISO-8859-1
	 */
	protected static final String ENCODING_CHARSET     = "iso-8859-1";

	/** MD5-Verfahren */
	protected static final int ENCRYPTION_MD5      = 1;

	
	/** SHA-Verfahren */
	protected static final int ENCRYPTION_SHA160   = 2;

	/** Arcfour-Verfahren */
	protected static final int ENCRYPTION_ARCFOUR  = 3;

	/** Blowfish-Verfahren */
	protected static final int ENCRYPTION_BLOWFISH = 4;

	/**
	 * PIN original
	 */
	protected String strThisOriginalPin;

	/**
	 * Salt Wert
	 */
	protected String strThisSalt;

	/**
	 * PIN nach Verschlüsselung mit Hilfe des Salt-Wertes
	 */
	protected String strThisEncryptedPin;

	/**
	 * Verschlüsselungstyp
	 */
	protected int intThisEncryption;

	/**
	 * Maximale Länge der Pin
	 */
	protected int intThisMaxPinLength;

	/**
	 * Maximale Länge des Salt-Wertes 
	 */
	protected int intThisMaxSaltLength;

	// ----------------------------------------------------------
	/**
	 * Create a new HitPin Dingens 
	 * 
	 */

	// -------------------------------------------------------------------------
	@SuppressWarnings("unused")
	private HitPin(){
	}

	// ----------------------------------------------------------
	/**
	 * Create a new HitPin Dingens 
	 * 
	 * @param intpEncryption
	 *            Verschlüsselungstyp
	 * @param intpMaxPinLength
	 *            Maximale Länge der Pin
	 * @param intpMaxSaltLength
	 *            Maximale Länge des Salt-Wertes 
	 */

	// -------------------------------------------------------------------------
	protected HitPin(final int intpEncryption, final int intpMaxPinLength, final int intpMaxSaltLength){
		// Only the four known methods are accepted, so encode and decode never reach their default
		// branch.
		switch(intpEncryption){
		case ENCRYPTION_MD5:
			break;
		case ENCRYPTION_SHA160:
			break;
		case ENCRYPTION_ARCFOUR:
			break;
		case ENCRYPTION_BLOWFISH:
			break;
		default:
			throw new IllegalArgumentException("Unbekannte Verschlüsselung.");
		}
		this.intThisEncryption = intpEncryption; 
		if(intpMaxPinLength<0)
			throw new IllegalArgumentException("Die maximale Länge der PIN muß >= 0 sein. Bei 0 wird die Länge nicht eingeschränkt.");
		// Salt length is in decimal digits, 1 to 10. getNewSalt depends on this upper bound.
		if(intpMaxSaltLength<1||intpMaxSaltLength>10)
			throw new IllegalArgumentException("Die Anzahl Ziffern des Salt muß zwischen 1 und 10 liegen.");
		intThisMaxPinLength = intpMaxPinLength;
		intThisMaxSaltLength = intpMaxSaltLength;
	}//constructor

	// -------------------------------------------------------------------------
	/**
	 * Liefert Salt und verschlüsselte PIN eines Objekts, nie die PIN im Klartext.
	 *
	 * @return String
	 */

	// -------------------------------------------------------------------------
	public String toString() {
		// Only salt and encoded PIN are shown, never the plaintext PIN.
		return "HitPin[Salt="+strThisSalt+";Encoded="+strThisEncryptedPin+"]";
	}
		
	// -------------------------------------------------------------------------
	/**
	 * Liefert die Pin verschlüsselt
	 *
	 * @return verschlüsselte Pin
	 */

	// -------------------------------------------------------------------------
	public String getPinEncoded(){
		return strThisEncryptedPin;
	}

	// -------------------------------------------------------------------------
	/**
	 * Liefert die Pin im Klartext
	 *
	 * @return Pin im Klartext
	 */

	// -------------------------------------------------------------------------
	public String getPinOriginal(){
		return strThisOriginalPin;
	}

	// -------------------------------------------------------------------------
	/**
	 * Liefert den Salt-Wert
	 *
	 * @return Salt-Wert
	 */

	// -------------------------------------------------------------------------
	public String getSalt(){
		return strThisSalt;
	}

	// -------------------------------------------------------------------------
	/**
	 * testet, ob eine uebergebene PIN mit dieser uebereinstimmt
	 *
	 * @param strpPinTest Pin in Klartext
	 * @return TRUE, wenn gleich
	 */

	// -------------------------------------------------------------------------
	public boolean isPinValid(final String strpPinTest){
		// strpPinTest must not be null.
		boolean boolReturn = encode(strpPinTest).compareTo(strThisEncryptedPin)==0;
		// A PIN stored without leading zeros still matches when typed with them: "0042" is retried
		// as "42" through BigDecimal. Non-numeric input keeps false.
		if (!boolReturn && strpPinTest.startsWith("0")){
			// Wurde evtl. gegen einen nachtraeglich gefuellte Pin geprueft?
			try{
				boolReturn = encode((new BigDecimal(strpPinTest)).toString()).compareTo(strThisEncryptedPin)==0;
			}catch (Exception ex){}
		}
		return boolReturn;
	}

	// -------------------------------------------------------------------------
	/**
	 * liefert den benutzten Encryption-Typ als lesbaren String
	 *
	 * @return Name des Verfahrens
	 */

	// -------------------------------------------------------------------------
	public String getEncryption(){
		switch(intThisEncryption){
		case ENCRYPTION_MD5:
			return "md5";
		case ENCRYPTION_SHA160:
			return "sha160";
		case ENCRYPTION_ARCFOUR:
			return "arc4";
		case ENCRYPTION_BLOWFISH:
			return "blowfish";
		default:
			return "???";
		}
	}

	// -------------------------------------------------------------------------
	/**
	 * Prüft, ob einen Schlüssel nur gültige Zeichen enthält
	 *
	 * @param strPin Schlüssel, der zu prüfen ist, meist pin
	 * @return TRUE, wenn gültig
	 */

	// -------------------------------------------------------------------------
	@SuppressWarnings("static-method")
	public boolean containsValidCharacters(final String strPin){
		// Nur in Klassen, die echte Pins verwenden müssen prüfen
		return true;
	}
	
	// -------------------------------------------------------------------------
	/**
	 * Gibt einen Zufälligen Salt-Wert zurück, der Maximal so lang ist, wie die Laenge
	 *
	 * @return Salt-Wert aus Ziffern
	 */

	// -------------------------------------------------------------------------
	protected String getNewSalt(){
	    // Bytes = floor(log2(max)+1). Max 10 gives 4 bytes, enough for 10 decimal digits. Max 1
	    // gives 1 byte.
	    byte[] bytArBytes = new byte[(int)Math.floor(Math.log(intThisMaxSaltLength) / Math.log(2) + 1.0)];
	    CryptoRandomPRNG.nextBytes(bytArBytes);
	    // abs makes a negative signed value usable, so the salt is digits only.
	    String strSalt    = (new BigInteger(bytArBytes)).abs().toString();
	    // Keeps the last intThisMaxSaltLength digits. The salt can still be shorter than the
	    // maximum.
	    int    intLp      = strSalt.length()-intThisMaxSaltLength;
	    if(intLp > 0)
	    	strSalt = strSalt.substring(intLp); // Maximale Länge
	    // führende 0 werden nicht als ganzer Wert behandelt
	    while(strSalt.startsWith("0"))
	    	strSalt = strSalt.substring(1);
		// The salt is never empty and never starts with '0' unless it is exactly "0".
		if(strSalt.length() == 0)
			strSalt = "0"; 
	    return strSalt;
	}

	// -------------------------------------------------------------------------
	/**
	 * benutzten Salt-Wert setzen
	 *
	 * @param strpSalt bennutzer Salt-Wert
	 */

	// -------------------------------------------------------------------------
	protected void setSalt(final String strpSalt){
		// The salt can be set only once. It must be set before any encode, decode or isPinValid
		// call, because those generate a random salt that makes this throw.
		if(strThisSalt != null)
			throw new IllegalArgumentException("Salt existiert bereits!");
		if(strpSalt==null)
			throw new IllegalArgumentException("Kein Salt angegeben.");
		if(strpSalt.length()>intThisMaxSaltLength)
			throw new IllegalArgumentException("Salt zu lang. Maximal "+intThisMaxSaltLength+" Zeichen zulässig.");
		strThisSalt = strpSalt;
	}

	// -------------------------------------------------------------------------
	/**
	 * Testet, ob ein Salt-Wert schon definiert ist, und erzeugt sonst einen neuen. 
	 *
	 */

	// -------------------------------------------------------------------------
	protected void testSalt(){
		// Creates the salt lazily on first use, so later encodes of the same object reuse it.
		if(strThisSalt==null){
			strThisSalt = getNewSalt();
		}
	}

	// -------------------------------------------------------------------------
	/**
	 * Kommandos zur Verschlüsselung, im Zweifelsfalle unterhalb überschreiben, da jeweils strThisSalt benutzt wird
	 *
	 * @param strPin Pin
	 * @return Pin verschlüsselt
	 */

	// -------------------------------------------------------------------------
	protected String encode(final String strPin){
		switch(intThisEncryption){
		case ENCRYPTION_MD5:
			return encodeMD5(strPin);
		case ENCRYPTION_SHA160:
			return encodeSHA160(strPin);
		case ENCRYPTION_ARCFOUR:
			return encodeARCfour(strPin);
		case ENCRYPTION_BLOWFISH:
			return encodeBlowfish(strPin);
		default:
			return null;
		}
	}

	// -------------------------------------------------------------------------
	/**
	 * Kommandos zur Entschlüsselung, im Zweifelsfalle unterhalb überschreiben, da jeweils strThisSalt benutzt wird
	 *
	 * @param strPinX Pin verschlüsselt
	 * @return Pin im Klartext
	 */

	// -------------------------------------------------------------------------
	protected String decode(final String strPinX){
		switch(intThisEncryption){
		case ENCRYPTION_MD5:
			// Hashes cannot be reversed, so MD5 and SHA160 always decode to null.
			return null;
		case ENCRYPTION_SHA160:
			return null;
		case ENCRYPTION_ARCFOUR:
			return decodeARCfour(strPinX);
		case ENCRYPTION_BLOWFISH:
			return decodeBlowfish(strPinX);
		default:
			return null;
		}
	}

	/*-----------------------------------------------------------------------------------------------*/

	/**
	 * Chiffrieren fuer String mit Arcfour
	 *
	 * @param strpX String
	 * @return String als HEX-String chiffriert
	 */
	protected String encodeARCfour(final String strpX){
	    return encodeCipher(strpX, CryptoCipherARCfour.class);
	}

	// -------------------------------------------------------------------------
	/**
	 * Entschluesselt eine Arcfour-kodierte PIN mit einem Schluessel aus strThisSalt
	 *
	 * @param strpX Pin Cipher-kodiert
	 * @return String
	 */
	
	// -------------------------------------------------------------------------
	protected String decodeARCfour(final String strpX){
	    return decodeCipher(strpX, CryptoCipherARCfour.class);
	}

	// -------------------------------------------------------------------------
	/**
	 * Verschluesselt eine PIN mit Blowfish und einem Schluessel aus strThisSalt
	 *
	 * @param strpX Pin im Klartext
	 * @return Pin Cipher-kodiert
	 */
	
	// -------------------------------------------------------------------------
	protected String encodeBlowfish(final String strpX){
	    return encodeCipher(strpX, CryptoCipherBlowfish.class);
	}

	// -------------------------------------------------------------------------
	/**
	 * Entschluesselt eine Blowfish-kodierte PIN mit einem Schluessel aus strThisSalt
	 *
	 * @param strpX Pin Cipher-kodiert
	 * @return String
	 */
	
	// -------------------------------------------------------------------------
	protected String decodeBlowfish(final String strpX){
	    return decodeCipher(strpX, CryptoCipherBlowfish.class);
	}

	// -------------------------------------------------------------------------
	/**
	 * Chiffrieren fuer String allgemein
	 *
	 * @param strpX String
	 * @param clpCipher Art des cihpers
	 * @return String als HEX-String chiffriert
	 */
	protected String encodeCipher(final String strpX, final Class clpCipher){
	    try{
			if(strpX==null)
				throw new IllegalArgumentException("Pin = null!");
			CryptoCipher objCipher = getPreparedCipher(clpCipher);
			if(objCipher == null)
				return null;
			int           intBlockSize = objCipher.currentBlockSize();
			// ISO-8859-1 is always present in Java, so the UnsupportedEncodingException branch is
			// not reached for this charset.
			byte[]        sbPin        = strpX.getBytes(ENCODING_CHARSET);
			// Padding yields whole blocks. The loop below encrypts each block into the reused
			// buffer and hex-encodes it right away.
			sbPin = CryptoHelpers.padData(sbPin, intBlockSize);
			byte[]        sbPinCoded   = new byte[intBlockSize];
			StringBuffer objStrBuffPinCoded = new StringBuffer();
			for(int intL = 0; intL+intBlockSize <= sbPin.length; intL += intBlockSize){
			    objCipher.encryptBlock(sbPin, intL, sbPinCoded, 0);
			    objStrBuffPinCoded.append(HitSecurityUtil.hexEncode(sbPinCoded));
			}
			// With a length limit, only the trailing characters are kept.
			if(intThisMaxPinLength>0 && objStrBuffPinCoded.length()>intThisMaxPinLength)
				return objStrBuffPinCoded.substring(objStrBuffPinCoded.length()-intThisMaxPinLength, objStrBuffPinCoded.length());
			return objStrBuffPinCoded.toString();
			}
	    catch(UnsupportedEncodingException objE){
	    	return null;
	    }
	}

	// -------------------------------------------------------------------------
	/**
	 * Entschluesselt einen String mit einem Schluessel aus strThisSalt
	 *
	 * @param strpX String Cipher-kodiert
	 * @param clpCipher Art des cihpers
	 * @return Pin im Klartext
	 */
	
	// -------------------------------------------------------------------------
	protected String decodeCipher(final String strpX, final Class clpCipher){
		if(strpX==null)
			throw new IllegalArgumentException("PinX = null!");
		// Encoded text longer than the limit is refused with an exception. Every other failure
		// below returns null.
		if(intThisMaxPinLength>0 && strpX.length()>intThisMaxPinLength)
			throw new IllegalArgumentException("Pin zu lang!");
		if(clpCipher==null)
			throw new IllegalArgumentException("CipherClass = null!");
		try{
			CryptoCipher objCipher = getPreparedCipher(clpCipher);
			if(objCipher == null)
				return null;
			StringBuffer objStrBuffPin = new StringBuffer();
			int          intBlockSize  = objCipher.currentBlockSize();
			byte[]       sbPinCoded    = HitSecurityUtil.hexDecode(strpX);
			byte[]       sbPin         = new byte[sbPinCoded.length];
			// Only whole blocks are decrypted.
			for(int intL = 0;intL+intBlockSize <= sbPinCoded.length;intL += intBlockSize)
			    objCipher.decryptBlock(sbPinCoded, intL, sbPin, intL);
			objStrBuffPin.append(new String(CryptoHelpers.unpadData(sbPin, intBlockSize), ENCODING_CHARSET));
			return objStrBuffPin.toString();
		}catch(Exception objE2){
			return null;
		}
	}

	// -------------------------------------------------------------------------
	/**
	 * Liefert ein vorbereitetes Objekt zur Ver-/Entschlüsselung. 
	 * Wichtig: Es wird immer der Salt-Wert so an den Schlüssel angehängt, 
	 * wie er da ist oder generiert wird. 
	 *
	 * @param clpCipher Art des cihpers
	 * @return CryptoCipher
	 */
	
	// -------------------------------------------------------------------------
	protected CryptoCipher getPreparedCipher(final Class clpCipher){
		try{
			// A class that is not a CryptoCipher, or any failure while creating it, gives null.
			if(!CryptoCipher.class.isAssignableFrom(clpCipher))
				return null;
			CryptoCipher objCipher = (CryptoCipher)clpCipher.newInstance();
			// The salt must exist before the key is built. The key is "HitPin" + salt as
			// ISO-8859-1 bytes, so a different salt gives a different key.
			testSalt();
			objCipher.initKey(("HitPin" + strThisSalt).getBytes(ENCODING_CHARSET));
			objCipher.initBlockSize(objCipher.defaultBlockSize());
			return objCipher;
		}catch(Exception objE){return null;}
	}

	// -------------------------------------------------------------------------
	/**
	 * Verschlüsselung der PIN mit MD5
	 *
	 * @param strPin Pin in Klartext
	 * @return Pin mit MD5 verschlüsselt
	 */

	// -------------------------------------------------------------------------
	protected String encodeMD5(final String strPin){
		return encodeHash(strPin, CryptoHashMD5.class);
	}

	// -------------------------------------------------------------------------
	/**
	 * Verschlüsselung der PIN mit SHA160
	 * 
	 * @param strPin Pin in Klartext
	 * @return Pin mit SHA160 verschlüsselt
	 */

	// -------------------------------------------------------------------------
	protected String encodeSHA160(final String strPin){
		return encodeHash(strPin, CryptoHashSha160.class);
	}

	// -------------------------------------------------------------------------
	/**
	 * Verschlüsselung von Salt + Pin mit einer Hash-Fkt.
	 *
	 * @param strpPin Pin, Klartext
	 * @param clpHash Hash-Klasse
	 * @return String Pin verschlüsselt mit Hash
	 */

	// -------------------------------------------------------------------------
	protected String encodeHash(final String strpPin, final Class clpHash){
		try{
			CryptoHash objHash = getPreparedHasher(clpHash);
			if(objHash == null)
				return null;
			testSalt();
			// The salt goes before the PIN. Both the order and the charset must match the stored
			// value for isPinValid to succeed.
			byte[] sbPin = (strThisSalt+strpPin).getBytes(ENCODING_CHARSET);
			objHash.update(sbPin, 0, sbPin.length);
			byte[] sbHash  = objHash.digest();
		    String strHash = HitSecurityUtil.hexEncode(sbHash);
			// The same right-hand cut as for ciphers: the last intThisMaxPinLength hex characters
			// are kept.
			if(intThisMaxPinLength>0 && strHash.length()>intThisMaxPinLength)
				return strHash.substring(strHash.length()-intThisMaxPinLength, strHash.length());
		    return strHash;
		}catch(UnsupportedEncodingException objE){
			return null;
		}
	}

	// -------------------------------------------------------------------------
	/**
	 * Beschafft einen Hash-Rechner
	 *
	 * @param clpHash Hash-Klasse
	 * @return Hash-Rechner-Objekt
	 */

	// -------------------------------------------------------------------------
	protected CryptoHash getPreparedHasher(final Class clpHash){
		try{
			if(!CryptoHash.class.isAssignableFrom(clpHash))
				return null;
			// A new instance per call, so no hash state carries over between encodes.
			return (CryptoHash)clpHash.newInstance();
		}catch(Exception objE){
			return null;
		}
	}

}
