package jc.lib.io.bytes.buffer;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Random;

import org.junit.jupiter.api.Test;

import jc.lib.io.stream.JcUInputStream;
import jc.lib.io.stream.JcUStream;

class JcByteBufferTest {

	/** as JcUUrlConnection.downloadData uses it: transfer into the buffer's stream, close it, then getAllData */
	@Test void writeAcrossFramesAndReadBack() throws IOException {
		final byte[] data = new byte[2500];
		new Random(3).nextBytes(data);
		try (JcByteBuffer bb = new JcByteBuffer(1000)) {
			try (OutputStream os = bb.getOutputStream()) {
				JcUStream.runTransfer(new ByteArrayInputStream(data), os);
				os.write(42);
			}
			assertEquals(2501, bb.getTotalBytes());
			final byte[] all = bb.getAllData(); // still readable after the stream was closed
			assertEquals(42, all[2500]);

			// two readers, each with its own position
			final InputStream r1 = bb.createInputStream();
			final InputStream r2 = bb.createInputStream();
			assertEquals(data[0] & 0xFF, r1.read());
			assertEquals(2500, r1.available());
			final byte[] rest = JcUInputStream.readAllBytes(r1);
			assertEquals(2500, rest.length);
			assertEquals(-1, r1.read());
			assertArrayEquals(all, JcUInputStream.readAllBytes(r2));
		}
	}

	@Test void emptyBuffer() throws IOException {
		try (JcByteBuffer bb = new JcByteBuffer()) {
			assertEquals(0, bb.getAllData().length);
			assertEquals(-1, bb.createInputStream().read());
		}
	}

}
