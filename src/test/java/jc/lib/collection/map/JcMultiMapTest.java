package jc.lib.collection.map;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

import jc.lib.java.lang.exceptions.implementation.notimplemented.JcXNotImplementedMethodException;

class JcMultiMapTest {

	@Test
	void demoKeysIncludingNullAndEmpty() {
		final JcMultiMap<String, String> map = new JcMultiMap<>();
		map.put("Smith", "Alice");
		map.put("Smith", "Bob");
		map.put("", "Ivan");
		map.put(null, "Mallory");
		map.put(null, "Oscar");
		assertEquals(new HashSet<>(java.util.Arrays.asList("Smith", "", null)), map.getAllKeys());
		assertEquals(List.of("Mallory", "Oscar"), map.getValues(null));
		assertEquals(List.of("Ivan"), map.getValues(""));
		assertEquals(5, map.getItemCount());
		assertEquals(3, map.size());
	}

	@Test
	void uniqueValuesFactoryAndUnsupportedMapMethods() {
		final JcMultiMap<String, Integer> map = new JcMultiMap<>(true);
		map.setCollectionCreationLambda(() -> new HashSet<Integer>());
		map.putAll("b", 1, 2, 2);
		map.putUnique("a", 3);
		map.putUnique("a", 3);
		map.putAll("a", List.of(4));
		assertEquals(Set.of(1, 2), map.getUniqueValues("b"));
		assertEquals(Set.of(), map.getUniqueValues("zz"));
		assertEquals(Integer.valueOf(3), map.getFirstValue("a"));
		assertNull(map.getFirstValue("zz"));
		assertEquals(4, map.getAllValues().getItemCount());
		assertTrue(map.containsValue(Integer.valueOf(4)));
		map.removeItem("a", Integer.valueOf(3));
		final Collection<Integer> a = map.getValues("a");
		assertEquals(1, a.size());
		assertEquals("a: [4]\nb: [1, 2]", map.toString());
		assertThrows(JcXNotImplementedMethodException.class, () -> map.get("a"));
		assertThrows(JcXNotImplementedMethodException.class, map::values);
		assertThrows(JcXNotImplementedMethodException.class, map::entrySet);
		map.removeKey("a");
		assertFalse(map.containsKey("a"));
		map.clear();
		assertTrue(map.isEmpty());
	}
}
