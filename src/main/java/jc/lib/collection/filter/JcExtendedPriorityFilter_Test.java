/*
 * Runs the position-ordered OR filter on two words with filter "e" and prints the result.
 */
package jc.lib.collection.filter;

import java.util.ArrayList;

import jc.lib.container.collection.list.array.JcArrayList;
import jc.lib.container.iterable.JcUIterable;

class JcExtendedPriorityFilter_Test {
	private JcExtendedPriorityFilter_Test() {/* make no instances of JcExtendedPriorityFilter_Test possible */}

	public static void main(String... args) {
		final ArrayList<String> l = new ArrayList<>();
		l.add("Halloe");
		l.add("Welta");

		// Lowercased, "halloe" has its first e at 5 and "welta" at 1, so these become the heap
		// keys.
		final JcExtendedPriorityFilter<String> f = new JcExtendedPriorityFilter<>("e");
		final JcArrayList<String> items = f.filter(l);

		JcUIterable.print(items, "Result:");
	}

}
