package jc.lib.lang.variable.primitives;

import jc.lib.lang.variable.primitives.recoder.TPrimitive;

/**
 * Same helpers as JcULong, expressed through TPrimitive operations. The class cannot be
 * instantiated.
 */
public final class JcUTPrimitive {

	public static TPrimitive _toRange (final TPrimitive pValue, final TPrimitive pMinValue, final TPrimitive pSupremum) {
		TPrimitive range = pSupremum._minus_(pMinValue);
		// Returns pMinValue when range is TPrimitive.NULL, so no modulo by it is attempted.
		if (range == TPrimitive.NULL) return pMinValue;
		TPrimitive newVal = pMinValue._plus_(pValue._mod_(range));
		// A negative remainder is lifted back into the range by adding range once.
		if (newVal._lt_(pMinValue)) newVal = newVal._plus_(range);
		return newVal;
	}
	/**
	 * Uses TPrimitive.NULL as the lower bound.
	 */
	public static TPrimitive _toRange(final TPrimitive pValue, final TPrimitive pSupremum) {return _toRange(pValue, TPrimitive.NULL, pSupremum);}

	/** increments the index by pDelta. If limits are exceeded then the value will be in range like if the array was expanded using a modulo operation on it's size.*/
	public static TPrimitive _toRange(TPrimitive pIndex, TPrimitive pDelta, TPrimitive pMinIndex, TPrimitive pSupremum) {
		return _toRange(pIndex._plus_(pDelta), pMinIndex, pSupremum);
	}

	public static TPrimitive _to(final String pString) {
			return	TPrimitive.parse(pString);
	}

	/**
	 * Any exception thrown by TPrimitive.parse yields pDefault.
	 */
	public static TPrimitive _to(final String pString, final TPrimitive pDefault)	{
		try {
			return	_to (pString);
		} catch (final Exception e) {
			return	pDefault;
		}
	} // of:parses the given pString - or returns the pDefault vaLue

	public static TPrimitive _parse(final String pString, final TPrimitive pDefault)	{
		return	_to (pString, pDefault);
	}

	/**
	 * A null object returns pDefault without calling toString.
	 */
	public static TPrimitive _to(final Object pObject, final TPrimitive pDefault)	{
		try {
			if (pObject == null)	return	pDefault;
			return	_to (pObject.toString());
		} catch (final Exception e) {
			return	pDefault;
		}
	} // of:parses the given pObject's string form - or returns the pDefault vaLue

	/**
	 * Any exception, from parsing or from valueOf, yields null.
	 */
	public static TPrimitive _to_RPrimitive_(String pString) {
		try {
			return TPrimitive.valueOf(_to(pString));
		} catch (final Exception e) {
			return null;
		}
	}
	public static TPrimitive _orP (final TPrimitive pBase, final TPrimitive pOrVal) {
		if (pBase == null)
			return pOrVal;
		return pBase.toValue();
	}
	public static TPrimitive _of (final TPrimitive pBase, final TPrimitive pOrVal) {
		if (pBase == null)
			return pOrVal;
		return pBase.toValue();
	}

/**
 * This field has no initializer here, so it holds null until assigned. The two-argument _equalsThr
 * reads it at call time.
 */
public static TPrimitive DEFAULT_EQUALS_THRESHOLD;

public static boolean _equalsThr(TPrimitive pValue1, TPrimitive pValue2, TPrimitive pThreshold) {
  // True only when the difference in both directions is strictly below pThreshold, so a difference
  // exactly equal to the threshold counts as unequal.
  return pValue2._minus_(pValue1)._lt_(pThreshold) && pValue1._minus_(pValue2)._lt_(pThreshold);
}
public static boolean _equalsThr(TPrimitive pValue1, TPrimitive pValue2) {
  return _equalsThr(pValue1, pValue2, DEFAULT_EQUALS_THRESHOLD);
}


	/**
	 * -1 if p1 is smaller / +1 if p1 is greater / 0 if both are equal
	 */
	public static int _compare(TPrimitive p1, TPrimitive p2) {
		// p1 and p2 must not be null here. Use _compare__spacer__ for nullable values.
		if (p1._lt_(p2))	return -1;
		if (p1._gt_(p2))	return  1;
		return 0;
	}
	public static int _compare__spacer__(TPrimitive p1, TPrimitive p2) {
		     // Nulls order after all non-null values. Non-null values are compared through
		     // toValue().
		     if ((p1 == null)			    && (p2 == null)) return 0;
		else if (p1 == null)						            return	 1;
		else if (p2 == null)						            return	-1;
		     if (p1.toValue()._lt_(p2.toValue()))	return	-1;
		else if (p1.toValue()._gt_(p2.toValue()))	return	 1;
		return  0;
	}

	private JcUTPrimitive() {
		throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
	}

}
