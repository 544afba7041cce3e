/*
 * Reads files as bytes, a direct ByteBuffer, a String or lines, and writes bytes, strings or lines
 * back. Overloads taking a file name, Path or File convert their argument and delegate to one core
 * method per operation: readBytes(File), readBytes_ByteBuffer(Path), writeBytes(byte[], File) and
 * writeLines(Iterable, File, Charset). String reads decode the result of readBytes with a charset,
 * line reads split that String, and the INI and settings readers build on the line reads. No state
 * is shared beyond the two constants.
 */
package jc.lib.lang;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;

import jc.lib.collection.map.JcMultiMap;
import jc.lib.container.array.JcArrayIterator;
import jc.lib.io.stream.JcUInputStream;
import jc.lib.java.environment.JcEnvironmentOS;
import jc.lib.lang.string.JcUString;

//TODO: ist das hier schon in Files enthalten?
// zb:
// - Files.readString
// - Files.readAllLines
// - Files.write(path, lines)
// - fileIter

//FIXME lines2String und num readFileLineBy()

public class JcUFileIO {

	/**
	 * Charset used by every overload that has no Charset parameter, for reading as well as
	 * writing.
	 */
	public static final Charset	DEFAULT_CHARSET		= StandardCharsets.UTF_8;
	/**
	 * Separator that writeLines appends after each line; it is taken from the running OS when the
	 * class loads and encoded with whatever charset the caller passes.
	 */
	public static final String	DEFAULT_LINE_BREAK	= JcEnvironmentOS.getLineBreak();

	/**
	 * The stream is opened before the length is read, so a missing file fails with
	 * FileNotFoundException rather than reaching the size check.
	 */
	public static byte[] readBytes(final File pFile) throws FileNotFoundException, IOException {
		try (FileInputStream fis = new FileInputStream(pFile)) {
			final long len = pFile.length();
			// The size check comes first because an array index is an int; a file longer than
			// Integer.MAX_VALUE bytes raises IOException instead of overflowing the cast below.
			if (len > Integer.MAX_VALUE) throw new IOException("File size too big to be read into array! MAX: " + Integer.MAX_VALUE + ", File size: " + len);
			// A positive length reads exactly that many bytes; a length of 0, as File.length
			// reports for empty files and some system-dependent entities, falls back to reading
			// until end of stream.
			return len > 0 ? JcUInputStream.readBytesFully(fis, (int) len) : JcUInputStream.readAllBytes(fis);
		}
	}

	public static byte[] readBytes(final Path pPath) throws FileNotFoundException, IOException {
		return readBytes(pPath.toFile());
	}

	public static byte[] readBytes(final String pFileName) throws FileNotFoundException, IOException {
		return readBytes(new File(pFileName));
	}

	/**
	 * Allocates a direct buffer sized to the channel's reported size and fills it from the channel
	 * opened by JcUPath.openFile_read.
	 */
	public static ByteBuffer readBytes_ByteBuffer(final Path pFile) throws IOException {
		try (FileChannel fc = JcUPath.openFile_read(pFile)) {
			final long size = fc.size();
			final ByteBuffer bb = ByteBuffer.allocateDirect((int) size);
			fc.read(bb);
			// flip sets the limit to the bytes read and the position to zero, so the caller reads
			// the contents from the start.
			bb.flip();
			return bb;
		}
	}

	public static ByteBuffer readBytes_ByteBuffer(final File pFile) throws IOException {
		return readBytes_ByteBuffer(pFile.toPath());
	}

	public static ByteBuffer readBytes_ByteBuffer(final String pFileName) throws IOException {
		return readBytes_ByteBuffer(Paths.get(pFileName));
	}

	/**
	 * The whole file is read into memory first and decoded in one step; bytes invalid for the
	 * charset become the charset's replacement character.
	 */
	public static String readString(final File pFile, final Charset pCharset) throws UnsupportedEncodingException, FileNotFoundException, IOException {
		final byte[] bytes = readBytes(pFile);
		return new String(bytes, pCharset);
	}

	public static String readString(final File pFile) throws IOException {
		return readString(pFile, DEFAULT_CHARSET);
	}

	public static String readString(final Path pPath, final Charset pCharset) throws UnsupportedEncodingException, FileNotFoundException, IOException {
		return readString(pPath.toFile(), pCharset);
	}

	public static String readString(final Path pPath) throws IOException {
		return readString(pPath, DEFAULT_CHARSET);
	}

