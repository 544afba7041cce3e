/*
 * Picks a display scale for a value. Scale arrays are sorted ascending by factor, and each sorted
 * copy is cached per input array. The scale chosen is the one with the largest factor not above
 * the value in base units.
 */
package jc.lib.math.measurement;

import java.util.Arrays;
import java.util.HashMap;

import jc.lib.lang.variable.JcUArray;
import jc.lib.lang.variable.primitives.JcUDouble;
import jc.lib.math.JcUMath;

public final class JcUMeasurement {
	private JcUMeasurement() {
	}

	/**
	 * Arrays use identity equals and hashCode, so only the very same array object, such as a
	 * category's Scales, finds its cached copy.
	 */
	private static final HashMap<JcIMeasurementScale[], JcIMeasurementScale[]> sSorted = new HashMap<>();

	public static JcIMeasurementScale[] getSortedScales(final JcIMeasurementScale[] pScales) {
		JcIMeasurementScale[] ret = sSorted.get(pScales);
		if (ret == null) {
			ret = Arrays.copyOf(pScales, pScales.length);
			Arrays.sort(ret, (p, q) -> JcUDouble._compare(p.getFactor(), q.getFactor()));
			sSorted.put(pScales, ret);
		}
		return ret;
	}

	/**
	 * The sign is dropped first. With factors 1, 1000 and 1e6, a value of 4 at factor 1000 becomes
	 * 4000; 1 and 1000 fit and 1e6 does not, so the 1000 scale is returned. Values below every
	 * factor get the smallest scale, values above all factors get the largest, and at least one
	 * scale is needed.
	 */
	public static JcIMeasurementScale getMatchingScale(final double pValue, final double pCurrentScaleFactor, final JcIMeasurementScale... pTargetScales) {
		final double value = Math.abs(pValue) * pCurrentScaleFactor;

		final JcIMeasurementScale[] sortedScale = getSortedScales(pTargetScales);
		JcIMeasurementScale lastOK = sortedScale[0];

		for (JcIMeasurementScale s : sortedScale) {
			if (s.getFactor() <= value) {
				lastOK = s;
				continue;
			}
			return lastOK;
		}
		return JcUArray.getLastItem(sortedScale);
	}

	public static JcIMeasurementScale getMatchingScale(final double pValue, final JcIMeasurementScale pCurrentScale, final JcEMeasurementCategory pTargetCategory) {
		return getMatchingScale(pValue, pCurrentScale.getFactor(), pTargetCategory.Scales);
	}

	public static JcIMeasurementScale getMatchingScale(final double pValue, final JcEMeasurementCategory pTargetCategory) {
		return getMatchingScale(pValue, pTargetCategory.Default.getFactor(), pTargetCategory.Scales);
	}

	public static String toString(final JcIMeasurementScale pScale) {
		return pScale.getSuffix_singular().trim() + " (x " + pScale.getFactor() + ")";
	}

	/**
	 * Returns whichever scale JcUMath.minItem selects, using getFactor as the key.
	 */
	public static JcIMeasurementScale getMatchingScale(JcIMeasurementScale... pScales) {
		return JcUMath.minItem((p) -> p.getFactor(), pScales);
	}
}
