/*
 * Static helpers for null-tolerant checks over collections: counting removals, emptiness tests,
 * membership in one or several collections, a hashed subset test, and fetching the first element.
 * The methods share no state.
 */
package jc.lib.collection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import jc.lib.lang.JcUObject;
import jc.lib.test.JcTestClass;

public class JcUCollection {
	/**
	 * Calls remove until it returns false and counts the successes, so list [x, y, x] with item x
	 * gives 2.
	 */
	public static <T> int removeAll(Collection<T> pList, T pItem) {
		int counter = 0;
		for (;;) {
			final boolean done = pList.remove(pItem);
			if (!done)
				break;
			counter++;
		}
		return counter;
	}

	public static <T> boolean hasItems(ArrayList<T> pSubBoxes) {
		if (pSubBoxes == null)
			return false;
		if (pSubBoxes.size() > 0)
			return true;
		else
			return false;
	}

	/**
	 * Returns true only if the collection is not null and has at least one item
	 */
	public static boolean isValidCollection(Collection<?> pCollection) {
		if (pCollection == null || pCollection.size() <= 0)
			return false;
		return true;
	}

	/**
	 * A null or empty varargs array gives false; each listed collection must be non-null, because
	 * its own contains is called.
	 */
	public static boolean anyContains(Object pItem, Collection<?>... pCollections) {
		if ((pCollections == null) || (pCollections.length < 1)) {
			return false;
		}

		for (final Collection<?> c : pCollections) {
			if (c.contains(pItem)) {
				return true;
			}
		}
		return false;
	}

	public static <T> boolean contains(T pItem, Collection<T> pCollection) {
		if ((pCollection == null) || (pCollection.size() < 1)) {
			return false;
		}
		for (final T c : pCollection) {
			if (JcUObject._equals(c, pItem)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Both arguments must be non-null. The smaller side is hashed: a smaller haystack is looked up
	 * once per needle; otherwise every hay item is removed from a set of needles, and true means
	 * that set emptied.
	 */
	public static boolean containsAll_hashed(final Collection<?> pHaystack, final Collection<?> pNeedles) {
		if (pHaystack.size() < pNeedles.size()) {
			final HashSet<?> set = new HashSet<>(pHaystack);
			for (final Object needle : pNeedles) {
				if (set.contains(needle)) {
					continue;
				} else {
					return false;
				}
			}
			return true;
		} else {
			final HashSet<?> leftNeeded = new HashSet<>(pNeedles);
			for (final Object hay : pHaystack) {
				leftNeeded.remove(hay);
			}
			if (leftNeeded.size() < 1) {
				return true;
			}
			return false;
		}
	}

	public static <T> boolean _isValidCollection(Collection<T> pCollection) {
		if (pCollection == null || pCollection.size() <= 0)
			return false;
		return true;
	}

	public static JcTestClass getFirst(ArrayList<JcTestClass> preselectedItems) {
		// Returns null rather than throwing for a null or empty list.
		if (preselectedItems == null || preselectedItems.size() < 1) {
			return null;
		}
		return preselectedItems.get(0);
	}
}
