package jc.lib.io.stream.data;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * DataOutputStream with null safe strings and buffered file writing
 */
public class JcDOS extends DataOutputStream {

	/** buffer size used when writing to a file */
	public static final int DEFAULT_WRITE_BUFFER_SIZE = 200 * 1024;

	/** currently returns the given stream unchanged */
	public static OutputStream selectBufferedOutputStream(final OutputStream pOS) {
		// The OutputStream constructor therefore adds no buffering; only the File constructors
		// buffer.
		return pOS;
	}


	public JcDOS(final OutputStream pFOS) {
		super(selectBufferedOutputStream(pFOS));
	}

	public JcDOS(final File pFile) throws FileNotFoundException {
		// Buffers 200 KiB (204800 bytes). Bytes stay in the buffer until flush or close.
		this(new BufferedOutputStream(new FileOutputStream(pFile), DEFAULT_WRITE_BUFFER_SIZE));
	}

	public JcDOS(final File pFile, final int pOutBufferSize) throws FileNotFoundException {
		this(new BufferedOutputStream(new FileOutputStream(pFile), pOutBufferSize));
	}

	/**
	 * Writes a true flag for null and then nothing. Otherwise it writes false followed by
	 * writeUTF. Readers must consume the flag first.
	 */
	public void writeUTF_NullSafe(final String pString) throws IOException {
		super.writeBoolean(pString == null);
		if (pString != null) {
			super.writeUTF(pString);
		}
	}
}
