package jc.lib.math.conversion.byteorder.impl;

/** Decodes big-endian byte sequences. */
public class JcBigEndianImpl {

	public short toShort(final byte[] p2Bytes) {
		return (short) ((p2Bytes[0] << 8) | (p2Bytes[1] & 0xFF));
	}
}
