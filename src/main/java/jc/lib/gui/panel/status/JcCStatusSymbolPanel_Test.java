/*
 * Opens a test frame and cycles a symbol panel through every status once a second for twenty
 * rounds, 120 steps in all, so the glyphs and colours can be checked by eye.
 */
package jc.lib.gui.panel.status;

import javax.swing.border.TitledBorder;

import jc.lib.gui.window.frame.JcTestFrame;
import jc.lib.lang.thread.JcUThread;

public class JcCStatusSymbolPanel_Test {

	public static void main(final String[] args) {
		final JcTestFrame f = new JcTestFrame();
		final JcCStatusSymbolPanel sp = new JcCStatusSymbolPanel();
		sp.setBorder (new TitledBorder("Fuck"));
		f.add(sp);
		f.setVisible(true);
		System.out.println("Running...");
		for (int i=0; i<20; i++) {
			for (final JcEStatusSymbol s : JcEStatusSymbol.values()) {
				JcUThread.sleep( 1000 );
				sp.setStatus (s);
			}
		}
		System.out.println("Done.");
	}

}
