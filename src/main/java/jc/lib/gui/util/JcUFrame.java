package jc.lib.gui.util;

import jc.lib.gui.window.frame.JcDefaultFrame;

/** Holder of ready-made frames. */
public class JcUFrame {

	/** the default frame (400x400, shown at once, BorderLayout, disposes on close) */
	public static class JcGDefaultFrame extends JcDefaultFrame {
		private static final long serialVersionUID = -2520843573745117519L;

		public JcGDefaultFrame(final String pTitle) {
			super(pTitle);
		}
	}

}
