package jc.lib.collection.map;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class JcIdMapTest {

	@Test
	void primitiveKeysMatchBoxedOnes() {
		final JcIdMap<String> m = new JcIdMap<>();
		assertNull(m.put(5L, "five"));
		assertEquals("five", m.put(5L, "FIVE"));
		assertEquals("FIVE", m.get(5L));
		assertEquals("FIVE", m.get(Long.valueOf(5)));
		assertTrue(m.containsKey(5L));
		assertFalse(m.containsKey(6L));
		assertEquals(1, m.size());
	}
}
