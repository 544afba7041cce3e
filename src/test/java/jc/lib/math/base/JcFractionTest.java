package jc.lib.math.base;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import jc.lib.math.JcUMath;

class JcFractionTest {

	@Test void alternatingSeriesAddsUp() {
		final JcFraction sum = new JcFraction(0, 1);
		for (int i = 1; i <= 10; i++)
			sum.add(new JcFraction(1, i % 2 == 1 ? i : -i));
		assertEquals("1627/2520", sum.toString());
		assertEquals(1627d / 2520, sum.toDouble(), 1e-12);
	}

	@Test void parseSimplifyRebaseAndErrors() {
		final JcFraction f = new JcFraction("4/6");
		assertEquals("2/3", f.simplifyR().toString());
		assertEquals("4/6", f.toString(), "the R variants leave the original");
		assertEquals("1/2", new JcFraction("1/3").add(new JcFraction(1, 6)).toString());
		assertThrows(IllegalArgumentException.class, () -> new JcFraction("x/2"));
		assertThrows(IllegalArgumentException.class, () -> new JcFraction("12"));

		assertEquals(12, JcUMath.leastCommonMultiplier(4, 6));
		assertEquals(2, JcUMath.greatestCommonDenominator(-4, 6));
		assertEquals(0, JcUMath.leastCommonMultiplier(0, 6));
		assertTrue(JcUMath.compareLong(Long.valueOf(3), Long.valueOf(5)) < 0);
		assertEquals(1f, JcUMath.minMax(1.5f, 0, 1));
		assertEquals(-1d, JcUMath.minMax(-3L, -1d, 1d));
		assertEquals(9, JcUMath.maxInt(3, 9, -1));
		assertEquals(-1, JcUMath.minInt(3, 9, -1));
	}
}
