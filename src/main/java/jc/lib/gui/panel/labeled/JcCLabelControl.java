/*
 * Shortcut that builds a labeled control whose label is a new JLabel showing the given text.
 */
package jc.lib.gui.panel.labeled;

import java.awt.Component;

import javax.swing.JLabel;

public class JcCLabelControl<TControl extends Component> extends JcCLabeledControl<JLabel, TControl> {

	private static final long serialVersionUID = -6685768374851204043L;

	public JcCLabelControl(String pLabelText, TControl pComponent) {
		super(new JLabel(pLabelText), pComponent);
	}
}
