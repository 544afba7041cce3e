package jc.lib.container.array;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterates over an array (a null array has no items); as an Iterable it hands out a fresh iterator each time.
 */
public class JcArrayIterator<T> implements Iterator<T>, Iterable<T> {

	@SafeVarargs public static <T> JcArrayIterator<T> of(final T... pItems) {
		return new JcArrayIterator<>(pItems);
	}

	private final T[]	mItems;
	private int			mIndex	= 0;

	@SafeVarargs public JcArrayIterator(final T... pItems) {
		this.mItems = pItems;
	}

	@Override
	public boolean hasNext() {
		return this.mItems != null && this.mIndex < this.mItems.length;
	}

	@Override
	public T next() {
		if (!hasNext()) throw new NoSuchElementException();
		return this.mItems[this.mIndex++];
	}

	@Override
	public Iterator<T> iterator() {
		return new JcArrayIterator<>(this.mItems);
	}
}
