/*
 * Labeled control whose label is a JLabel built from the given text, so the text can later be
 * changed through setText.
 */
package jc.lib.gui.panel;

import java.awt.Component;

import javax.swing.JLabel;

import jc.lib.gui.panel.labeled.JcCLabeledControl;

public class JcCLabelPanel<T extends Component> extends JcCLabeledControl<JLabel, T> {
	private static final long serialVersionUID = -4037503503079206585L;

	public JcCLabelPanel(String pLabel, T pComponent) {
		super(new JLabel(pLabel), pComponent);
	}

	public void setText(String pText) {
		((JLabel) getLabelComponent()).setText(pText);
	}
}
