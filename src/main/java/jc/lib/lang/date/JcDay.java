package jc.lib.lang.date;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;

/** A calendar day without time part (in the default time zone). */
public class JcDay implements Comparable<JcDay> {

	private final LocalDate mDate;

	public JcDay(final Date pDate) {
		mDate = Instant.ofEpochMilli(pDate.getTime()).atZone(ZoneId.systemDefault()).toLocalDate();
	}

	/** @return the start of this day */
	public Date toDate() {
		return Date.from(mDate.atStartOfDay(ZoneId.systemDefault()).toInstant());
	}

	@Override public int compareTo(final JcDay pOther) {
		return mDate.compareTo(pOther.mDate);
	}

	@Override public boolean equals(final Object pObj) {
		return pObj instanceof JcDay && mDate.equals(((JcDay) pObj).mDate);
	}

	@Override public int hashCode() {
		return mDate.hashCode();
	}

	/** @return yyyy-MM-dd */
	@Override public String toString() {
		return mDate.toString();
	}
}
