package jc.lib.container.collection.set;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class JcHeapTest {

	@Test
	void insertKeepsMinimumAtTheRootAndGrows() {
		final JcHeap<Integer> h = new JcHeap<>(2);
		for (final int i : new int[] { 5, 3, 8, 1, 4 }) h.addItem(Integer.valueOf(i));
		final String s = h.toString();
		assertTrue(s.contains("count=5 height=2"), s);
		assertTrue(s.contains("[1, 3, 8, 5, 4"), s);
	}

	@Test
	void startsFromZeroCapacity() {
		final JcHeap<Integer> h = new JcHeap<>(0);
		h.addItem(Integer.valueOf(2));
		h.addItem(Integer.valueOf(1));
		assertTrue(h.toString().contains("[1, 2"), h.toString());
	}
}
