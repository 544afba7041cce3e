package jc.lib.container.iterable;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import jc.lib.collection.conversion.JcUEnumeration;
import jc.lib.collection.iterable.JcExtendedListDelta;
import jc.lib.collection.iterable.JcListDelta;

class JcUIterableTest {

	private static String deltas(final List<?> pDeltas) {
		final ArrayList<String> ret = new ArrayList<>();
		for (final Object o : pDeltas) ret.add(o.toString());
		ret.sort(null);
		return ret.toString();
	}

	@Test
	void demoPrintsList() {
		final PrintStream old = System.out;
		final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		System.setOut(new PrintStream(bytes, true));
		try {
			JcUIterable.main();
		} finally {
			System.setOut(old);
		}
		assertEquals("[1, 2]", bytes.toString().trim());
	}

	@Test
	void deltasBetweenOldAndNew() {
		final List<String> oldL = List.of("a:1", "b:1", "c:1");
		final List<String> newL = List.of("b:1", "c:2", "d:1");
		final ArrayList<JcListDelta<String>> byId = JcUIterable.getDelta(oldL, newL, true, p -> p.substring(0, 1));
		assertEquals("[EQUAL: b:1 -> b:1, EQUAL: c:1 -> c:2, NEW_ADDED: null -> d:1, OLD_MISSING: a:1 -> null]", deltas(byId));
		assertEquals("[NEW_ADDED: null -> c:2, NEW_ADDED: null -> d:1, OLD_MISSING: a:1 -> null, OLD_MISSING: c:1 -> null]", deltas(JcUIterable.getComparingDelta(oldL, newL)));

		final ArrayList<JcExtendedListDelta<String>> ext = JcUIterable.getComparingExtendedDelta(oldL, newL, p -> p.substring(0, 1), String::equals, false);
		assertEquals("[CHANGED: c:1 -> c:2, NEW_ADDED: null -> d:1, OLD_MISSING: a:1 -> null]", deltas(ext));
		@SuppressWarnings("deprecation")
		final ArrayList<JcExtendedListDelta<String>> ext2 = JcUIterable.getExtendedDelta(oldL, newL, true, p -> p.substring(0, 1), String::equals);
		assertEquals("[CHANGED: c:1 -> c:2, EQUAL: b:1 -> b:1, NEW_ADDED: null -> d:1, OLD_MISSING: a:1 -> null]", deltas(ext2));
	}

	@Test
	@SuppressWarnings("deprecation")
	void extendedDeltaWithoutEqualsStillReportsChanges() {
		final List<String> oldL = List.of("a:1", "c:1");
		final List<String> newL = List.of("a:1", "c:2");
		assertEquals("[CHANGED: c:1 -> c:2]", deltas(JcUIterable.getExtendedDelta(oldL, newL, false, p -> p.substring(0, 1), String::equals)));
		assertEquals("[CHANGED: c:1 -> c:1]", deltas(JcUIterable.getExtendedDelta(List.of("a:1", "c:1"), List.of("a:1", "c:1"), (p, q) -> p.startsWith("a"))));
	}

	@Test
	void countsIndexingAndConversion() {
		final Iterable<String> enumerated = JcUIterable.of(JcUEnumeration._fromArray("x", "y", "z"));
		assertEquals(List.of("x", "y", "z"), JcUIterable.toArrayList(enumerated));
		final Iterable<String> arr = JcUIterable.toIter("a", "b", "c");
		assertEquals(3, JcUIterable.getItemCount(arr));
		assertEquals(3, JcUIterable.getItemCount(arr));
		assertEquals("b", JcUIterable.getItemByIndex(arr, 1));
		assertNull(JcUIterable.getItemByIndex(arr, 3));
		assertArrayEquals(new String[] { "a", "b", "c" }, JcUIterable.toArray(arr, String.class));
		assertEquals("c", JcUIterable.find(arr, p -> p.compareTo("b") > 0));
		assertTrue(JcUIterable.containsOneOf(arr, "q", "c"));
		assertFalse(JcUIterable.containsOneOf(null, "a"));
		assertEquals("a|b|c", JcUIterable._toString(arr, "|"));
		assertFalse(JcUIterable.hasValidItems(JcUIterable.toIter((String) null)));
		assertEquals(2, JcUIterable.filter(List.of("a1", "a2", "b1"), p -> p.charAt(0)).size());
	}
}
