package jc.lib.container.iterable;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class JcBooleanIteratorTest {

	@Test
	void iteratesInGivenOrder() {
		final JcBooleanIterator i = new JcBooleanIterator(Boolean.FALSE, Boolean.TRUE, null);
		assertEquals(Boolean.FALSE, i.next());
		assertEquals(Boolean.TRUE, i.next());
		assertTrue(i.hasNext());
		assertNull(i.next());
		assertFalse(i.hasNext());
	}
}
