package jc.lib.math.approximation;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import jc.lib.math.approximation.JcApproximation.Quality;

class JcApproximation_IterativeTest {

	@Test void findsParameterForDesiredResult() {
		// find x with x*x = 2, starting at 1 with steps 0.1, 0.01, 0.001
		final JcApproximation_Iterative<Double, Double> a = new JcApproximation_Iterative<>(2.0, 1.0, 0.1, 0.01, 0.001);
		final double x = a.run(p -> p * p, (v, d, plus) -> plus ? v + d : v - d, (old, now, want) -> {
			if (Math.abs(now - want) < 1e-3) return Quality.MATCH;
			return Math.abs(now - want) < Math.abs(old - want) ? Quality.BETTER : Quality.WORSE;
		});
		assertEquals(Math.sqrt(2), x, 0.002);
		assertEquals(3.0, new JcApproximation_Iterative<Double, Double>(9.0, 3.0, 1.0).run(p -> p * p, (v, d, plus) -> v, (o, n, w) -> n.equals(w) ? Quality.MATCH : Quality.WORSE));
		assertThrows(IllegalArgumentException.class, () -> new JcApproximation_Iterative<Double, Double>(1.0, 1.0));
	}
}
