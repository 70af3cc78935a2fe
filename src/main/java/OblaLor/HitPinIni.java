package OblaLor;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 *
 * Die Klasse ordnet die unterschiedlichen Parameter für einen PIN-Eintrag
 */
public class HitPinIni extends HitPin {

    /**
     * The constructor picks the mode from the first character of the trimmed ini parameter. Only a
     * null parameter leaves PIN_UNKNOWN_MODE, for which setNewPin throws.
     */
    private static final int PIN_UNKNOWN_MODE = 0,
            PIN_DIRECT = 1,
            PIN_CONSOLE_INPUT = 2,
            PIN_FILE_READABLE = 3,
            PIN_FILE_ENCRYPTED = 4;

    protected static final int MAX_PIN_LENGTH = 0;
    //Die Anzahl der Zeichen, die für die Umkodierung als Gegenwert verwendet werden sollen
    protected static final int MAX_SALT_LENGTH = 6;
    protected static final String KEY_DELIMITER = ":";  //Trenner zwischen verschlüsselter PIN und Salt

    protected String strThisIniParam; // Wert des Ini-Parameters
    protected String strThisPinFile = null; // Die Datei, aus der die PIN verwendet wird

    protected int intThisPinMode = PIN_UNKNOWN_MODE;
    protected boolean boolThisPinFileEncrypted = false;
    protected boolean boolThisPinFileChanged = false; //true=Datei wurde geändert

    public static HitPinIni fromParam(String strIniParam) throws Exception {
        return new HitPinIni(strIniParam, null);
    }

    public static HitPinIni fromParam(String strIniParam, String strPrompt) throws Exception {
        return new HitPinIni(strIniParam, strPrompt);
    }

    public static HitPinIni fromParam(HitPinIni merker, String strIniParam, String strUser,
            String strMandant) throws Exception {
        StringBuffer strb = new StringBuffer();
        strb.append("Bitte Passwort für ").append(strUser);
        // Mandant "0" is left out, so the prompt shows only the user.
        if (strMandant != null && !strMandant.equals("0")) {
            strb.append('/').append(strMandant);
        }
        strb.append(" eingeben: ");
        return fromParam(merker, strIniParam, strb.toString());
    }

    public static HitPinIni fromParam(HitPinIni merker, String strIniParam, String strPrompt) throws Exception {
        // A PIN typed at the console is reused as is, so the user is not prompted again. Every
        // other mode builds a new object from strIniParam.
        if (merker != null && merker.intThisPinMode == PIN_CONSOLE_INPUT) {
            return merker;
        } else {
            return new HitPinIni(strIniParam, strPrompt);
        }
    }

    private HitPinIni(String strIniParam, String strPrompt) throws Exception {
        super(ENCRYPTION_BLOWFISH, MAX_PIN_LENGTH, MAX_SALT_LENGTH);
        intThisPinMode = PIN_UNKNOWN_MODE;
        if (strIniParam == null) {
            return;
        }
        strThisIniParam = strIniParam.trim();
        // Any parameter starting with '?' prompts, while isInputParam accepts only "?" exactly.
        if (strThisIniParam.startsWith("?")) {
            intThisPinMode = PIN_CONSOLE_INPUT;
            processUserInputPin(strPrompt);
            return;
        }
        if (strThisIniParam.startsWith("@")) {
            intThisPinMode = PIN_FILE_READABLE;
            String strPinFile = strThisIniParam.substring(1);
            strPinFile = HitHelpers.getTokensReplaced(strPinFile, new Date());
            processPinInFile(strPinFile);
            return;
        }
        if (strThisIniParam.startsWith("#")) {
            intThisPinMode = PIN_FILE_ENCRYPTED;
            String strPinFile = strThisIniParam.substring(1);
            strPinFile = HitHelpers.getTokensReplaced(strPinFile, new Date());
            processEnryptedPinInFile(strPinFile); //wirft Exception
            return;
        }
        // Any other value is the PIN itself, trimmed.
        intThisPinMode = PIN_DIRECT;
        processNativePin();
    }

    public static boolean isFileParam(final String strIniParam) {
        // strIniParam must not be null, since trim would throw a NullPointerException.
        String strDummy = strIniParam.trim();
        if (strDummy.startsWith("@")) {
            return true;
        }
        if (strDummy.startsWith("#")) {
            return true;
        }
        return false;
    }

    public static boolean isInputParam(final String strIniParam) {
        String strDummy = strIniParam.trim();
        if ("?".equals(strDummy)) {
            return true;
        }
        return false;
    }

    public String getIniParameter() {
        return strThisIniParam;
    }

    public String getPinFile() {
        return strThisPinFile;
    }

