package jc.lib.io.bytes.buffer;

import java.io.InputStream;

/** Reads a {@link JcByteBuffer} from the start, with its own read position. */
public class JcByteBufferInputStream extends InputStream {

	private final JcByteBuffer	mBuffer;
	private int					mPosition	= 0;

	public JcByteBufferInputStream(final JcByteBuffer pBuffer) {
		mBuffer = pBuffer;
	}

	@Override public int read() {
		final int ret = mBuffer.getByte(mPosition);
		if (ret >= 0) ++mPosition;
		return ret;
	}

	@Override public int read(final byte[] pBuffer, final int pOffset, final int pLength) {
		final int ret = mBuffer.read(mPosition, pBuffer, pOffset, pLength);
		if (ret > 0) mPosition += ret;
		return ret;
	}

	@Override public int available() {
		return Math.max(0, mBuffer.getAvailableBytes(mPosition));
	}

}
