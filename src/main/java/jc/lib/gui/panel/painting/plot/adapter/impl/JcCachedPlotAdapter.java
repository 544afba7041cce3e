/*
 * Wraps another adapter, forwarding sample access and memoizing the four bounds. Each bound is
 * computed on its first request and reused afterwards, so later changes to the wrapped data do not
 * alter a bound already cached.
 */
package jc.lib.gui.panel.painting.plot.adapter.impl;

import jc.lib.gui.panel.painting.plot.adapter.JcIPlotAdapter;

public class JcCachedPlotAdapter implements JcIPlotAdapter {

	private final JcIPlotAdapter mPlotAdapter;
	/**
	 * Null marks a bound that has not been computed yet.
	 */
	private Double mMinX = null;
	private Double mMaxX = null;
	private Double mMinY = null;
	private Double mMaxY = null;

	public JcCachedPlotAdapter(final JcIPlotAdapter pPlotAdapter) {
		mPlotAdapter = pPlotAdapter;
	}
	public JcIPlotAdapter getPlotAdapter ( ) {
		return mPlotAdapter;
	}

	@Override
	public double getMinX ( ) {
		// This calls the interface's default scan, which reads samples through this wrapper, so
		// any bound override on the wrapped adapter is bypassed.
		if (mMinX == null)
			mMinX = JcIPlotAdapter.super.getMinX();
		return mMinX;
	}
	@Override
	public double getMaxX ( ) {
		if (mMaxX == null)
			mMaxX = JcIPlotAdapter.super.getMaxX();
		return mMaxX;
	}
	@Override
	public double getMinY ( ) {
		if (mMinY == null)
			mMinY = JcIPlotAdapter.super.getMinY();
		return mMinY;
	}
	@Override
	public double getMaxY ( ) {
		if (mMaxY == null)
			mMaxY = JcIPlotAdapter.super.getMaxY();
		return mMaxY;
	}
	@Override
	public double getSamplesCount ( ) {
		return mPlotAdapter.getSamplesCount();
	}

	@Override
	public double getSampleX ( final int pIndex ) {
		return mPlotAdapter.getSampleX(pIndex);
	}

	@Override
	public double getSampleY ( final int pIndex ) {
		return mPlotAdapter.getSampleY(pIndex);
	}
}
