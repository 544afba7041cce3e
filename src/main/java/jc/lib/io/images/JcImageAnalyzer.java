/*
 * Finds every top-left position where a smaller pattern image matches a larger image pixel by
 * pixel. The chained setters store optional bounds, skip rules, a per-channel tolerance, an error
 * image and a result cap in fields, and find reads them; a null field means no limit or no rule.
 * Positions are scanned row by row, left to right within each row, so results come back in that
 * order.
 */
package jc.lib.io.images;

import java.awt.Color;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

import jc.lib.gui.colors.JcColorARGB;

public class JcImageAnalyzer {
	/**
	 * Static, so shared by every instance; when true, find prints each compared pair of colours.
	 */
	public static boolean DEBUG = false;

	//config
	private Integer mMinX, mMaxX, mMinY, mMaxY, mMaxX2, mMaxY2;
	private    JcUImage.IgnoreColorsIf2 mIgnoreColorsLambda;
	/**
	 * Pattern pixels with exactly this ARGB value are skipped, so they act as wildcards.
	 */
	private Integer             mIgnorePatternColorsCode;
	/**
	 * Image pixels with exactly this ARGB value are skipped as well.
	 */
	private Integer             mIgnoreImageColorsCode  ;
	/**
	 * Null means exact ARGB equality; otherwise each colour channel may differ by up to this
	 * amount.
	 */
	private JcColorARGB mTolerance;
	private BufferedImage mErrorImage;
	private Integer mMaxResults;

	// Getter/setter ================================================================================
	@SuppressWarnings("javadoc")
	public JcImageAnalyzer limitMinX(int pMinX) {					mMinX = pMinX;					 return this; }
	@SuppressWarnings("javadoc")
	public JcImageAnalyzer limitMaxX(int pMaxX) {					mMaxX = pMaxX;					 return this; }
	@SuppressWarnings("javadoc")
	public JcImageAnalyzer limitMinY(int pMinY) {					mMinY = pMinY;					 return this; }
	@SuppressWarnings("javadoc")
	public JcImageAnalyzer limitMaxY(int pMaxY) {					mMaxY = pMaxY;					 return this; }
	@SuppressWarnings("javadoc")
	public JcImageAnalyzer limitMaxX2(int pMaxX2) {					mMaxX2 = pMaxX2;					 return this; }
	@SuppressWarnings("javadoc")
	public JcImageAnalyzer limitMaxY2(int pMaxY2) {					mMaxY2 = pMaxY2;					 return this; }

	@SuppressWarnings("javadoc")
	public JcImageAnalyzer setIgnoreColorsLambda  ( final JcUImage.IgnoreColorsIf2 pIgnorePatternColorsLambda   ) { mIgnoreColorsLambda    = pIgnorePatternColorsLambda;   return this; }
	@SuppressWarnings("javadoc")
	public JcImageAnalyzer setIgnorePatternColorCode     ( final int             pIgnorePatternColorsCode ) { mIgnorePatternColorsCode = pIgnorePatternColorsCode; return this; }
	@SuppressWarnings("javadoc")
	public JcImageAnalyzer setIgnoreImageColorCode     ( final int             pIgnoreImageColorsCode   ) { mIgnoreImageColorsCode   = pIgnoreImageColorsCode;   return this; }
	@SuppressWarnings("javadoc")
	public JcImageAnalyzer setColorTolerance(final JcColorARGB pTolerance          ) { mTolerance = pTolerance; return this; }

	/**
	 * If set, each image position at which the comparison fails is drawn red into this image.
	 */
	public void  setErrorImage       ( final BufferedImage pErrorImage              ) { mErrorImage = pErrorImage; }

	/** The search ends once this many entries were found */
	public JcImageAnalyzer  limitResults              ( final int pMaxResults        ) { mMaxResults = pMaxResults; return this;}

