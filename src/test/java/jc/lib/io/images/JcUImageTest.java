package jc.lib.io.images;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.util.List;

import org.junit.jupiter.api.Test;

import jc.lib.gui.colors.JcColorARGB;
import jc.lib.io.serialization.JcUSerializable;

class JcUImageTest {

	private static BufferedImage filled(final int pW, final int pH, final Color pColor) {
		final BufferedImage ret = new BufferedImage(pW, pH, BufferedImage.TYPE_INT_RGB);
		for (int y = 0; y < pH; y++)
			for (int x = 0; x < pW; x++) ret.setRGB(x, y, pColor.getRGB());
		return ret;
	}

	@Test void letterboxesKeepingTheRatio() {
		final BufferedImage wide = filled(100, 50, Color.RED);
		final JcSerializableImage centred = JcUImage.createImage(wide, new Dimension(60, 60), BufferedImage.TYPE_INT_RGB, JcEImageResizeStrategy.FIXED_FIT_INSIDE, Color.CYAN);
		assertEquals(60, centred.getWidth());
		assertEquals(60, centred.getHeight());
		assertEquals(Color.CYAN.getRGB(), centred.getRGB(30, 5)); // band above: 60x30 image, centred
		assertEquals(Color.RED.getRGB(), centred.getRGB(30, 30));
		assertEquals(Color.CYAN.getRGB(), centred.getRGB(30, 55));

		final JcSerializableImage top = JcUImage.createImage(wide, new Dimension(60, 60), BufferedImage.TYPE_INT_RGB, JcEImageResizeStrategy.FIXED_FIT_INSIDE, Color.CYAN, 0f, 0f);
		assertEquals(Color.RED.getRGB(), top.getRGB(30, 5));
		assertEquals(Color.CYAN.getRGB(), top.getRGB(30, 45));
	}

	@Test void findsPatternsWithToleranceAndIgnoredColour() {
		final BufferedImage img = filled(20, 10, Color.WHITE);
		img.setRGB(5, 4, new Color(100, 100, 100).getRGB());
		img.setRGB(6, 4, new Color(104, 98, 100).getRGB());
		final BufferedImage pattern = filled(2, 1, new Color(100, 100, 100));

		assertEquals(List.of(), JcUImage.findPatternLocations(pattern, img, (JcColorARGB) null));
		assertEquals(List.of(new Point(5, 4)), JcUImage.findPatternLocations(pattern, img, JcColorARGB.tolerance(5)));
		assertEquals(List.of(), JcUImage.findPatternLocations(pattern, img, JcColorARGB.tolerance(3)));

		// pattern pixels in the ignore colour match anything
		final BufferedImage masked = filled(2, 1, Color.MAGENTA);
		masked.setRGB(0, 0, new Color(100, 100, 100).getRGB());
		final List<Point> found = JcUImage.findPatternLocations(masked, img, null, Color.MAGENTA.getRGB());
		assertEquals(List.of(new Point(5, 4)), found);
	}

	/** EXIF orientation: where the top-left pixel of a square image goes */
	@Test void exifTransforms() {
		final int[][] expected = { { 1, 0, 0 }, { 2, 2, 0 }, { 3, 2, 2 }, { 4, 0, 2 }, { 5, 0, 0 }, { 6, 2, 0 }, { 7, 2, 2 }, { 8, 0, 2 } };
		for (final int[] e : expected) {
			final BufferedImage img = filled(3, 3, Color.BLACK);
			img.setRGB(0, 0, Color.WHITE.getRGB());
			final BufferedImage t = JcUImage.applyTransform(img, Integer.valueOf(e[0]));
			assertTrue(new Color(t.getRGB(e[1], e[2])).getRed() > 200, "orientation " + e[0]); // bicubic: nearly white
		}
		final BufferedImage wide = filled(3, 2, Color.BLACK); // turned by 90°: 2x3 with every pixel
		for (int i = 0; i < 6; i++) wide.setRGB(i % 3, i / 3, i * 40 << 16);
		final BufferedImage turned = JcUImage.applyTransform(wide, Integer.valueOf(6));
		assertEquals(2, turned.getWidth());
		for (int i = 0; i < 6; i++) assertEquals(i * 40, new Color(turned.getRGB(1 - i / 3, i % 3)).getRed(), 2, "pixel " + i);
		final BufferedImage byName = JcUImage.applyTransform(wide, JcEImageTransform.ROTATE_270);
		for (int i = 0; i < 6; i++) assertEquals(i * 40, new Color(byName.getRGB(1 - i / 3, i % 3)).getRed(), 2, "pixel " + i);
	}

	@Test void bytesFormatsAndSerialization() throws Exception {
		final JcSerializableImage img = JcUImage.createTransparentImage(3, 2);
		img.setRGB(1, 1, 0x80FF0000);
		final BufferedImage png = JcUImage.fromByteArray(JcUImage.toByteArray(img, "png"));
		assertEquals(0x80FF0000, png.getRGB(1, 1));
		assertThrows(IllegalArgumentException.class, () -> JcUImage.toByteArray(img, "JPG")); // no alpha in JPEG
		assertThrows(IllegalArgumentException.class, () -> JcUImage.toByteArray(img, "nonsense"));

		final Object back = JcUSerializable.deserialize(JcUSerializable.serialize(img));
		assertInstanceOf(JcSerializableImage.class, back);
		assertTrue(JcUImage.equals(img, (BufferedImage) back));
		assertEquals(new Point(6, 7), JcUImage.getCenter(new BufferedImage(11, 13, BufferedImage.TYPE_INT_RGB)));
	}

}
