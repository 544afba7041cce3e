/*
 * Reads and writes primitive values inside Java arrays through sun.misc.Unsafe, which the static
 * initializer obtains by reflection together with each primitive array type's base offset and
 * element scale. Every accessor computes an address as base offset plus scale times index. On
 * byte[] overloads this means pIndex counts elements of the accessed type, not bytes. The LE
 * variants wrap the plain accessors with toLEByteOrder, which swaps bytes only on a big-endian
 * platform. main runs three print-based round-trip demonstrations.
 */
package jc.lib.lang.memory;

import java.lang.reflect.Field;
import java.nio.ByteOrder;

import sun.misc.Unsafe;

public class JcUUnsafe {
	/**
	 * Private so the class only serves as a holder for static members.
	 */
	private JcUUnsafe() {
	}

	/**
	 * Computed once at class load; every toLEByteOrder overload compares against it.
	 */
	public static final ByteOrder NATIVE_BYTE_ORDER = ByteOrder.nativeOrder();
	public static Unsafe UNSAFE = null;
	/**
	 * Blank finals that the static block assigns exactly once. Because the catch branch always
	 * throws, the compiler accepts that they stay unassigned on that path.
	 */
	public static final int BYTE_ARRAY_OFFSET, BYTE_ARRAY_SCALE, SHORT_ARRAY_OFFSET, SHORT_ARRAY_SCALE, INT_ARRAY_OFFSET, INT_ARRAY_SCALE, LONG_ARRAY_OFFSET, LONG_ARRAY_SCALE, FLOAT_ARRAY_OFFSET, FLOAT_ARRAY_SCALE, DOUBLE_ARRAY_OFFSET, DOUBLE_ARRAY_SCALE, BOOLEAN_ARRAY_OFFSET, BOOLEAN_ARRAY_SCALE;
	static {
		try {
			// The singleton sits in a private static field, so it is read reflectively after
			// setAccessible(true). f.get(null) works because the field is static.
			final Field f = Unsafe.class.getDeclaredField("theUnsafe");
			f.setAccessible(true);
			UNSAFE = (Unsafe) f.get(null);
			// arrayBaseOffset is the byte distance from the array object to element 0;
			// arrayIndexScale is the byte width of one element. The accessors combine the two.
			BYTE_ARRAY_OFFSET = UNSAFE.arrayBaseOffset(byte[].class);
			BYTE_ARRAY_SCALE = UNSAFE.arrayIndexScale(byte[].class);
			SHORT_ARRAY_OFFSET = UNSAFE.arrayBaseOffset(short[].class);
			SHORT_ARRAY_SCALE = UNSAFE.arrayIndexScale(short[].class);
			INT_ARRAY_OFFSET = UNSAFE.arrayBaseOffset(int[].class);
			INT_ARRAY_SCALE = UNSAFE.arrayIndexScale(int[].class);
			LONG_ARRAY_OFFSET = UNSAFE.arrayBaseOffset(long[].class);
			LONG_ARRAY_SCALE = UNSAFE.arrayIndexScale(long[].class);
			FLOAT_ARRAY_OFFSET = UNSAFE.arrayBaseOffset(float[].class);
			FLOAT_ARRAY_SCALE = UNSAFE.arrayIndexScale(float[].class);
			DOUBLE_ARRAY_OFFSET = UNSAFE.arrayBaseOffset(double[].class);
			DOUBLE_ARRAY_SCALE = UNSAFE.arrayIndexScale(double[].class);
			BOOLEAN_ARRAY_OFFSET = UNSAFE.arrayBaseOffset(boolean[].class);
			BOOLEAN_ARRAY_SCALE = UNSAFE.arrayIndexScale(boolean[].class);
		} catch (SecurityException | NoSuchFieldException | IllegalAccessException e) {
			// Any lookup failure becomes ExceptionInInitializerError. The first access to this
			// class then fails, and later accesses get NoClassDefFoundError.
			throw new ExceptionInInitializerError("Cannot access static sun.misc.Unsafe->theUnsafe variable!");
		}
	}

	/**
	 * Swapping is its own inverse, so one function converts both to and from little-endian. On
	 * big-endian hardware 0x1234 becomes 0x3412; on little-endian it is returned unchanged.
	 */
	public static short toLEByteOrder(final short pValue) {
		return NATIVE_BYTE_ORDER == ByteOrder.BIG_ENDIAN ? Short.reverseBytes(pValue) : pValue;
	}

