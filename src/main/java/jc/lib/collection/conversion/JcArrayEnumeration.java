/*
 * Enumerates an array's elements in order, advancing one index per nextElement; a null array
 * enumerates nothing.
 */
package jc.lib.collection.conversion;

import java.util.Enumeration;

public class JcArrayEnumeration<T> implements Enumeration<T> {
	private final T[]	mItems;
	private int			mIndex;

	public JcArrayEnumeration(T... pItems) {
		mItems = pItems;
		mIndex = 0;
	}

	@Override
	public boolean hasMoreElements() {
		if ((mItems != null) && (mIndex < mItems.length)) {
			return true;
		}
		return false;
	}

	@Override
	public T nextElement() {
		// Call only after hasMoreElements returns true; the index is read and then incremented.
		return (mItems != null) && (mItems.length >= 1) ? mItems[mIndex++] : null;
	}
}
