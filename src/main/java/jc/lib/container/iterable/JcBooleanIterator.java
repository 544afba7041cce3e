/*
 * Iterates the given Boolean array from front to back, with mIndex holding the position of the
 * next element to return.
 */
package jc.lib.container.iterable;

import java.util.Iterator;

public class JcBooleanIterator implements Iterator<Boolean> {

	private final Boolean[] mItems;
	private int mIndex = 0;

	public JcBooleanIterator(final Boolean... pItems) {
		this.mItems = pItems;
	}

	@Override public boolean hasNext() {
		if (this.mIndex < this.mItems.length)	return true;
		else									return false;
	}

	@Override public Boolean next() {
		// The post-increment returns the element at the current index and then advances.
		return this.mItems[this.mIndex++];
	}

}