	/**
	 * @return A list of Points at which the pattern was found
	 */
	public ArrayList<Point> find( final BufferedImage pFindPattern, BufferedImage pInImage ) {
		final ArrayList<Point> ret = new ArrayList<>();

		final int minX = mMinX == null ? 0 : mMinX;
		final int minY = mMinY == null ? 0 : mMinY;
		// Last x at which the pattern still fits: image width 100 and pattern width 10 give 90,
		// which the <= loop still visits.
		int maxX = pInImage.getWidth() -pFindPattern.getWidth();
		int maxY = pInImage.getHeight()-pFindPattern.getHeight();
		if ( mMaxX  != null  )  maxX = Math.min(maxX, mMaxX );
		if ( mMaxY  != null  )  maxY = Math.min(maxY, mMaxY );
		// This limit applies to the pattern's right edge, not its left: with a value of 50 and
		// pattern width 10, the last start x is 40.
		if ( mMaxX2 != null  )  maxX = Math.min(maxX, mMaxX2-pFindPattern.getWidth() );
		if ( mMaxY2 != null  )  maxY = Math.min(maxY, mMaxY2-pFindPattern.getHeight() );

		// Both objects are reused for every pixel, so nothing is allocated per comparison.
		final JcColorARGB patternCol = new JcColorARGB();
		final JcColorARGB imageCol   = new JcColorARGB();

		// Iterate image
		for (int iy=minY;iy<=maxY;iy++) posLoop:
		for (int ix=minX;ix<=maxX;ix++) {

				// Loop pattern to see if the match the image
				for (int py=0; py<pFindPattern.getHeight(); py++)
				for (int px=0; px<pFindPattern.getWidth(); px++) {
					final int patternRGB = pFindPattern.getRGB(px,py);

					// The pattern rule is checked first, so a skipped pattern pixel is never read
					// from the image.
					if ( mIgnorePatternColorsCode == null || mIgnorePatternColorsCode.intValue() != patternRGB ) {
						final int imageRGB   = pInImage    .getRGB(ix+px, iy+py);
						if ( mIgnoreImageColorsCode  == null || mIgnoreImageColorsCode.intValue()  != imageRGB ) {
							if ( mIgnoreColorsLambda  == null || !mIgnoreColorsLambda.isIgnore( pFindPattern, px, py, patternRGB, pInImage, ix, iy, imageRGB ) ) {
								patternCol.setArgb(patternRGB);
								imageCol  .setArgb(imageRGB  );
								if ( DEBUG ) System.out.println("\t"+patternCol+" vs "+imageCol );
								// The exact path compares alpha too, but canTolerate looks only at
								// red, green and blue.
								final boolean match = mTolerance == null
										? imageRGB == patternRGB
										: canTolerate(imageCol, patternCol, mTolerance);
								if ( !match )  {
									// Only the candidate's top-left position is marked, not the
									// pixel that differed.
									if (mErrorImage!=null) mErrorImage.setRGB(ix,iy, Color.RED.getRGB());
									// Stops at the first mismatch and moves on to the next x.
									continue posLoop;
								}
							}
						}
					}
				}

				/* Compare is successful */
				ret.add( new Point( ix, iy ) );
				// Checked after each add, so the list never exceeds the cap; a cap of zero or less
				// still returns one point.
				if ( mMaxResults != null && mMaxResults <= ret.size() ) return ret;
		}
		return ret;
	}

	// private ==========================================================================================

	static boolean canTolerate( final JcColorARGB pImageCol, final JcColorARGB pPatternCol, final JcColorARGB pTolerance ) {
		// A channel passes when its difference is at most the tolerance: with tolerance 5, values
		// 100 and 104 pass and 100 and 106 fail.
		if( pTolerance.Red   < Math.abs(pImageCol.Red   - pPatternCol.Red  ) ) return false;
		if( pTolerance.Green < Math.abs(pImageCol.Green - pPatternCol.Green) ) return false;
		if( pTolerance.Blue  < Math.abs(pImageCol.Blue  - pPatternCol.Blue ) ) return false;
		return true;
	}

}
