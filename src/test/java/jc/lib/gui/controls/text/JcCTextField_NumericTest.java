package jc.lib.gui.controls.text;

import static jc.lib.gui.window.JcGuiTestDriver.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

import jc.lib.gui.controls.JcCCheckBox;
import jc.lib.gui.controls.combobox.JcCComboBox;
import jc.lib.session.JcSettings;

class JcCTextField_NumericTest {

	@Test
	void numericFieldClampsAndFollowsTyping() throws Exception {
		assertEquals("42", new JcCTextField_Numeric("42").getText());
		final JcCTextField_Numeric f = new JcCTextField_Numeric(5);
		f.setMinMaxValue(0, 100);
		f.setText("150");
		assertEquals("100", f.getText());
		f.setValue(-3L);
		assertEquals("0", f.getText());
		f.setText("12.50");
		assertEquals("12.5", f.getText());
		assertEquals(12, f.getValueLong());
		f.setText("abc"); // ignored
		assertEquals(12.5, f.getValueDouble());

		final AtomicInteger changes = new AtomicInteger();
		f.EVENT_CHANGED.addListener(s -> changes.incrementAndGet());
		f.getDocument().remove(0, f.getDocument().getLength()); // typed text is clamped as well
		f.getDocument().insertString(0, "777", null);
		assertEquals(100, f.getValueLong());
		assertTrue(changes.get() > 0);
	}

	@Test
	void controlsSaveAndLoadThroughSettings() throws Exception {
		final JcSettings s = new JcSettings(JcCTextField_NumericTest.class, "g3test");
		final JcCTextArea area = new JcCTextArea("hello\nworld");
		final AtomicInteger changes = new AtomicInteger();
		area.EVENT_CHANGED.addListener(a -> changes.incrementAndGet());
		area.save(s, "area");
		area.setText("other");
		assertTrue(changes.get() >= 1);
		area.load(s, "area", "def");
		assertEquals("hello\nworld", area.getText());
		final JcCTextArea fresh = new JcCTextArea();
		fresh.load(s, "missing", "def");
		assertEquals("def", fresh.getText());

		final JcCCheckBox box = new JcCCheckBox("x", e -> {});
		box.setSelected(true);
		box.save(s, "box");
		final JcCCheckBox box2 = new JcCCheckBox("x", e -> {});
		box2.load(s, "box", Boolean.FALSE);
		assertTrue(box2.isSelected());

		final JcCComboBox<String> combo = new JcCComboBox<>("a", "b", "c");
		combo.setSelectedItem2("c");
		combo.save(s, "combo");
		final JcCComboBox<String> combo2 = new JcCComboBox<>();
		combo2.setItems("a", "b", "c");
		combo2.load(s, "combo", null);
		assertEquals("c", combo2.getSelectedItem());
		assertEquals("[a, b, c]", combo2.getItems().toString());
		assertArrayEquals(new String[] { "c" }, combo2.getSelectedObjects());
	}

	@Test
	void textAreaUpdatesOnlyWhenNothingIsSelected() throws Exception {
		final JcCTextArea area = new JcCTextArea("abcdef");
		area.updateIfUnselected("1");
		edt(() -> {});
		assertEquals("1", area.getText());
		edt(() -> { area.setText("abcdef"); area.select(1, 3); });
		area.updateIfUnselected("2");
		edt(() -> {});
		assertEquals("abcdef", area.getText());
	}
}
