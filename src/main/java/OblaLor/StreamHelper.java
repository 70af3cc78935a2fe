/*
 * Reads and writes socket text lines in three shapes: plain lines ending in CR LF, encrypted lines
 * prefixed by '#' or '$', and blocks introduced by '\247' or '&' with a length header ending at
 * ':' followed by raw encrypted bytes. sintWriteLineToSocket produces these shapes and
 * sstrReadLineFromSocket recognises and decodes them. The reader falls back to
 * sstrReadLineBytewise when bytes must be UTF-8 decoded or forwarded. The writer mixes a
 * PrintStream with a raw OutputStream, so it flushes the PrintStream before writing raw bytes.
 */
package OblaLor;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.security.InvalidKeyException;
import java.util.Arrays;

public class StreamHelper
{
/**
 * Reads one line byte by byte, stopping at '\n' or end of stream and dropping every '\r'. It
 * returns null only when the very first read hits end of stream, so a last line without '\n' is
 * still returned. If utf8 or blnForwardBytewise is set, bytes are grouped into UTF-8 sequences by
 * their lead byte; otherwise each byte becomes one char by value.
 */
public static String sstrReadLineBytewise(InputStream objIn, boolean utf8, boolean blnForwardBytewise,
                                          StringBuffer objForwardBytewiseResult, StringBuffer stringbuffProtokoll) throws IOException, HitException
{
	int intByte1 = objIn.read();
	int intByte2 = 0, intByte3=0, intByte4=0;

	if (intByte1 < 0)
		return null;

	StringBuffer sob1=new StringBuffer();
	// Once set to 1 by a malformed sequence, every later byte of this line is appended by value
	// without decoding or forwarding.
	int intErrorState = 0;
	while (intByte1 >= 0 && (char) intByte1 != '\n')
	{
		char c1 = (char) intByte1;
		if (c1 != '\r')
		{
			if (intErrorState != 0)
				sob1.append(c1);
			else if (!utf8 && !blnForwardBytewise)
				sob1.append(c1);
			else
			{
				byte[] byt1 = null;
				int intAnzByte = 1;
				// The lead byte selects the sequence length. Below 0x80 takes one byte (0x41 gives
				// 'A'), 0xC0..0xDF two (0xC3 0xA4 gives 'ä'), 0xE0..0xEF three, and 0xF0 and up
				// four.
				if (intByte1 < 0x080)
					byt1=new byte[]{ (byte) intByte1 };
				else
				{
					intByte2=objIn.read();
					intAnzByte = 2;
					// EF BB is split out so the byte-order mark EF BB BF can be rejected with a
					// HitException. EF BB followed by a byte outside 80..BF switches to error
					// state and appends nothing for those three bytes.
					if (intByte1 == 0x0EF && intByte2 == 0x0BB)
					{
						intByte3=objIn.read();
						intAnzByte = 3;
						if (intByte3 < 0x080 || intByte3 > 0x0BF)
						{
							intErrorState = 1;
							if (stringbuffProtokoll != null)
								stringbuffProtokoll.append("SystemExecption UTF8.001 " + "Byte1=").append(intByte1).append(", Byte2=").append(intByte2).append(", Byte3=").append(intByte3).append(", B=[").append(sob1.toString()).append("]");
						}
						else if (intByte3 != 0x0BF) // U+FEC0..U+FEFE
							byt1=new byte[]{ (byte) intByte1, (byte) intByte2, (byte) intByte3 };
						else throw new HitException("UTF8 - BOM darf nicht gesendet werden " + "Byte1=" + intByte1 + ", Byte2=" + intByte2 + ", Byte3=" + intByte3);
					}
					else if (intByte1 >= 0x0F0)
					{
						intByte3=objIn.read();
						intByte4=objIn.read();
						intAnzByte = 4;
						byt1=new byte[]{ (byte) intByte1, (byte) intByte2, (byte) intByte3, (byte) intByte4 };
					}
					else if (intByte1 >= 0x0E0)
					{
						intByte3=objIn.read();
						intAnzByte = 3;
						byt1=new byte[]{ (byte) intByte1, (byte) intByte2, (byte) intByte3 };
					}
					else if (intByte1 >= 0x0C0)
						byt1=new byte[]{ (byte) intByte1, (byte) intByte2 };
					else
					{
						// A lead byte 0x80..0xBF is a stray continuation byte, so it and the byte
						// already read after it become a single '?'.
						intErrorState = 1;
						if (stringbuffProtokoll != null)
							stringbuffProtokoll.append("SystemExecption UTF8.002 " + "Byte1=").append(intByte1).append(", Byte2=").append(intByte2).append(", B=[").append(sob1.toString()).append("]");
						sob1.append('?');
					}
				}
				if (byt1 != null)
					sob1.append(new String(byt1, "UTF-8"));

				// Falls die Eingabedaten weiterverarbeitet werden müssen, hier Übergeben.
				if (blnForwardBytewise && objForwardBytewiseResult != null)
				{
					// Each consumed byte is stored as a char holding its value 0..255, in the
					// order read.
					objForwardBytewiseResult.append((char) intByte1);
					if (intAnzByte >= 2)
						objForwardBytewiseResult.append((char) intByte2);
					if (intAnzByte >= 3)
						objForwardBytewiseResult.append((char) intByte3);
					if (intAnzByte >= 4)
						objForwardBytewiseResult.append((char) intByte4);
				}
			}
		}
		intByte1 = objIn.read();
	}
	return sob1.toString();
}

/**
 * Same as the full overload, without forwarding raw bytes and without a log buffer.
 */
public static String sstrReadLineFromSocket(int intServerTOPVHIntern_BLOB, BufferedReader objReader, InputStream objIn, HitSecurityKey objKey,
		HitSecurityResult objResult, boolean utf8) throws IOException, InvalidKeyException, HitException
{
	return StreamHelper.sstrReadLineFromSocket(intServerTOPVHIntern_BLOB, objReader, objIn, objKey, objResult, utf8,
			false, null, null);
}

/**
 * With intServerTOPVHIntern_BLOB <= 0 this reads a text line. Above 0 it reads the first byte to
 * tell a text line from a block header (marker, length, ':'). After a marker, the announced number
 * of raw bytes is read and decrypted with objKey, and '&' blocks are also unpacked. objResult gets
 * 2 when something was decrypted and 3 when a key was set but the line was plain.
 */
public static String sstrReadLineFromSocket(int intServerTOPVHIntern_BLOB, BufferedReader objReader,
		InputStream objIn, HitSecurityKey objKey, HitSecurityResult objResult, boolean utf8,
		boolean blnForwardBytewise, StringBuffer objForwardBytewiseResult, StringBuffer stringbuffProtokoll) throws IOException, InvalidKeyException, HitException
{
	String strLine = null;

	if (intServerTOPVHIntern_BLOB <= 0)
	{
		if (!utf8 && !blnForwardBytewise)
			strLine = objReader.readLine();
		else
			strLine = StreamHelper.sstrReadLineBytewise(objIn, utf8, blnForwardBytewise, objForwardBytewiseResult, stringbuffProtokoll);
	}
	else
	{
		int c2 = objIn.read();
		if (c2 < 0)
			return null;
		if ((char) c2 == '\n')
			strLine = "";
		else if ((char) c2 != '\247' && (char) c2 != '&')
		{
			String ss1 = sstrReadLineBytewise(objIn, false, false, null, null);
			// The first byte was consumed to look for a marker, so it is put back in front of the
			// rest, except a '\r'. The rest is read without UTF-8 decoding even when utf8 is set.
			strLine = ((char) c2 == '\r' ? "" : "" + (char) c2) + ss1;
		}
		else
		{
			strLine = ((char) c2 == '\247' ? "\247" : "&");
			// A block header ends at ':' and has no line end.
			while ((c2 = objIn.read()) >= 0 && c2 != ':')
				strLine += (char) c2;
		}
	}

	if (strLine != null && strLine.length() > 0)
	{
		char c1 = strLine.charAt(0);
		if (c1 == '\247' || c1 == '&')
		{
			if (intServerTOPVHIntern_BLOB < 1)
				throw new HitException("BLOB-Line empfangen," + " aber Client kann VH_BLOB=1 nicht verarbeiten.");

			// The text after the marker is the byte count; header '&1500' announces 1500 bytes.
			int intAnzByte = HitHelpers.sintInteger(strLine.substring(1));
			if (intAnzByte < 0)
				throw new HitException("BLOB-Line mit ungueltiger Laenge empfangen, Laenge=" + intAnzByte + "!");
			// Puffer waechst mit den tatsaechlich empfangenen Daten bis zur angekuendigten Laenge.
			byte[] abStream = new byte[Math.min(intAnzByte, 8192)];
			int intAnzByteGelesen = 0;
			int intAnzByteGelesenInLoop = 0;

			// Reads whatever is available, then waits 100 ms; with nothing available it reads blocking,
			// so the end of the stream is seen. It stops once n bytes have arrived or at end of stream.
			while (intAnzByteGelesen < intAnzByte && intAnzByteGelesenInLoop >= 0)
			{
				int intAvailable = objIn.available();
				while (intAnzByteGelesen < intAnzByte && intAnzByteGelesenInLoop >= 0 && (objIn.available() > 0 || intAvailable == 0))
				{
					// The buffer grows only when full, doubling but capped at intAnzByte: 20000
					// announced bytes give sizes 8192, 16384, 20000. The long arithmetic keeps the
					// doubling from overflowing int.
					if (intAnzByteGelesen >= abStream.length)
						abStream = Arrays.copyOf(abStream, (int) Math.min((long) intAnzByte, 2L * abStream.length));
					intAnzByteGelesenInLoop = objIn.read(abStream, intAnzByteGelesen, abStream.length - intAnzByteGelesen);
					intAnzByteGelesen += intAnzByteGelesenInLoop;
				}
				if (intAnzByteGelesen < intAnzByte && intAnzByteGelesenInLoop >= 0)
				{
					try
					{
						Thread.sleep(100); // 0.1 Sek -> 10 read pro Sekunde
					}
					catch (Exception exc)
					{
					}
				}
			}
			// Reached when end of stream came before all announced bytes, so a short block is
			// never decoded.
			if (intAnzByteGelesen < intAnzByte)
				throw new HitException("BLOB-Line unvollstaendig empfangen, Laenge=" + intAnzByte + "!");

			// '\247' blocks hold encrypted text. '&' blocks are decrypted, then unpacked, which
			// reverses block mode 2 of sintWriteLineToSocket, and the unpacked bytes are read in
			// the platform default charset.
			if (c1 == '\247')
			{
				strLine = HitSecurity.decodeSymmetricRaw(abStream, objKey, false);
				if (objResult != null)
					objResult.setResult(2);
			}
			else if (c1 == '&')
			{
				byte[] abStreamUnpacked = HitSecurity.sabytDecodeSymmetricRaw(abStream, objKey);
				strLine = new String(Compress.unpack(abStreamUnpacked,null));
				if (objResult != null)
					objResult.setResult(2);
			}
			else
				throw new HitException("System-Fehler in ReadLineFromSocket" + ", Start=" + c1 + "!");
		}
		else if (objKey != null)
		{
			// A '#' line is decrypted and reports 2; any other line stays as it is and reports 3.
			// With no key, objResult is left untouched.
			if (strLine.startsWith("#"))
			{
				strLine = HitSecurity.decodeSymmetric(strLine.substring(1),objKey,utf8);
				if (objResult != null)
					objResult.setResult(2);
			}
			else if (objResult != null)
				objResult.setResult(3);
		}
	}
	return strLine;
}

// Return : Anzahl der geschriebenen Bytes bzw. Zeichen
public static int sintWriteLineToSocket(int intBlockMode, PrintStream objPrintStream, OutputStream objOut,
		HitSecurityKey objKey, boolean blnAsymmetric, HitSecurityKey objKeyAsymmetric, String strLine, byte[] abytBlock, boolean utf8) throws InvalidKeyException, IOException, HitException
{
	// The returned count depends on the path: for plain lines it is UTF-8 bytes or chars of
	// strLine without CR LF, for blocks the encoded length, and for encrypted lines the full
	// length including prefix and CR LF.
	int intAnzByteGeschrieben = -1;
	// Keine Verschluesselung: direkt schreiben, mit oder ohne utf8-Convertierung.
	if ((objKey == null) && ((!blnAsymmetric) || (objKeyAsymmetric == null)))
	{
		// With utf8 the text is encoded here and written as raw bytes; otherwise the PrintStream
		// converts chars with its own character encoding.
		if (utf8)
		{
			byte[] by = strLine.getBytes("UTF-8");
			intAnzByteGeschrieben = by.length;
			// The PrintStream is flushed first so its buffered text reaches the socket before the
			// bytes written directly to objOut.
			objPrintStream.flush();
			objOut.write(by);
			objOut.write(HitHelpers.scabytCrLf);
		}
		else
		{
			intAnzByteGeschrieben = strLine.length();
			objPrintStream.print(strLine + "\r\n");
			objPrintStream.flush();
		}
	}
	else
	{
		// Asymmetric sending never uses blocks, so intBlockMode is forced to the line format.
		if (blnAsymmetric  && intBlockMode > 0)
			intBlockMode = 0;
		// Modes 1 and 2 write the marker, the byte count and ':', then the bytes with no line end,
		// matching the header parsing in sstrReadLineFromSocket. Any other mode, negative
		// included, writes an encrypted line.
		switch (intBlockMode)
		{
		case 1:
			// Fall Through
		case 2:
			byte[] ab = null;
			// A given abytBlock is sent unchanged, as an already encoded block.
			if (abytBlock != null)
				ab = abytBlock;
			else
			{
				// Mode 2 packs the bytes of strLine in the platform default charset, regardless of
				// utf8.
				if (intBlockMode == 1)
					ab = HitSecurity.encodeSymmetricRaw(strLine,objKey,false);
				else
					ab = HitSecurity.encodeSymmetricRaw(Compress.pack(strLine.getBytes(),null),objKey);
			}
			intAnzByteGeschrieben = ab.length;
			String str1 = (intBlockMode == 1 ? "\247" : "&");
			// A 1500-byte block in mode 2 is announced as '&1500:'.
			String strTakeOn = str1 + intAnzByteGeschrieben;
			objPrintStream.print(strTakeOn+":");
			// Flushed so the header leaves the PrintStream before the block bytes go to objOut.
			objPrintStream.flush();
			objOut.write(ab);
			break;
		default:
			// '$' marks asymmetric and '#' symmetric encryption, and utf8 is passed on to the
			// encoder.
			StringBuffer sob1 = new StringBuffer();
			// Mit Verschluesselung.
			if (blnAsymmetric)
				sob1.append("$").append(HitSecurity.encodeAsymmetric(strLine,objKeyAsymmetric,utf8));
			else
				sob1.append("#").append(HitSecurity.encodeSymmetric(strLine,objKey,utf8));
			sob1.append("\r\n");
			intAnzByteGeschrieben = sob1.length();
			objPrintStream.print(sob1);
			objPrintStream.flush();
		}
	}
	return intAnzByteGeschrieben;
}

}
