/*
 * Maps an integer range onto a hue range and returns fully saturated colors at full brightness.
 * The constructor takes the hues of the two end colors once. getHueOfValue interpolates linearly
 * between them, and when caching is on, getColorOfValue keeps one Color per value in the range,
 * created lazily on first use.
 */
package jc.lib.gui.colors;

import java.awt.Color;

public class JcColorScale {

	private final double mMinHue;
	private final double mMaxHue;
	private final int mMinValue;
	private final int mMaxValue;
	private final boolean mCacheValues;
	private Color[] mCachedValues;
	
	public JcColorScale(final Color pMinColor, final Color pMaxColor, final int pMinValue, final int pMaxValue, final boolean pCacheValues) {
		mMinHue = JcUColor.getHue(pMinColor);
		mMaxHue = JcUColor.getHue(pMaxColor);
		mMinValue = pMinValue;
		mMaxValue = pMaxValue;
		mCacheValues = pCacheValues;
	}
	
	/**
	 * For example, hues 0.0 and 0.5 over the values 0..100 give 0.25 for value 50, and values
	 * outside the range extrapolate.
	 */
	public double getHueOfValue(final int pValue) {
		return mMinHue + (mMaxHue-mMinHue) * (pValue-mMinValue) / (mMaxValue-mMinValue) ;
	}

	public Color getColorOfValue(final int pValue) {
		if (!mCacheValues) return getColorOfValue_(pValue);
		
		final int index = pValue - mMinValue;
		// The cache has one slot per value from min to max inclusive and is sized on first use;
		// values outside it are computed on every call.
		if (mCachedValues == null) mCachedValues = new Color[Math.abs(mMaxValue-mMinValue)+1];
		if (index < 0 || index >= mCachedValues.length) return getColorOfValue_(pValue);
		final Color cached = mCachedValues[index];
		if (cached != null) return cached;
		mCachedValues[index] = getColorOfValue_(pValue);
		return mCachedValues[index];
	}

	private Color getColorOfValue_(final int pValue) {
		final double hue = getHueOfValue(pValue);
		// getHSBColor uses only the fractional part of the hue, so hues beyond 1.0 wrap around the
		// color wheel.
		final Color ret = 
				Color.getHSBColor(
						(float)hue
						,(float)(1.0)
						,(float)1.0
						);
		return ret;
	}
	
}
