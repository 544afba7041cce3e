package jc.lib.io.stream.data;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * DataInputStream with null safe strings and buffered file reading
 */
public class JcDIS extends DataInputStream {

	/** buffer size used when reading from a file */
	public static final int DEFAULT_READ_BUFFER_SIZE = 36 * 1024;

	// ######

	/** currently returns the given stream unchanged */
	public static InputStream selectBufferedInputStream(final InputStream pIS) {
		// The InputStream constructor therefore adds no buffering; only the File constructor
		// buffers.
		return pIS;
	}
	public JcDIS(final InputStream pFIS) {
		super(selectBufferedInputStream(pFIS));
	}

	public JcDIS(final File pFile) throws FileNotFoundException {
		// Reads a file through a 36 KiB buffer (36 * 1024 = 36864 bytes).
		this(new BufferedInputStream(new FileInputStream(pFile), DEFAULT_READ_BUFFER_SIZE));

	}

	/**
	 * Must mirror JcDOS.writeUTF_NullSafe: a leading true flag means null and no string follows.
	 */
	public String readUTF_NullSafe() throws IOException {
		final boolean isNull = readBoolean();
		if (isNull)
			return null;
		return readUTF();
	}
}
