package jc.lib.container.heap;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class JcHeapQueueTest {

	@Test
	void ordersByPriority() {
		final JcHeapQueue<String> min = new JcHeapQueue<>(JcHeapQueue.EOrder.MIN_FIRST);
		final JcHeapQueue<String> max = new JcHeapQueue<>(JcHeapQueue.EOrder.MAX_FIRST, 4);
		final double[] prios = { 2.5, -1, 7, 0 };
		for (final double p : prios) {
			min.insert(p, "p" + p);
			max.insert(p, "p" + p);
		}
		assertEquals("p-1.0", min.getFirst());
		assertEquals(4, min.size());
		final StringBuilder mins = new StringBuilder(), maxs = new StringBuilder();
		while (min.size() > 0) mins.append(min.removeFirst()).append(' ');
		while (max.size() > 0) maxs.append(max.removeFirst()).append(' ');
		assertEquals("p-1.0 p0.0 p2.5 p7.0 ", mins.toString());
		assertEquals("p7.0 p2.5 p0.0 p-1.0 ", maxs.toString());
		assertNull(min.removeFirst());
		assertNull(min.getFirst());
	}
}
