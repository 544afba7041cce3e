package jc.lib.collection.conversion;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Lets for-each run over an Enumeration. Items read are kept, so every iterator() starts at the first item again
 * (callers such as JcUIterable.getItemCount and JcArrayList.retainItems go over an Iterable more than once).
 */
public class JcEnumerationToIterator<T> implements Iterator<T>, Iterable<T> {
	private final Enumeration<T>	mEnumeration;
	private final ArrayList<T>		mReadItems	= new ArrayList<>();
	private int						mIndex		= 0;

	public JcEnumerationToIterator(final Enumeration<T> pEnumeration) {
		this.mEnumeration = pEnumeration;
	}

	private boolean hasItem(final int pIndex) {
		while (this.mReadItems.size() <= pIndex && this.mEnumeration.hasMoreElements()) this.mReadItems.add(this.mEnumeration.nextElement());
		return pIndex < this.mReadItems.size();
	}
	private T getItem(final int pIndex) {
		if (!hasItem(pIndex)) throw new NoSuchElementException();
		return this.mReadItems.get(pIndex);
	}

	@Override
	public boolean hasNext() {
		return hasItem(this.mIndex);
	}

	@Override
	public T next() {
		return getItem(this.mIndex++);
	}

	@Override
	public Iterator<T> iterator() {
		return new Iterator<T>() {
			private int mPos = 0;
			@Override public boolean hasNext() {
				return hasItem(this.mPos);
			}
			@Override public T next() {
				return getItem(this.mPos++);
			}
		};
	}
}