	public static int toLEByteOrder(final int pValue) {
		return NATIVE_BYTE_ORDER == ByteOrder.BIG_ENDIAN ? Integer.reverseBytes(pValue) : pValue;
	}

	public static long toLEByteOrder(final long pValue) {
		return NATIVE_BYTE_ORDER == ByteOrder.BIG_ENDIAN ? Long.reverseBytes(pValue) : pValue;
	}

	public static byte readByte(final byte[] pArray, final long pIndex) {
		// pIndex must lie inside the array, because the computed offset is handed straight to
		// Unsafe without a range check.
		return UNSAFE.getByte(pArray, BYTE_ARRAY_OFFSET + BYTE_ARRAY_SCALE * pIndex);
	}

	public static void writeByte(final byte[] pArray, final long pIndex, final byte value) {
		UNSAFE.putByte(pArray, BYTE_ARRAY_OFFSET + BYTE_ARRAY_SCALE * pIndex, value);
	}

	public static short readShort(final byte[] pArray, final long pIndex) {
		// Uses the short scale on a byte[], so the index counts shorts. With a scale of 2, index 3
		// reads bytes 6 and 7 in native order.
		return UNSAFE.getShort(pArray, BYTE_ARRAY_OFFSET + SHORT_ARRAY_SCALE * pIndex);
	}

	public static void writeShort(final byte[] pArray, final long pIndex, final short pValue) {
		UNSAFE.putShort(pArray, BYTE_ARRAY_OFFSET + SHORT_ARRAY_SCALE * pIndex, pValue);
	}

	/**
	 * Returns int, so the short read is sign-widened: a stored -1 comes back as -1, not 65535.
	 */
	public static int readShort(final short[] pArray, final long pIndex) {
		return UNSAFE.getShort(pArray, SHORT_ARRAY_OFFSET + SHORT_ARRAY_SCALE * pIndex);
	}

	public static void writeShort(final short[] pArray, final long pIndex, final short pValue) {
		UNSAFE.putShort(pArray, SHORT_ARRAY_OFFSET + SHORT_ARRAY_SCALE * pIndex, pValue);
	}

	public static short readShortLE(final byte[] pArray, final long pIndex) {
		return toLEByteOrder(readShort(pArray, pIndex));
	}

	public static void writeShortLE(final byte[] pArray, final long pIndex, final short pValue) {
		writeShort(pArray, pIndex, toLEByteOrder(pValue));
	}

	public static int readShortLE(final short[] pArray, final long pIndex) {
		// The cast back to short selects the short overload of toLEByteOrder before the result is
		// widened to int again.
		return toLEByteOrder((short) readShort(pArray, pIndex));
	}

	public static void writeShortLE(final short[] pArray, final long pIndex, final short pValue) {
		writeShort(pArray, pIndex, toLEByteOrder(pValue));
	}

	public static int readInt(final byte[] pArray, final long pIndex) {
		// With an int scale of 4, index 1 reads bytes 4 to 7 of the byte array as one native-order
		// int.
		return UNSAFE.getInt(pArray, BYTE_ARRAY_OFFSET + INT_ARRAY_SCALE * pIndex);
	}

	public static void writeInt(final byte[] pArray, final long pIndex, final int pValue) {
		UNSAFE.putInt(pArray, BYTE_ARRAY_OFFSET + INT_ARRAY_SCALE * pIndex, pValue);
	}

	public static int readInt(final int[] pArray, final long pIndex) {
		return UNSAFE.getInt(pArray, INT_ARRAY_OFFSET + INT_ARRAY_SCALE * pIndex);
	}

	public static void writeInt(final int[] pArray, final long pIndex, final int pValue) {
		UNSAFE.putInt(pArray, INT_ARRAY_OFFSET + INT_ARRAY_SCALE * pIndex, pValue);
	}

	public static int readIntLE(final byte[] pArray, final long pIndex) {
		// Treats the stored bytes as little-endian on any platform. Bytes 01 00 00 00 at index 0
		// give 1: unchanged on little-endian, swapped from 0x01000000 on big-endian.
		return toLEByteOrder(readInt(pArray, pIndex));
	}

	public static void writeIntLE(final byte[] pArray, final long pIndex, final int pValue) {
		writeInt(pArray, pIndex, toLEByteOrder(pValue));
	}

