package jc.lib.gui.panel;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

/** HTML label plus password field, in one line or stacked; with a static OK/Cancel dialog. */
public class JcCPasswordPanel extends JPanel {
	private static final long serialVersionUID = -5286286851416870113L;

	/** shows the modal dialog; returns the password entered, or null if the user cancelled */
	public static char[] showDialog(final Component pParent, final String pDialogTitle, final String pHtmlLabel, final boolean pShowControlsInline) {
		final JcCPasswordPanel panel = new JcCPasswordPanel(pHtmlLabel, pShowControlsInline);
		final int ans = JOptionPane.showConfirmDialog(pParent, panel, pDialogTitle, JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
		if (ans != JOptionPane.OK_OPTION) return null;
		return panel.getPassword();
	}

	private final JLabel			gLabel;
	private final JPasswordField	gTxtPassword	= new JPasswordField(20);

	public JcCPasswordPanel(final String pHtmlLabel, final boolean pShowControlsInline) {
		this.gLabel = new JLabel(pHtmlLabel);
		this.gLabel.setLabelFor(this.gTxtPassword);
		this.setLayout(new BorderLayout(5, 5));
		this.add(this.gLabel, pShowControlsInline ? BorderLayout.WEST : BorderLayout.NORTH);
		this.add(this.gTxtPassword, BorderLayout.CENTER);
	}

	public char[] getPassword() {
		return this.gTxtPassword.getPassword();
	}

}
