/*
 * Plain panel with a BorderLayout and a titled border shown only when a title is given.
 */
package jc.lib.gui.panel;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

public class JcCDefaultPanel extends JPanel implements JcIDefaultPanel<JcCDefaultPanel>{
	private static final long serialVersionUID = 5137950279136191455L;

	public JcCDefaultPanel(String pTitle) {
		setLayout(new BorderLayout());
		if(pTitle!=null) {
			setBorder(new TitledBorder(pTitle));
		}
	}

	public JcCDefaultPanel() {
		this(null);
	}
}
