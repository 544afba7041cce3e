package jc.lib.gui.colors;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

class JcColorARGBTest {

	@Test
	void averageOfImageAreaAndTolerance() {
		final BufferedImage img = new BufferedImage(4, 2, BufferedImage.TYPE_INT_ARGB);
		for (int y = 0; y < 2; y++) {
			for (int x = 0; x < 4; x++) {
				img.setRGB(x, y, (x < 2 ? Color.RED : Color.BLUE).getRGB());
			}
		}
		assertEquals(new JcColorARGB(255, 0, 0), JcColorARGB.getAverageARGB(img, new Rectangle(0, 0, 2, 2)));
		final JcColorARGB avg = JcColorARGB.getAverageARGB(img, new Rectangle(0, 0, 10, 10)); // clipped to the image
		assertEquals(new JcColorARGB(127, 0, 127), avg);
		assertEquals(new JcColorARGB(0), JcColorARGB.getAverageARGB(img, new Rectangle(5, 5, 2, 2)));

		assertTrue(new JcColorARGB(img, 0, 0).canTolerate(avg, JcColorARGB.tolerance(128)));
		assertFalse(new JcColorARGB(img, 0, 0).canTolerate(avg, JcColorARGB.tolerance(100)));

		final JcColorTolerance tol = new JcColorARGB(255, 10, 20, 30).createTolerance(5);
		assertEquals(250, tol.AlphaMin);
		assertEquals(5, tol.RedMin);
		assertEquals(25, tol.GreenMax);
		assertEquals(35, tol.BlueMax);
	}

	@Test
	void arithmetic() {
		final JcColorARGB c = new JcColorARGB(0x80102030);
		assertEquals("A128 R16 G32 B48", c.toString());
		assertEquals(0x80102030, c.getArgbCode());
		assertEquals(new JcColorARGB(128, 26, 52, 78), c.getNewARGB().add(0, 10, 20, 30));
		assertEquals(new JcColorARGB(128, -84, -68, -52), c.getNewARGB().subst(new JcColorARGB(255, 100, 100, 100))); // alpha is kept
		assertEquals(new JcColorARGB(128, 0, 0, 0), c.getNewARGB().subst(0, 100, 100, 100).normalize_raw());
		assertEquals(32, new JcColorARGB(255, 16, 32, 48).getGrayValue());
		assertEquals(16, new JcColorARGB(0x80102030).getGrayValue());
		assertEquals(new JcColorARGB(255, 50, 100, 200), new JcColorARGB(255, 25, 50, 100).normalize_linear(200));
		assertEquals(new JcColorARGB(255, 32, 32, 32), new JcColorARGB(255, 16, 32, 48).setToGreyValue());
		assertEquals(40, new JcColorARGB(10, 20, 30).getMaxDelta(new JcColorARGB(50, 20, 0)));
		assertTrue(new JcColorARGB(200, 10, 10).isReddish());
		assertTrue(new JcColorARGB(200, 200, 200).isBrighter(new JcColorARGB(10, 10, 10)));
		assertEquals(new Color(1, 2, 3, 4), new JcColorARGB(4, 1, 2, 3).toColor());
	}

	@Test
	void colorHelpers() {
		assertEquals(new Color(1, 2, 3), JcUColor.fromRgbString("1;2;3"));
		assertEquals(Color.PINK, JcUColor.fromRgbString("1;x;3", Color.PINK));
		assertEquals(Color.PINK, JcUColor.fromRgbString("1;2", Color.PINK));
		assertEquals("4;5;6", JcUColor.toRgbString(new Color(4, 5, 6)));
		assertEquals("#0a0bff", JcUColor.toHtmlColorString(new Color(10, 11, 255)));
		assertEquals(Color.ORANGE, JcUColor.of("ORANGE"));
		assertNull(JcUColor.of("NoSuchColor"));
		assertEquals(new Color(127, 0, 127, 255), JcUColor.blend(Color.RED, 0.5f, Color.BLUE));
		assertEquals(Color.BLUE, JcUColor.blend(Color.RED, 7f, Color.BLUE)); // clamped to 0..1
		assertEquals(new Color(127, 127, 255, 9), JcUColor.brighter(new Color(0, 0, 255, 9), 0.5));
		assertEquals(new Color(0, 0, 127), JcUColor.darker(Color.BLUE, 0.5f));
		assertEquals(new Color(255, 10, 10), JcUColor.brighter(new Color(250, 0, 0), 10));
		assertEquals(new Color(240, 0, 0), JcUColor.darker(new Color(250, 0, 0), 10));

		final JcColorScale scale = new JcColorScale(Color.RED, Color.BLUE, 0, 100, true);
		assertEquals(Color.RED, scale.getColorOfValue(0));
		assertEquals(Color.BLUE, scale.getColorOfValue(100));
		assertEquals(Color.GREEN, scale.getColorOfValue(50));
		assertSame(scale.getColorOfValue(50), scale.getColorOfValue(50));
		assertEquals(new JcColorScale(Color.RED, Color.BLUE, 0, 100, false).getColorOfValue(150), scale.getColorOfValue(150)); // out of range as uncached
	}
}
