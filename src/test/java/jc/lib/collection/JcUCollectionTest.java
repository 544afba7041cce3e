package jc.lib.collection;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

class JcUCollectionTest {

	@Test
	void removeAllAndContainment() {
		final ArrayList<String> l = new ArrayList<>(List.of("a", "b", "a", "c", "a"));
		assertEquals(3, JcUCollection.removeAll(l, "a"));
		assertEquals(List.of("b", "c"), l);
		assertEquals(0, JcUCollection.removeAll(l, "zz"));
		assertTrue(JcUCollection.anyContains("c", Set.of("x"), l));
		assertFalse(JcUCollection.anyContains("c"));
		assertTrue(JcUCollection.contains(null, new ArrayList<>(java.util.Arrays.asList("a", null))));
		assertFalse(JcUCollection.isValidCollection(new ArrayList<>()));
		assertFalse(JcUCollection.hasItems(null));
	}

	@Test
	void containsAllHashedBothWays() {
		assertTrue(JcUCollection.containsAll_hashed(List.of(1, 2), List.of(1, 2, 2, 1)));
		assertFalse(JcUCollection.containsAll_hashed(List.of(1, 2), List.of(1, 3, 3)));
		assertTrue(JcUCollection.containsAll_hashed(List.of(1, 2, 3, 4), List.of(4, 1)));
		assertFalse(JcUCollection.containsAll_hashed(List.of(1, 2, 3, 4), List.of(5)));
	}
}
