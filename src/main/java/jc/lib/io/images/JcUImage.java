package jc.lib.io.images;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.ImageObserver;
import java.awt.image.WritableRaster;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

import jc.lib.gui.colors.JcColorARGB;
import jc.lib.gui.graphics.JcGraphics;
import jc.lib.gui.graphics.JcUGraphics;
import jc.lib.io.files.images.JcUImageFormats;
import jc.lib.java.lang.exceptions.implementation.notimplemented.JcXNotImplementedCaseException;
import jc.lib.lang.string.JcUStringBuilder;
import jc.lib.lang.variable.JcUArray;
import jc.lib.math.coordinates.JcUDimension;

public class JcUImage {

	public static void main(String[] args) throws Exception {
		testGetCenter();
	}

	private static void testGetCenter() {
		System.out.println("Center 1:\t" + JcUImage.getCenter(new BufferedImage(11, 12, BufferedImage.TYPE_INT_ARGB)));
		System.out.println("Center 2:\t" + JcUImage.getCenter(new BufferedImage(12, 13, BufferedImage.TYPE_INT_ARGB)));
	}

	private static void testImageLoading() throws IOException {
		final long startMS = System.currentTimeMillis();
		File imgFile = new File("D:\\test\\destiny 2\\angler\\d20005.png");
		ImageObserver observer = new ImageObserver() {

			@Override
			public boolean imageUpdate(java.awt.Image pImg, int pInfoflags, int pX, int pY, int pWidth, int pHeight) {
				System.out.println("testImageLoading(pInfoflags=" + pInfoflags + ", pX=" + pX + ", pY=" + pY + ", pWidth=" + pWidth + ", pHeight=" + pHeight + ")");
				return false;
			}
		};
		System.out.println("Loading begins\t" + (System.currentTimeMillis() - startMS));
		BufferedImage image = ImageIO.read(imgFile);
		System.out.println("Loading started\t" + (System.currentTimeMillis() - startMS));
		image.getWidth(observer);
		System.out.println("Image loaded.\t" + (System.currentTimeMillis() - startMS));
		System.out.println("All done.");
	}

