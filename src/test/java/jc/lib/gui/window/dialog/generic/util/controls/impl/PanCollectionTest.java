package jc.lib.gui.window.dialog.generic.util.controls.impl;

import static jc.lib.gui.window.JcGuiTestDriver.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TreeSet;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import jc.lib.gui.itemselection.windows.JcGItemMultiSelectDialog;
import jc.lib.gui.window.dialog.date.JcDateChooserControl;
import jc.lib.gui.window.dialog.generic.JcGenericEditorPanel;
import jc.lib.gui.window.dialog.generic.util.JcGenericItemListPanel;
import jc.lib.lang.date.JcDay;
import jc.lib.lang.date.JcUDate;

class PanCollectionTest {

	enum Day { MO, DI, MI }

	static class Holder {
		ArrayList<Day>		days;
		Date				when;
		TreeSet<JcDay>		dates;
		JcDay				day;
		String				text;
	}

	@AfterEach
	void tearDown() throws Exception {
		disposeAll();
	}

	@Test
	void collectionFieldIsEditedThroughCheckedMultiSelect() throws Exception {
		final Field f = Holder.class.getDeclaredField("days");
		final JcGenericEditorPanel<Object> editor = new JcGenericEditorPanel<>();
		final PanCollection<Object> pan = new PanCollection<>(editor, f);
		final Holder h = new Holder();
		h.days = new ArrayList<>(Arrays.asList(Day.MO, Day.MI));
		pan.object2gui(f, h);
		assertEquals("2/3 items: MO,MI", find(pan, JTextField.class).getText());

		SwingUtilities.invokeLater(() -> findButton(pan, "...").doClick());
		final Window w = waitForWindow(JcGItemMultiSelectDialog.class);
		assertEquals(3, findAll(w, JCheckBox.class).size()); // the enum's constants
		edt(() -> findAll(w, JCheckBox.class).get(1).setSelected(true));
		press(w, "OK");
		edt(() -> {});
		final Holder fresh = new Holder();
		pan.gui2object(f, fresh); // creates the missing list
		assertEquals("[MO, DI, MI]", fresh.days.toString());
	}

	@Test
	void dateControlReadsAndWritesFields() throws Exception {
		final JcGenericEditorPanel<Object> editor = new JcGenericEditorPanel<>();
		final ArrayList<Object> reported = new ArrayList<>();
		editor.EVENT_CONTENT_CHANGED.addListener(reported::add);
		final JcDateChooserControl<Holder> c = new JcDateChooserControl<>(editor, " Tage", false);
		assertEquals(" [ / ] ", c.getText());

		final Holder h = new Holder();
		h.when = new Date(0);
		c.object2gui(Holder.class.getDeclaredField("when"), h);
		assertEquals(new JcDay(new Date(0)).toString(), c.getText());
		assertSame(c, reported.get(reported.size() - 1));

		final JcDay d1 = new JcDay(new Date(0)), d2 = new JcDay(new Date(86_400_000L * 40));
		c.setValues(Arrays.asList(d1, d2));
		assertEquals("2 Tage", c.getText());
		c.gui2object(Holder.class.getDeclaredField("dates"), h);
		assertEquals(new TreeSet<>(Arrays.asList(d1, d2)), h.dates);
		c.gui2object(Holder.class.getDeclaredField("when"), h);
		assertEquals(d1.toDate(), h.when);
		assertThrows(IllegalArgumentException.class, () -> c.object2gui(Holder.class.getDeclaredField("text"), h));
		c.object2gui(Holder.class.getDeclaredField("day"), h); // null JcDay: no value
		assertEquals(" [ / ] ", c.getText());
		assertTrue(c.getValues().isEmpty());

		// double-click opens the year chooser; picking a day replaces the shown year's values, other years' stay
		h.dates = new TreeSet<>(Arrays.asList(new JcDay(new GregorianCalendar(2020, 5, 1).getTime())));
		c.object2gui(Holder.class.getDeclaredField("dates"), h);
		final Locale before = Locale.getDefault();
		try {
			SwingUtilities.invokeLater(() -> {
				final MouseEvent dbl = new MouseEvent(c, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 2, false, MouseEvent.BUTTON1);
				for (final MouseListener l : c.getMouseListeners()) l.mouseClicked(dbl);
			});
			final Window w = waitForWindow(JDialog.class);
			assertEquals(String.valueOf(JcUDate.getCurrentYear()), ((JDialog) w).getTitle());
			final JToggleButton first = findAll(w, JToggleButton.class).stream().filter(t -> t.getText().equals("1.1.")).findFirst().get();
			edt(first::doClick);
			press(w, optionText("OptionPane.okButtonText"));
			edt(() -> {});
			c.gui2object(Holder.class.getDeclaredField("dates"), h);
			assertEquals("[2020-06-01, " + JcUDate.getCurrentYear() + "-01-01]", h.dates.toString());
		} finally {
			Locale.setDefault(before);
		}
	}

	@Test
	void itemListPanelFiltersAndFiresButtonEvents() throws Exception {
		final JcGenericItemListPanel<String> p = new JcGenericItemListPanel<>("Kunden");
		final ArrayList<String> events = new ArrayList<>();
		p.EVENT_New.addListener(x -> events.add("new"));
		p.EVENT_Save.addListener(x -> events.add("save"));
		p.EVENT_Delete.addListener(x -> events.add("delete"));
		p.EVENT_Selected.addListener(x -> events.add("selected"));
		edt(() -> { p.getBackingList().addItem("Maier"); p.getBackingList().addItem("Huber"); p.getBackingList().addItem("Meier"); });
		final JList<?> list = find(p, JList.class);
		assertEquals(3, list.getModel().getSize());
		edt(() -> find(p, JTextField.class).setText("huber"));
		assertEquals(1, list.getModel().getSize());
		assertEquals("Huber", list.getModel().getElementAt(0));
		edt(() -> p.setSelectedItem("Huber"));
		SwingUtilities.invokeLater(p::deleteSelectedItems);
		press(waitForWindow(JDialog.class), optionText("OptionPane.yesButtonText"));
		edt(() -> find(p, JTextField.class).setText("")); // the deleted item stays away on the next filter
		assertEquals(2, list.getModel().getSize());

		for (final String b : new String[] { "Neu", "Speichern", "Entfernen" }) press(p, b);
		edt(() -> {
			final MouseEvent dbl = new MouseEvent(list, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 2, false, MouseEvent.BUTTON1);
			for (final MouseListener l : list.getMouseListeners()) l.mouseClicked(dbl);
		});
		assertEquals("[new, save, delete, selected]", events.toString());
		p.disableInstanceManagingButtons();
		final AbstractButton neu = findButton(p, "Neu");
		assertFalse(neu.isEnabled());
		assertTrue(findButton(p, "Speichern").isEnabled());
	}
}
