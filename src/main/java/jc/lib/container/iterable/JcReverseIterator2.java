/*
 * Copies each item of a given Iterable into a JcFastSimpleArrayList when constructed, then hands
 * out that list's reverse iterator, so items added to the source afterwards are not seen.
 */
package jc.lib.container.iterable;

import jc.lib.container.collection.list.array.fast.JcFastSimpleArrayList;
import jc.lib.container.collection.list.array.fast.JcFastSimpleArrayListReverseIterator;

public class JcReverseIterator2<T> implements Iterable<T> {

	private final JcFastSimpleArrayList<T> mList;

	public JcReverseIterator2(final Iterable<T> pOriginal) {
		this.mList 	= new JcFastSimpleArrayList<>(256);
		for (final T t: pOriginal) this.mList.addItem(t);
	}

	@Override public JcFastSimpleArrayListReverseIterator<T> iterator() {
		return this.mList.getReverseIterator();
	}

}
