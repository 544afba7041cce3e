package jc.lib.container.collection.list.array.fast;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import jc.lib.container.iterable.JcReverseIterator2;
import jc.lib.java.lang.exceptions.clientside.parameter.JcXArrayIndexOutOfBoundsException;

class JcFastSimpleArrayListTest {

	private static <T> List<T> list(final Iterable<T> pItems) {
		final ArrayList<T> ret = new ArrayList<>();
		for (final T t : pItems) ret.add(t);
		return ret;
	}

	@Test
	void blocksKeepOrderForwardAndBackward() {
		final JcFastSimpleArrayList<String> l = new JcFastSimpleArrayList<>(3);
		for (int i = 1; i <= 7; i++) l.addItem("" + i);
		assertEquals(7, l.getItemCount());
		assertEquals("5", l.getItem(4));
		assertThrows(JcXArrayIndexOutOfBoundsException.class, () -> l.getItem(7));
		assertArrayEquals(new String[] { "1", "2", "3", "4", "5", "6", "7" }, l.toArray(String.class));
		assertEquals(List.of("1", "2", "3", "4", "5", "6", "7"), list(l));
		assertEquals(List.of("7", "6", "5", "4", "3", "2", "1"), list(l.getReverseIterable()));
		assertEquals(List.of("1", "2", "3", "4", "5", "6", "7"), l.toArrayList(String.class));
		assertEquals(7, l.toArrayListJC(String.class).getItemCount());
		assertEquals(List.of(), list(new JcFastSimpleArrayList<String>(4)));
	}

	@Test
	void reverseIteratorCopiesAnyIterable() {
		assertEquals(List.of("c", "b", "a"), list(new JcReverseIterator2<>(List.of("a", "b", "c"))));
	}

	@Test
	void shortPairsAreConsumedInOrder() {
		final JcFastSimpleArrayList_Short_Short l = new JcFastSimpleArrayList_Short_Short(2);
		l.addItem((short) 1, (short) 2);
		l.addItem((short) 3, (short) 4);
		l.addItem(5, 6);
		assertEquals(3, l.getItemCount());
		final StringBuilder sb = new StringBuilder();
		for (JcFastSimpleArrayList_Short_Short.Pos p = l.consumeNext(); p != null; p = l.consumeNext()) sb.append(p.x + "/" + p.y + " ");
		assertEquals("1/2 3/4 5/6 ", sb.toString());
	}

	@Test
	void typedListGivesTypedArray() {
		final JcFastArrayList<String> l = new JcFastArrayList<>(2, String.class);
		l.addItem("a");
		l.addItem("b");
		l.addItem("c");
		assertArrayEquals(new String[] { "a", "b", "c" }, l.toArray());
		assertEquals(List.of("a", "b", "c"), l.toArrayList());
	}
}
