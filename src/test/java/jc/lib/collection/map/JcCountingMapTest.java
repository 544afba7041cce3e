package jc.lib.collection.map;

import static org.junit.jupiter.api.Assertions.*;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map.Entry;
import java.util.TreeMap;

import org.junit.jupiter.api.Test;

class JcCountingMapTest {

	@Test
	void countsSortsAndReverses() {
		final JcCountingMap<String> m = new JcCountingMap<>();
		m.addIterables(List.of("a", "b", "a", "c", "a", "b"));
		assertEquals(5, m.increaseCounter("c", 4));
		assertEquals(1, m.decrementCounter("b"));
		assertEquals(Long.valueOf(1), m.getCounter("b"));
		assertNull(m.getCounter("zz"));
		assertEquals(-7, m.getCounter("zz", -7));
		final List<? extends Entry<String, Long>> sorted = m.getSortedList();
		assertEquals("c", sorted.get(0).getKey());
		assertEquals(Long.valueOf(5), sorted.get(0).getValue());
		assertEquals("b", sorted.get(2).getKey());
		final TreeMap<Long, String> reversed = m.createReversedTree();
		assertEquals("a", reversed.get(3L));
		assertEquals("c", reversed.lastEntry().getValue());
		assertEquals("\tc ->\t5\n\ta ->\t3\n\tb ->\t1\n", m.toString());
	}

	@Test
	void reversedTreeSumsNumericKeysInTheirType() {
		final JcCountingMap<Integer> ints = new JcCountingMap<>(new LinkedHashMap<>());
		ints.addIterables(List.of(300, 13));
		assertEquals(Integer.valueOf(301), ints.createReversedTree().get(1L));
		final JcCountingMap<Double> doubles = new JcCountingMap<>(new LinkedHashMap<>());
		doubles.addIterables(List.of(1.5, 7.0));
		assertEquals(Double.valueOf(2.5), doubles.createReversedTree().get(1L));
	}
}
