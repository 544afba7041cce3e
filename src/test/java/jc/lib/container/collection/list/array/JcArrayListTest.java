package jc.lib.container.collection.list.array;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.NoSuchElementException;

import javax.swing.ListModel;

import org.junit.jupiter.api.Test;

import jc.lib.collection.conversion.JcUEnumeration;
import jc.lib.container.collection.JcReadableList;
import jc.lib.container.collection.identity.identifiers.JcIIdentifier;
import jc.lib.container.collection.list.array.enums.JcEArrayListRemovalMode;
import jc.lib.container.collection.list.iterator.JcListIterator;

class JcArrayListTest {

	private static List<String> items(final JcArrayList<String> pList) {
		final ArrayList<String> ret = new ArrayList<>();
		for (final String s : pList) ret.add(s);
		return ret;
	}

	@Test
	void addInsertUniqueAndSearch() {
		final JcArrayList<String> l = new JcArrayList<>(0);
		l.addItem("b");
		l.addItems("c", "b");
		l.addItem(0, "a");
		l.addItems(1, "x", "y");
		assertEquals(List.of("a", "x", "y", "b", "c", "b"), items(l));
		assertFalse(l.addItemUnique("c"));
		assertTrue(l.addItemUnique("d"));
		assertArrayEquals(new int[] { 3, 5 }, l.getIndicesOf("b"));
		assertEquals(3, l.getFirstIndexOf("b"));
		assertEquals(5, l.getLastIndexOf("b"));
		assertEquals(-1, l.getFirstIndexOf("zz"));
		assertTrue(l.containsItems_all("a", "d"));
		assertFalse(l.containsItems_all("a", "zz"));
		assertTrue(l.containsItems_one("zz", "d"));
		assertEquals(List.of("x", "y"), items(l.getItems(1, 2)));
		assertEquals("a, x, y, b, c, b, d", l.toString());
		assertArrayEquals(new String[] { "a", "x", "y", "b", "c", "b", "d" }, l.toArray(String.class));
		assertThrows(IllegalArgumentException.class, () -> l.addItem(-1, "q"));

		final JcArrayList<String> fromEnum = new JcArrayList<>(JcUEnumeration._fromArray("e1", "e2"));
		assertEquals(List.of("e1", "e2"), items(fromEnum));
		assertTrue(fromEnum.addItems(1, JcUEnumeration._fromArray("i1", "i2")));
		assertEquals(List.of("e1", "i1", "i2", "e2"), items(fromEnum));
	}

	@Test
	void identifierDecidesEquality() {
		final JcArrayList<String> l = new JcArrayList<>("Alpha", "Beta");
		assertFalse(l.containsItem("ALPHA"));
		l.setIdentifier((p, q) -> p.toString().equalsIgnoreCase(q.toString()));
		assertTrue(l.containsItem("ALPHA"));
		assertFalse(l.addItemUnique("beta"));
		assertTrue(l.addItemReplace("BETA"));
		assertEquals(List.of("Alpha", "BETA"), items(l));
		assertEquals("BETA", l.removeItem("beta"));
		assertEquals(List.of("Alpha"), items(l));
	}

	@Test
	void removalModes() {
		final JcArrayList<String> fast = new JcArrayList<>("a", "b", "c", "d");
		assertEquals(JcEArrayListRemovalMode.FAST, fast.getRemovalMode());
		assertEquals("a", fast.removeItem(0));
		assertEquals(List.of("d", "b", "c"), items(fast));

		final JcArrayList<String> ordered = new JcArrayList<>("a", "b", "c", "d");
		ordered.setRemovalMode(JcEArrayListRemovalMode.KEEP_ORDER);
		assertEquals("a", ordered.removeItem(0));
		assertEquals("d", ordered.removeLastItem());
		assertEquals(List.of("b", "c"), items(ordered));
		assertTrue(ordered.removeAllItems());
		assertTrue(ordered.isEmpty());
		assertNull(ordered.removeFirstItem());
	}

	@Test
	void retainSmallAndHashed() {
		final JcArrayList<String> small = new JcArrayList<>("a", "b", "c");
		small.setRemovalMode(JcEArrayListRemovalMode.KEEP_ORDER);
		assertTrue(small.retainItems("a", "c"));
		assertEquals(List.of("a", "c"), items(small));
		assertFalse(small.retainItems("a", "c"));
		assertTrue(small.retainItems(JcUEnumeration._fromArray("c", "x")));
		assertEquals(List.of("c"), items(small));

		final JcArrayList<Integer> big = new JcArrayList<>();
		final ArrayList<Integer> evens = new ArrayList<>();
		for (int i = 0; i < 50; i++) {
			big.addItem(Integer.valueOf(i));
			if (i % 2 == 0) evens.add(Integer.valueOf(i));
		}
		assertTrue(big.retainItems(evens));
		assertEquals(25, big.getItemCount());
		assertTrue(big.containsItems_all(evens));
	}

	@Test
	void insertBeyondEndAndRetainByIdentifier() {
		final JcArrayList<String> l = new JcArrayList<>("a");
		assertTrue(l.addItem(2, "c"));
		assertTrue(l.addItems(4, "e", "f"));
		assertTrue(l.addItems(7, List.of("h")));
		assertEquals(Arrays.asList("a", null, "c", null, "e", "f", null, "h"), items(l));

		final JcIIdentifier ci = (p, q) -> p.toString().equalsIgnoreCase(q.toString());
		final JcArrayList<String> big = new JcArrayList<>();
		final ArrayList<String> upper = new ArrayList<>();
		for (int i = 0; i < 40; i++) {
			big.addItem("s" + i);
			upper.add("S" + i);
		}
		assertFalse(big.retainItems(ci, upper));
		assertEquals(40, big.getItemCount());
		assertTrue(big.retainItems(ci, new HashSet<>(List.of("S1", "S2"))));
		assertEquals(2, big.getItemCount());
	}

	@Test
	void listIteratorMutates() {
		final JcArrayList<String> l = new JcArrayList<>("a", "b", "c");
		l.setRemovalMode(JcEArrayListRemovalMode.KEEP_ORDER);
		final JcListIterator<String> it = l.getIterator();
		assertThrows(IllegalStateException.class, it::remove);
		assertEquals("a", it.next());
		it.set("A");
		assertEquals("b", it.next());
		it.remove();
		assertEquals(1, it.nextIndex());
		assertEquals("c", it.next());
		it.add("d");
		assertFalse(it.hasNext());
		assertThrows(NoSuchElementException.class, it::next);
		assertEquals("d", it.previous());
		assertEquals(1, it.previousIndex());
		it.setIndex(0);
		assertFalse(it.hasPrevious());
		assertEquals(List.of("A", "c", "d"), items(l));
	}

	@Test
	void readOnlyViewAndListModel() {
		final JcArrayList<String> l = new JcArrayList<>("a", "b");
		final JcReadableList<String> view = new JcReadableList<>(l);
		l.addItem("c");
		assertEquals(3, view.getItemCount());
		assertEquals(2, view.getFirstIndexOf("c"));
		assertEquals(Arrays.asList("a", "b", "c"), Arrays.asList(view.toArray()));
		final ListModel<String> model = view.getListModel();
		assertEquals(3, model.getSize());
		assertEquals("b", model.getElementAt(1));
		assertThrows(IndexOutOfBoundsException.class, () -> model.getElementAt(3));
	}
}
