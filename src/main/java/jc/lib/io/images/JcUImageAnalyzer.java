package jc.lib.io.images;

import java.awt.image.BufferedImage;

import jc.lib.gui.colors.JcColorARGB;

/** Pixel-by-pixel comparison of image regions. */
public final class JcUImageAnalyzer {
	private JcUImageAnalyzer() {}

	/** A position in an image, as read by {@link JcColorARGB#setArgb(JcPixelIterator)}. */
	public static class JcPixelIterator {
		public BufferedImage	mImage;
		public int				x;
		public int				y;

		public JcPixelIterator(final BufferedImage pImage, final int pX, final int pY) {
			mImage = pImage;
			x = pX;
			y = pY;
		}
	}

	/**
	 * Compares the w*h region of pImage at (pX,pY) with the one of pPattern at (pPatternX,pPatternY).
	 * @param pTolerance maximal difference per colour channel (R, G, B); null means exact
	 * @return true if every pixel matches; false also if a region does not fit into its image
	 */
	public static boolean areEqual(final BufferedImage pImage, final int pX, final int pY, final BufferedImage pPattern, final int pPatternX, final int pPatternY, final int pWidth, final int pHeight, final JcColorARGB pTolerance) {
		return areEqual(pImage, pX, pY, pPattern, pPatternX, pPatternY, pWidth, pHeight, pTolerance, null);
	}

	/**
	 * Like {@link #areEqual(BufferedImage, int, int, BufferedImage, int, int, int, int, JcColorARGB)}, but pattern pixels of the colour pIgnorePatternColor (ARGB) are skipped.
	 */
	public static boolean areEqual(final BufferedImage pImage, final int pX, final int pY, final BufferedImage pPattern, final int pPatternX, final int pPatternY, final int pWidth, final int pHeight, final JcColorARGB pTolerance, final int pIgnorePatternColor) {
		return areEqual(pImage, pX, pY, pPattern, pPatternX, pPatternY, pWidth, pHeight, pTolerance, Integer.valueOf(pIgnorePatternColor));
	}

	private static boolean areEqual(final BufferedImage pImage, final int pX, final int pY, final BufferedImage pPattern, final int pPatternX, final int pPatternY, final int pWidth, final int pHeight, final JcColorARGB pTolerance, final Integer pIgnorePatternColor) {
		if (pX < 0 || pY < 0 || pX + pWidth > pImage.getWidth() || pY + pHeight > pImage.getHeight()) return false;
		if (pPatternX < 0 || pPatternY < 0 || pPatternX + pWidth > pPattern.getWidth() || pPatternY + pHeight > pPattern.getHeight()) return false;

		final JcColorARGB imageCol = new JcColorARGB();
		final JcColorARGB patternCol = new JcColorARGB();
		for (int dy = 0; dy < pHeight; dy++) {
			for (int dx = 0; dx < pWidth; dx++) {
				final int patternRGB = pPattern.getRGB(pPatternX + dx, pPatternY + dy);
				if (pIgnorePatternColor != null && pIgnorePatternColor.intValue() == patternRGB) continue;
				final int imageRGB = pImage.getRGB(pX + dx, pY + dy);
				if (pTolerance == null) {
					if (imageRGB != patternRGB) return false;
				} else {
					imageCol.setArgb(imageRGB);
					patternCol.setArgb(patternRGB);
					if (!JcImageAnalyzer.canTolerate(imageCol, patternCol, pTolerance)) return false;
				}
			}
		}
		return true;
	}

}
