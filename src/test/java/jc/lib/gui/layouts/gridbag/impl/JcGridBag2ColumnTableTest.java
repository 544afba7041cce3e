package jc.lib.gui.layouts.gridbag.impl;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

import org.junit.jupiter.api.Test;

import jc.lib.gui.layouts.gridbag.JcUGridBagConstraints;

class JcGridBag2ColumnTableTest {

	private static GridBagConstraints of(final java.awt.Container pC, final Component pComp) {
		return ((GridBagLayout) pC.getLayout()).getConstraints(pComp);
	}

	@Test
	void formLikeTheDemo() {
		final JFrame f = new JFrame();
		final JcGridBag2ColumnTable g = JcUGridBagConstraints.create2ColumnTable(f).insets_defX(10).bordersDefault();
		final JTextField x = new JTextField("iks"), y = new JTextField("why");
		final JCheckBox chk = new JCheckBox("Testing null");
		g.addLine("X:", (JComponent) x);
		g.addLine("Y:", (JComponent) y);
		g.addLine((String) null, (JComponent) chk);
		final java.awt.Container cp = f.getContentPane();
		assertEquals(5, cp.getComponentCount());
		assertEquals("X:", ((JLabel) cp.getComponent(0)).getText());
		final GridBagConstraints lx = of(cp, cp.getComponent(0)), cx = of(cp, x), cy = of(cp, y), cc = of(cp, chk);
		assertEquals(0, lx.gridx);
		assertEquals(new Insets(0, 0, 0, 10), lx.insets);
		assertEquals(1, cx.gridx);
		assertEquals(GridBagConstraints.HORIZONTAL, cx.fill);
		assertEquals(0, cx.gridy);
		assertEquals(1, cy.gridy);
		assertEquals(2, cc.gridy);
		assertEquals(1, cc.gridx);
		assertEquals(new Insets(6, 6, 6, 6), ((EmptyBorder) ((JComponent) cp).getBorder()).getBorderInsets());
		f.dispose();
	}

	@Test
	void fullLinesBoxesAndDefaults() {
		final JPanel p = new JPanel();
		final JcGridBag2ColumnTable g = new JcGridBag2ColumnTable(p).defaults();
		final JLabel a = new JLabel("a"), b = new JLabel("b"), full = new JLabel("full");
		g.addLine("Both:", a, b);
		g.addFull(full);
		g.addRight(new JLabel("r"));
		final Box box = (Box) p.getComponent(1);
		assertEquals(2, box.getComponentCount());
		assertEquals(2, of(p, full).gridwidth);
		assertEquals(1, of(p, full).gridy);
		assertEquals(2, of(p, p.getComponent(3)).gridy);
		assertEquals(new Insets(2, 0, 2, 8), of(p, p.getComponent(0)).insets);
		g.insets(1);
		assertEquals(new Insets(1, 1, 1, 1), g.getFull().insets);

		final GridBagConstraints btn = JcUGridBagConstraints.createButtonPanelLayout(new JPanel());
		assertEquals(GridBagConstraints.REMAINDER, btn.gridwidth);
		assertEquals(1.0, btn.weightx);
	}
}
