package jc.lib.gui.panel.labeled;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

import jc.lib.gui.layouts.JcELayout;
import jc.lib.gui.layouts.JcXLayout2;
import jc.lib.gui.panel.JcCLabelPanel;
import jc.lib.gui.panel.JcCPanel;

class JcILabeledControlTest {

	@Test
	void labelsGetTheWidestLabelsWidth() {
		final JcCPanel form = new JcCPanel(JcELayout.JAVA_BOX_Y);
		final JcCLabelPanel<JTextField> a = form.addLabeled("Name:", new JTextField(), true);
		final JcCLabelPanel<JTextField> b = form.addLabeled("A much longer label:", new JTextField(), false);
		final JcCPanel nested = new JcCPanel(JcELayout.JAVA_BOX_Y);
		final JcCLabelControl<JTextField> c = new JcCLabelControl<>("Nested:", new JTextField());
		nested.add(c);
		form.add(nested);
		final int widest = b.getPreferredLabelWidth();
		assertTrue(widest > a.getPreferredLabelWidth());
		assertEquals(Short.MAX_VALUE, a.getControlComponent().getPreferredSize().width);

		form.alignLabeledElements(false);
		assertEquals(widest, a.getLabelComponent().getMinimumSize().width);
		assertTrue(c.getLabelComponent().getMinimumSize().width < widest); // not recursive

		form.alignLabeledElements();
		assertEquals(widest, c.getLabelComponent().getMinimumSize().width);

		a.setText("Vorname:");
		assertEquals("Vorname:", a.getLabelComponent().getText());
		b.setEnabled(false);
		assertFalse(b.getLabelComponent().isEnabled());
		assertFalse(b.getControlComponent().isEnabled());
	}

	@Test
	void xLayoutStacksFullWidth() {
		final JPanel p = new JPanel(new JcXLayout2());
		final JcCLabeledControl<JLabel, JTextField> one = new JcCLabeledControl<>(new JLabel("one"), new JTextField());
		final JLabel two = new JLabel("two");
		p.add(one);
		p.add(two);
		final Dimension pref = p.getPreferredSize();
		assertEquals(one.getPreferredSize().height + two.getPreferredSize().height, pref.height);
		p.setSize(300, 200);
		p.doLayout();
		assertEquals(300, one.getWidth());
		assertEquals(one.getHeight(), two.getY());
		assertEquals(300, two.getWidth());
	}
}