	/**
	 * On an int[] the element is already a native int, so this only swaps its bytes on big-endian
	 * hardware.
	 */
	public static int readIntLE(final int[] pArray, final long pIndex) {
		return toLEByteOrder(readInt(pArray, pIndex));
	}

	public static void writeIntLE(final int[] pArray, final long pIndex, final int pValue) {
		writeInt(pArray, pIndex, toLEByteOrder(pValue));
	}

	public static long readLong(final byte[] pArray, final long pIndex) {
		// Long scale, usually 8, so index 2 covers bytes 16 to 23 of the byte array.
		return UNSAFE.getLong(pArray, BYTE_ARRAY_OFFSET + LONG_ARRAY_SCALE * pIndex);
	}

	public static void writeLong(final byte[] pArray, final long pIndex, final long pValue) {
		UNSAFE.putLong(pArray, BYTE_ARRAY_OFFSET + LONG_ARRAY_SCALE * pIndex, pValue);
	}

	public static long readLong(final long[] pArray, final long pIndex) {
		return UNSAFE.getLong(pArray, LONG_ARRAY_OFFSET + LONG_ARRAY_SCALE * pIndex);
	}

	public static void writeLong(final long[] pArray, final long pIndex, final long pValue) {
		UNSAFE.putLong(pArray, LONG_ARRAY_OFFSET + LONG_ARRAY_SCALE * pIndex, pValue);
	}

	public static long readLongLE(final byte[] pArray, final long pIndex) {
		return toLEByteOrder(readLong(pArray, pIndex));
	}

	public static void writeLongLE(final byte[] pArray, final long pIndex, final long pValue) {
		writeLong(pArray, pIndex, toLEByteOrder(pValue));
	}

	public static long readLongLE(final long[] pArray, final long pIndex) {
		return toLEByteOrder(readLong(pArray, pIndex));
	}

	public static void writeLongLE(final long[] pArray, final long pIndex, final long pValue) {
		writeLong(pArray, pIndex, toLEByteOrder(pValue));
	}

	public static float readFloat(final byte[] pArray, final long pIndex) {
		// Float and double accessors have no LE variants; they always use native byte order.
		return UNSAFE.getFloat(pArray, BYTE_ARRAY_OFFSET + FLOAT_ARRAY_SCALE * pIndex);
	}

	public static void writeFloat(final byte[] pArray, final long pIndex, final float pValue) {
		UNSAFE.putFloat(pArray, BYTE_ARRAY_OFFSET + FLOAT_ARRAY_SCALE * pIndex, pValue);
	}

	public static float readFloat(final float[] pArray, final long pIndex) {
		return UNSAFE.getFloat(pArray, FLOAT_ARRAY_OFFSET + FLOAT_ARRAY_SCALE * pIndex);
	}

	public static void writeFloat(final float[] pArray, final long pIndex, final float pValue) {
		UNSAFE.putFloat(pArray, FLOAT_ARRAY_OFFSET + FLOAT_ARRAY_SCALE * pIndex, pValue);
	}

	public static double readDouble(final byte[] pArray, final long pIndex) {
		return UNSAFE.getDouble(pArray, BYTE_ARRAY_OFFSET + DOUBLE_ARRAY_SCALE * pIndex);
	}

	public static void writeDouble(final byte[] pArray, final long pIndex, final double pValue) {
		UNSAFE.putDouble(pArray, BYTE_ARRAY_OFFSET + DOUBLE_ARRAY_SCALE * pIndex, pValue);
	}

	public static double readDouble(final long[] pArray, final long pIndex) {
		return UNSAFE.getDouble(pArray, DOUBLE_ARRAY_OFFSET + DOUBLE_ARRAY_SCALE * pIndex);
	}

	public static void writeDouble(final long[] pArray, final long pIndex, final double pValue) {
		UNSAFE.putDouble(pArray, DOUBLE_ARRAY_OFFSET + DOUBLE_ARRAY_SCALE * pIndex, pValue);
	}

	public static boolean readBoolean(final byte[] pArray, final long pIndex) {
		// Each step is one boolean slot, so on a byte[] any nonzero byte reads as a stored boolean
		// value.
		return UNSAFE.getBoolean(pArray, BYTE_ARRAY_OFFSET + BOOLEAN_ARRAY_SCALE * pIndex);
	}

