/*
 * Opens a test frame showing a titled plot panel, fed by a function adapter built with -5.0, 5.0
 * and 0.2 that plots x*x.
 */
package jc.lib.gui.panel.painting.plot;

import javax.swing.border.TitledBorder;

import jc.lib.gui.panel.painting.plot.adapter.impl.JcPlotAdapter_function;
import jc.lib.gui.util.JcUGui;
import jc.lib.gui.window.frame.JcTestFrame;

class JcCPlotPanel_Test {
	
	public static void main(String... args) {
		JcUGui.setSystemLookAndFeel();
		final JcTestFrame f = new JcTestFrame(true);
		final JcCPlotPanel p = new JcCPlotPanel();
		p.setBorder(new TitledBorder("Graph"));
		final JcPlotAdapter_function pa = new JcPlotAdapter_function(-5.0, 5.0, 0.2,  x->x*x);
		p.setPlotAdapter(pa);
		
		f.add(p);
	}
	
}
