/*
 * Joins the readable and mutable list contracts and adds default helpers built on this list: an
 * iterator, a collection adapter and a sorted copy.
 */
package jc.lib.container.collection.list;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import jc.lib.container.collection.list.array.adapters.JcListAdapter;
import jc.lib.container.collection.list.iterator.JcListIterator;

public interface JcIList<T> extends JcIReadableList<T>, JcIMutableList<T> {

	@Override
	default JcListIterator<T> getIterator() {
		return new JcListIterator<>(this);
	}

	default JcListAdapter<T> asList() {
		return new JcListAdapter<>(this);
	}

	default ArrayList<T> sort(Comparator<T> pComparator) {
		// Copies through the adapter and sorts only the copy, so this list keeps its own order.
		final ArrayList<T> ret = new ArrayList<>(asList());
		Collections.sort(ret, pComparator);
		return ret;
	}

}
