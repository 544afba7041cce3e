package jc.lib.gui.panel.painting.plot.adapter;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import jc.lib.gui.panel.painting.plot.adapter.impl.JcCachedPlotAdapter;
import jc.lib.gui.panel.painting.plot.adapter.impl.JcPlotAdapter_doubleArray;
import jc.lib.gui.panel.painting.plot.adapter.impl.JcPlotAdapter_function;

class JcIPlotAdapterTest {

	@Test
	void arraysGiveMinMaxAndSamples() {
		final double[] x = { 5, 4, 3, 2, 1 };
		final double[] y = { 10, 11, 12, 13, 14 };
		final JcIPlotAdapter a = new JcPlotAdapter_doubleArray(x, y); // as JcIPlotAdapter_Test.main
		assertEquals(5, a.getSamplesCount());
		assertEquals(1, a.getMinX());
		assertEquals(5, a.getMaxX());
		assertEquals(10, a.getMinY());
		assertEquals(14, a.getMaxY());
		assertEquals(2, a.getSampleX(3));
		assertEquals(13, a.getSampleY(3));

		final JcCachedPlotAdapter c = new JcCachedPlotAdapter(a);
		assertSame(a, c.getPlotAdapter());
		assertEquals(14, c.getMaxY());
		y[0] = 99; // the cache keeps the first result, samples pass through
		assertEquals(14, c.getMaxY());
		assertEquals(99, c.getSampleY(0));
		assertEquals(99, a.getMaxY());
	}

	@Test
	void functionIsSampledStepwise() {
		final JcIPlotAdapter f = new JcPlotAdapter_function(-5.0, 5.0, 0.2, x -> x * x);
		assertEquals(51, f.getSamplesCount()); // -5, -4.8, ... 5
		assertEquals(5, f.getSampleX(50), 1e-9);
		assertEquals(-5, f.getMinX());
		assertEquals(5, f.getMaxX());
		assertEquals(-4.8, f.getSampleX(1), 1e-9);
		assertEquals(23.04, f.getSampleY(1), 1e-9);
		assertEquals(25, f.getMaxY(), 1e-9);
		assertEquals(0, f.getMinY(), 1e-9);

		final JcIPlotAdapter parts = new JcPlotAdapter_function(0.0, 1.0, 4, x -> 2 * x);
		assertEquals(5, parts.getSamplesCount());
		assertEquals(0.75, parts.getSampleX(3), 1e-9);
		assertEquals(2, parts.getMaxY(), 1e-9); // the last sample is x=1

		final JcIPlotAdapter uneven = new JcPlotAdapter_function(0.0, 1.0, 0.3, x -> x);
		assertEquals(5, uneven.getSamplesCount());
		assertEquals(1, uneven.getSampleX(4), 1e-9); // not 1.2
		assertEquals(1, uneven.getMaxY(), 1e-9);
	}
}
