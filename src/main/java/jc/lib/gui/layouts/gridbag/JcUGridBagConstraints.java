/*
 * Static factories for GridBag layouts: a constraint for a button panel, where each component
 * fills the whole width of its own row, and a two-column table helper bound to a container.
 */
package jc.lib.gui.layouts.gridbag;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import jc.lib.gui.layouts.gridbag.impl.JcGridBag2ColumnTable;

/**
 * Utility class with some convenience methods for usage with GridBagConstraints
 */
public class JcUGridBagConstraints {

	/**
	 * Sets a GridBagLayout on the container first, so the returned constraint can be passed to add
	 * calls right away.
	 */
	public static GridBagConstraints createButtonPanelLayout(final Container pContainer) {
		pContainer.setLayout(new GridBagLayout());
		return createButtonPanelLayout();
	}

	public static GridBagConstraints createButtonPanelLayout() {
		final GridBagConstraints gbc = new GridBagConstraints();
		gbc.weightx = 1.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		// REMAINDER ends the row after each component, so buttons stack vertically.
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		return gbc;
	}

	public static JcGridBag2ColumnTable create2ColumnTable(final Container pContainer) {

		final JcGridBag2ColumnTable ret = new JcGridBag2ColumnTable(pContainer);
		return ret;
	}

}
