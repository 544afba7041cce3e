package jc.lib.container.collection.list.observable;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import jc.lib.container.collection.JcEListItemChange;

class JcObservableListWrapperTest {

	@Test
	void mutationsNotifyListeners() {
		final JcObservableListWrapper<String> w = new JcObservableListWrapper<>();
		final ArrayList<String> log = new ArrayList<>();
		final int[] events = { 0 };
		w.addListener((pCollection, pItem, pChange) -> {
			assertSame(w, pCollection);
			log.add(pChange + ":" + pItem);
		});
		w.EVENT_ITEMS_CHANGED.addListener(p -> events[0]++);

		w.addItems("a", "b", "c");
		w.setItem("B", 1);
		assertEquals("a", w.removeItem(0));
		assertNull(w.removeItem("zz"));
		assertTrue(w.removeAllItems());
		assertFalse(w.addItems(new String[0]));

		assertEquals(List.of("ADDED:null", "CHANGED:b", "REMOVED:a", "REMOVED:null"), log);
		assertEquals(4, events[0]);
		assertEquals(0, w.getItemCount());
		assertEquals(JcEListItemChange.REMOVED, JcEListItemChange.valueOf("REMOVED"));
	}

	@Test
	void addItemNotifiesTheItem() {
		final JcObservableListWrapper<String> w = new JcObservableListWrapper<>();
		final ArrayList<String> log = new ArrayList<>();
		w.addListener((pCollection, pItem, pChange) -> log.add(pChange + ":" + pItem));
		w.EVENT_ITEM_ADDED.addListener(p -> log.add("event added:" + p.Second));
		w.EVENT_ITEM_REMOVED.addListener(p -> log.add("event removed:" + p.Second));
		assertTrue(w.addItem("a"));
		assertEquals("a", w.removeItem(0));
		assertEquals(List.of("ADDED:a", "event added:a", "REMOVED:a", "event removed:a"), log);
	}

	@Test
	void cloneKeepsDataAndListeners() {
		final JcObservableListWrapper<String> w = new JcObservableListWrapper<>("x", "y");
		final int[] calls = { 0 };
		w.addListener((pCollection, pItem, pChange) -> calls[0]++);
		final JcObservableListWrapper<String> copy = w.clone();
		copy.addItem("z");
		assertEquals(1, calls[0]);
		assertEquals(2, w.getItemCount());
		assertEquals("x, y, z", copy.toString());
		assertEquals(List.of("x", "y"), List.of(w.cloneData().toArray(String.class)));
	}
}
