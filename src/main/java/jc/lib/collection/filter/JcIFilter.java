package jc.lib.collection.filter;

import jc.lib.container.collection.list.array.JcArrayList;

/**
 * Selects the matching items and returns them in rank order.
 */
public interface JcIFilter<T> {
	JcArrayList<T> filter(Iterable<T> pItems);
}
