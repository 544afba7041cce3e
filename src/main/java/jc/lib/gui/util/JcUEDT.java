package jc.lib.gui.util;

import javax.swing.SwingUtilities;

/** Runs code on the Swing event dispatch thread. */
public class JcUEDT {

	public static void runInEDTLater(final Runnable pRunnable) {
		SwingUtilities.invokeLater(pRunnable);
	}

}