    public boolean isPinInFile() {
        return strThisPinFile != null;
    }

    public boolean isPinFileEnrypted() {
        return boolThisPinFileEncrypted;
    }

    public boolean isPinFileModified() {
        return boolThisPinFileChanged;
    }

    /**
     * setzt eine neue PIN. Bei direkter Angabe wird der Parameterwert geändert, bei einer
     * PIN-Datei wird die Datei neu geschrieben.
     *
     * Bei Interaktiver Eingabe wird die neue PIN nur ausgegeben.
     *
     * @param strOriginalPin String
     * @return boolean true=Parameterwert geändert, kann nun in die Ini geschrieben werden
     */
    public boolean setNewPin(String strOriginalPin) throws HitException {
        // A null PIN changes nothing and returns false.
        if (strOriginalPin == null) {
            return false;
        }
        strThisOriginalPin = strOriginalPin;
        // Cleared so that no encrypted value of the old PIN remains. When encrypting, writePin
        // sets a new one.
        strThisEncryptedPin = null;

        boolean boolParameterChanged = false;
        switch (intThisPinMode) {
            // Only the direct mode changes the ini value, so only it returns true. File modes
            // rewrite the file instead, and a failed write surfaces as HitException.
            case PIN_DIRECT:
                strThisIniParam = strThisOriginalPin;
                boolParameterChanged = true;
                break;
            case PIN_CONSOLE_INPUT:
                System.out.println("Neue PIN: " + strThisOriginalPin);
                break;
            case PIN_FILE_READABLE:
                writePin(false);
                break;
            case PIN_FILE_ENCRYPTED:
                writePin(true);
                break;
            default:
                throw new HitException("Interner Fehler: Pin-Modus unbekannt?!");
        }
        return boolParameterChanged;
    }

    protected void processNativePin() {
        strThisOriginalPin = strThisIniParam;
    }

    protected void processUserInputPin(String strPrompt) {
        if (strPrompt == null) {
            strPrompt = "Bitte Passwort eingeben: ";
        }
        strThisOriginalPin = HitHelpersDebug.sstrReadEntry(strPrompt);
    }

    /**
     * Lese eine PIN, die nicht verschlüsselt ist, aus der Datei <strFileName>. Ist die PIN aber
     * verschlüsselt, ist das ein Fehler!
     *
     * @param strFileName der lesbare Dateiname
     * @throws Exception
     */
    protected void processPinInFile(String strFileName) throws Exception {
        strThisOriginalPin = HitHelpers.sstrReadFile(strFileName, "\n");
        if (strThisOriginalPin == null) {
            throw new Exception("Daten konnten nicht aus Datei gelesen werden.");
        }
        // Encrypted content under an '@' parameter is rejected instead of being used as the PIN
        // text.
        if (getEncryptedPinPortions(strThisOriginalPin) != null) {
            throw new Exception("Die Daten in der Datei sind verschlüsselt. Der Datei-Parameter muß mit einem vorangestellten '#' angegeben werden!");
        }
        // Line breaks from the file are removed, so a PIN spread over lines is joined into one.
        strThisOriginalPin = HitHelpers.sstrTranslate(strThisOriginalPin, "\n", "");
        strThisPinFile = strFileName;
        boolThisPinFileEncrypted = false;
    }

    /**
     * Lese verschlüsselte Daten aus einer PIN-Datei. Sind die Daten in der Datei nicht
     * verschlüsselt, wird die PIN verschlüsselt und in die Datei zurückgeschrieben.
     *
     * Bei der Prüfung, ob eine PIN VERSCHLÜSSELT ist, wird die KOMMENTAR-Zeile beachtet.
     *
     * @param strFileName String
     * @throws Exception
     */
    protected void processEnryptedPinInFile(String strFileName) throws Exception {
        String strText = HitHelpers.sstrReadFile(strFileName, "\n");
        if (strText == null) {
            throw new Exception("Verschlüsselte Daten konnten nicht gelesen werden aus Datei:" + strFileName);
        }

        // Set before writePin, which builds both file names from strThisPinFile.
        strThisPinFile = strFileName;
        PinPortions objPinPortions = getEncryptedPinPortions(strText);
        if (objPinPortions != null) {
            strThisEncryptedPin = objPinPortions.strThisEnryptedPin; // Der Key aus der 2. Zeile der Datei
            setSalt(objPinPortions.strThisSaltX); // Das Salt an die Pin übergeben
            strThisOriginalPin = decode(strThisEncryptedPin);
            boolThisPinFileEncrypted = true;
        } else { //Noch nicht verschlüsselte PIN in Datei: verschlüssele...
            // If writing fails, the exception is dropped. The PIN stays usable, since writePin has
            // already stripped its line breaks. The file stays plain, with isPinFileEnrypted and
            // isPinFileModified both false.
            strThisOriginalPin = strText;
            try {
                writePin(true);
            } catch (HitException e) { // Datei nicht schreibbar: PIN bleibt lesbar, Datei unverschlüsselt
            }
        }
    }

