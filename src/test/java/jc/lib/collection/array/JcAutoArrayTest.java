package jc.lib.collection.array;

import static org.junit.jupiter.api.Assertions.*;

import java.util.HashMap;

import org.junit.jupiter.api.Test;

class JcAutoArrayTest {

	@Test
	void growsOnSetAndReadsDefaults() {
		final JcAutoArray<Integer> a = new JcAutoArray<>(0);
		assertEquals(-1, a.getMaxIndex());
		a.setDefaultSafeReturnValue(Integer.valueOf(0));
		a.set(3, Integer.valueOf(7));
		a.add(Integer.valueOf(8));
		assertEquals(4, a.getMaxIndex());
		assertNull(a.get(1));
		assertNull(a.get(99));
		assertEquals(Integer.valueOf(0), a.getSafe(1));
		assertEquals(Integer.valueOf(0), a.getSafe(-1));
		assertEquals(Integer.valueOf(8), a.getSafe(4));
		assertArrayEquals(new Integer[] { null, null, null, 7, 8 }, a.toArray(Integer.class));

		final JcAutoArray<Class<?>> classes = new JcAutoArray<>(1);
		classes.add(String.class);
		classes.add(int.class);
		final Class<?>[] ca = classes.toArray(Class.class);
		assertArrayEquals(new Class<?>[] { String.class, int.class }, ca);
	}

	@Test
	void contentEqualityMakesItAKey() {
		final JcAutoArray<Object> k1 = new JcAutoArray<>(10);
		final JcAutoArray<Object> k2 = new JcAutoArray<>(2);
		k1.add(String.class);
		k1.add("name");
		k2.add(String.class);
		k2.add("name");
		final HashMap<JcAutoArray<Object>, String> map = new HashMap<>();
		map.put(k1, "found");
		assertEquals("found", map.get(k2));
		k2.add(null);
		assertNotEquals(k1, k2);
	}

	@Test
	void grid2DIsIndexedXThenY() {
		final JcAutoArray2D<String> g = new JcAutoArray2D<>(1, 1);
		assertEquals(-1, g.getMaxX());
		g.set(3, 1, "x3y1");
		g.set(0, 5, "x0y5");
		assertEquals(3, g.getMaxX());
		assertEquals(5, g.getMaxY());
		assertEquals("x3y1", g.get(3, 1));
		assertEquals("x0y5", g.getSafe(0, 5));
		assertNull(g.get(1, 3));
		assertNull(g.get(-1, 0));
		assertNull(g.getSafe(3, 99));
		assertThrows(ArrayIndexOutOfBoundsException.class, () -> g.set(0, -1, "bad"));
	}
}
