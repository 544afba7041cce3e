package jc.lib.math.speed;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class JcSpeedMeasureTest {

	@Test void sumsSamplesWithinTheSpan() throws Exception {
		final JcSpeedMeasure sm = new JcSpeedMeasure(5000);
		sm.setMaxData(1000);
		sm.addSample(100);
		Thread.sleep(120);
		sm.addSample(50);
		assertEquals(150, sm.getSum(5000));
		assertEquals(50, sm.getSum(60), "older samples fall out of a short span");
		assertEquals(2, sm.getAverage(5000).Samples);
		sm.cleanupQueue(System.currentTimeMillis() - 60);
		assertEquals(50, sm.getSum(5000));
		assertTrue(sm.toString().startsWith("150/"), sm.toString());
		sm.removeAllItems();
		assertEquals(0, sm.getSum(5000));
	}
}
