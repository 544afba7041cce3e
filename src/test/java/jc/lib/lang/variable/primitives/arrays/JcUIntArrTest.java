package jc.lib.lang.variable.primitives.arrays;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class JcUIntArrTest {

	@Test void minAndMaxAtTypeLimits() {
		assertEquals(Integer.MAX_VALUE, JcUIntArr._getMin(new int[] { Integer.MAX_VALUE }));
		assertEquals(Integer.MIN_VALUE, JcUIntArr._getMax(new int[] { Integer.MIN_VALUE }));
	}

	@Test void medianOfLongSortedArray() {
		final int[] items = new int[100_000];
		for (int i = 0; i < items.length; i++) items[i] = i;
		assertEquals(50_000, JcUIntArr._getMedian(items));
	}
}
