package jc.lib.lang.variable.primitives;

public final class JcUChar {
	/** Maps the current index to a bounded range.
	 *  @param pValue index to be mapped
	 *  @param pMinValue minimal allowed value to return (inclusively)
	 *  @param pSupremum maximum allowed value to return (exclusively)
	 */
	public static char _toRange(final char pValue, final char pMinValue, final char pSupremum) {
		// char is unsigned, so pValue % range is never negative. Example: 'c' (99), min 'a' (97),
		// supremum 'd' (100): range 3, 99%3 = 0, result 'a'.
		final char range  = (char) (pSupremum-pMinValue);
		// Avoids the ArithmeticException of % 0.
		if (range==0) return pMinValue;
		char val=pMinValue;
		val += pValue % range;
		return (char) (val<pMinValue ? val+range : val);
	}

	/** Maps the current index to a bounded range.
	 *  @param pValue index to be mapped
	 *  @param pSupremum counter that should be mapped limited to pMinVal <= pVal < pMax
	 */
	public static char _toRange(final char pValue, final char pSupremum) {
		return _toRange(pValue, (char)0, pSupremum);
	}
	
	/** Maps the current index to a bounded range.
	 *  @param pIndex Index to be mapped sum up with pDelta to a range
	 *  @param pDelta Delta that will be added to index to have to final value that will be mapped
	 *  @param pMinIndex Minimum allowed value for the result
	 *  @param pSupremum Maximum value that might be returned (that value itself is not a valid result)
	 */
	public static char _toRange(final char pIndex, final char pDelta, final char pMinIndex, final char pSupremum) {
		// The sum wraps modulo 65536 before mapping.
		return _toRange((char)(pIndex+pDelta), pMinIndex, pSupremum);
	}
	
	public static char _orP(Character pBase, char pOrVal) {
		if (pBase==null) return pOrVal;
		return pBase;
	}

	public static char _of(Character pBase, char pOrVal) {
		if (pBase==null) return pOrVal;
		return pBase;
	}

	public static int _compare(char p1, char p2) {
		if (p1 < p2) return -1;
		if (p1 > p2) return  1;
		return 0;
	}

	public static int _compare(Character p1, Character p2) {
		if (p1==null && p2==null) return  0;
		// Nulls sort after every value.
		if (p1==null            ) return  1;
		if (p2==null            ) return -1;
		if (p1 < p2) return -1;
		if (p1 > p2) return  1;
		return 0;
	}

	private JcUChar() { throw new UnsupportedOperationException("This is a utility class and cannot be instantiated"); }
}
