/*
 * Builds a HitPinIni from one command-line argument, treated as an ini parameter, and prints the
 * parameter, PIN, salt, encoded PIN and, for file parameters, the file and its plain-text state.
 * Any other argument count prints usage, and all output goes through convertCp850.
 */
package OblaLor;

import java.io.UnsupportedEncodingException;

public class HitPinIniTester {

    public static void main(String[] args) {
        switch (args.length) { //IniParamter
            case 1:
                try {
                    // The prompt is used only for a parameter starting with '?'. A failure while
                    // building, such as an unreadable PIN file, is caught below and printed with
                    // its message.
                    HitPinIni objPin = HitPinIni.fromParam(args[0], "Ich bitte um eine PIN: ");
                    dumpln("   Ini-Param: " + objPin.getIniParameter()
                            + "\n=>       Pin: " + objPin.getPinOriginal()
                            + "\n        Salt: " + (objPin.getSalt() == null ? "-keine-" : objPin.getSalt())
                            + "\n Encoded Pin: " + (objPin.getPinEncoded() == null ? "-keine-" : objPin.getPinEncoded())
                    );
                    if (objPin.isPinInFile()) {
                        dumpln("   Pin-Datei: " + objPin.getPinFile()
                                + "\n    Klartext: " + (objPin.isPinFileEnrypted() ? "nein, verschlüsselt" : "ja, nicht verschlüsselt")
                                + (objPin.isPinFileModified() ? " (automatisch)" : "")
                        );
                    }
                } catch (Exception e) {
                    dumpln("     Ini-Pin: " + args[0]
                            + "\n=> Exception: " + e.getMessage()
                    );
                }
                break;
            default:
                dumpln("Parameter stimmen nicht.\n");
                usage();
        }
    }

    protected static void usage() {
        dumpln("Usage:"
                + "\n1) HitPinIniTester <ini-param>"
                + "\n   Verarbeitet <ini-param>, als wäre er der Parameter einer Ini-Datei"
                + "\n"
        );
    }

    public static void dumpln(String s) {
        System.out.println(convertCp850(s));
    }

    public static String convertCp850(String s) {
        try {
            // Encodes to Cp850 bytes and decodes them with the platform default charset. A missing
            // Cp850 charset exits with status 3, and any other failure returns the input
            // unchanged.
            return new String(s.getBytes("Cp850"));
        } catch(UnsupportedEncodingException e) {
            System.err.println("You have to add charsets.jar to your CLASSPATH!!!");
            System.exit(3);
        } catch(Exception e) {}
        return s;
    }
}
