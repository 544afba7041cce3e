package jc.lib.io.files;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;

/** RandomAccessFile that can also read fixed-length strings. */
public class JcRandomAccessFile extends RandomAccessFile {

	public JcRandomAccessFile(final File pFile, final String pMode) throws FileNotFoundException {
		super(pFile, pMode);
	}

	/** Reads exactly pByteCount bytes and decodes them as ISO-8859-1. */
	public String readString(final int pByteCount) throws IOException {
		final byte[] buffer = new byte[pByteCount];
		readFully(buffer);
		return new String(buffer, StandardCharsets.ISO_8859_1);
	}

}
