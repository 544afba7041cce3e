/*
 * Gives a panel either a titled border or an equal empty margin on all four sides, 6 pixels by
 * default.
 */
package jc.lib.gui.panel;

import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

public class JcCBorderPanel extends JPanel {
	private static final long serialVersionUID = -6118948506299454096L;

	public static final int DEFAULT_BORDER_SIZE = 6;

	public JcCBorderPanel(String pBorderText) {
		setBorder(new TitledBorder(pBorderText));
	}

	public JcCBorderPanel(int pBorderSize) {
		setBorder(new EmptyBorder(pBorderSize, pBorderSize, pBorderSize, pBorderSize));
	}

	public JcCBorderPanel() {
		this(DEFAULT_BORDER_SIZE);
	}
}
