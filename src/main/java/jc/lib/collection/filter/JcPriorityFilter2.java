/*
 * Keeps items whose string form contains the filter string and returns them through a min-first
 * heap keyed by the index of the first occurrence.
 */
package jc.lib.collection.filter;

import jc.lib.container.collection.list.array.JcArrayList;
import jc.lib.container.heap.JcHeapQueue;
import jc.lib.lang.JcUObject;
import jc.lib.lang.string.JcUString;

/**
 * Keeps items containing the filter string, ordered by the position of the first occurrence.
 */
public class JcPriorityFilter2<T> implements JcIFilter<T> {
	private final String	mFilterString;
	private boolean			mCaseInsensitive;

	public JcPriorityFilter2(String pFilterString, boolean pCaseInsensitive) {
		mCaseInsensitive = pCaseInsensitive;
		// Lowercased once here so it matches the lowercased item text in filter.
		mFilterString = mCaseInsensitive ? pFilterString.toLowerCase() : pFilterString;
	}

	public JcPriorityFilter2(String pFilterString) {
		this(pFilterString, true);
	}

	@Override
	public JcArrayList<T> filter(Iterable<T> pItems) {
		final JcHeapQueue<T> hq = new JcHeapQueue<>(JcHeapQueue.EOrder.MIN_FIRST);

		for (T n : pItems) {
			final String objString = JcUObject._toString(n, "");
			final String searchString = mCaseInsensitive ? JcUString._toLower(objString) : objString;
			// An empty filter matches at index 0 in every string. The case-insensitive filter "an"
			// gives Anna key 0 and Banana key 1.
			final int pos = searchString.indexOf(mFilterString);
			if (pos >= 0) {
				hq.insert(pos, n);
			}
		}

		final JcArrayList<T> ret = new JcArrayList<>(hq.size());
		while (hq.size() > 0) {
			ret.addItem(hq.removeFirst());
		}
		return ret;
	}
}
