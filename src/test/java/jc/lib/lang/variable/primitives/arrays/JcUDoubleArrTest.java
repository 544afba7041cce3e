package jc.lib.lang.variable.primitives.arrays;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class JcUDoubleArrTest {

	@Test void minAtTypeLimit() {
		assertEquals(Double.MAX_VALUE, JcUDoubleArr._getMin(new double[] { Double.MAX_VALUE }));
	}
}
