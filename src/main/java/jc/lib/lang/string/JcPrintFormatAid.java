package jc.lib.lang.string;

import jc.lib.java.lang.exceptions.implementation.notimplemented.JcXNotImplementedCaseException;
import jc.lib.lang.date.JcUDuration;
import jc.lib.math.measurement.JcIMeasurementScale;
import jc.lib.math.measurement.JcUMeasurement;
import jc.lib.math.measurement.scales.JcScale_bytes;

/** Human-readable byte sizes ("1.5 MB") and durations ("1:02:03", "1h 02m 03s 004ms"). */
public final class JcPrintFormatAid {

	/** COMPACT "1:02:03", COMPACT_H "1:02:03 h", DETAIL "1h 02m 03s 004ms", DETAIL_NO_MS "1h 02m 03s" */
	public enum JcTimeFormat {
		COMPACT, COMPACT_H, DETAIL, DETAIL_NO_MS
	}

	private JcPrintFormatAid() {}

	/** @return the size in the largest fitting decimal unit with up to 3 significant digits, e.g. "1.5 MB", "512 bytes" */
	public static String byteSizeFormat(final long pBytes) {
		final JcIMeasurementScale scale = JcUMeasurement.getMatchingScale(pBytes, 1.0, JcScale_bytes.values());
		final double value = scale.toValue(pBytes, 1.0, scale.getFactor());
		final String suffix = scale == JcScale_bytes.BYTE ? scale.getSuffix(value) : scale.getSuffix_singular();
		return JcUString.toDigits(value, 3) + suffix;
	}

	public static String hourFormat(final long pMs, final JcTimeFormat pFormat) {
		switch (pFormat) {
		case COMPACT:
			return JcUDuration.formatDuration(pMs);
		case COMPACT_H:
			return JcUDuration.formatDuration(pMs) + " h";
		case DETAIL:
			return detail(pMs) + String.format(" %03dms", Long.valueOf(Math.abs(pMs) % 1000));
		case DETAIL_NO_MS:
			return detail(pMs);
		default:
			throw new JcXNotImplementedCaseException(pFormat);
		}
	}

	private static String detail(final long pMs) {
		final long secs = Math.abs(pMs) / 1000;
		return String.format("%s%dh %02dm %02ds", pMs < 0 ? "-" : "", Long.valueOf(secs / 3600), Long.valueOf(secs % 3600 / 60), Long.valueOf(secs % 60));
	}
}