	public static String readString(final String pFilename, final Charset pCharset) throws UnsupportedEncodingException, FileNotFoundException, IOException {
		return readString(new File(pFilename), pCharset);
	}

	public static String readString(final String pFilename) throws IOException {
		return readString(pFilename, DEFAULT_CHARSET);
	}

	/**
	 * Line splitting is left to JcUString._toLines, so which break sequences count as line ends is
	 * decided there.
	 */
	public static String[] readLines(final File pFile, final Charset pCharset) throws IOException {
		final String content = readString(pFile, pCharset);
		final String[] ret = JcUString._toLines(content);
		return ret;
	}

	public static String[] readLines(final File pFile) throws IOException {
		return readLines(pFile, DEFAULT_CHARSET);
	}

	public static String[] readLines(final String pFileName, final Charset pCharset) throws IOException {
		return readLines(new File(pFileName), pCharset);
	}

	public static String[] readLines(final String pFileName) throws IOException {
		return readLines(new File(pFileName), DEFAULT_CHARSET);
	}

	/**
	 * Returns TRUE if the file did not exist before or if the last-modified timestamp was adjusted.
	 * Returns FALSE if an Exception occured while creating the file.<br>
	 * If the file did not exist, it is created as a side effect.
	 * @param pFile
	 */
	public static boolean touch(final File pFile) {
		// An existing file only gets its timestamp set to the current time, and this branch
		// returns true whatever setLastModified reports.
		if (pFile.exists()) { // dont create
			pFile.setLastModified(System.currentTimeMillis());
			return true;
		} else { // do create
			// Opening a FileOutputStream creates an empty file, and try-with-resources closes it
			// at once; any failure, such as a missing parent directory, yields false.
			try (FileOutputStream fos = new FileOutputStream(pFile)) {
				return true;
			} catch (final Exception e) {
				return false;
			}
		}
	}

	public static void writeBytes(final byte[] pBytes, final File pToFile) throws IOException {
		// Null content means the target is deleted instead of written; a null file is tolerated
		// only on this path and fails at the stream below otherwise.
		if (pBytes == null) {
			if (pToFile != null) {
				pToFile.delete();
			}
			return;
		}
		// The file is created or truncated, then overwritten with the whole array.
		try (FileOutputStream fos = new FileOutputStream(pToFile)) {
			fos.write(pBytes);
		}
	}

	public static void writeBytes(final byte[] pBytes, final String pToFilename) throws IOException {
		writeBytes(pBytes, new File(pToFilename));
	}

	public static void writeString(final String pString, final File pToFile, final Charset pCharset) throws FileNotFoundException, IOException {
		// A null string passes null bytes on, so writeString(null, file) deletes the file.
		final byte[] bytes = pString == null ? null : pString.getBytes(pCharset);
		writeBytes(bytes, pToFile);
	}

	public static void writeString(final String pString, final String pToFilename, final Charset pCharset) throws FileNotFoundException, IOException {
		writeString(pString, new File(pToFilename), pCharset);
	}

	public static void writeString(final String pString, final File pToFile) throws FileNotFoundException, IOException {
		writeString(pString, pToFile, DEFAULT_CHARSET);
	}

	public static void writeString(final String pString, final String pToFilename) throws FileNotFoundException, IOException {
		writeString(pString, new File(pToFilename), DEFAULT_CHARSET);
	}

	/**
	 * Every element, the last included, is followed by the line break, so ["a", "b"] gives "a",
	 * break, "b", break; a null element writes only a break, producing an empty line.
	 */
	public static void writeLines(final Iterable<String> pLines, final File pToFile, final Charset pCharset) throws IOException {
		// The break is encoded once, with the same charset as the lines.
		final byte[] newLineBytes = DEFAULT_LINE_BREAK.getBytes(pCharset);
		try (FileOutputStream fos = new FileOutputStream(pToFile)) {
			for (final String line : pLines) {
				if (line != null) fos.write(line.getBytes(pCharset));
				fos.write(newLineBytes);
			}
		}
	}

	/**
	 * Array overloads wrap the array in a JcArrayIterator to reuse the Iterable version.
	 */
	public static void writeLines(final String[] pLines, final File pToFile, final Charset pCharset) throws IOException {
		writeLines(new JcArrayIterator<>(pLines), pToFile, pCharset);
	}

	public static void writeLines(final Iterable<String> pLines, final Path pToPath, final Charset pCharset) throws IOException {
		writeLines(pLines, pToPath.toFile(), pCharset);
	}

