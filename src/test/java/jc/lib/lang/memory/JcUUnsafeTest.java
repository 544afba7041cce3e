package jc.lib.lang.memory;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.jupiter.api.Test;

class JcUUnsafeTest {

	@Test void readsAndWritesArraysInPlace() {
		final byte[] b = new byte[8];
		JcUUnsafe.writeInt(b, 1, 0x01020304);
		assertEquals(0x01020304, ByteBuffer.wrap(b).order(ByteOrder.nativeOrder()).getInt(4), "int index counts in ints");
		assertEquals(0x01020304, JcUUnsafe.readInt(b, 1));
		final int[] i = new int[3];
		JcUUnsafe.writeInt(i, 2, -7);
		assertEquals(-7, i[2]);
		assertEquals(-7, JcUUnsafe.readInt(i, 2));
	}
}
