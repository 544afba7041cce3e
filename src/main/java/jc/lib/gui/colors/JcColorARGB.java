/*
 * A mutable ARGB color with one public int per channel, used for pixel arithmetic on BufferedImage
 * data. The setters unpack a packed 0xAARRGGBB int into channels, and getArgbCode packs them back.
 * The arithmetic methods change this object in place and return it so calls can chain; getMaxDelta
 * and canTolerate copy the color first to keep the original. Channels are not clamped during
 * arithmetic and can leave 0..255 until normalize_raw limits them.
 */
package jc.lib.gui.colors;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import jc.lib.io.images.JcUImageAnalyzer;
import jc.lib.math.JcUMath;

public class JcColorARGB implements Comparable<JcColorARGB> {

	/**
	 * Averages red, green and blue over the part of the rectangle that lies inside the image,
	 * reusing one object to unpack each pixel, with long sums. The result is opaque, and an area
	 * with no pixels gives all channels zero. For example, red values 10 and 21 average to 15
	 * through integer division.
	 */
	public static JcColorARGB getAverageARGB(final BufferedImage pImage, final Rectangle pRectangle) {
		final JcColorARGB argb = new JcColorARGB();
		long red=0,green=0,blue=0;
		long counter=0;

		final int supX = Math.min(pRectangle.x+pRectangle.width, pImage.getWidth());
		final int supY = Math.min(pRectangle.y+pRectangle.height, pImage.getHeight());

		for (int y=pRectangle.y; y<supY; ++y) {
			for (int x=pRectangle.x; x<supX; ++x) {
				final int rgb = pImage.getRGB(x, y);
				argb.setArgb(rgb);
				red+=argb.Red;
				green+=argb.Green;
				blue+=argb.Blue;
				++counter;
			}
		}

		final JcColorARGB ret = counter<1? new JcColorARGB(0): new JcColorARGB(0xff, (int)(red/counter), (int)(green/counter), (int)(blue/counter));

		return ret;
	}

	/**
	 * Builds a color with the same limit on every channel, for use as the tolerance in
	 * canTolerate.
	 */
	public static JcColorARGB tolerance(final int pValueForAll) {
		return new JcColorARGB(0xff, pValueForAll, pValueForAll, pValueForAll);
	}

	/**
	 * Callers read and write these channel fields directly, and each may hold any int, not only
	 * 0..255.
	 */
	public int Alpha = 0;
	public int Red = 0;
	public int Green = 0;
	public int Blue = 0;

	public JcColorARGB() {
	}
	public JcColorARGB(final BufferedImage pImage, final int pX, final int pY) {
		setArgb(pImage.getRGB(pX, pY));
	}
	public JcColorARGB(final int pArgbCode) {
		setArgb(pArgbCode);
	}
	public JcColorARGB(final JcColorARGB pArgb) {
		setArgb(pArgb);
	}
	public JcColorARGB(final int pAlpha, final int pRed, final int pGreen, final int pBlue) {
		setArgb(pAlpha, pRed, pGreen, pBlue);
	}
	public JcColorARGB(final int pRed, final int pGreen, final int pBlue) {
		setArgb(0xff, pRed, pGreen, pBlue);
	}
	public JcColorARGB(final Color pColor) {
		setArgb(pColor.getRGB());
		Alpha = pColor.getAlpha();
	}

	public JcColorARGB setArgb(final int pAlpha, final int pRed, final int pGreen, final int pBlue) {
		Alpha=pAlpha;
		Red=pRed;
		Green=pGreen;
		Blue=pBlue;
		return this;
	}
	/**
	 * For example, 0x80FF0010 gives alpha 128, red 255, green 0 and blue 16; the mask after each
	 * shift drops the sign bits that >> copies in.
	 */
	public JcColorARGB setArgb(final int pArgbCode) {
		final int value = pArgbCode;
		final int a = (value >> 24) & 0xff;
		final int r = (value >> 16) & 0xff;
		final int g = (value >> 8) & 0xff;
		final int b = value & 0xff;
		return setArgb(a,r,g,b);
	}
	public JcColorARGB setArgb(final JcColorARGB pArgb) {
		return setArgb(pArgb.Alpha, pArgb.Red, pArgb.Green, pArgb.Blue);
	}
	public JcColorARGB setArgb(final BufferedImage pImage, final int pX, final int pY) {
		return setArgb(pImage.getRGB(pX, pY));
	}
	public JcColorARGB setArgb(final JcUImageAnalyzer.JcPixelIterator pPi) {
		return setArgb(pPi.mImage, pPi.x, pPi.y);
	}
	/**
	 * A channel outside 0..255 spills into the neighboring bits, so call normalize_raw first when
	 * channels may be out of range.
	 */
	public int getArgbCode() {
		return (Alpha << 24) | (Red<<16) | (Green<<8) | Blue;
	}
	public JcColorARGB getNewARGB() {
		return new JcColorARGB(this);
	}
	public void writeToImage(final BufferedImage pImage, final int pX, final int pY) {
		pImage.setRGB(pX, pY, getArgbCode());
	}