	public static void writeBoolean(final byte[] pArray, final long pIndex, final boolean pValue) {
		UNSAFE.putBoolean(pArray, BYTE_ARRAY_OFFSET + BOOLEAN_ARRAY_SCALE * pIndex, pValue);
	}

	public static boolean readBoolean(final boolean[] pArray, final long pIndex) {
		return UNSAFE.getBoolean(pArray, BOOLEAN_ARRAY_OFFSET + BOOLEAN_ARRAY_SCALE * pIndex);
	}

	public static void writeBoolean(final boolean[] pArray, final long pIndex, final boolean pValue) {
		UNSAFE.putBoolean(pArray, BOOLEAN_ARRAY_OFFSET + BOOLEAN_ARRAY_SCALE * pIndex, pValue);
	}

	/**
	 * Runs the three demonstrations in sequence with a blank line between them.
	 */
	public static void main(final String... args) {
		testByteArrayIO();
		System.out.println();
		testIntArrayIO();
		System.out.println();
		testBooleanArrayIO();
	}

	/**
	 * Writes four ints at int indices 0 to 3, filling bytes 0 to 15 of the 20-byte buffer; bytes
	 * 16 to 19 stay 0. The printed byte row shows native order: on little-endian,
	 * Integer.MAX_VALUE appears as -1 -1 -1 127.
	 */
	private static void testByteArrayIO() {
		System.out.println("JcUUnsafe.testByteArrayIO()");
		final byte[] buffer = new byte[20];
		writeInt(buffer, 0, Integer.MAX_VALUE);
		writeInt(buffer, 1, Integer.MIN_VALUE);
		writeInt(buffer, 2, Integer.MIN_VALUE);
		writeInt(buffer, 3, Integer.MAX_VALUE);
		final int a = readInt(buffer, 0);
		final int b = readInt(buffer, 1);
		final int c = readInt(buffer, 2);
		final int d = readInt(buffer, 3);
		System.out.println("a=" + a);
		System.out.println("b=" + b);
		System.out.println("c=" + c);
		System.out.println("d=" + d);

		for (int i = 0; i < buffer.length; i++) System.out.print(i + "\t");
			// Runs once after the loop ends, not once per element as the indentation suggests;
			// this ends the header row.
			System.out.println();
		for (int i = 0; i < buffer.length; i++) System.out.print(buffer[i] + "\t");
			System.out.println();
	}

	/**
	 * Same values as the byte demo, but on an int[], so each index is one whole element and slots
	 * 4 to 19 print as 0.
	 */
	private static void testIntArrayIO() {
		System.out.println("JcUUnsafe.testIntArrayIO()");
		final int[] buffer = new int[20];
		writeInt(buffer, 0, Integer.MAX_VALUE);
		writeInt(buffer, 1, Integer.MIN_VALUE);
		writeInt(buffer, 2, Integer.MIN_VALUE);
		writeInt(buffer, 3, Integer.MAX_VALUE);
		final int a = readInt(buffer, 0);
		final int b = readInt(buffer, 1);
		final int c = readInt(buffer, 2);
		final int d = readInt(buffer, 3);
		System.out.println("a=" + a);
		System.out.println("b=" + b);
		System.out.println("c=" + c);
		System.out.println("d=" + d);

		for (int i = 0; i < buffer.length; i++) System.out.print(i + "\t");
			System.out.println();
		for (int i = 0; i < buffer.length; i++) System.out.print(buffer[i] + "\t");
			System.out.println();
	}

	/**
	 * Stores alternating true and false at slots 0 to 3; the remaining slots keep the default
	 * false.
	 */
	private static void testBooleanArrayIO() {
		System.out.println("JcUUnsafe.testIntArrayIO()");
		final boolean[] buffer = new boolean[20];
		writeBoolean(buffer, 0, true);
		writeBoolean(buffer, 1, false);
		writeBoolean(buffer, 2, true);
		writeBoolean(buffer, 3, false);
		final boolean a = readBoolean(buffer, 0);
		final boolean b = readBoolean(buffer, 1);
		final boolean c = readBoolean(buffer, 2);
		final boolean d = readBoolean(buffer, 3);
		System.out.println("a=" + a);
		System.out.println("b=" + b);
		System.out.println("c=" + c);
		System.out.println("d=" + d);

		for (int i = 0; i < buffer.length; i++) System.out.print(i + "\t");
			System.out.println();
		for (int i = 0; i < buffer.length; i++) System.out.print(buffer[i] + "\t");
			System.out.println();
	}
}
