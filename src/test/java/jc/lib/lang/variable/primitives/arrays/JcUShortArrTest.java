package jc.lib.lang.variable.primitives.arrays;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class JcUShortArrTest {

	@Test void medianOfLongEqualArray() {
		assertEquals((short) 0, JcUShortArr._getMedian(new short[100_000]));
	}
}
