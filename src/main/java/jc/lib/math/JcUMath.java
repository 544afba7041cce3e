package jc.lib.math;

import java.util.function.ToDoubleFunction;

import jc.lib.lang.variable.primitives.JcULong;
import jc.lib.math.base.RationalNumber;

/** Math helpers: compare, gcd/lcm, clamping, extremes. */
public final class JcUMath {

	private JcUMath() {}

	public static int compareLong(final long p1, final long p2) {
		return JcULong._compare(p1, p2);
	}

	public static long greatestCommonDenominator(final long p1, final long p2) {
		return RationalNumber.gcd(p1, p2);
	}

	public static long leastCommonMultiplier(final long p1, final long p2) {
		if (p1 == 0 || p2 == 0) return 0;
		return Math.abs(p1 / greatestCommonDenominator(p1, p2) * p2);
	}

	/** @return the item with the smallest key, or null if there are none */
	@SafeVarargs public static <T> T minItem(final ToDoubleFunction<T> pKey, final T... pItems) {
		if (pItems == null) return null;
		T ret = null;
		double min = Double.POSITIVE_INFINITY;
		for (final T item : pItems) {
			final double v = pKey.applyAsDouble(item);
			if (ret == null || v < min) {
				min = v;
				ret = item;
			}
		}
		return ret;
	}

	/** Clamps pValue into [pMin, pMax]. */
	public static double minMax(final double pValue, final double pMin, final double pMax) {
		return Math.max(pMin, Math.min(pMax, pValue));
	}
	/** Clamps pValue into [pMin, pMax]. */
	public static float minMax(final float pValue, final float pMin, final float pMax) {
		return Math.max(pMin, Math.min(pMax, pValue));
	}

	public static int maxInt(final int... pValues) {
		int ret = Integer.MIN_VALUE;
		for (final int v : pValues)
			if (v > ret) ret = v;
		return ret;
	}
	public static int minInt(final int... pValues) {
		int ret = Integer.MAX_VALUE;
		for (final int v : pValues)
			if (v < ret) ret = v;
		return ret;
	}
}
