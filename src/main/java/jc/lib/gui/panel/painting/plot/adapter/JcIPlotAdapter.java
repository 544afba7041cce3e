/*
 * Exposes plot data as indexed (x, y) samples; the default methods find the bounds by scanning
 * every index from 0 to getSamplesCount, so an implementation needs to supply only the three
 * abstract methods.
 */
package jc.lib.gui.panel.painting.plot.adapter;

public interface JcIPlotAdapter {


	double getSamplesCount ( );


	double getSampleX ( int pIndex );


	double getSampleY ( int pIndex );


	/**
	 * With no samples the loop never runs, so the min methods return Double.MAX_VALUE and the max
	 * methods return -Double.MAX_VALUE.
	 */
	public default double getMinX ( ) {
		double min = Double.MAX_VALUE;
		for (int i = 0; i<getSamplesCount(); i++) {
			final double x = getSampleX(i);
			min = Math.min(min, x);
		}
		return min;
	}

	public default double getMaxX ( ) {
		double min = -Double.MAX_VALUE;
		for (int i = 0; i<getSamplesCount(); i++) {
			final double x = getSampleX(i);
			min = Math.max(min, x);
		}
		return min;
	}

	public default double getMinY ( ) {
		double min = Double.MAX_VALUE;
		for (int i = 0; i<getSamplesCount(); i++) {
			final double x = getSampleY(i);
			min = Math.min(min, x);
		}
		return min;
	}

	public default double getMaxY ( ) {
		double min = -Double.MAX_VALUE;
		for (int i = 0; i<getSamplesCount(); i++) {
			final double x = getSampleY(i);
			min = Math.max(min, x);
		}
		return min;
	}
}