	public static void writeLines(final String[] pLines, final Path pToPath, final Charset pCharset) throws IOException {
		writeLines(new JcArrayIterator<>(pLines), pToPath.toFile(), pCharset);
	}

	public static void writeLines(final Iterable<String> pLines, final String pToFileName, final Charset pCharset) throws IOException {
		writeLines(pLines, new File(pToFileName), pCharset);
	}

	public static void writeLines(final String[] pLines, final String pToFileName, final Charset pCharset) throws IOException {
		writeLines(new JcArrayIterator<>(pLines), new File(pToFileName), pCharset);
	}

	public static void writeLines(final Iterable<String> pLines, final File pToFile) throws IOException {
		writeLines(pLines, pToFile, DEFAULT_CHARSET);
	}

	public static void writeLines(final String[] pLines, final File pToFile) throws IOException {
		writeLines(new JcArrayIterator<>(pLines), pToFile, DEFAULT_CHARSET);
	}

	public static void writeLines(final Iterable<String> pLines, final Path pToPath) throws IOException {
		writeLines(pLines, pToPath.toFile(), DEFAULT_CHARSET);
	}

	public static void writeLines(final String[] pLines, final Path pToPath) throws IOException {
		writeLines(new JcArrayIterator<>(pLines), pToPath.toFile(), DEFAULT_CHARSET);
	}

	public static void writeLines(final Iterable<String> pLines, final String pToFileName) throws IOException {
		writeLines(pLines, new File(pToFileName), DEFAULT_CHARSET);
	}

	public static void writeLines(final String[] pLines, final String pToFileName) throws IOException {
		writeLines(new JcArrayIterator<>(pLines), new File(pToFileName), DEFAULT_CHARSET);
	}

	/**
	 * Two passes over the lines: the first counts lines that are non-empty and do not start with
	 * '#', the second copies them into an array of exactly that size, so both filters must stay
	 * identical or the copy overruns or leaves nulls. For "#c", "", "a=1" the count is 1 and the
	 * result is ["a=1"]; a line with spaces before '#' is kept.
	 */
	public static String[] readLinesFromIniFile(final File pFile) throws IOException {
		final String[] lines = JcUFileIO.readLines(pFile);
		int legalLines = 0;
		for (final String line : lines) {
			if (line == null || line.length() == 0 || line.startsWith("#")) continue;
			legalLines++;
		}
		int legalIndex = 0;
		final String[] ret = new String[legalLines];
		for (final String line : lines) {
			if (line == null || line.length() == 0 || line.startsWith("#")) continue;
			ret[legalIndex++] = line;
		}
		return ret;
	}

	public static String[] readLinesFromIniFile(final String pFileName) throws IOException {
		return readLinesFromIniFile(new File(pFileName));
	}

	/**
	 * Reads all lines and tries to read it as key/value pairs.<br>
	 * Used character encoding is utf-8!
	 * @param pFile file to be read
	 * @param pKeyValueSeparatorRegex the separator inbetween the key and value as regex
	 * @return a map with keys and corresponding values
	 * @throws IOException
	 *
	 */
	public static JcMultiMap<String, String> readSettings(final File pFile, final String pKeyValueSeparatorRegex) throws UnsupportedEncodingException, FileNotFoundException, IOException {
		return readSettings(pFile, DEFAULT_CHARSET, pKeyValueSeparatorRegex);
	}

	/**
	 * Each line is split at the first regex match only (limit 2), so the value keeps any later
	 * separators: with "=", "a=b=c" yields key "a" and value "b=c". A line without a match stores
	 * the whole line as key with "" as value, and blank or '#' lines are not skipped, so an empty
	 * line stores key "" with value "".
	 */
	public static JcMultiMap<String, String> readSettings(final File pFile, final Charset pCharset, final String pKeyValueSeparatorRegex) throws UnsupportedEncodingException, FileNotFoundException, IOException {
		final JcMultiMap<String, String> ret = new JcMultiMap<>();
		final String[] lines = JcUFileIO.readLines(pFile, pCharset);
		// An empty file gives an empty map.
		if (lines == null || lines.length < 1) return ret;

		for (final String line : lines) {
			final String[] args = line.split(pKeyValueSeparatorRegex, 2);
			if (args.length == 0) continue;
			else if (args.length == 1) ret.put(args[0], "");
			else if (args.length == 2) ret.put(args[0], args[1]);
			else throw new IllegalStateException("Cannot reach here!");
		}
		return ret;
	}

}
