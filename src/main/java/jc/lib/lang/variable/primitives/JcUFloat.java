package jc.lib.lang.variable.primitives;

public final class JcUFloat {
	/** Maps the current index to a bounded range.
	 *  @param pValue index to be mapped
	 *  @param pMinValue minimal allowed value to return (inclusively)
	 *  @param pSupremum maximum allowed value to return (exclusively)
	 */
	public static float _toRange(float pValue, float pMinValue, float pSupremum) {
		// Example: 5.5, min 1, supremum 3: range 2, 5.5%2 = 1.5, result 2.5.
		float range = pSupremum-pMinValue;
		// Exact comparison; floating % 0 would yield NaN rather than throw.
		if (range==0) return pMinValue;
		float val=pMinValue;
		val += pValue % range;
		// % keeps the sign of pValue: -0.5, min 0, supremum 2 gives -0.5 + 2 = 1.5.
		val = (val<pMinValue?val+range:val);
		return val;
	}

	/** Maps the current index to a bounded range.
	 *  @param pValue index to be mapped
	 *  @param pSupremum counter that should be mapped limited to pMinVal <= pVal < pMax
	 */
	public static float _toRange(float pValue, float pSupremum) {
		return _toRange(pValue, 0, pSupremum);
	}

	/** Maps the current index to a bounded range.
	 *  @param pIndex Index to be mapped sum up with pDelta to a range
	 *  @param pDelta Delta that will be added to index to have to final value that will be mapped
	 *  @param pMinIndex Minimum allowed value for the result
	 *  @param pSupremum Maximum value that might be returned (that value itself is not a valid result)
	 */
	public static float _toRange(float pIndex, float pDelta, float pMinIndex, float pSupremum) {
		return _toRange(pIndex+pDelta, pMinIndex, pSupremum);
	}

	public static float _toFloat(final String pString) {
		// Throws NullPointerException for null and NumberFormatException for bad text; the result
		// is rounded to float precision.
		return Float.parseFloat(pString);
	}

	public static float _toFloat(final String pString, final float pDefault) {
		try {
			final float ret = _toFloat(pString);
			return ret;
		} catch(Exception e) {
			return pDefault;
		}
	}

	/** Shortcut for _toFloat(String,float) **/
	public static float _parse(final String pString, final float pDefault) {
		return _toFloat(pString, pDefault);
	}

	public static float _toFloat(final Object pObject, final float pDefault) {
		try {
			if (pObject==null) return pDefault;
			return _toFloat(pObject.toString());
		} catch(Exception e) {
			return pDefault;
		}
	}

	public static Float _toFloatR(final String pString) {
		try {
			return _toFloat(pString);
		} catch(Exception e) {
			return null;
		}
	}


	public static float _orP(final Float pBase, final float pOrVal) {
		if (pBase==null) return pOrVal;
		return pBase;
	}

	public static float _of(final Float pBase, final float pOrVal) {
		if (pBase==null) return pOrVal;
		return pBase;
	}

	/**
	 * Stored exactly as the float nearest 0.001. Public and non-final: changing it affects every
	 * two-argument _equalsThr call.
	 */
	public static float DEFAULT_EQUALS_THRESHOLD = 0.001F;

	public static boolean _equalsThr(float pValue1, float pValue2, float pThreshold) {
		// Strict <, so a difference equal to the threshold is not equal; NaN always gives false.
		if (Math.abs(pValue2-pValue1)<pThreshold) return true;
		return false;
	}

	public static boolean _equalsThr(float pValue1, float pValue2) {
		return _equalsThr(pValue1, pValue2, DEFAULT_EQUALS_THRESHOLD);
	}
	
	/**
	 * NaN fails both tests and yields 0, so it compares equal to everything.
	 */
	public static int _compare(float p1, float p2) {
		if (p1 < p2) return -1;
		if (p1 > p2) return  1;
		return 0;
	}

	public static int _compare(Float p1, Float p2) {
		if (p1==null && p2==null) return  0;
		// Nulls sort after every value.
		if (p1==null            ) return  1;
		if (p2==null            ) return -1;
		if (p1 < p2) return -1;
		if (p1 > p2) return  1;
		return 0;
	}


	private JcUFloat() { throw new UnsupportedOperationException("This is a utility class and cannot be instantiated"); }
}
