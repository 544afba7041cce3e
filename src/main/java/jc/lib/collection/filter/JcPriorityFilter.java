/*
 * Filters items by their string form in two passes. Items starting with the filter string are kept
 * first in input order, and items that only contain it follow, also in input order; everything
 * else is dropped.
 */
package jc.lib.collection.filter;

import jc.lib.container.collection.list.array.JcArrayList;
import jc.lib.lang.JcUObject;
import jc.lib.lang.string.JcUString;

/**
 * Items starting with the filter string come first, followed by items that only contain it.
 */
public class JcPriorityFilter<T> implements JcIFilter<T> {
	private final String	mFilterString;
	private boolean			mCaseInsensitive;

	public JcPriorityFilter(String pFilterString, boolean pCaseInsensitive) {
		mCaseInsensitive = pCaseInsensitive;
		if (pCaseInsensitive) {
			mFilterString = pFilterString.toUpperCase().toLowerCase();
		} else {
			mFilterString = pFilterString;
		}
	}

	public JcPriorityFilter(String pFilterString) {
		this(pFilterString, true);
	}

	@Override
	public JcArrayList<T> filter(Iterable<T> pItems) {
		final JcArrayList<T> todo = new JcArrayList<>();
		final JcArrayList<T> filtered = new JcArrayList<>();

		for (T n : pItems) {
			boolean add;
			if (n == null) {
				// A null item is kept only when the filter is null or empty; otherwise it is
				// skipped in the second pass.
				add = (mFilterString == null || mFilterString.length() < 1);
			} else {
				final String s = mCaseInsensitive ? JcUString._toLower(JcUObject._toString(n)) : n.toString();
				add = JcUString._startsWith(s, mFilterString);
			}
			if (add) {
				filtered.addItem(n);
			} else {
				todo.addItem(n);
			}
		}

		// With the case-insensitive filter "an" on Banana, Anna, Cat: Anna passes first, Banana is
		// appended here, and Cat is dropped.
		for (T n : todo) {
			if (n == null) continue;
			final String s = mCaseInsensitive ? n.toString().toLowerCase() : n.toString();
			if (s.contains(mFilterString)) {
				filtered.addItem(n);
			}
		}

		return filtered;
	}
}
