package jc.lib.lang.date;

import static org.junit.jupiter.api.Assertions.*;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.temporal.ChronoField;
import java.util.Calendar;
import java.util.Date;

import org.junit.jupiter.api.Test;

import jc.lib.lang.JcETriState;

class JcUDurationTest {

	private static final JcETriState T = JcETriState.TRUE, F = JcETriState.FALSE, D = JcETriState.DEFAULT;

	@Test void formatsDurationsWithUnitMasks() {
		final Duration d = Duration.ofDays(400).plusHours(3).plusMinutes(4).plusSeconds(5).plusMillis(6);
		assertEquals("1y 01m 05d 03h 04m 05s 006ms ", JcUDuration.formatDuration(d, T, T, D, D, D, D, T, F, F));
		assertEquals("9603h 04m ", JcUDuration.formatDuration(d, F, F, F, T, T, F, F, F, F));
		assertEquals("34571045s 006ms 000us 000ns ", JcUDuration.formatDuration(d, F, F, F, F, F, T, D, D, T));
		assertEquals("", JcUDuration.formatDuration(d, F, F, F, F, F, F, F, F, F));
		assertEquals("9603:04:05", JcUDuration.formatDuration(d));
		assertEquals("1y 01m 05d 03h 04m 05s ", JcUDuration.formatDuration(d, JcETimeUnit.YEAR, JcETimeUnit.MONTH, JcETimeUnit.DAY, JcETimeUnit.HOUR, JcETimeUnit.MINUTE, JcETimeUnit.SECOND));

		assertEquals("34571045s 006ms 000us ", JcUDuration.toStringRev(d, new JcTimeUnitConfig(F, F, F, F, F, T, D, T, F)));
		assertEquals("400d 03h 04m 05s ", JcUDuration.toStringRev(d, new JcTimeUnitConfig(JcETimeUnit.DAY, JcETimeUnit.HOUR, JcETimeUnit.MINUTE, JcETimeUnit.SECOND)));
	}

	@Test void toStringRevSubtractsEstimatedUnits() {
		final Duration d = Duration.ofDays(400).plusHours(3);
		assertEquals("1y 35d 03h ", JcUDuration.toStringRev(d, new JcTimeUnitConfig(JcETimeUnit.YEAR, JcETimeUnit.DAY, JcETimeUnit.HOUR)));
	}

	@Test void timeUnitConversions() {
		assertEquals(3600, JcETimeUnit.HOUR.getRelativeDivisorTo(JcETimeUnit.SECOND));
		assertEquals(1_000_000, JcETimeUnit.MILLISECOND.getRelativeDivisorTo(JcETimeUnit.NANOSECOND));
		assertTrue(JcETimeUnit.MILLISECOND.isLesserThan(JcETimeUnit.SECOND));
		assertEquals(90, JcETimeUnit.SECOND.of(90_000));
		assertEquals(90_000_000, JcETimeUnit.MICROSECOND.of(90_000));
		assertEquals(1, JcETimeUnit.DAY.of(86_400_000L + 5));
	}

	@Test void parsesAndFormatsDates() {
		final Calendar c = Calendar.getInstance();
		c.setTime(JcUDate.tryParseAll("07.10.2024 13:45", null));
		assertEquals(2024, c.get(Calendar.YEAR));
		assertEquals(13, c.get(Calendar.HOUR_OF_DAY));
		c.setTime(JcUDate.tryParseAll("2024-10-07_13-45-10", null));
		assertEquals(10, c.get(Calendar.SECOND), "the time part is not dropped");
		final Date def = new Date(0);
		assertSame(def, JcUDate.tryParseAll("no date", def));
		assertNull(JcUDate.tryParseAll(null, null));

		assertEquals("Thu, 01 Jan 1970 00:00:00 GMT", JcUDate.createHttpFormat().format(Long.valueOf(0)));
		assertEquals("2024-10-07", JcUDate.createDateLocalFormat().format(JcUDate.tryParseAll("2024-10-07", null)));
		final String rfc = JcEDateFormats.RFC822_MIME.getFormatter_dateTime().format(LocalDateTime.of(2024, 10, 7, 13, 45).atOffset(ZoneOffset.UTC));
		assertEquals("Mon, 07 Oct 2024 13:45:00 +0000", rfc);
		assertEquals(13, JcEDateFormats.RFC822_MIME.parseToJavaTime(rfc).get(ChronoField.HOUR_OF_DAY));
		assertEquals(new JcDay(JcUDate.tryParseAll("2024-10-07 23:59:00", null)), new JcDay(JcUDate.tryParseAll("07.10.2024", null)));
	}
}
