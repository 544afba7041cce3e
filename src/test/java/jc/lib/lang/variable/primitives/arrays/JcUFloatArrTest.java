package jc.lib.lang.variable.primitives.arrays;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class JcUFloatArrTest {

	@Test void medianOfLongSortedArray() {
		final float[] items = new float[100_000];
		for (int i = 0; i < items.length; i++) items[i] = i;
		assertEquals(50_000f, JcUFloatArr._getMedian(items));
	}
}
