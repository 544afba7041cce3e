package jc.lib.math.conversion;

/** Hexadecimal conversions. */
public final class HEX {

	private HEX() {}

	/** @return two upper-case hex digits */
	public static String byte2hex(final byte pByte) {
		return String.format("%02X", pByte & 0xFF);
	}
}
