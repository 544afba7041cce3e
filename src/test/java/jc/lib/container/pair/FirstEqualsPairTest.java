package jc.lib.container.pair;

import static org.junit.jupiter.api.Assertions.*;

import java.util.HashSet;

import org.junit.jupiter.api.Test;

class FirstEqualsPairTest {

	@Test
	void equalityByFirstOnly() {
		final HashSet<Pair<String, Integer>> set = new HashSet<>();
		assertTrue(set.add(new FirstEqualsPair<>("a", Integer.valueOf(1))));
		assertFalse(set.add(new FirstEqualsPair<>("a", Integer.valueOf(2))));
		assertTrue(set.add(new FirstEqualsPair<>(null, Integer.valueOf(3))));
		assertFalse(set.add(new FirstEqualsPair<>(null, Integer.valueOf(4))));
		assertNotEquals(new FirstEqualsPair<>("a", 1), "a");

		assertNotEquals(new Pair<>("a", 1), new Pair<>("a", 2));
		assertEquals(new Pair<>("a", 1), new Pair<>("a", 1));
	}
}