	private static void testImageWriting() {
		File dir = new File("D:\\test\\jc\\JcDlMasta\\Jane Sample\\1002\\");
		File sink = new File("D:\\test\\jc\\JcDlMasta\\Jane Sample\\1002\\out\\");
		File[] files = dir.listFiles();
		Dimension newDim = new Dimension(320, 180);
		for (File file : files) {
			if (!file.isDirectory()) {
				try {
					System.out.println(file);
					BufferedImage image = ImageIO.read(file);
					final JcSerializableImage newImage = JcUImage.createImage(image, newDim, BufferedImage.TYPE_INT_RGB, JcEImageResizeStrategy.FIXED_FIT_INSIDE, Color.CYAN);
					File sinkFile = new File(sink, "_" + file.getName());
					boolean done = ImageIO.write(newImage, "JPG", sinkFile);
					System.out.println(file.getName() + " done: " + done);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		System.out.println("EXIT");
	}

	/**
	 * @param pImage to get copied.
	 * @param pNewSize of the new {@link JcSerializableImage instance}.
	 * @param oBackgroundColor the color to use as a background - if drawing the image inside of the given space is not possible without keeping it's ratio.
	 * @param pResizeStrategy to use for the procedure
	 * @param pImageType see constants of {@link BufferedImage}
	 * @param pWeightX horizontal placement weight of the drawn image inside the new image
	 * @param pWeightY vertical placement weight of the drawn image inside the new image
	 * @return the new image
	 *
	 * @see {@link BufferedImage#TYPE_INT_ARGB BufferedImage.TYPE_*}
	 */
	public static JcSerializableImage createImage(Image pImage, Dimension pNewSize, int pImageType, JcEImageResizeStrategy pResizeStrategy, Color oBackgroundColor, float pWeightX, float pWeightY) {
		final Dimension oldImageDim = JcUDimension.of(pImage);
		final Dimension newImageDim = pResizeStrategy.getOuterImageDimension(oldImageDim, pNewSize);
		final JcSerializableImage ret = new JcSerializableImage(newImageDim.width, newImageDim.height, pImageType);
		final JcGraphics g = new JcGraphics(ret.createGraphics());
		g.setMaxQuality();
		if (oBackgroundColor != null) {
			g.setColor(oBackgroundColor);
			g.fillRect(0f, 0f, newImageDim.width, newImageDim.height);
		}
		final Dimension newDrawDim = pResizeStrategy.getInnerDrawingDimension(oldImageDim, newImageDim);
		final Rectangle newDrawRect = pResizeStrategy.getInnerDrawingRectangle(newImageDim, newDrawDim, pWeightX, pWeightY);
		g.drawImage(pImage, newDrawRect);
		return ret;
	}

	public static JcSerializableImage createImage(Image pImage, Dimension pNewSize, int pImageType, JcEImageResizeStrategy pResizeStrategy, Color oBackgroundColor) {
		return JcUImage.createImage(pImage, pNewSize, pImageType, pResizeStrategy, oBackgroundColor, 0.5f, 0.5f);
	}

	/**
	 * Converts a {@link Image} to a {@link JcSerializableImage} of the given ImageType, stretched to the given size.
	 *
	 * @param pImage
	 * @param pWidth
	 * @param pHeight
	 * @return
	 *
	 * @see BufferedImage#TYPE_INT_ARGB BufferedImage.TYPE_*
	 * @see JcUImage#createImage(Image pImage, Dimension pNewSize, int pImageType, JcEImageResizeStrategy pResizeStrategy, Color oBackgroundColor, float pWeightX, float pWeightY)
	 */
	@Deprecated
	public static JcSerializableImage createImage(Image pImage, int pWidth, int pHeight, int pImageType) {
		JcSerializableImage ret = new JcSerializableImage(pWidth, pHeight, pImageType);
		JcGraphics g = new JcGraphics(ret.createGraphics());
		g.setMaxQuality();
		g.drawImage(pImage, 0, 0, pWidth, pHeight, 0, 0, pImage.getWidth(null), pImage.getHeight(null), null);
		return ret;
	}

	public static JcSerializableImage createImage(Image pImage, int pWidth, int pHeight) {
		return JcUImage.createImage(pImage, pWidth, pHeight, BufferedImage.TYPE_INT_ARGB);
	}

	public static JcSerializableImage createImage(BufferedImage bimg) {
		return JcUImage.createImage(bimg, bimg.getWidth(), bimg.getHeight());
	}

	/**
	 * Creates an image of type TYPE_INT_ARGB from the stream.
	 */
	public static JcSerializableImage createImage(InputStream pInputStream, int pWidth, int pHeight) throws IOException {
		if (pInputStream == null) throw new IllegalArgumentException("InputStream must not be null!");

		BufferedImage bimg = ImageIO.read(pInputStream);
		if (bimg == null) throw new IllegalArgumentException("Cannot create image from stream!");

		return JcUImage.createImage(bimg, pWidth, pHeight);
	}

	/**
	 * Creates an image of type TYPE_INT_ARGB from the stream.
	 */
	public static JcSerializableImage createImage(InputStream pInputStream) throws IOException {
		if (pInputStream == null) throw new IllegalArgumentException("InputStream must not be null!");

		BufferedImage bimg = ImageIO.read(pInputStream);
		if (bimg == null) throw new IllegalArgumentException("Cannot create image from stream!");

		return JcUImage.createImage(bimg);
	}

	/**
	 * Creates an image of type TYPE_INT_ARGB from the file.
	 */
	public static JcSerializableImage createImage(String pFileName, int pWidth, int pHeight) throws IOException {
		try (FileInputStream fis = new FileInputStream(pFileName)) {
			return JcUImage.createImage(fis, pWidth, pHeight);
		}
	}

	public static JcSerializableImage createTransparentImage() {
		return JcUImage.createTransparentImage(1, 1);
	}

	public static JcSerializableImage createTransparentImage(int pWidth, int pHeight) {
		JcSerializableImage ret = new JcSerializableImage(pWidth, pHeight, BufferedImage.TYPE_INT_ARGB);
		return ret;
	}

	/**
	 * Fully scales the width and height of an Image into a Rectangle2D, without exceeding the boundaries of the rectangle(only the image).
	 *
	 * @param pImage
	 * @param pBoundaries
	 * @return A convert adjusted Rectangle2D with a valid Image width and height
	 */
	public static Rectangle2D fitImageIntoBoundaries(Image pImage, Rectangle2D pBoundaries) {
		int imgWidth = pImage.getWidth(null);
		int imgHeight = pImage.getHeight(null);

		double boundWidth = pBoundaries.getWidth();
		double boundHeight = pBoundaries.getHeight();

		double scaleX = boundWidth / imgWidth;// compute relative size to bounds size
		double scaleY = boundHeight / imgHeight;

		double minScale = Math.min(scaleX, scaleY);
		double newWidth = minScale * imgWidth;
		double newHeight = minScale * imgHeight;

		double newX = (boundWidth - newWidth) / 2.;// center rect
		double newY = (boundHeight - newHeight) / 2.;

		return new Rectangle2D.Double(newX, newY, newWidth, newHeight);
	}

	/**
	 * PERFORMANCE IMPAIR! Use this only if you want to paint an image for a few times and the needed boundaries may change afterwards without warning!
	 * This methods scales the image down to fit inside the pBoundaries without modifying it's ratio.
	 * Uses {@link #fitImageIntoBoundaries(Image, Rectangle2D)}.
	 *
	 * @param pImage to paint
	 * @param pBoundaries to fill as much as possible without modifying ratio
	 * @param pGraphics which shall paint the image into the boundaries
	 * @param pMaxQuality (hint) use best quality, if Graphics have been created by i.e.: {@link Component#getGraphics()} do not use high quality, as it is laggy
	 */
	public static void paintImageIntoBoundaries(Image pImage, Rectangle2D pBoundaries, Graphics pGraphics, boolean pMaxQuality) {
		Rectangle2D newBounds = JcUImage.fitImageIntoBoundaries(pImage, pBoundaries);
		if (pMaxQuality) JcUGraphics.setMaxQuality(pGraphics);
		pGraphics.drawImage(pImage, (int) newBounds.getX(), (int) newBounds.getY(), (int) newBounds.getWidth(), (int) newBounds.getHeight(), null);
	}

	/** Same as {@link #paintImageIntoBoundaries(Image, Rectangle2D, Graphics, boolean)} without max. quality */
	public static void paintImageIntoBoundaries(Image pImage, Rectangle2D pBoundaries, Graphics pGraphics) {
		paintImageIntoBoundaries(pImage, pBoundaries, pGraphics, false);
	}

	public static boolean equals(BufferedImage pOldImage, BufferedImage pNewImage) {
		if (pOldImage == null || pNewImage == null) return false;

		int[] oldPixels = JcUImage.getPixels(pOldImage);
		int[] newPixels = JcUImage.getPixels(pNewImage);
		if (oldPixels.length != newPixels.length) return false;

		for (int i = 0; i < newPixels.length; i++) {
			if (oldPixels[i] != newPixels[i]) return false;

		}
		return true;
	}

	public static int[] getPixels(BufferedImage pImage) {
		return pImage.getRGB(0, 0, pImage.getWidth(), pImage.getHeight(), null, 0, pImage.getWidth());
	}

	public static interface IgnoreColorsIf {
		boolean isIgnore(BufferedImage pImage, int pX, int pY, int pColorCode);
	}

	public static interface IgnoreColorsIf2 {
		boolean isIgnore(BufferedImage pImage, int pX, int pY, int pColorCode, BufferedImage pOtherImage, int pOtherX, int pOtherY, int pOtherColorCode);
	}

	public static class IgnoreColorsImpl implements IgnoreColorsIf {
		private final int[] mColors;

		public IgnoreColorsImpl(int... pColors) {
			mColors = pColors;
		}

		@Override
		public boolean isIgnore(BufferedImage pImage, int pX, int pY, int pColorCode) {
			return JcUArray._contains(pColorCode, mColors);
		}
	}

	/**
	 *
	 * @param pPattern to look for
	 * @param pInImage to search for the pattern
	 * @param pIgnoreColorsLambda will be used to determine the colors to ignore in the image
	 * @return a List with the All locations the pattern can be found in the image
	 */
	public static ArrayList<Point> findPatternLocations(
			BufferedImage pPattern,
			BufferedImage pInImage,
			IgnoreColorsIf pIgnoreColorsLambda
	) {
		ArrayList<Point> ret = new ArrayList<>();
		for (int y = 0; y < pInImage.getHeight(); y++) {
			for (int x = 0; x < pInImage.getWidth(); x++) {
				if (JcUImage.isPatternOnLocation(pPattern, pInImage, x, y, null, pIgnoreColorsLambda)) ret.add(new Point(x, y));
			}
		}
		return ret;
	}

	/**
	 * @param pPattern to look for
	 * @param pInImage to search for the pattern
	 * @param pTolerance the difference the current color values can have to be still considered as matching
	 * @param pIgnoreColor pattern color that is not compared
	 * @return a List with the All locations the pattern can be found in the image
	 * @see {@link JcUImageAnalyzer}
	 */
	static ArrayList<Point> findPatternLocations(
			BufferedImage pPattern,
			BufferedImage pInImage,
			JcColorARGB pTolerance,
			int pIgnoreColor) {
		ArrayList<Point> ret = new ArrayList<>();
		final int maxScanY = pInImage.getHeight() - pPattern.getHeight();
		final int maxScanX = pInImage.getWidth() - pPattern.getWidth();
		for (int y = 0; y <= maxScanY; y++) {
			for (int x = 0; x <= maxScanX; x++) {
				final boolean match = JcUImageAnalyzer.areEqual(pInImage, x, y, pPattern, 0, 0, pPattern.getWidth(), pPattern.getHeight(), pTolerance, pIgnoreColor);
				if (match) ret.add(new Point(x, y));
			}
		}
		return ret;
	}

	/**
	 * @param pPattern to look for
	 * @param pInImage to search for the pattern
	 * @param pTolerance tells how much difference per color is acceptable when comparing
	 * @return a List with the All locations the pattern can be found in the image
	 * @see {@link JcUImageAnalyzer}
	 */
	public static ArrayList<Point> findPatternLocations(
			BufferedImage pPattern,
			BufferedImage pInImage,
			JcColorARGB pTolerance) {
		ArrayList<Point> ret = new ArrayList<>();
		for (int y = 0; y < pInImage.getHeight(); y++) {
			for (int x = 0; x < pInImage.getWidth(); x++) {
				final boolean match = JcUImageAnalyzer.areEqual(pInImage, x, y, pPattern, 0, 0, pPattern.getWidth(), pPattern.getHeight(), pTolerance);
				if (match) ret.add(new Point(x, y));
			}
		}
		return ret;
	}

	/**
	 * Compares an Image in a Source-Image on a given Pixel-Coordinate with it's perfect(0 Tolerance) matching Pattern-Image.
	 *
	 * @return TRUE, if the Image is present on the Source-Image, else false.
	 */
	public static boolean isPatternOnLocation(BufferedImage pPattern, BufferedImage pInImage, int pX, int pY, BufferedImage pErrorOut, IgnoreColorsIf pIgnoreColorsLambda) {
		if ((pX + pPattern.getWidth()) > pInImage.getWidth()) return false;
		if ((pY + pPattern.getHeight()) > pInImage.getHeight()) return false;

		for (int y = 0; y < pPattern.getHeight(); y++) {
			for (int x = 0; x < pPattern.getWidth(); x++) {
				int patternRGB = pPattern.getRGB(x, y);
				if ((pIgnoreColorsLambda != null) && (pIgnoreColorsLambda.isIgnore(pPattern, x, y, patternRGB))) continue;
				int imageRGB = pInImage.getRGB(pX + x, pY + y);
				if (patternRGB != imageRGB) {
					if (pErrorOut != null) pErrorOut.setRGB(pX + x, pY + y, Color.RED.getRGB());
					return false;
				}
			}
		}
		if (pErrorOut != null) {
			Graphics g = pErrorOut.getGraphics();
			g.setColor(new Color(0, 255, 0, 200));
			g.fillRect(pX, pY, pPattern.getWidth(), pPattern.getHeight());
		}
		return true;
	}

	public static BufferedImage deepCopy(BufferedImage pOriginal) {
		ColorModel cm = pOriginal.getColorModel();
		boolean isAlphaPremultiplied = cm.isAlphaPremultiplied();
		WritableRaster raster = pOriginal.copyData(null);
		BufferedImage ret = new BufferedImage(cm, raster, isAlphaPremultiplied, null);
		ret.getGraphics().drawImage(pOriginal, 0, 0, null);
		return ret;
	}

	/**
	 * (Potentially Hardware/OS optimized) Transfers an Image to a given {@link Graphics} with the set parameters applied.
	 *
	 * @param pSource Image for source {@link Graphics}
	 * @param pSinkGraphics {@link Graphics} as a Image sink
	 * @param pSinkWidth
	 * @param pSinkHeight
	 */
	public static void transferImage(BufferedImage pSource, Graphics pSinkGraphics, int pSinkWidth, int pSinkHeight) {
		System.out.println("JcUImage.transferImage()");
		pSinkGraphics.drawImage(pSource, 0, 0, pSinkWidth, pSinkHeight, 0, 0, pSource.getWidth(), pSource.getHeight(), new Color(1, 1, 1, 1), null);
	}

	/** Transfers an Image to a given Sink-Image without changing any of it's parameters */
	public static void transferImage(BufferedImage pSource, BufferedImage pSink) {
		pSink.setData(pSource.getData());
	}

	public static BufferedImage fromByteArray(byte[] pBytes) throws IOException {
		try (ByteArrayInputStream is = new ByteArrayInputStream(pBytes)) {
			return ImageIO.read(is);
		}
	}

	static BufferedImage fromByteArray_noEx(byte[] pBytes) {
		try {
			return fromByteArray(pBytes);
		} catch (Exception e) {
			return null;
		}
	}

	public static byte[] toByteArray(BufferedImage pImage, String pImageFormatName) throws IOException {
		try (ByteArrayOutputStream baos = new ByteArrayOutputStream()) {
			final boolean done = ImageIO.write(pImage, pImageFormatName, baos);
			if (!done) {
				final boolean couldWrite = ((pImageFormatName != null) && JcUArray._contains(ImageIO.getWriterFormatNames(), pImageFormatName.toLowerCase()));
				final String hint = couldWrite ? "Hints: JPEG cannot compress images with Alpha channel!" : "";
				final String available = JcUStringBuilder.buildFromArray(", ", ImageIO.getWriterFormatNames());
				if (pImage.getColorModel().hasAlpha() && JcUImageFormats.isJPEG(pImageFormatName)) throw new IllegalArgumentException("ImageIO cannot encode images with Alpha channel to JPEG! Available encoders: " + available + ". " + hint);
				else throw new IllegalArgumentException("Could not find a fitting writer for given Image Format Name '" + pImageFormatName + "'! Available: " + available + ". " + hint);
			}
			final byte[] bigData = baos.toByteArray();
			return bigData;
		}
	}

	static BufferedImage applyTransform(BufferedImage pImage, JcEImageTransform pTransform) {
		final int width = pTransform.SwapSides ? pImage.getHeight(null) : pImage.getWidth(null);
		final int height = pTransform.SwapSides ? pImage.getWidth(null) : pImage.getHeight(null);
		final BufferedImage ret = new BufferedImage(width, height, pImage.getType());
		final Graphics2D tmpG2 = (Graphics2D) ret.getGraphics();
		tmpG2.drawRenderedImage(applyTransform(pImage, Integer.valueOf(pTransform.ordinal() + 1)), null);
		return ret;
	}

	/** Applies an EXIF orientation value (1 to 8) to the image. */
	static BufferedImage applyTransform(BufferedImage pImage, Integer pTransform) {
		final int width = pImage.getWidth();
		final int height = pImage.getHeight();
		final BufferedImage ret;
		AffineTransform t = new AffineTransform();
		switch (pTransform) {
		case 1: // NORMAL
			ret = pImage;
			break;
		case 2: // MIRROR
			t.scale(-1, 1);
			t.translate(-width, 0);
			ret = JcUImage.transform(pImage, t);
			break;
		case 3: // 180 DEGREES from Normal
			t.translate(width, height);
			t.rotate(Math.PI);
			ret = JcUImage.transform(pImage, t);
			break;
		case 4: // MIRROR 180 DEGREES from Normal
			t.scale(1, -1);
			t.translate(0, -height);
			ret = JcUImage.transform(pImage, t);
			break;
		case 5: // 90 DEGREES from Normal
			t.rotate(-Math.PI / 2);
			t.scale(-1, 1);
			ret = JcUImage.transform(pImage, t);
			break;
		case 6: // 270 DEGREES from Normal
			t.translate(height, 0);
			t.rotate(Math.PI / 2);
			ret = JcUImage.transform(pImage, t);
			break;
		case 7: // MIRROR 90 DEGREES from Normal
			t.scale(-1, 1);
			t.translate(-height, 0);
			t.translate(0, width);
			t.rotate(3 * Math.PI / 2);
			ret = JcUImage.transform(pImage, t);
			break;
		case 8: // MIRROR 270 DEGREES from Normal
			t.translate(0, width);
			t.rotate(3 * Math.PI / 2);
			ret = JcUImage.transform(pImage, t);
			break;
		default:
			throw new JcXNotImplementedCaseException(pTransform.intValue());
		}
		return ret;
	}

	private static BufferedImage transform(BufferedImage bimage, AffineTransform transform) {
		AffineTransformOp op = new AffineTransformOp(transform, AffineTransformOp.TYPE_BICUBIC);
		BufferedImage destinationImage = new BufferedImage((int) op.getBounds2D(bimage).getWidth(), (int) op.getBounds2D(bimage).getHeight(), bimage.getType());
		op.filter(bimage, destinationImage);
		return destinationImage;
	}

	public static int getRGB(BufferedImage pImage, int pX, int pY) {
		try {
			return pImage.getRGB(pX, pY);
		} catch (Exception e) {
			throw new ArrayIndexOutOfBoundsException("Coordinate out of bounds! Size: " + pImage.getWidth() + "/" + pImage.getHeight() + " Legit: " + (pImage.getWidth() - 1) + "/" + (pImage.getHeight() - 1) + " Requested: " + pX + "/" + pY);
		}
	}

	public static BufferedImage createImage(BufferedImage pImage, int pX, int pY, int pW, int pH) {
		BufferedImage ret = new BufferedImage(pW, pH, pImage.getType());
		Graphics g = ret.getGraphics();
		g.drawImage(pImage, 0, 0, pW, pH, pX, pY, pX + pW, pY + pH, null);
		return ret;
	}

	static Point getCenter(Image pImage) {
		final int width = pImage.getWidth(null);
		final int height = pImage.getHeight(null);
		final int rw = (width / 2) + ((width % 2 == 0) ? 0 : 1);
		final int rh = (height / 2) + ((height % 2 == 0) ? 0 : 1);
		return new Point(rw, rh);
	}

	@Deprecated
	static void waitUntilLoaded(Image pImage) {
		ImageObserver observer = new ImageObserver() {
			@Override
			public boolean imageUpdate(java.awt.Image pImg, int pInfoflags, int pX, int pY, int pWidth, int pHeight) {
				System.out.println("waitUntilLoaded(pInfoflags=" + pInfoflags + ", pX=" + pX + ", pY=" + pY + ", pWidth=" + pWidth + ", pHeight=" + pHeight + ")");
				return false;
			}
		};
		pImage.getWidth(observer);
	}

	/** Expensive */
	static void toBlackAndWhite(BufferedImage pSource, BufferedImage pSink, int pLimit, int pLowArgb, int pHighArgb, BooleanSupplier oEndCondition) {
		final JcColorARGB col = new JcColorARGB();
		for (int y = 0; y < pSource.getHeight(); y++) {
			if (Thread.currentThread().isInterrupted()) {
				System.out.println("JcUImage.toBlackAndWhite() fast early exit!");
				break;
			}
			if ((oEndCondition != null) && oEndCondition.getAsBoolean()) {
				System.out.println("JcUImage.toBlackAndWhite() early exit");
				break;
			}
			for (int x = 0; x < pSource.getWidth(); x++) {
				final int colVal = pSource.getRGB(x, y);
				col.setArgb(colVal);
				final int val = col.Red + col.Green + col.Blue;
				final int newVal = (val < pLimit) ? pLowArgb : pHighArgb;
				pSink.setRGB(x, y, newVal);
			}
		}
	}

	/** Expensive
	 * @param pSource
	 * @param pSink
	 * @param pSelector picks the pixels that get replaced
	 * @param pIgnoreArgb This color will be used on the sink image - where the pixel selector picks a pixel<br>
	 * For example: There is pink(fedcba) and green(abcdef) on the source image and you give me red(ff0000).
	 * The function will provide the result in form of an image with no more pink or green colors, but instead red pixels.
	 * All pixels not pink or green, definitely not red, will get copied from the source image to the sink image. This provides:
	 * <ul>
	 * <li>efficiency of copying color indexes(4 bytes per pixel) instead of instantiating color objects(16+(2*4) bytes per pixel)</li>
	 * <li>easy image editing</li>
	 * </ul>
	 */
	public static void toIgnoreColor(BufferedImage pSource, BufferedImage pSink, Predicate<JcColorARGB> pSelector, int pIgnoreArgb) {
		final JcColorARGB col = new JcColorARGB();
		for (int y = 0; y < pSource.getHeight(); y++) {
			if (Thread.currentThread().isInterrupted()) return;

			for (int x = 0; x < pSource.getWidth(); x++) {
				final int colVal = pSource.getRGB(x, y);
				col.setArgb(colVal);
				final boolean act = pSelector.test(col);
				if (act) {
					pSink.setRGB(x, y, pIgnoreArgb);
				} else {
					pSink.setRGB(x, y, colVal);
				}
			}
		}
	}

}
