package jc.lib.collection.filter;

import jc.lib.container.collection.list.array.JcArrayList;
import jc.lib.container.heap.JcHeapQueue;
import jc.lib.lang.JcUObject;
import jc.lib.lang.string.JcUString;

/**
 * Same as PrioFilter but allows for logical OR matches.<br>
 * Important to note, the provided filter string will be case insensitive, so uppercase or lowercase won't matter.<br>
 * Also note that a higher priority (closer to start of target string) will be assigned the lowest number so MIN_FIRST is current how it's setup
 */
public class JcExtendedPriorityFilter<T> implements JcIFilter<T> {
	/**
	 * The filter string is split up by " OR "<br>
	 * note the spaces, They are important to not split up names that contain "OR", so to match an object with either of two names you'd use: "NameA OR NameB" as the string
	 */
	private final String mFilterString;

	public JcExtendedPriorityFilter(String pFilterString) {
		mFilterString = pFilterString;
	}

	@Override
	public JcArrayList<T> filter(Iterable<T> pItems) {
		//////////////////////////////////////////////////////////////////
		// Split up filter and convert to priority queue for later resorting

		final String[] parts = mFilterString.split(" OR ");
		// Parts are trimmed and lowercased to match the lowercased item string. An empty part
		// matches every item at 0.
		for (int i = 0; i < parts.length; i++) {
			parts[i] = parts[i].trim().toLowerCase();
		}
		final JcHeapQueue<T> hq = new JcHeapQueue<>(JcHeapQueue.EOrder.MIN_FIRST);

		for (T t : pItems) {
			// pos keeps the earliest match over all parts. -1 means no part matched.
			int pos = -1;
			final String objString = JcUString._toLower(JcUObject._toString(t, ""));
			for (String part : parts) {
				final int pos2 = objString.indexOf(part);
				if (pos2 >= 0) {
					if ((pos == -1) || (pos2 < pos)) {
						pos = pos2;
					}
				}
				// Index 0 is already the best possible key.
				if (pos2 == 0) {
					// No point at checking further, this item will linger in higher position then others
					break;
				}

			}
			if (pos >= 0) {
				// The match position is the heap key, so earlier matches come out first. Example:
				// "lo OR we" gives "Halloe" 3 and "Welta" 0.
				hq.insert(pos, t);
			}
		}

		//////////////////////////////////////////////////////////////////
		// convert heap back into array 
		final JcArrayList<T> ret = new JcArrayList<>(hq.size());
		while (hq.size() > 0) {
			ret.addItem(hq.removeFirst());
		}
		return ret;
	}
}
