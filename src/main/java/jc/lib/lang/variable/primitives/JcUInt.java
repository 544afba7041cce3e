package jc.lib.lang.variable.primitives;

public final class JcUInt {
	/** Maps the current index to a bounded range.
	 *  @param pValue index to be mapped
	 *  @param pMinValue minimal allowed value to return (inclusively)
	 *  @param pSupremum maximum allowed value to return (exclusively)
	 */
	public static int _toRange(int pValue, int pMinValue, int pSupremum) {
		// The subtraction overflows when the span exceeds Integer.MAX_VALUE, giving a negative
		// range.
		int range=pSupremum-pMinValue;
		// Also avoids the ArithmeticException that integer % 0 throws.
		if (range==0) return pMinValue;
		int val=pMinValue;
		// pValue is reduced modulo range and then offset by pMinValue: 7, min 2, supremum 5 gives
		// 2 + 7%3 = 3.
		val += pValue % range;
		// % keeps the sign of pValue: -5, min 0, supremum 3 gives -2 + 3 = 1.
		val = (val<pMinValue?val+range:val);
		return val;
	}

	/** Maps the current index to a bounded range.
	 *  @param pValue index to be mapped
	 *  @param pSupremum counter that should be mapped limited to pMinVal <= pVal < pMax
	 */
	public static int _toRange(int pValue, int pSupremum) {
		return _toRange(pValue, 0, pSupremum);
	}

	/** Maps the current index to a bounded range.
	 *  @param pIndex Index to be mapped sum up with pDelta to a range
	 *  @param pDelta Delta that will be added to index to have to final value that will be mapped
	 *  @param pMinIndex Minimum allowed value for the result
	 *  @param pSupremum Maximum value that might be returned (that value itself is not a valid result)
	 */
	public static int _toRange(int pIndex, int pDelta, int pMinIndex, int pSupremum) {
		// The sum can overflow int silently before mapping.
		return _toRange(pIndex+pDelta, pMinIndex, pSupremum);
	}

	public static int _toInt(final String pString) {
		// Accepts a leading + or -; throws NumberFormatException for null, empty, padded or
		// out-of-range text.
		return Integer.parseInt(pString);
	}

	public static int _toInt(final String pString, final int pDefault) {
		try {
			final int ret = _toInt(pString);
			return ret;
		} catch(Exception e) {
			return pDefault;
		}
	}

	/** Shortcut for _toInt(String,int) **/
	public static int _parse(String pString, int pDefault) {
		return _toInt(pString, pDefault);
	}

	public static int _toInt(final Object pObject, final int pDefault) {
		try {
			if (pObject==null) return pDefault;
			return _toInt(pObject.toString());
		} catch(Exception e) {
			return pDefault;
		}
	}

	public static Integer _toIntR(final String pString) {
		try {
			return _toInt(pString);
		} catch(Exception e) {
			return null;
		}
	}

	public static int _orP(final Integer pBase, final int pOrVal) {
		if (pBase==null) return pOrVal;
		return pBase;
	}

	public static int _of(final Integer pBase, final int pOrVal) {
		if (pBase==null) return pOrVal;
		return pBase;
	}

	public static int _compare(int p1, int p2) {
		if (p1 < p2) return -1;
		if (p1 > p2) return  1;
		return 0;
	}

	public static int _compare(Integer p1, Integer p2) {
		if (p1==null && p2==null) return  0;
		// Nulls sort after every value.
		if (p1==null            ) return  1;
		if (p2==null            ) return -1;
		if (p1 < p2) return -1;
		if (p1 > p2) return  1;
		return 0;
	}

	private JcUInt() { throw new UnsupportedOperationException("This is a utility class and cannot be instantiated"); }
}
