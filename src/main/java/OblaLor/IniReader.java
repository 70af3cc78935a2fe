/*
 * Reads INI text, joining continued lines and counting physical lines. readLine pulls from the
 * wrapped reader through readAndCountLine, so getLineNum reports the last physical line consumed,
 * even inside a joined line. When built from a path, the reader also supplies the directory and
 * file name that IniParameter substitutes into include lines.
 */
package OblaLor;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

// BufferedReader-Erweiterung fuer verschiedene Comfort-Funktionen
public class IniReader extends BufferedReader {
    static final String LINE_CONTINUE = " _";
    static final String LINE_MERGE = " ";

    // file infos
    private BufferedReader objThisReader;
    private String strThisFilepath;

    // stats
    private int intThisLine;

    // Wrapper um einen vorhandenen Reader
    public IniReader(BufferedReader in) {
        super(in);
        objThisReader = in;
        strThisFilepath = null;
        intThisLine = 0;
    }

    public IniReader(String filepath) throws IOException {
        this(new BufferedReader(new FileReader(filepath)));
        strThisFilepath = filepath;
    }

    // Interne Methoden
    private String readAndCountLine() throws IOException {
        String tmp = objThisReader.readLine();
        if (tmp != null) ++intThisLine;
        return tmp;
    }

    // ggf. Multi-Reads/Klammer-Aktionen
    public String readLine() throws IOException {
        String buf;
        String tmp;
        if ((buf = readAndCountLine()) == null) return null;

/*
      Aufbau/Beispiel:
      E,F,G _
        ,H,I _
        ,J,K,L
      =>
      E,F,G  ,H,I  ,J,K,L
*/

        // neue Zeile lesen
        while (buf.endsWith(LINE_CONTINUE)) {
            // Continue entfernen und restliches zuruckgeben/zusammenfuegen
            buf = buf.substring(0, buf.length() - LINE_CONTINUE.length());
            tmp = readAndCountLine();
            if (tmp == null) {
                // Ungueltiges Dateiende
                break;
            }
            // Mit Leerzeichen = FIXES Systemverhalten
            buf = buf + LINE_MERGE + tmp;
        }
        return buf;
    }

    public int getLineNum() {
        return intThisLine;
    }

    public String getFilepath() {
        return strThisFilepath;
    }

    /**
     * Returns "." when the path has no parent part, and null for a reader built without a path.
     */
    public String getFileDirectory() {
        if (strThisFilepath == null) return null;
        String strHeader = new File(strThisFilepath).getParent();
        return strHeader == null ? "." : strHeader;
    }

    public String getFileName() {
        if (strThisFilepath == null) return null;
        return new File(strThisFilepath).getName();
    }
}