	public JcColorARGB add(final int pAlpha, final int pRed, final int pGreen, final int pBlue) {
		Alpha+=pAlpha;
		Red+=pRed;
		Green+=pGreen;
		Blue+=pBlue;
		return this;
	}
	public JcColorARGB add(final JcColorARGB pArgb) {
		return add(pArgb.Alpha, pArgb.Red, pArgb.Green, pArgb.Blue);
	}
	public JcColorARGB add(final BufferedImage pImage, final int pX, final int pY) {
		return add(pImage.getRGB(pX, pY));
	}
	public JcColorARGB add(final int pArgbCode) {
		return add(new JcColorARGB(pArgbCode));
	}
	public JcColorARGB subst(final int pAlpha, final int pRed, final int pGreen, final int pBlue) {
		Alpha-=pAlpha;
		Red-=pRed;
		Green-=pGreen;
		Blue-=pBlue;
		return this;
	}
	/**
	 * Subtracts only red, green and blue and leaves alpha unchanged.
	 */
	public JcColorARGB subst(final JcColorARGB pArgb) {				
		return subst(0, pArgb.Red, pArgb.Green, pArgb.Blue);
	}
	public JcColorARGB subst(final BufferedImage pImage, final int pX, final int pY) {
		return subst(pImage.getRGB(pX, pY));
	}
	public JcColorARGB subst(final int pArgbCode) {
		return subst(new JcColorARGB(pArgbCode));
	}

	/**
	 * Integer average of red, green and blue, scaled by pAlpha and truncated to short; for
	 * example, 100, 101 and 102 at full alpha give 101.
	 */
	public short getGrayValue(final float pAlpha) {
		return (short) (((Red + Green + Blue)/3)*pAlpha);
	}
	/**
	 * Weighs by alpha by default, so a fully transparent color has gray value 0.
	 */
	public short getGrayValue() {
		return getGrayValue(true);
	}
	public short getGrayValue(final boolean pIncludeAlpha) {
		final float alpha = pIncludeAlpha?Alpha / 255f:1f;
		return getGrayValue(alpha);
	}

	/**
	 * Clamps every channel, alpha included, into [pMinValue, pMaxValue]; with the defaults, -5
	 * becomes 0 and 300 becomes 255.
	 */
	public JcColorARGB normalize_raw(final int pMinValue, final int pMaxValue) {
		Alpha = Math.max( Math.min(pMaxValue, Alpha), pMinValue);
		Red = Math.max( Math.min(pMaxValue, Red), pMinValue);
		Green = Math.max( Math.min(pMaxValue, Green), pMinValue);
		Blue = Math.max( Math.min(pMaxValue, Blue), pMinValue);
		return this;
	}
	public JcColorARGB normalize_raw() {
		return normalize_raw(0, 255);
	}
	public JcColorARGB normalize_raw(final int pMaxValue) {
		return normalize_raw(0, pMaxValue);
	}
	/**
	 * Scales red, green and blue by pMaxValue divided by their largest value, so that channel
	 * becomes pMaxValue; for example, 50, 100 and 25 with 200 give scale 2 and become 100, 200 and
	 * 50.
	 */
	public JcColorARGB normalize_linear(final int pMaxValue, final boolean pNormalizeAlpha) {
		final int max = JcUMath.maxInt(Red, Green, Blue);
		final float scale = (float) pMaxValue / max;
		if (pNormalizeAlpha) Alpha *= scale;
		Red *= scale;
		Green *= scale;
		Blue *= scale;
		return this;
	}
	public JcColorARGB normalize_linear(final int pMaxValue) {
		return normalize_linear(pMaxValue, false);
	}
	public int getMaxValue() {
		return JcUMath.maxInt(Red, Green, Blue);
	}
	public int getMinValue() {
		return JcUMath.minInt(Red, Green, Blue);
	}

