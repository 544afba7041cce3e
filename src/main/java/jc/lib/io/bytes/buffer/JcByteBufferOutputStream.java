package jc.lib.io.bytes.buffer;

import java.io.OutputStream;

/** Writes into a {@link JcByteBuffer}. Closing it only marks the buffer's data as complete; the buffer stays readable. */
public class JcByteBufferOutputStream extends OutputStream {

	private final JcByteBuffer mBuffer;

	public JcByteBufferOutputStream(final JcByteBuffer pBuffer) {
		mBuffer = pBuffer;
	}

	@Override public void write(final int pByte) {
		mBuffer.write(new byte[] { (byte) pByte }, 0, 1);
	}

	@Override public void write(final byte[] pBuffer, final int pOffset, final int pLength) {
		if (pLength == 0) return;
		mBuffer.write(pBuffer, pOffset, pLength);
	}

	@Override public void close() {
		mBuffer.setReadCompleted();
	}

}
