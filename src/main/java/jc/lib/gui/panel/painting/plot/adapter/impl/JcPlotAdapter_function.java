/*
 * Samples a function over [min, max] at a fixed step, computing each x on demand and evaluating
 * the function for its y. Min and max X return the configured limits, while the Y bounds use the
 * default scan, which evaluates the function at every sample.
 */
package jc.lib.gui.panel.painting.plot.adapter.impl;

import jc.lib.gui.panel.painting.plot.adapter.JcIPlotAdapter;
import jc.lib.lang.lambdas.JcULambda;

public class JcPlotAdapter_function implements JcIPlotAdapter {

	private final double mMinX;
	private final double mMaxX;
	private final double mStep;
	private final JcULambda.JcLambda_doubleRDouble mFunction;

	public JcPlotAdapter_function(final double pMinX, final double pMaxX, final double pStep, final JcULambda.JcLambda_doubleRDouble pFunction) {
		mMinX = pMinX;
		mMaxX = pMaxX;
		mStep = pStep;
		mFunction = pFunction;
	}

	/**
	 * An int third argument selects this constructor, so the arguments 0, 10, 4 mean four parts of
	 * 2.5 each.
	 */
	public JcPlotAdapter_function(final double pMinX, final double pMaxX, final int pParts, final JcULambda.JcLambda_doubleRDouble pFunction) {
		mMinX = pMinX;
		mMaxX = pMaxX;
		mStep = (mMaxX - mMinX) / pParts;
		mFunction = pFunction;
	}

	@Override
	public double getMinX ( ) {
		return mMinX;
	}

	@Override
	public double getMaxX ( ) {
		return mMaxX;
	}

	@Override
	public double getSamplesCount ( ) {
		return Math.ceil((mMaxX - mMinX) / mStep) + 1; // both ends are samples
	}

	@Override
	public double getSampleX ( final int pIndex ) {
		// Clamping puts the last sample exactly on max: with 0, 1 and step 0.3 the count is
		// ceil(3.33) + 1 = 5, and index 4 yields 1.2, which is returned as 1.
		return Math.min(mMinX + (pIndex * mStep), mMaxX);
	}

	@Override
	public double getSampleY ( final int pIndex ) {
		final double x = getSampleX(pIndex);
		return mFunction.run(x);
	}

}
