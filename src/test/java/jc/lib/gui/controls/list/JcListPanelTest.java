package jc.lib.gui.controls.list;

import static jc.lib.gui.window.JcGuiTestDriver.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Container;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;


import javax.swing.JComponent;
import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

import jc.lib.container.collection.list.observable.JcObservableListWrapper;

class JcListPanelTest {

	@Test
	void rowsPerItemWithSelection() throws Exception {
		final JcObservableListWrapper<JcListPanel_TestItem> list = new JcObservableListWrapper<>();
		final JcListPanel<JcListPanel_TestItem> pan = new JcListPanel<>(list);
		final ArrayList<String> selected = new ArrayList<>();
		pan.addListener_Selection((src, items, clicks) -> selected.add(items + "x" + clicks));

		edt(() -> { for (int i = 0; i < 5; i++) list.addItem(new JcListPanel_TestItem("peter " + i)); });
		final Container rows = (Container) pan.getViewport().getView();
		assertEquals(5, rows.getComponentCount());
		assertEquals("peter 3", ((JLabel) rows.getComponent(3)).getText());

		final JcListPanel_TestItem third = list.getItem(3);
		final JComponent row = third.getUiPanel(null);
		assertSame(rows.getComponent(3), row);
		final MouseEvent click = new MouseEvent(row, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 2, false, MouseEvent.BUTTON1);
		edt(() -> { for (final MouseListener l : row.getMouseListeners()) l.mouseClicked(click); });
		assertSame(third, pan.getSelectedItem());
		assertEquals(3, pan.getSelectedIndex());
		assertEquals("[[peter 3]x2]", selected.toString());
		assertEquals(Color.ORANGE, row.getBackground());
		assertEquals(Color.WHITE, list.getItem(0).getUiPanel(null).getBackground());

		pan.setSelectedIndex(1); // the old row loses its highlight
		assertEquals(Color.WHITE, row.getBackground());
		assertEquals(Color.ORANGE, list.getItem(1).getUiPanel(null).getBackground());
		assertSame(list.getItem(1), pan.getSelectedItem());
		assertSame(list.getItem(1), pan.getSelectedItems().getItem(0));
		pan.setSelectedIndex(-1);
		assertNull(pan.getSelectedItem());
		assertEquals(0, pan.getSelectedItems().getItemCount());
		assertThrows(IndexOutOfBoundsException.class, () -> pan.setSelectedIndex(5));
		pan.setSelectedItem(list.getItem(4));
		assertEquals(4, pan.getSelectedIndex());
		assertEquals(Color.WHITE, list.getItem(1).getUiPanel(null).getBackground());

		edt(() -> list.removeItem(0));
		assertEquals(4, rows.getComponentCount());
		assertEquals("peter 1", ((JLabel) rows.getComponent(0)).getText());
	}
}
