package jc.lib.gui.window.frame;

import javax.swing.JFrame;

/** Base frame of the library's frames. Does not show itself or set bounds on construction. */
public class JcGFrame extends JFrame {
	private static final long serialVersionUID = 4671431385472961372L;

	public JcGFrame() {}
}
