package jc.lib.lang.variable.primitives;

/**
 * Static helpers for long values. The class cannot be instantiated.
 */
public final class JcULong {

	public static long _toRange (final long pValue, final long pMinValue, final long pSupremum) {
		// Maps pValue into [pMinValue, pSupremum). For example, with min 0 and supremum 5, the
		// value -3 gives -3 % 5 = -3, which is below 0, so 5 is added and 2 is returned.
		final long range = (pSupremum-pMinValue);
		// A zero-width range returns pMinValue, because the modulo below would throw
		// ArithmeticException on zero.
		if (range == 0) return pMinValue;
		long newVal = pMinValue+(pValue%range);
		// Java's % keeps the sign of the dividend, so a negative pValue produces a negative
		// remainder. Adding range once lifts it back.
		if (newVal<pMinValue) newVal += range;
		return newVal;
	}
	public static long _toRange(final long pValue, final long pSupremum) {return _toRange(pValue, 0, pSupremum);}

	/** increments the index by pDelta. If limits are exceeded then the value will be in range like if the array was expanded using a modulo operation on it's size.*/
	public static long _toRange(long pIndex, long pDelta, long pMinIndex, long pSupremum) {
		return _toRange(pIndex+pDelta, pMinIndex, pSupremum);
	}

	public static long _toLong(final String pString)						{
		return	Long.parseLong(pString);
	}

	/**
	 * Any parse failure, including a null string, yields pDefault instead of an exception.
	 */
	public static long _toLong(final String pString, final long pDefault)	{
		try {
			return	_toLong(pString);
		} catch (final Exception e) {
			return	pDefault;
		}
	} // of:parses the given pString to a long - or returns the pDefault vaLue

	public static long _parse(final String pString, final long pDefault)	{
		return	_toLong(pString, pDefault);
	}

	public static long _toLong(final Object pObject, final long pDefault)	{
		try {
			if (pObject == null)	return	pDefault;
			return	_toLong (pObject.toString());
		} catch (final Exception e) {
			return	pDefault;
		}
	} // of:parses the given pObject's string form to a long - or returns the pDefault vaLue

	/**
	 * Returns null instead of throwing when pString does not parse.
	 */
	public static Long _toLongR(final String pString) {
		try {
			return _toLong(pString);
		} catch (final Exception e) {
			return null;
		}
	}
	public static long _orP (final Long pBase, final long pOrVal) {
		if (pBase == null)
			return pOrVal;
		return pBase;
	}
	public static long _of (final Long pBase, final long pOrVal) {
		if (pBase == null)
			return pOrVal;
		return pBase;
	}

	/**
	 * -1 if p1 is smaller / +1 if p1 is greater / 0 if both are equal
	 */
	public static int _compare(long p1, long p2) {
		if (p1 < p2)	return -1;
		if (p1 > p2)	return  1;
		return 0;
	}
	public static int _compare(Long p1, Long p2) {
		     // Null checks come first so the unboxing below cannot throw. Nulls sort after every
		     // non-null value.
		     if ((p1 == null)	 && (p2 == null)) return 0;
		else if (p1 == null)						return	 1;
		else if (p2 == null)						return	-1;
		     if (p1 < p2)						return	-1;
		else if (p1 > p2)						return	 1;
		return  0;
	}

	private JcULong() {
		throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
	}

}
