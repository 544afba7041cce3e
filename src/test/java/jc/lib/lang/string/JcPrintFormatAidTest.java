package jc.lib.lang.string;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import jc.lib.lang.string.JcPrintFormatAid.JcTimeFormat;

class JcPrintFormatAidTest {

	@Test
	void byteSizesAndDurations() {
		assertEquals("512 bytes", JcPrintFormatAid.byteSizeFormat(512));
		assertEquals("1 byte", JcPrintFormatAid.byteSizeFormat(1));
		assertEquals("1.5 KB", JcPrintFormatAid.byteSizeFormat(1500));
		assertEquals("1.5 MB", JcPrintFormatAid.byteSizeFormat(1_500_000L));
		assertEquals("3 GB", JcPrintFormatAid.byteSizeFormat(3_000_000_000L));
		assertEquals("1:02:03", JcPrintFormatAid.hourFormat(3_723_004, JcTimeFormat.COMPACT));
		assertEquals("1:02:03 h", JcPrintFormatAid.hourFormat(3_723_004, JcTimeFormat.COMPACT_H));
		assertEquals("1h 02m 03s 004ms", JcPrintFormatAid.hourFormat(3_723_004, JcTimeFormat.DETAIL));
		assertEquals("0h 00m 25s", JcPrintFormatAid.hourFormat(25_001, JcTimeFormat.DETAIL_NO_MS));
	}

	@Test
	void stringFilterRemovesMatches() {
		final String[] lines = { "-----BEGIN-----", "  ", "QUJD", "", "-----END-----" };
		final String[] clean = JcUStringFilter.filter(lines, JcUStringFilter.FILTER_TRIM_EMPTY);
		assertArrayEquals(new String[] { "-----BEGIN-----", "QUJD", "-----END-----" }, clean);
		assertArrayEquals(new String[] { "QUJD" }, JcUStringFilter.filter(clean, p -> p.startsWith("---") && p.endsWith("---")));
		assertNull(JcUStringFilter.filter(null, JcUStringFilter.FILTER_TRIM_EMPTY));
	}
}
