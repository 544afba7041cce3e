/*
 * Lays out buttons or other components in one horizontal row, optionally inside a titled border. A
 * null entry in the argument list becomes horizontal glue that takes up spare width, and a fixed
 * gap follows each real component except the last. setEnabled_all then switches all direct
 * children at once and can invert the state for chosen components.
 */
package jc.lib.gui.panel;

import java.awt.Component;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import jc.lib.lang.variable.JcUArray;

public class JcCButtonsPanel extends JPanel {
	private static final long serialVersionUID = -148964543190478922L;

	public static final int DEFAULT_GAP_WIDTH = 5;

	public JcCButtonsPanel(String pTitleForBorder, int pGapWidth, Component... pComponents) {
		if (pTitleForBorder != null) {
			setBorder(new TitledBorder(pTitleForBorder));
		}
		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		// Example with (a, null, b): a, gap strut, glue, b. b gets no strut because it is the last
		// array element.
		for (int i = 0; i < pComponents.length; i++) {
			final Component c = pComponents[i];
			if (c == null) {
				add(Box.createHorizontalGlue());
			} else {
				add(c);
				if (i != pComponents.length - 1) {
					add(Box.createHorizontalStrut(pGapWidth));
				}
			}
		}
	}

	public JcCButtonsPanel(String pTitleForBorder, Component... pComponents) {
		this(pTitleForBorder, DEFAULT_GAP_WIDTH, pComponents);
	}

	/**
	 * Sets the enabled for all controls in this component to the parameter enabled
	 * @param pEnabled
	 * @param pOppositeComponents this components will be the opposite of this object
	 */
	public void setEnabled_all(boolean pEnabled, Component... pOppositeComponents) {
		System.out.println("JcCButtonsPanel.setEnabled_all()");
		for (final Component c : this.getComponents()) {
			// Covers every direct child, including the struts and glue added by the constructor,
			// but does not descend into nested containers.
			c.setEnabled(JcUArray._contains(pOppositeComponents, c) ? !pEnabled : pEnabled);
		}
	}
}
