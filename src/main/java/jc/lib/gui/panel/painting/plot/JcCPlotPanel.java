/*
 * Draws a line chart from a plot adapter, wrapped in JcCachedPlotAdapter, inside the panel's
 * insets. Each sample is scaled from the data's min/max range to pixels, marked with a small
 * circle and a text label, and joined to the previous sample by a line. The two later paint stages
 * only log and defer to the superclass.
 */
package jc.lib.gui.panel.painting.plot;

import java.awt.Graphics;
import java.awt.Point;
import java.text.DecimalFormat;

import jc.lib.gui.graphics.JcUGraphics;
import jc.lib.gui.panel.painting.JcCPaintPanel;
import jc.lib.gui.panel.painting.plot.adapter.JcIPlotAdapter;
import jc.lib.gui.panel.painting.plot.adapter.impl.JcCachedPlotAdapter;

public class JcCPlotPanel extends JcCPaintPanel {
	
	private static final long		serialVersionUID	= 8117982780932214456L;
	private JcCachedPlotAdapter		mPlotAdapter;
	
	
	public JcIPlotAdapter getPlotAdapter() {
		// Returns null until setPlotAdapter has been called.
		return mPlotAdapter == null ? null : mPlotAdapter.getPlotAdapter();
	}
	public void setPlotAdapter(JcIPlotAdapter pPlotAdapter) {
		mPlotAdapter = new JcCachedPlotAdapter(pPlotAdapter);
	}
	
	
	/**
	 * At most one decimal is shown; for example, 1.26 prints as 1.3 and 3.0 prints as 3.
	 */
	private static final DecimalFormat df = new DecimalFormat("#.#");
	
	
	@Override protected void paint7_preChildren(Graphics pG) {
		System.out.println("JcCPlotPanel.paint7_preChildren()");
		JcUGraphics.setMaxQuality(pG);
		if (mPlotAdapter == null) return; // nothing to plot yet
		
		final int ix = getInsets().left;
		final int iy = getInsets().top;
		final int iw = getWidth()  - getInsets().left - getInsets().right;
		final int ih = getHeight() - getInsets().top  - getInsets().bottom;
		
		final double xValueRange = mPlotAdapter.getMaxX() - mPlotAdapter.getMinX();
		final double yValueRange = mPlotAdapter.getMaxY() - mPlotAdapter.getMinY();

		// Pixels per data unit; for example, 200 pixels of width over x from -5 to 5 gives 20
		// pixels per unit.
		final double xScale = iw / xValueRange;
		final double yScale = ih / yValueRange;
		
		Point lastPoint = null;
		for (int si=0; si<mPlotAdapter.getSamplesCount(); ++si) {
			final double sx = mPlotAdapter.getSampleX(si) - mPlotAdapter.getMinX(); // Translate
			final double sy = mPlotAdapter.getSampleY(si) - mPlotAdapter.getMinY(); // Translate

			final double vx = ix + sx*xScale;
			// Screen y grows downward, so the scaled offset is subtracted from the bottom edge;
			// the minimum y lands on the bottom inset and the maximum on the top.
			final double vy = iy + ih - sy * yScale;
			
			// Labels show offsets from the minimum, not the raw sample values; for example, x = -5
			// with a minimum of -5 prints as 0.
			pG.drawString(df.format(sx) + "/" + df.format(sy) , (int) vx, (int) vy);
			// The 3×3 circle's top-left corner is moved one pixel up and left so the circle is
			// centred on the point.
			pG.drawOval((int) vx - 1, (int) vy - 1, 3, 3);
			
			if (lastPoint != null) {
				System.out.println("\tDrawing line:\t" + lastPoint.x + "\t" + lastPoint.y + "\t" + (int)vx + "\t" + (int)vy);
				pG.drawLine(lastPoint.x, lastPoint.y, (int)vx, (int)vy);
			}
			lastPoint = new Point((int) vx, (int) vy);
		}
		
	}
	@Override protected void paint8_Children(Graphics pG) {
		System.out.println("JcCPlotPanel.paint8_Children()");
		super.paint8_Children(pG);
	}
	@Override protected void paint9_postChildren(Graphics pG) {
		System.out.println("JcCPlotPanel.paint9_postChildren()");
		super.paint9_postChildren(pG);
	}

}
