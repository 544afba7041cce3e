package jc.lib.container.collection.list.array.bucketed;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class JcBucketedArrayTest {

	@Test
	void sparseSetsAndAppends() {
		final JcBucketedArray<String> a = new JcBucketedArray<>(3);
		assertEquals(0, a.getMinIndex());
		assertEquals(-1, a.getMaxIndex());
		assertEquals("def", a.get(5, "def"));
		for (int i = 0; i <= 10; ++i) a.set(100 + i * 3, "si-" + i);
		a.add("end");
		assertEquals(100, a.getMinIndex());
		assertEquals(131, a.getMaxIndex());
		assertEquals("si-1", a.get(103, null));
		assertNull(a.get(104, "def"));
		assertEquals("end", a.get(131, null));
		assertEquals("def", a.get(5000, "def"));
		assertEquals("si-1", a.set(103, "new"));
		assertEquals("[si-0, null, null, new", a.toString().substring(0, 22));

		a.set(-1, "neg");
		assertEquals(-1, a.getMinIndex());
		assertEquals("neg", a.get(-1, null));
		assertEquals("si-0", a.get(100, null));
	}

	@Test
	void primitiveVariant() {
		final JcBucketedArray_double d = new JcBucketedArray_double(3);
		for (int i = 0; i <= 10; ++i) d.set(100 + i * 3, i * 66.7);
		d.add(667000.);
		assertEquals(131, d.getMaxIndex());
		assertEquals(66.7, d.get(103, Double.NaN));
		assertEquals(0.0, d.get(104, Double.NaN));
		assertEquals(667000., d.get(131, Double.NaN));
		assertTrue(Double.isNaN(d.get(10, Double.NaN)));
		d.set(-1, 1.5); // negative indices as in the generic class
		assertEquals(1.5, d.get(-1, Double.NaN));
		assertEquals(0f, new JcBucketedArray_float(4).set(-1, 1f));
		assertEquals(0L, new JcBucketedArray_long(4).set(-3, 1L));
		assertEquals((short) 0, new JcBucketedArray_short(4).set(-5, (short) 1));

		final JcBucketedArray_int i = new JcBucketedArray_int(4);
		i.add(7);
		i.add(8);
		assertEquals(8, i.get(1, -1));
		assertEquals("[7, 8]", i.toString());
		i.set(-3, 9);
		assertEquals("[9, 0, 0, 7, 8]", i.toString());
	}
}
