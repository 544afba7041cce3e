package jc.lib.math.measurement;

import jc.lib.lang.string.JcUString;

/**
 * A unit within one category. Its factor says how many base units one of it equals, and all
 * conversions below work purely on factors.
 */
public interface JcIMeasurementScale {

	/**
	 * Used by some default methods, mandatory to implement
	 */
	public String getName_singular();

	/**
	 * Used by default methods, no need to implement if equals to 1
	 * 
	 * Factor defines how big the scale is compared to the base scale. For example, Centimeter has a factor of 0.01 => 1cm*0.01 => 1m
	 */
	default public double getFactor() {
		return 1.0;
	}

	/**
	 * Used by some default methods, no need to implement if it's ' ' + getName_singular()
	 */
	public default String getSuffix_singular() {
		// char plus String concatenates, giving a space followed by the name.
		return ' ' + getName_singular();
	}

	public default String getName_plural() {
		return getName_singular() + "s";
	}

	public default String getSuffix_plural() {
		return getSuffix_singular() + "s";
	}

	public default String getSuffix(final double pValue) {
		// Singular only when the magnitude is exactly 1.0; 0, 0.5 and 2 all take the plural.
		return Math.abs(pValue) == 1.0 ? getSuffix_singular() : getSuffix_plural();
	}

	public default String getSuffix(final double pValue, final double pOriginalFactor, final double pTargetFactor) {
		final double value = toValue(pValue, pOriginalFactor, pTargetFactor);
		return getSuffix(value);
	}

	public default double toValue(final double pValue, final double pOriginalFactor, final double pTargetFactor) {
		// E.g. 150 at factor 0.01 into factor 1 gives 150 * 0.01 / 1 = 1.5. A zero target factor
		// yields infinity or NaN.
		final double value = pValue * pOriginalFactor / pTargetFactor;
		return value;
	}

	public default String toString_int(final double pValue, final double pOriginalFactor, final double pTargetFactor, final boolean pAddSuffix) {
		final double value = toValue(pValue, pOriginalFactor, pTargetFactor);
		// The cast truncates toward zero, but the suffix uses the unrounded value. So 1.5 prints
		// as "1" with the plural suffix.
		return (int) value + (pAddSuffix ? getSuffix(value) : "");
	}

	public default String toString_digits(final double pValue, final double pOriginalFactor, final double pTargetFactor, final boolean pAddSuffix) {
		final double value = toValue(pValue, pOriginalFactor, pTargetFactor);
		return JcUString.toDigits(value, 3) + (pAddSuffix ? getSuffix(value) : "");
	}

	/**
	 * Multiplying a value in this scale by the result gives it in pOther. E.g. 0.01 / 1 = 0.01, so
	 * 250 * 0.01 = 2.5.
	 */
	public default double to(JcIMeasurementScale pOther) {
		// A => value * A.getFactor() => B => value * A.getFactor() / B.getFactor()
		final double other_to_this = getFactor() / pOther.getFactor();
		return other_to_this;
	}

}
