package jc.lib.io.stream.data.util;

import java.io.DataInput;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/** Reads a DataInput as an InputStream. */
public class JcDataInput2Stream extends InputStream {

	private final DataInput mDataInput;

	public JcDataInput2Stream(final DataInput pDataInput) {
		mDataInput = pDataInput;
	}

	@Override public int read() throws IOException {
		try {
			return mDataInput.readUnsignedByte();
		} catch (final EOFException e) {
			return -1;
		}
	}

}
