package jc.lib.collection.conversion;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import org.junit.jupiter.api.Test;

import jc.lib.container.collection.list.array.JcArrayList;

class JcUEnumerationTest {

	@Test
	void arrayToEnumerationToIterable() {
		final Enumeration<String> e = JcUEnumeration._fromArray("a", "b");
		final ArrayList<String> seen = new ArrayList<>();
		for (final String s : JcUEnumeration._toIterable(e)) seen.add(s);
		assertEquals(List.of("a", "b"), seen);
		assertFalse(e.hasMoreElements());

		final JcArrayList<String> l = new JcArrayList<>();
		assertTrue(l.addItems(JcUEnumeration._fromArray("x", "y")));
		assertEquals(2, l.getItemCount());

		final JcArrayEnumeration<String> none = new JcArrayEnumeration<>((String[]) null);
		assertFalse(none.hasMoreElements());
		assertNull(none.nextElement());
	}
}
