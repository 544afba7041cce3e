package jc.lib.lang.date;

import java.time.temporal.ChronoUnit;

/** Time units from years down to nanoseconds (YEAR = 365 days, MONTH = 30 days). */
public enum JcETimeUnit {
	YEAR(365L * 24 * 3600 * 1_000_000_000L, 0, "y", ChronoUnit.YEARS), //
	MONTH(30L * 24 * 3600 * 1_000_000_000L, 2, "mo", ChronoUnit.MONTHS), //
	DAY(24L * 3600 * 1_000_000_000L, 2, "d", ChronoUnit.DAYS), //
	HOUR(3600L * 1_000_000_000L, 2, "h", ChronoUnit.HOURS), //
	MINUTE(60L * 1_000_000_000L, 2, "m", ChronoUnit.MINUTES), //
	SECOND(1_000_000_000L, 2, "s", ChronoUnit.SECONDS), //
	MILLISECOND(1_000_000L, 3, "ms", ChronoUnit.MILLIS), //
	MICROSECOND(1_000L, 3, "us", ChronoUnit.MICROS), //
	NANOSECOND(1L, 3, "ns", ChronoUnit.NANOS), //
	;

	private static final long NANOS_PER_MILLI = 1_000_000L;

	private final long			mNanos;
	private final int			mDigits;
	private final String		mUnit;
	private final ChronoUnit	mChronoUnit;

	private JcETimeUnit(final long pNanos, final int pDigits, final String pUnit, final ChronoUnit pChronoUnit) {
		mNanos = pNanos;
		mDigits = pDigits;
		mUnit = pUnit;
		mChronoUnit = pChronoUnit;
	}

	/** @return true if this unit is shorter than pOther */
	public boolean isLesserThan(final JcETimeUnit pOther) {
		return mNanos < pOther.mNanos;
	}

	/** @return how many pOther fit into this unit, e.g. HOUR to SECOND gives 3600 */
	public long getRelativeDivisorTo(final JcETimeUnit pOther) {
		return mNanos / pOther.mNanos;
	}

	/** @return the zero-padding width for formatting; 0 means none */
	public int getDigits() {
		return mDigits;
	}

	/** @return the unit suffix, e.g. "h" or "ms" */
	public String getUnit() {
		return mUnit;
	}

	public ChronoUnit getJavaChronoUnit() {
		return mChronoUnit;
	}

	/** @return pMillis milliseconds expressed in this unit */
	public long of(final long pMillis) {
		if (mNanos >= NANOS_PER_MILLI) return pMillis / (mNanos / NANOS_PER_MILLI);
		return pMillis * (NANOS_PER_MILLI / mNanos);
	}
}
