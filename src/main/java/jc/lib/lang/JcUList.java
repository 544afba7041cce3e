/*
 * Picks a random list element and sorts lists in place by a string key, defaulting to each
 * element's string form and ascending order.
 */
package jc.lib.lang;

import java.util.List;
import java.util.function.Function;

import jc.lib.collection.compare.JcComparator;
import jc.lib.java.lang.exceptions.clientside.parameter.JcXParameterNullException;

public class JcUList {

	public static <T> T getRandomItem(final List<T> pList) {
		JcXParameterNullException.ensureNotNull_silent(pList);
		// Math.random lies in [0, 1), so truncation gives 0 to size-1: for size 3 and 0.9, index
		// 2. An empty list gives index 0, and get then throws.
		final int randomIndex = (int) (Math.random() * pList.size());
		final T randomItem = pList.get(randomIndex);
		return randomItem;
	}

	public static <T> void sortByName(final List<T> pCollection, final Function<T, String> pLambda, final boolean pDescending) {
		pCollection.sort(new JcComparator.Name<T>(pLambda, pDescending));
	}

	public static <T> void sortByName(final List<T> pCollection, final boolean pDescending) {
		// The default key is the element's string form from JcUObject._toString.
		sortByName(pCollection, t -> JcUObject._toString((Object) t), pDescending);
	}

	public static <T> void sortByName(final List<T> pCollection) {
		sortByName(pCollection, false);
	}

}