    private void writePin(boolean encrypted) throws HitException {
        if (strThisOriginalPin == null) {
            return;
        }
        // Line breaks are stripped even if the write below fails.
        strThisOriginalPin = HitHelpers.sstrTranslate(strThisOriginalPin, "\n", "");
        PrintWriter crtWriter = null;
        try {
            File crtNewFile = new File(strThisPinFile + ".tempenc");
            crtWriter = new PrintWriter(new FileWriter(crtNewFile));
            if (encrypted) {
                // Each encryption draws a new salt, so the stored line changes on every rewrite,
                // even for the same PIN.
                strThisSalt = getNewSalt(); // Setzt in <strThisSalt> ein neues Salt
                strThisEncryptedPin = encode(strThisOriginalPin);
                String strDate = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss", Locale.GERMANY).
                        format(Calendar.getInstance().getTime());
                crtWriter.println("# PIN/Passwort verschlüsselt am " + strDate + ". Nach PIN/Passwort-Änderung Dateiinhalt löschen und nur PIN als Klartext eintragen.");
                crtWriter.println(strThisEncryptedPin + KEY_DELIMITER + strThisSalt);
            } else {
                crtWriter.println(strThisOriginalPin);
            }
            crtWriter.flush();
            // PrintWriter does not throw on write errors, so checkError is the only way to see
            // them here.
            if (crtWriter.checkError()) {
                throw new IOException("Schreibfehler in " + crtNewFile);
            }
            crtWriter.close();
            // Nulled after a successful close, so the finally block closes only after a failure.
            crtWriter = null;
            File crtOldFile = new File(strThisPinFile);
            crtOldFile.delete();
            crtNewFile.renameTo(crtOldFile);
            boolThisPinFileChanged = true;
            boolThisPinFileEncrypted = encrypted;
        } catch (Exception e) {
            throw new HitException("PIN-Datei " + strThisPinFile + " konnte nicht geschrieben werden: " + e.getMessage());
        } finally {
            try {
                if (crtWriter != null) {
                    crtWriter.close();
                }
            } catch (Exception ee) {
            }
        }
    }

    /**
     * Returns null unless the text has a first line starting with '#' and a second line of hex
     * digits, KEY_DELIMITER and decimal digits. For example, "# ...\nA1f0:123456" gives PIN "A1f0"
     * and salt "123456".
     */
    protected PinPortions getEncryptedPinPortions(String strEnryptedPins) {
        int intAt = strEnryptedPins.indexOf("\n");
        if (intAt < 0) {
            return null;
        }
        String strDummy;
        // <Daten> sind nur nach dem Kommentarzeichen zugelassen
        if (strEnryptedPins.startsWith("#")) {
            strDummy = strEnryptedPins.substring(intAt + 1);
        } else {
            return null;
        }
        intAt = strDummy.indexOf("\n");
        if (intAt >= 0) {
            strDummy = strDummy.substring(0, intAt);
        }
        strDummy = strDummy.trim(); // Entferne ggf. auch ein CR im Datenstring

        //Vor dem <sep> nur hexadezimale Zeichen, danach nur Ziffern
        intAt = strDummy.indexOf(KEY_DELIMITER);
        if (intAt < 0) {
            return null;
        }
        char chrThis;
        // Before the first ':' only 0-9, a-f and A-F pass, and after it only 0-9, so a second ':'
        // rejects the line. Either part may be empty.
        for (int i = 0; i < strDummy.length(); i++) {
            if (i != intAt) {
                chrThis = strDummy.charAt(i);
                if (!Character.isDigit(chrThis)) {
                    if (i >= intAt || (chrThis < 'a' || chrThis > 'f')) {
                        if (i >= intAt || (chrThis < 'A' || chrThis > 'F')) {
                            return null; //ungültiges zeichen, es ist also keine verschlüsselte PIN im Text
                        }
                    }
                }
            }
        }

        PinPortions objPortions = new PinPortions();
        objPortions.strThisEnryptedPin = strDummy.substring(0, intAt).trim();
        objPortions.strThisSaltX = strDummy.substring(intAt + 1).trim();
        return objPortions;
    }

    protected class PinPortions {

        public String strThisEnryptedPin;
        public String strThisSaltX;
    }

    public static HitPinIni parseIniFileValue(String value) throws Exception {
        return HitPinIni.fromParam(value);
    }
}
