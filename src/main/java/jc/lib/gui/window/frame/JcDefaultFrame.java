/*
 * A plain frame that disposes on close, sits at 200,200 with a size of 400x400, and is already
 * visible once the constructor returns.
 */
package jc.lib.gui.window.frame;

import java.awt.BorderLayout;

import javax.swing.JFrame;

public class JcDefaultFrame extends JFrame {
	private static final long serialVersionUID = 142979736503352417L;

	public JcDefaultFrame(String pTitle) {
		this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		this.setBounds(200, 200, 400, 400);
		this.setTitle(pTitle);
		this.setVisible(true);
		this.setLayout(new BorderLayout());
	}
}
