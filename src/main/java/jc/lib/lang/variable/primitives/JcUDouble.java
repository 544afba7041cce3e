package jc.lib.lang.variable.primitives;

public final class JcUDouble {
	/** Maps the current index to a bounded range.
	 *  @param pValue index to be mapped
	 *  @param pMinValue minimal allowed value to return (inclusively)
	 *  @param pSupremum maximum allowed value to return (exclusively)
	 */
	public static double _toRange(double pValue, double pMinValue, double pSupremum) {
		// Example: 5.5, min 1, supremum 3: range 2, 5.5%2 = 1.5, result 2.5.
		double range = pSupremum-pMinValue;
		// Exact comparison; floating % 0 would yield NaN rather than throw.
		if (range==0) return pMinValue;
		double val=pMinValue;
		val += pValue % range;
		// % keeps the sign of pValue: -0.5, min 0, supremum 2 gives -0.5 + 2 = 1.5.
		val = (val<pMinValue?val+range:val);
		return val;
	}

	/** Maps the current index to a bounded range.
	 *  @param pValue index to be mapped
	 *  @param pSupremum counter that should be mapped limited to pMinVal <= pVal < pMax
	 */
	public static double _toRange(double pValue, double pSupremum) {
		return _toRange(pValue, 0, pSupremum);
	}

	/** Maps the current index to a bounded range.
	 *  @param pIndex Index to be mapped sum up with pDelta to a range
	 *  @param pDelta Delta that will be added to index to have to final value that will be mapped
	 *  @param pMinIndex Minimum allowed value for the result
	 *  @param pSupremum Maximum value that might be returned (that value itself is not a valid result)
	 */
	public static double _toRange(double pIndex, double pDelta, double pMinIndex, double pSupremum) {
		return _toRange(pIndex+pDelta, pMinIndex, pSupremum);
	}

	public static double _toDouble(final String pString) {
		// Throws NullPointerException for null and NumberFormatException for bad text; accepts
		// "NaN" and "Infinity". The catch below covers both.
		return Double.parseDouble(pString);
	}

	public static double _toDouble(final String pString, final double pDefault) {
		try {
			final double ret = _toDouble(pString);
			return ret;
		} catch(Exception e) {
			return pDefault;
		}
	}

	/** Shortcut for _toDouble(String,double) **/
	public static double _parse(String pString, double pDefault) {
		return _toDouble(pString, pDefault);
	}

	public static double _toDouble(final Object pObject, final double pDefault) {
		try {
			if (pObject==null) return pDefault;
			return _toDouble(pObject.toString());
		} catch(Exception e) {
			return pDefault;
		}
	}

	public static Double _toDoubleR(final String pString) {
		try {
			return _toDouble(pString);
		} catch(Exception e) {
			return null;
		}
	}

	public static double _orP(final Double pBase, final double pOrVal) {
		if (pBase==null) return pOrVal;
		return pBase;
	}

	public static double _of(final Double pBase, final double pOrVal) {
		if (pBase==null) return pOrVal;
		return pBase;
	}

	/**
	 * The F literal is widened from float, so the stored value is the float nearest 0.001,
	 * slightly above it. Public and non-final: changing it affects every two-argument _equalsThr
	 * call.
	 */
	public static double DEFAULT_EQUALS_THRESHOLD = 0.001F;

	public static boolean _equalsThr(double pValue1, double pValue2, double pThreshold) {
		// Strict <, so a difference exactly equal to the threshold is not equal; NaN on either
		// side always gives false.
		if (Math.abs(pValue2-pValue1)<pThreshold) return true;
		return false;
	}

	public static boolean _equalsThr(double pValue1, double pValue2) {
		return _equalsThr(pValue1, pValue2, DEFAULT_EQUALS_THRESHOLD);
	}
	
	/**
	 * NaN fails both tests and yields 0, so it compares equal to everything; -0.0 and 0.0 also
	 * give 0.
	 */
	public static int _compare(double p1, double p2) {
		if (p1 < p2) return -1;
		if (p1 > p2) return  1;
		return 0;
	}

	public static int _compare(Double p1, Double p2) {
		if (p1==null && p2==null) return  0;
		// Nulls sort after every value.
		if (p1==null            ) return  1;
		if (p2==null            ) return -1;
		if (p1 < p2) return -1;
		if (p1 > p2) return  1;
		return 0;
	}


	private JcUDouble() { throw new UnsupportedOperationException("This is a utility class and cannot be instantiated"); }
}
