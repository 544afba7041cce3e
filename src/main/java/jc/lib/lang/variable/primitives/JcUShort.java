package jc.lib.lang.variable.primitives;

/**
 * Static helpers for short values. The class cannot be instantiated.
 */
public final class JcUShort {


	public static short _toRange (final short pValue, final short pMinValue, final short pSupremum) {
		// The difference is cast back to short, so it wraps at 16 bits.
		final short range = (short) (pSupremum-pMinValue);
		// A zero-width range returns pMinValue, because the modulo below would throw
		// ArithmeticException on zero.
		if (range == 0) return pMinValue;
		short newVal = (short) (pMinValue+(pValue%range));
		// A negative pValue leaves a negative remainder. The compound += casts the result back to
		// short implicitly. With min 0 and supremum 5, -3 becomes 2.
		if (newVal<pMinValue) newVal += range;
		return newVal;
	}
	public static short _toRange(final short pValue, final short pSupremum) {return _toRange(pValue, (short)0, pSupremum);}

	/** increments the index by pDelta. If limits are exceeded then the value will be in range like if the array was expanded using a modulo operation on it's size.*/
	public static short _toRange(final short pIndex, final short pDelta, final short pMinIndex, final short pSupremum) {
		// The sum is truncated to short before range mapping, so 32767 + 1 wraps to -32768 first.
		return _toRange((short) (pIndex+pDelta), pMinIndex, pSupremum);
	}

	public static short _toShort(final String pString)						{
		return	Short.parseShort(pString);
	}

	public static short _toShort(final String pString, final short pDefault)	{
		try {
			return	_toShort (pString);
		} catch (final Exception e) {
			return	pDefault;
		}
	} // of:parses the given pString to a short - or returns the pDefault vaLue

	public static short _parse(final String pString, final short pDefault)	{
		return	_toShort (pString, pDefault);
	}

	/**
	 * A null object returns pDefault before toString is called. A failed parse also returns
	 * pDefault.
	 */
	public static short _toShort(final Object pObject, final short pDefault)	{
		try {
			if (pObject == null)	return	pDefault;
			return	_toShort (pObject.toString());
		} catch (final Exception e) {
			return	pDefault;
		}
	} // of:parses the given pObject's string form to a short - or returns the pDefault vaLue

	/**
	 * Returns null instead of throwing when pString does not parse.
	 */
	public static Short _toShortR(final String pString) {
		try {
			return _toShort(pString);
		} catch (final Exception e) {
			return null;
		}
	}
	public static short _orP (final Short pBase, final short pOrVal) {
		if (pBase == null)
			return pOrVal;
		return pBase;
	}
	public static short _of (final Short pBase, final short pOrVal) {
		if (pBase == null)
			return pOrVal;
		return pBase;
	}

	/**
	 * -1 if p1 is smaller / +1 if p1 is greater / 0 if both are equal
	 */
	public static int _compare(short p1, short p2) {
		if (p1 < p2)	return -1;
		if (p1 > p2)	return  1;
		return 0;
	}
	public static int _compare(Short p1, Short p2) {
		     // Nulls are handled before unboxing. Nulls order after all non-null values, and two
		     // nulls are equal.
		     if ((p1 == null)	 && (p2 == null)) return 0;
		else if (p1 == null)						return	 1;
		else if (p2 == null)						return	-1;
		     if (p1 < p2)						return	-1;
		else if (p1 > p2)						return	 1;
		return  0;
	}

	private JcUShort() {
		throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
	}

}
