package jc.lib.math.conversion.byteorder;

/** Byte order of multi-byte values. */
public enum JcEByteOrder {
	BIG_ENDIAN, //
	LITTLE_ENDIAN, //
}