	public JcColorARGB setToGreyValue() {
		final int gv = getGrayValue();
		Red = gv;
		Green = gv;
		Blue = gv;
		return this;
	}

	public JcColorARGB setToAbsoluteValues() {
		Alpha=Math.abs(Alpha);
		Red=Math.abs(Red);
		Green=Math.abs(Green);
		Blue=Math.abs(Blue);
		return this;
	}
	/**
	 * Largest absolute difference in red, green or blue; for example, (10,50,30) against
	 * (20,20,20) gives 10, 30 and 10, so it returns 30.
	 */
	public int getMaxDelta(final JcColorARGB pArgb) {
		final JcColorARGB ret = new JcColorARGB(this);
		ret.subst(pArgb);
		ret.setToAbsoluteValues();
		return ret.getMaxValue();
	}
	public int getChannelSum() {
		return Red+Green+Blue;
	}
	/**
	 * True when each of red, green and blue lies within the matching tolerance channel of
	 * pAverage; alpha is ignored.
	 */
	public boolean canTolerate(final JcColorARGB pAverage, final JcColorARGB pToleranceARGB) {
		final JcColorARGB test = new JcColorARGB(this).subst(pAverage).setToAbsoluteValues();
		final JcColorARGB tolerance = new JcColorARGB(pToleranceARGB).setToAbsoluteValues();
		if (test.Red>tolerance.Red) return false;
		if (test.Green>tolerance.Green) return false;
		if (test.Blue>tolerance.Blue) return false;
		return true;
	}
	public Color toColor() {
		return new Color(Red, Green, Blue, Alpha);
	}

	/**
	 * Each channel's range is its value plus or minus the tolerance, with no clamping.
	 */
	public JcColorTolerance createTolerance(final int pTolA, final int pTolR, final int pTolG, final int pTolB) {
		return new JcColorTolerance(Alpha-pTolA, Alpha+pTolA, Red-pTolR, Red+pTolR, Green-pTolG, Green+pTolG, Blue-pTolB, Blue+pTolB);
	}
	public JcColorTolerance createTolerance(final int pToleranceAlLChannels) {
		return createTolerance(pToleranceAlLChannels, pToleranceAlLChannels, pToleranceAlLChannels, pToleranceAlLChannels);
	}
	/**
	 * Compares alpha-weighted gray values, so the same RGB with lower alpha counts as darker.
	 */
	public boolean isBrighter(final JcColorARGB pOtherColor) {
		if (this.getGrayValue()>pOtherColor.getGrayValue()) return true;
		return false;
	}

	@Override
	public String toString() {
		return "A"+Alpha+" R"+Red+" G"+Green+" B"+Blue;
	}
	/**
	 * Compares all four channels, which keeps it consistent with hashCode, the packed code.
	 */
	@Override
	public boolean equals(final Object pObject) {
		if (pObject==null) return false;
		if (!(pObject instanceof JcColorARGB)) return false;
		final JcColorARGB other = (JcColorARGB)pObject;
		if (Red!=other.Red) return false;
		if (Green!=other.Green) return false;
		if (Blue!=other.Blue) return false;
		if (Alpha!=other.Alpha) return false;
		return true;
	}
	@Override
	public int hashCode() {
		return getArgbCode();
	}
	@Override
	public int compareTo(final JcColorARGB pOther)
	{
		return pOther.getArgbCode() - getArgbCode();
	}
	/**
	 * Red must be strictly greater than both other channels, so a tie such as red equal to green
	 * gives false.
	 */
	public boolean isReddish() {
		if (Red>Green && Red>Blue) return true;
		return false;
	}
	public boolean isGreenish() {
		if (Green>Red && Green>Blue) return true;
		return false;
	}
	public boolean isBluish() {
		if (Blue>Red && Blue>Green) return true;
		return false;
	}

	public static void main(final String[] args) {
		System.out.println("Red:\t"+new JcColorARGB(Color.RED));
		System.out.println("Green:\t"+new JcColorARGB(Color.GREEN));
		System.out.println("Blue:\t"+new JcColorARGB(Color.BLUE));
		System.out.println("Transparent:\t"+new JcColorARGB(new Color(128, 128, 128, 77)));
		System.out.println("Cyan:\t"+new JcColorARGB(Color.CYAN));
	}

}
