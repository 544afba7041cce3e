package jc.lib.gui.panel.painting.plot;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.swing.JLabel;
import javax.swing.border.TitledBorder;

import org.junit.jupiter.api.Test;

import jc.lib.gui.panel.painting.plot.adapter.impl.JcPlotAdapter_doubleArray;
import jc.lib.gui.panel.painting.plot.adapter.impl.JcPlotAdapter_function;

class JcCPlotPanelTest {

	private static boolean inkNear(final BufferedImage pImg, final int pX, final int pY, final Color pBg) {
		for (int dx = -2; dx <= 2; dx++)
			for (int dy = -2; dy <= 2; dy++) {
				final int x = pX + dx, y = pY + dy;
				if (x >= 0 && y >= 0 && x < pImg.getWidth() && y < pImg.getHeight() && pImg.getRGB(x, y) != pBg.getRGB()) return true;
			}
		return false;
	}

	@Test
	void plotsXSquaredAsInTheDemo() {
		final JcCPlotPanel p = new JcCPlotPanel(); // as JcCPlotPanel_Test.main builds it
		p.setBorder(new TitledBorder("Graph"));
		p.setPlotAdapter(new JcPlotAdapter_function(-5.0, 5.0, 0.2, x -> x * x));
		p.add(new JLabel("child"));
		p.setSize(500, 400);
		p.doLayout();
		p.setForeground(Color.BLACK);
		final Color bg = Color.WHITE;
		p.setBackground(bg);

		final BufferedImage img = new BufferedImage(500, 400, BufferedImage.TYPE_INT_RGB);
		final PrintStream old = System.out;
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		try {
			final Graphics2D g = img.createGraphics();
			g.setColor(Color.BLACK);
			p.paint(g);
			g.dispose();
		} finally {
			System.setOut(old);
		}
		final String log = out.toString();
		final int i7 = log.indexOf("paint7_preChildren"), i8 = log.indexOf("paint8_Children"), i9 = log.indexOf("paint9_postChildren");
		assertTrue(i7 >= 0 && i7 < i8 && i8 < i9, log);

		final Insets in = p.getInsets();
		final int ix = in.left, iy = in.top, iw = 500 - in.left - in.right, ih = 400 - in.top - in.bottom;
		// y = x^2 on [-5, 5]: both ends at the top corners, the vertex at the bottom middle
		assertTrue(inkNear(img, ix, iy, bg), "(-5,25)");
		assertTrue(inkNear(img, ix + iw, iy, bg), "(5,25)");
		assertTrue(inkNear(img, ix + iw / 2, iy + ih, bg), "(0,0)");
		assertTrue(inkNear(img, ix + iw / 4, iy + ih * 3 / 4, bg), "(-2.5,6.25)");
		// nothing above the vertex
		assertFalse(inkNear(img, ix + iw / 2, iy + ih / 3, bg), "no ink at (0, 16.7)");
	}

	@Test
	void plotsArrays() {
		final JcCPlotPanel p = new JcCPlotPanel();
		p.setPlotAdapter(new JcPlotAdapter_doubleArray(new double[] { 0, 1, 2 }, new double[] { 10, 30, 20 }));
		p.setSize(201, 101);
		p.setForeground(Color.BLACK);
		p.setBackground(Color.WHITE);
		final BufferedImage img = new BufferedImage(201, 101, BufferedImage.TYPE_INT_RGB);
		final Graphics2D g = img.createGraphics();
		p.paint(g); // every sample, none past the end
		g.dispose();
		assertTrue(inkNear(img, 0, 100, Color.WHITE), "(0,10) bottom left");
		assertTrue(inkNear(img, 100, 0, Color.WHITE), "(1,30) top middle");
		assertTrue(inkNear(img, 200, 50, Color.WHITE), "(2,20) right middle");
		assertTrue(inkNear(img, 150, 25, Color.WHITE), "line from (1,30) to (2,20)");
	}
}
