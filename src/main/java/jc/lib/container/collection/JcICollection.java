/*
 * Collection contract with a default membership test built on iteration.
 */
package jc.lib.container.collection;

import java.util.Collection;
import java.util.Iterator;

import jc.lib.lang.JcUObject;

public interface JcICollection<T> extends Iterable<T>, JcIArrayProjectable<T> {
	int getItemCount();
	boolean isEmpty();
	public Iterator<T> getIterator();
	public void copyTo(Collection<T> pCollection);
	
	default boolean contains(Object pItem) {
		// The for-each loop uses iterator(), and each item is compared through JcUObject._equals.
		for (T i : this) if (JcUObject._equals(i, pItem)) return true;
		return false;
	}
}
