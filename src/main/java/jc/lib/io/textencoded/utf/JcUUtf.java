package jc.lib.io.textencoded.utf;

import java.io.ByteArrayOutputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** UTF helpers for reading text from streams. */
public final class JcUUtf {
	private JcUUtf() {}

	/** Reads bytes up to '\n' (dropping '\r') and decodes them as UTF-8; null at EOF when nothing was read. */
	public static String readLine(final InputStream pIS) throws IOException {
		final ByteArrayOutputStream baos = new ByteArrayOutputStream();
		boolean readAny = false;
		while (true) {
			final int b = pIS.read();
			if (b < 0) break;
			readAny = true;
			if (b == '\n') break;
			if (b == '\r') continue;
			baos.write(b);
		}
		if (!readAny) return null;
		return new String(baos.toByteArray(), StandardCharsets.UTF_8);
	}

	/** Reads a string in modified UTF-8, as written by {@link java.io.DataOutput#writeUTF(String)}. */
	public static String readUTF(final DataInput pDI) throws IOException {
		return DataInputStream.readUTF(pDI);
	}

}
