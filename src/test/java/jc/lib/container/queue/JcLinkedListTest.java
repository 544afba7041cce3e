package jc.lib.container.queue;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import jc.lib.container.queue.simple.JcSimpleLinkedList;

class JcLinkedListTest {

	@Test
	void demoPrintsPrependedThenAppended() {
		final PrintStream old = System.out;
		final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		System.setOut(new PrintStream(bytes, true));
		try {
			TestJcLinkedList.main();
		} finally {
			System.setOut(old);
		}
		assertEquals("Result:\n\t0\n\t1\n\t2\n\ta\n\tb\n\tc\nAll done.\n", bytes.toString().replace("\r", ""));
	}

	@Test
	void countAndOrderAcrossAllAddPaths() {
		final JcLinkedList<String> l = new JcLinkedList<>();
		assertTrue(l.isEmpty());
		l.addItemFirst("b");
		l.addItem("c");
		l.addItemsFirst("a0", "a1");
		l.addItems("d", "e");
		final ArrayList<String> seen = new ArrayList<>();
		l.copyTo(seen);
		assertEquals(List.of("a0", "a1", "b", "c", "d", "e"), seen);
		assertEquals(6, l.getItemCount());
		assertArrayEquals(new String[] { "a0", "a1", "b", "c", "d", "e" }, l.toArray(String.class));
		assertTrue(l.containsItem("c"));
		assertTrue(l.contains("e"));
		assertFalse(l.containsItem("x"));
		assertEquals("d", l.get(4));
		assertThrows(IndexOutOfBoundsException.class, () -> l.get(6));
		assertEquals("a0", l.removeFirstItem());
		assertTrue(l.removeItem("e"));
		assertEquals(4, l.getItemCount());
		l.addItem("f");
		assertEquals(List.of("a1", "b", "c", "d", "f"), List.of(l.toArray(new String[0])));
		l.removeAllItems();
		assertTrue(l.isEmpty());
		assertFalse(l.getIterator().hasNext());
		assertFalse(l.addItems((Iterable<String>) null));
	}

	@Test
	void simpleListCountsItsOwnOperations() {
		final JcSimpleLinkedList<Integer> s = new JcSimpleLinkedList<>();
		assertNull(s.removeFirstItem());
		for (int i = 0; i < 3; i++) s.addItem(Integer.valueOf(i));
		assertEquals(3, s.getItemCount());
		assertEquals(Integer.valueOf(0), s.removeFirstItem());
		assertTrue(s.removeItem(Integer.valueOf(2)));
		assertFalse(s.removeItem(Integer.valueOf(7)));
		assertEquals(1, s.getItemCount());
		s.addItem(Integer.valueOf(9));
		final ArrayList<Integer> seen = new ArrayList<>();
		for (final Integer i : s) seen.add(i);
		assertEquals(List.of(1, 9), seen);
		assertEquals(List.of(1, 9), List.of(s.toArray()));
	}
}
