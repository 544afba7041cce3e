package jc.lib.gui.layouts.table4;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JLabel;
import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

import jc.lib.java.lang.exceptions.implementation.JcXImplementationError;

class JcTableLayout4Test {

	private static JLabel cell(final String pText) {
		final JLabel l = new JLabel(pText);
		l.setMinimumSize(new Dimension(0, 0));
		return l;
	}

	@Test
	void relativeAndAbsoluteLinesGiveBounds() {
		// columns: 100 px absolute, then 1:3 of the rest; rows: 20 px, rest
		final JPanel p = new JPanel(new JcTableLayout4(new float[] { -100, 1, 3 }, new float[] { -20, 1 }, 0));
		final JLabel[] c = new JLabel[6];
		for (int i = 0; i < 6; i++) p.add(c[i] = cell("c" + i), new JcTL4Constr());
		p.setSize(500, 220);
		p.doLayout();
		assertEquals(new Rectangle(0, 0, 100, 20), c[0].getBounds());
		assertEquals(new Rectangle(100, 0, 100, 20), c[1].getBounds());
		assertEquals(new Rectangle(200, 0, 300, 20), c[2].getBounds());
		assertEquals(new Rectangle(0, 20, 100, 200), c[3].getBounds());
		assertEquals(new Rectangle(200, 20, 300, 200), c[5].getBounds());

		p.setSize(900, 220); // relative columns take the new space
		p.invalidate();
		p.doLayout();
		assertEquals(new Rectangle(300, 0, 600, 20), c[2].getBounds());

		p.remove(c[5]);
		assertThrows(JcXImplementationError.class, p::doLayout); // 5 components for 6 cells
		assertThrows(IllegalArgumentException.class, () -> p.add(cell("x"), "no constraint"));
	}

	@Test
	void spacingAndMinimumSizes() {
		final JPanel p = new JPanel(new JcTableLayout4(new float[] { 1, 1 }, new float[] { 1 }, 10));
		final JLabel a = cell("a"), b = cell("b");
		a.setMinimumSize(new Dimension(30, 5));
		p.add(a, null); // null means one cell
		p.add(b, new JcTL4Constr());
		p.setSize(130, 50);
		p.doLayout();
		// width: 130 - 3 gaps - a's minimum 30 = 70 shared 1:1, a gets its minimum on top; height: 50 - 2 gaps
		assertEquals(new Rectangle(10, 10, 65, 30), a.getBounds());
		assertEquals(new Rectangle(85, 10, 35, 30), b.getBounds());

		// a column needs its widest cell, a row its tallest: not the sum of their minimum sizes
		final JPanel q = new JPanel(new JcTableLayout4(new float[] { 1, 1 }, new float[] { 1, 1 }, 0));
		for (final int[] m : new int[][] { { 100, 20 }, { 50, 20 }, { 20, 30 }, { 50, 30 } }) {
			final JLabel l = cell("");
			l.setMinimumSize(new Dimension(m[0], m[1]));
			q.add(l, new JcTL4Constr());
		}
		assertEquals(new Dimension(150, 50), q.getMinimumSize());
		assertEquals(new Dimension(150, 50), q.getPreferredSize());
	}
}
