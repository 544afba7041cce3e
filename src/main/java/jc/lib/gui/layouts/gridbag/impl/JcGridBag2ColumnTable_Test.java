/*
 * Demo entry point that opens a frame laid out as a two-column label/field table, with rows that
 * have a text label, an empty label and a null label.
 */
package jc.lib.gui.layouts.gridbag.impl;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

import jc.lib.gui.layouts.gridbag.JcUGridBagConstraints;

public class JcGridBag2ColumnTable_Test {

	public static void main(final String... args) {

		final JFrame f = new JFrame();

		// Sets a gap of 10 after left-column labels and adds the default border; the calls chain
		// because each setter returns the table.
		final JcGridBag2ColumnTable g = JcUGridBagConstraints.create2ColumnTable(f).insets_defX(10).bordersDefault();
		// The cast to JComponent selects the single-component overload instead of the varargs one.
		g.addLine("X:", (JComponent) new JTextField("iks"));
		g.addLine("Y:", (JComponent) new JTextField("why"));
		g.addLine("Start Time:", (JComponent) new JTextField("go!"));
		g.addLine("", (JComponent) new JCheckBox("Testing empty"));
		// A null label leaves the left cell empty.
		g.addLine((String) null, (JComponent) new JCheckBox("Testing null"));
		g.addLine("normal", (JComponent) new JLabel("normal"));

		f.setBounds(400, 400, 300, 300);
		f.setVisible(true);

	}

}
