/*
 * Serves plot samples straight from two parallel arrays, which are held by reference rather than
 * copied.
 */
package jc.lib.gui.panel.painting.plot.adapter.impl;

import jc.lib.gui.panel.painting.plot.adapter.JcIPlotAdapter;

public class JcPlotAdapter_doubleArray implements JcIPlotAdapter {

	private final double[] mXs;
	private final double[] mYs;

	public JcPlotAdapter_doubleArray(final double[] pXs, final double[] pYs) {
		this.mXs = pXs;
		this.mYs = pYs;
	}

	@Override
	public double getSamplesCount ( ) {
		// The count comes from the x array alone, so the y array must be at least as long.
		return mXs.length;
	}

	@Override
	public double getSampleX ( final int pIndex ) {
		return mXs[pIndex];
	}

	@Override
	public double getSampleY ( final int pIndex ) {
		return mYs[pIndex];
	}

}
