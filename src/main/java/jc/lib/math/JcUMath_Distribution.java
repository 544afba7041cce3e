package jc.lib.math;

import java.util.concurrent.ThreadLocalRandom;

/** Random values with non-uniform distributions. */
public final class JcUMath_Distribution {

	private JcUMath_Distribution() {}

	/** @return a random value in [0, pMax), small values more likely (density falls linearly: 1 - sqrt of a uniform value) */
	public static double randomSqrtBased(final int pMax) {
		final double u = ThreadLocalRandom.current().nextDouble();
		return pMax * (1 - Math.sqrt(1 - u));
	}
}
