package jc.lib.lang.string;

import java.util.ArrayList;
import java.util.function.Predicate;

/** Removes the Strings of an array that match a predicate. */
public final class JcUStringFilter {

	/** matches null and Strings that are empty after trim */
	public static final Predicate<String> FILTER_TRIM_EMPTY = p -> p == null || p.trim().isEmpty();

	private JcUStringFilter() {}

	/** @return the items for which pRemoveFilter is false, i.e. without the matches; null for null */
	public static String[] filter(final String[] pItems, final Predicate<String> pRemoveFilter) {
		if (pItems == null) return null;
		final ArrayList<String> ret = new ArrayList<>(pItems.length);
		for (final String s : pItems) {
			if (pRemoveFilter == null || !pRemoveFilter.test(s)) ret.add(s);
		}
		return ret.toArray(new String[0]);
	}
}
