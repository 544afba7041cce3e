/*
 * A ListIterator that walks linked JcDEQueNode objects by following their next and prev links from
 * the node given to the constructor, keeping a position count in mIndex; add and remove throw
 * IllegalStateException.
 */
package jc.lib.container.collection.queue.doubleended;

import java.util.ListIterator;
import java.util.NoSuchElementException;

class JcDEQueIterator_indexed<T> implements ListIterator<T> {

	private JcDEQueNode<T> mCurrent;
	private int mIndex;

	JcDEQueIterator_indexed (final JcDEQueNode<T> pFirst, final int pIndex) {
		this.mCurrent		=	pFirst;
		this.mIndex			=	pIndex;
	}

	@Override public void add(final T pArg0) {
		throw new IllegalStateException("No implemented yet!");
	}

	@Override public boolean hasNext() {
		// Looks two links ahead, so it answers false as soon as the node after the current one has
		// no successor.
		if (this.mCurrent.next.next == null)	return  	false;
		else									return  	true;
	}

	@Override public boolean hasPrevious() {
		if (this.mCurrent.prev ==  null)		return  	false;
		else									return  	true;
	}

	@Override public T next() {
		if (this.mCurrent == null)					throw new NoSuchElementException();
		this.mIndex++;
		this.mCurrent = this.mCurrent.next;		// THIS must be *before* next line
		return this.mCurrent.item;
	}

	@Override public int nextIndex() {
		return this.mIndex + 1;
	}

	@Override public T previous() {
		if (this.mCurrent.prev ==  null)	throw new NoSuchElementException();
		// Reading the item before stepping back makes previous() return the same item that the
		// last next() returned.
		final T ret = this.mCurrent.item;
		this.mIndex--;
		this.mCurrent = this.mCurrent.prev; // THIS must be *after* previous line
		return ret;
	}

	@Override public int previousIndex() {
		return this.mIndex;
	}

	@Override public void remove() {
		throw new IllegalStateException("No implemented yet!");
	}

	@Override public void set(final T pItem) {
		// Writes into the node the iterator currently rests on, which is the node whose item
		// next() last returned.
		this.mCurrent.setItem(pItem);
	}
}
