package jc.lib.gui.panel.list;

import static jc.lib.gui.window.JcGuiTestDriver.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

import jc.lib.gui.controls.JcCFilterField;
import jc.lib.gui.enums.JcEAlignment;
import jc.lib.gui.itemselection.enums.JcEListSelectionModel;
import jc.lib.gui.itemselection.panels.JcCList;
import jc.lib.gui.listeners.JcMouseListenerIf;

class JcCFilterListTest {

	private static ArrayList<String> shown(final JcCList<String> pList) {
		final ArrayList<String> ret = new ArrayList<>();
		for (int i = 0; i < pList.getModel().getSize(); i++) ret.add(pList.getModel().getElementAt(i));
		return ret;
	}

	private static void click(final JList<?> pList, final int pCount) {
		final MouseEvent e = new MouseEvent(pList, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, pCount, false, MouseEvent.BUTTON1);
		for (final MouseListener l : pList.getMouseListeners()) l.mouseClicked(e);
	}

	@Test
	void filterFieldNarrowsTheItems() throws Exception {
		final JcCFilterList<String> list = new JcCFilterList<>();
		final JTextField filter = find(find(list, JcCFilterField.class), JTextField.class);
		edt(() -> list.setListData(Arrays.asList("Apple", "banana", "Cherry", "pineapple")));
		assertEquals("[Apple, banana, Cherry, pineapple]", shown(list).toString());
		edt(() -> list.setSelectedItem("pineapple"));

		edt(() -> filter.setText("APP"));
		assertEquals("[Apple, pineapple]", shown(list).toString());
		assertEquals("pineapple", list.getSelectedItem()); // selection survives filtering

		list.setFilterLambda((t, s) -> t.startsWith(s));
		edt(() -> filter.setText("b"));
		assertEquals("[banana]", shown(list).toString());

		final JLabel clear = find(find(list, JcCFilterField.class), JLabel.class); // "Filter: "
		assertEquals("Filter: ", clear.getText());
		edt(() -> { for (final MouseListener l : findAll(find(list, JcCFilterField.class), JLabel.class).get(1).getMouseListeners()) l.mouseClicked(null); }); // the X
		assertEquals("", filter.getText());
		assertEquals(4, shown(list).size());
	}

	@Test
	void listMirrorsBackingListAndReportsSelectionAndClicks() throws Exception {
		final JcCList<String> list = new JcCList<>();
		final AtomicInteger selections = new AtomicInteger(), single = new AtomicInteger(), dbl = new AtomicInteger(), jc = new AtomicInteger();
		list.EVENT_ITEM_SELECTED.addListener(p -> selections.incrementAndGet());
		list.EVENT_MOUSE_LEFT_CLICK.addListener(l -> single.incrementAndGet());
		list.EVENT_MOUSE_LEFT_DBLCLICK.addListener(l -> dbl.incrementAndGet());
		final class Listener extends MouseAdapter implements JcMouseListenerIf {
			@Override public void mouseClicked(final MouseEvent pE) { jc.incrementAndGet(); }
		}
		list.addMouseListenerJc(new Listener());

		edt(() -> {
			list.getBackingList().addItem("a");
			list.getBackingList().addItem("b");
			list.getBackingList().addItem("c");
		});
		assertEquals("[a, b, c]", shown(list).toString());
		list.setSelectionMode(JcEListSelectionModel.MULTIPLE_INTERVAL);
		edt(() -> list.setSelectedItems("c", "a", "zz"));
		assertEquals("[a, c]", list.getSelectedItems().toString());
		final String[] chosen = list.getSelectedItemsAsArray();
		assertArrayEquals(new String[] { "a", "c" }, chosen);
		assertTrue(selections.get() > 0);
		edt(list::removeSelectedItems);
		assertEquals("[b]", shown(list).toString());
		edt(() -> list.setSelected(s -> s.equals("b")));
		assertEquals("b", list.getSelectedItem());

		edt(() -> { click(list.getGList(), 1); click(list.getGList(), 2); });
		assertEquals(1, single.get());
		assertEquals(1, dbl.get());
		assertEquals(2, jc.get());

		list.setItemAlign(JcEAlignment.RIGHT);
		assertEquals(JcEAlignment.RIGHT.Code, ((JLabel) list.getCellRenderer()).getHorizontalAlignment());
	}
}
