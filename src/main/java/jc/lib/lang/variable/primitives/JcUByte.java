package jc.lib.lang.variable.primitives;

public final class JcUByte {
	public static byte _toRange(final byte pValue, final byte pMinValue, final byte pSupremum) {
		// The (byte) cast wraps spans above 127: min -100, supremum 100 gives range -56.
		final byte range  = (byte) (pSupremum-pMinValue);
		// Also avoids the ArithmeticException that integer % 0 throws.
		if (range==0) return pMinValue;
		byte val=pMinValue;
		// pValue is reduced modulo range and then offset by pMinValue, not shifted first: value 7,
		// min 2, supremum 5 gives 2 + 7%3 = 3. The compound += narrows back to byte.
		val += pValue % range;
		// % keeps the sign of pValue, so negatives are lifted by one range: -3, min 0, supremum 5
		// gives -3 + 5 = 2.
		return val<pMinValue ? (byte) (val+range) : val;
	}

	/** Maps the current index to a bounded range.
	 *  @param pValue index to be mapped
	 *  @param pSupremum counter that should be mapped limited to pMinVal <= pVal < pMax
	 */
	public static byte _toRange(final byte pValue, final byte pSupremum) {
		return _toRange(pValue, (byte)0, pSupremum);
	}

	/** Maps the current index to a bounded range.
	 *  @param pIndex Index to be mapped sum up with pDelta to a range
	 *  @param pDelta Delta that will be added to index to have to final value that will be mapped
	 *  @param pMinIndex Minimum allowed value for the result
	 *  @param pSupremum Maximum value that might be returned (that value itself is not a valid result)
	 */
	public static byte _toRange(final byte pIndex, final byte pDelta, final byte pMinIndex, final byte pSupremum) {
		// The sum wraps in byte before mapping: 120 + 10 becomes -126.
		return _toRange((byte)(pIndex+pDelta), pMinIndex, pSupremum);
	}

	public static byte _toByte(final String pString) {
		// Throws NumberFormatException for null, non-numeric text or values outside -128..127 such
		// as "128".
		return Byte.parseByte(pString);
	}

	public static byte _toByte(final String pString, final byte pDefault) {
		try {
			final byte ret = _toByte(pString);
			return ret;
		} catch(Exception e) {
			return pDefault;
		}
	}

	/** Shortcut for _toByte(String,byte) **/
	public static byte _parse(String pString, byte pDefault) {
		return _toByte(pString, pDefault);
	}

	public static byte _toByte(final Object pObject, final byte pDefault) {
		try {
			if (pObject==null) return pDefault;
			return _toByte(pObject.toString());
		} catch(Exception e) {
			return pDefault;
		}
	}

	public static Byte _toByteR(final String pString) {
		try {
			return _toByte(pString);
		} catch(Exception e) {
			return null;
		}
	}

	public static byte _orP(final Byte pBase, final byte pOrVal) {
		if (pBase==null) return pOrVal;
		return pBase;
	}

	public static byte _of(final Byte pBase, final byte pOrVal) {
		if (pBase==null) return pOrVal;
		return pBase;
	}

	public static int _compare(byte p1, byte p2) {
		if (p1 < p2) return -1;
		if (p1 > p2) return  1;
		return 0;
	}

	public static int _compare(Byte p1, Byte p2) {
		if (p1==null && p2==null) return  0;
		// Nulls sort after every value.
		if (p1==null            ) return  1;
		if (p2==null            ) return -1;
		if (p1 < p2) return -1;
		if (p1 > p2) return  1;
		return 0;
	}

	private JcUByte() { throw new UnsupportedOperationException("This is a utility class and cannot be instantiated"); }
}
