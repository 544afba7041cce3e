package jc.lib.container.collection.adapters;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.ListIterator;

import org.junit.jupiter.api.Test;

import jc.lib.container.collection.identity.identifiers.JcIIdentifier;
import jc.lib.container.collection.list.array.JcArrayList;
import jc.lib.java.lang.exceptions.implementation.notimplemented.JcXNotImplementedMethodException;

class JcUAdaptersTest {

	@Test
	void jcListAsJavaList() {
		final JcArrayList<String> l = JcUAdapters.toJcArrayList(Arrays.asList("b", "c", "a"));
		assertEquals(List.of("a", "b", "c"), l.sort(String::compareTo));
		final List<String> list = l.asList();
		assertEquals(3, list.size());
		assertArrayEquals(new String[] { "b", "c", "a" }, list.toArray(new String[0]));
		assertTrue(list.contains("c"));
		list.set(0, "B");
		list.add("d");
		assertEquals(3, list.indexOf("d"));
		final ListIterator<String> it = list.listIterator(1);
		assertEquals("c", it.next());
		assertEquals("c", list.remove(1));
		assertEquals(List.of("B", "d", "a"), new ArrayList<>(list));
	}

	@Test
	void jcListAsCollection() {
		final JcArrayList<String> l = new JcArrayList<>("a", "b", "a");
		final Collection<String> c = new JcList2CollectionAdapter<>(l);
		final String[] typed = c.toArray(new String[0]);
		assertArrayEquals(new String[] { "a", "b", "a" }, typed);
		final String[] roomy = c.toArray(new String[] { "x", "x", "x", "x", "x" });
		assertArrayEquals(new String[] { "a", "b", "a", null, "x" }, roomy);
		assertTrue(c.remove("a"));
		assertEquals(2, c.size());
		assertTrue(c.addAll(List.of("c", "d")));
		assertTrue(c.containsAll(List.of("b", "d")));
		assertTrue(c.retainAll(List.of("b", "c")));
		assertEquals(2, l.getItemCount());
	}

	@Test
	void collectionAsJcList() {
		final ArrayList<String> backing = new ArrayList<>(List.of("a", "b", "a"));
		final JcCollection2JcListAdapter<String> l = JcUAdapters.toJcList(backing);
		assertArrayEquals(new int[] { 0, 2 }, l.getIndicesOf((p, q) -> p.equals(q), "a"));
		assertEquals(2, l.getLastIndexOf((p, q) -> p.equals(q), "a"));
		assertEquals("b", l.getItem(1));
		assertTrue(l.addItemUnique((p, q) -> p.equals(q), "c"));
		assertFalse(l.addItemUnique((p, q) -> p.equals(q), "c"));
		assertEquals("a", l.removeItem((p, q) -> p.equals(q), "a", 1));
		assertEquals(List.of("b", "a", "c"), backing);
		assertThrows(JcXNotImplementedMethodException.class, () -> l.removeItem(0));
		assertThrows(JcXNotImplementedMethodException.class, l::getIdentifier);
	}

	@Test
	void collectionAsJcListHonoursTheIdentifier() {
		final JcIIdentifier ci = (p, q) -> p.toString().equalsIgnoreCase(q.toString());
		final ArrayList<String> backing = new ArrayList<>(List.of("a", "B", "c"));
		final JcCollection2JcListAdapter<String> l = JcUAdapters.toJcList(backing);
		assertTrue(l.containsItems_all(ci, List.of("A", "b")));
		assertTrue(l.containsItems_one(ci, List.of("x", "C")));
		assertTrue(l.retainItems(ci, List.of("A", "b")));
		assertEquals(List.of("a", "B"), backing);
	}

	@Test
	void arrayAsReadOnlyCollection() {
		final JcArrayCollectionAdapter<String> c = JcUAdapters.toCollection("a", "b");
		assertEquals(List.of("a", "b"), new ArrayList<>(c));
		assertTrue(c.contains("b"));
		assertTrue(c.containsAll(List.of("b", "a")));
		assertFalse(c.containsAll(List.of("b", "z")));
		assertThrows(JcXNotImplementedMethodException.class, () -> c.add("c"));
		final JcArrayCollectionAdapter<String> empty = new JcArrayCollectionAdapter<>((String[]) null);
		assertTrue(empty.isEmpty());
		assertFalse(empty.iterator().hasNext());
	}
}
