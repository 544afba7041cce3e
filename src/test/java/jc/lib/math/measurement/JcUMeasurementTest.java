package jc.lib.math.measurement;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import jc.lib.math.measurement.scales.JcScale_biBytes;
import jc.lib.math.measurement.scales.JcScale_distance;

class JcUMeasurementTest {

	@Test void choosesFittingScaleAndFormats() {
		final JcEMeasurementCategory cat = JcEMeasurementCategory.BI_BYTES;
		final JcIMeasurementScale min = JcUMeasurement.getMatchingScale(200, cat);
		final JcIMeasurementScale mid = JcUMeasurement.getMatchingScale(4000, cat);
		final JcIMeasurementScale max = JcUMeasurement.getMatchingScale(4e6, cat);
		assertEquals("byte (x 1.0)", JcUMeasurement.toString(min));
		assertEquals("KiB (x 1024.0)", JcUMeasurement.toString(mid));
		assertEquals("MiB (x 1048576.0)", JcUMeasurement.toString(max));
		assertSame(min, JcUMeasurement.getMatchingScale(max, mid, min), "the smallest factor");
		assertEquals("3 MiBs", max.toString_int(4e6, 1, max.getFactor(), true));
		assertEquals(1024.0, JcScale_biBytes.values()[1].to(JcScale_biBytes.values()[0]));
		assertSame(JcScale_biBytes.MEGA_BIBYTE, JcUMeasurement.getMatchingScale(2048, JcScale_biBytes.KILO_BIBYTE, cat), "2048 KiB brought to bytes");
		assertSame(JcScale_distance.INCH, JcUMeasurement.getMatchingScale(0.042, JcScale_distance.METER, JcEMeasurementCategory.DISTANCE));
	}
}
