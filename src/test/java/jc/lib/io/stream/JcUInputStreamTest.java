package jc.lib.io.stream;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

import jc.lib.io.JcCloser;
import jc.lib.io.encoding.JcEEncoding;
import jc.lib.io.stream.JcUInputStream.ReadByteStragtegy;
import jc.lib.io.stream.data.JcDIS;
import jc.lib.io.stream.data.JcDOS;
import jc.lib.io.stream.data.JcDataInput;

class JcUInputStreamTest {

	private static InputStream in(final byte[] pBytes) {
		return new ByteArrayInputStream(pBytes);
	}

	@Test void readsBigEndianPrimitivesAndStrings() throws IOException {
		final ByteArrayOutputStream bos = new ByteArrayOutputStream();
		try (DataOutputStream dos = new DataOutputStream(bos)) {
			dos.writeInt(-2);
			dos.writeShort(0xFFFE);
			dos.writeLong(1234567890123L);
			dos.writeDouble(2.5);
			dos.writeBoolean(true);
			dos.writeChar('Ω');
			dos.writeShort(3); // "W" string: length + windows-1252 bytes
			dos.write(new byte[] { 'a', (byte) 0xE4, 'c' });
			dos.writeUTF("utf ü");
			dos.write("größe".getBytes(StandardCharsets.UTF_8));
			dos.write("\nline 2\r\n".getBytes(StandardCharsets.UTF_8));
		}
		final InputStream is = in(bos.toByteArray());
		assertEquals(-2, JcUInputStream.readInt(is));
		assertEquals(0xFFFE, JcUInputStream.readUnsignedShort(is));
		assertEquals(1234567890123L, JcUInputStream.readLong(is));
		assertEquals(2.5, JcUInputStream.readDouble(is));
		assertEquals(true, JcUInputStream.readBoolean(is));
		assertEquals('Ω', JcUInputStream.readChar(is));
		assertEquals("aäc", JcUInputStream.readWString(is));
		assertEquals("utf ü", JcUInputStream.readUTF(new DataInputStream(is)));
		assertEquals("größe", JcUInputStream.readString(is, "größe".getBytes(StandardCharsets.UTF_8).length, JcEEncoding.UTF_8));
		assertEquals("", JcUInputStream.readLine(is));
		assertEquals("line 2", JcUInputStream.readLine(is));
		assertNull(JcUInputStream.readLine(is)); // EOF
		assertThrows(EOFException.class, () -> JcUInputStream.readInt(is));
	}

	@Test void byteCountRules() throws IOException {
		final byte[] five = { 1, 2, 3, 4, 5 };
		assertArrayEquals(new byte[] { 1, 2, 3 }, JcUInputStream.readAllBytes(in(five), 3));
		assertArrayEquals(five, JcUInputStream.readAllBytesFinal(in(five), 9)); // fewer than asked: downsized
		assertArrayEquals(five, JcUInputStream.readBytes(in(five), 9, ReadByteStragtegy.DOWNSIZE));
		assertThrows(EOFException.class, () -> JcUInputStream.readBytes(in(five), 9, ReadByteStragtegy.EXCEPTION));
		final InputStream twoPerRead = new FilterInputStream(in(five)) {
			@Override public int read(final byte[] pB, final int pOff, final int pLen) throws IOException {
				return super.read(pB, pOff, Math.min(pLen, 2));
			}
		};
		assertArrayEquals(five, JcUInputStream.readBytes(twoPerRead, 5, ReadByteStragtegy.EXCEPTION));
		assertArrayEquals(new byte[0], JcUInputStream.readBytes(in(new byte[0]), 3, ReadByteStragtegy.DOWNSIZE)); // at the end
		assertThrows(EOFException.class, () -> JcUInputStream.readBytesFully(in(five), 6));
		assertEquals("größe", JcUInputStream.readAllString(in("größe".getBytes(StandardCharsets.UTF_8))));

		try (JcDataInput di = new JcDataInput((DataInput) new DataInputStream(in(five)))) { // a DataInput read as a stream, counting
			assertEquals(1, di.read());
			assertEquals(3, di.read(new byte[3]));
			assertEquals(1, di.read(new byte[3]));
			assertEquals(-1, di.read());
			assertEquals(5, di.getPosition());
		}
	}

	@Test void nullSafeUtfAndCloser() throws Exception {
		final ByteArrayOutputStream bos = new ByteArrayOutputStream();
		try (JcDOS dos = new JcDOS(bos)) {
			dos.writeUTF_NullSafe(null);
			dos.writeUTF_NullSafe("x");
		}
		try (JcDIS dis = new JcDIS(in(bos.toByteArray()))) {
			assertNull(dis.readUTF_NullSafe());
			assertEquals("x", dis.readUTF_NullSafe());
		}

		final IOException first = new IOException("first");
		final int[] closed = { 0 };
		final AutoCloseable ok = () -> closed[0]++;
		assertSame(first, JcCloser.closeSilently(ok, () -> { throw first; }, () -> { throw new IOException("second"); }, ok));
		assertEquals(2, closed[0]); // all were closed despite the errors
		assertNull(JcCloser.closeSilently(ok));
	}

}
