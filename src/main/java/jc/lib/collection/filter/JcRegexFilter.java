/*
 * Keeps items whose string form has a regex match and orders them by the start index of the first
 * match through a min-first heap, like the substring filter but with a pattern.
 */
package jc.lib.collection.filter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jc.lib.container.collection.list.array.JcArrayList;
import jc.lib.container.heap.JcHeapQueue;
import jc.lib.lang.JcUObject;

/**
 * Keeps items matching the regex, ordered by the position of the first match.
 */
public class JcRegexFilter<T> implements JcIFilter<T> {
	private final String	mFilterString;
	private boolean			mCaseInsensitive;

	public JcRegexFilter(String pFilterString, boolean pCaseInsensitive) {
		mCaseInsensitive = pCaseInsensitive;
		mFilterString = pFilterString;
	}

	public JcRegexFilter(String pFilterString) {
		this(pFilterString, true);
	}

	@Override
	public JcArrayList<T> filter(Iterable<T> pItems) {
		final JcHeapQueue<T> hq = new JcHeapQueue<>(JcHeapQueue.EOrder.MIN_FIRST);

		// The pattern is compiled on each filter call, so an invalid expression fails there with
		// PatternSyntaxException; the (?i) prefix turns on case-insensitive matching.
		final String regEx = (mCaseInsensitive ? "(?i)" : "") + mFilterString;
		final Pattern pattern = Pattern.compile(regEx);

		for (T n : pItems) {
			final String objString = JcUObject._toString(n, "");
			final Matcher regexMatcher = pattern.matcher(objString);
			if (!regexMatcher.find()) {
				continue; //found nothing. ignore this item.
			}
			// For the regex "a.a" on "Banana", find stops at "ana" and the key is 1.
			final int pos = regexMatcher.start();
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
