package jc.lib.io.stream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import jc.lib.lang.lambdas.JcULambda.JcLambda_T;

/** Stream copying helpers. None of them closes a stream. */
public final class JcUStream {
	private JcUStream() {}

	/** Copies all bytes until EOF; returns the byte count. */
	public static long runTransfer(final InputStream pIn, final OutputStream pOut) throws IOException {
		return transfer(pIn, pOut, null);
	}

	/** Copies all bytes until EOF; returns the byte count. */
	public static long transfer(final InputStream pIn, final OutputStream pOut) throws IOException {
		return transfer(pIn, pOut, null);
	}

	/**
	 * Copies all bytes until EOF; returns the byte count.
	 * @param pListener may be null; called with the running byte count after each block
	 */
	public static long transfer(final InputStream pIn, final OutputStream pOut, final JcLambda_T<Long> pListener) throws IOException {
		final byte[] buffer = new byte[8 * 1024];
		long total = 0;
		while (true) {
			final int read = pIn.read(buffer);
			if (read < 0) break;
			pOut.write(buffer, 0, read);
			total += read;
			if (pListener != null) pListener.run(Long.valueOf(total));
		}
		pOut.flush();
		return total;
	}

}
