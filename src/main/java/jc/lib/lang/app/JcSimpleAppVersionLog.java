/*
 * append adds entries in call order, and that order is what getVersion reads. getLogs hands out a
 * copy sorted by date, using the stored sort order (descending unless changed) when no order is
 * passed. toString puts a red block of patch-note texts that repeat across entries in front, then
 * one table per entry in the chosen order.
 */
package jc.lib.lang.app;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;

import jc.lib.java.lang.exceptions.implementation.notimplemented.JcXNotImplementedCaseException;
import jc.lib.lang.enums.JcESortBehavior;
import jc.lib.lang.variable.JcUArray;

/** Collects dated patch notes and renders them as HTML tables. */
public class JcSimpleAppVersionLog {

	private final ArrayList<JcSimpleAppVersion> mLogs = new ArrayList<>();
	private JcESortBehavior mSorting = JcESortBehavior.DESCENDING;

	public JcSimpleAppVersionLog append(int pYear, int pMonth, int pDay, String... pPatchNotes) {
		mLogs.add(new JcSimpleAppVersion(pYear, pMonth, pDay, pPatchNotes));
		return this;
	}

	/**
	 * Returns the date of the entry appended last, which is not always the latest date; returns
	 * null when nothing was appended.
	 */
	public LocalDate getVersion() {
		if (mLogs.isEmpty())
			return null;
		final JcSimpleAppVersion last = mLogs.get(mLogs.size() - 1);
		return last.Date;
	}

	public JcESortBehavior getSorting() {
		return mSorting;
	}

	public void setSorting(JcESortBehavior pSorting) {
		mSorting = pSorting;
	}

	public ArrayList<JcSimpleAppVersion> getLogs(JcESortBehavior pSorting) {
		// A null argument falls back to the stored order.
		final JcESortBehavior sorting = pSorting != null ? pSorting : getSorting();
		// Sorting a copy leaves mLogs in append order, which getVersion depends on.
		final ArrayList<JcSimpleAppVersion> ret = new ArrayList<>(mLogs);
		switch (sorting) {
			case NONE :
				break;
			case ASCENDING :
				ret.sort((p, q) -> p.Date.compareTo(q.Date));
				break;
			case DESCENDING :
				// The lambda's parameters are swapped, so dates are compared in reverse and the
				// newest comes first.
				ret.sort((q, p) -> p.Date.compareTo(q.Date));
				break;
			default :
				throw new JcXNotImplementedCaseException(sorting);
		}
		return ret;
	}

	public ArrayList<JcSimpleAppVersion> getLogs() {
		return getLogs(getSorting());
	}

	@Override
	public String toString() {
		final String duplicateMessages = findDuplicateMesages();
		final StringBuilder sb = new StringBuilder();
		if (duplicateMessages != null)
			sb.append(new StringBuilder("\n\t\t\t<font color='red'>").append(duplicateMessages).append("\n\t\t\t\t</font>").toString());
		for (final JcSimpleAppVersion v : getLogs())
			sb.append(v + "\n");
		return sb.toString();
	}

	/**
	 * A text is listed once for each repeat after its first use, so a note used three times
	 * appears twice; returns null when nothing repeats.
	 */
	private String findDuplicateMesages() {
		String ret = "";
		final HashSet<String> duplicateChecker = new HashSet<>();
		for (final JcSimpleAppVersion v : mLogs)
			for (final String pn : v.getPatchNotes()) {
				final boolean added = duplicateChecker.add(pn);
				if (!added)
					ret = new StringBuilder(ret).append("\t\t\t\t").append(pn).append("<br>\n").toString();
			}
		if (ret.length() < 1)
			return null;
		return ret;
	}

	static class JcSimpleAppVersion {
		public final LocalDate Date;
		private final String[] mPatchNotes;

		public JcSimpleAppVersion(int pYear, int pMonth, int pDay, String... pPatchNotes) {
			// LocalDate.of throws DateTimeException for an invalid date such as month 13, so
			// append fails before the entry is added.
			Date = LocalDate.of(pYear, pMonth, pDay);
			mPatchNotes = pPatchNotes;
		}

		public String[] getPatchNotes() {
			return JcUArray._copy(mPatchNotes);
		}

		@Override
		public String toString() {
			final StringBuilder sb = new StringBuilder();
			sb.append(new StringBuilder("<table border='1' style='border-collapse: collapse;'>\n\t<tr>\n\t\t<td>").append(Date).append("</td>\n").append("\t\t<td width='100%'>\n").toString());
			for (final String pn : mPatchNotes)
				sb.append(new StringBuilder("\t\t\t").append(pn).append("<br>\n").toString());
			sb.append("\t\t</td>\n\t</tr>\n</table>");
			return sb.toString();
		}
	}

}
