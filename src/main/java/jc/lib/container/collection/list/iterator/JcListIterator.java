package jc.lib.container.collection.list.iterator;

import java.util.ListIterator;
import java.util.NoSuchElementException;

import jc.lib.container.collection.list.JcIList;

/**
 * Index-based bidirectional iterator over a JcIList that can also set, add and remove items.
 */
public class JcListIterator<T> extends JcImmutableListIterator<T> implements ListIterator<T> {

	private final JcIList<T>	mMutableList;
	private int					mLastReturnedIndex	= -1;

	public JcListIterator(final JcIList<T> pList, final int pStartIndex) {
		super(pList, pStartIndex);
		this.mMutableList = pList;
	}
	public JcListIterator(final JcIList<T> pList) {
		this(pList, 0);
	}

	public void setIndex(final int pIndex) {
		this.mIndex = pIndex;
		this.mLastReturnedIndex = -1;
	}

	@Override
	public T next() {
		if (!hasNext()) throw new NoSuchElementException();
		this.mLastReturnedIndex = this.mIndex;
		return super.next();
	}

	@Override
	public boolean hasPrevious() {
		return this.mIndex > 0;
	}

	@Override
	public T previous() {
		if (!hasPrevious()) throw new NoSuchElementException();
		this.mLastReturnedIndex = --this.mIndex;
		return this.mList.getItem(this.mIndex);
	}

	@Override
	public int nextIndex() {
		return this.mIndex;
	}

	@Override
	public int previousIndex() {
		return this.mIndex - 1;
	}

	@Override
	public void remove() {
		if (this.mLastReturnedIndex < 0) throw new IllegalStateException("next() or previous() must be called before remove()");
		this.mMutableList.removeItem(this.mLastReturnedIndex);
		if (this.mLastReturnedIndex < this.mIndex) --this.mIndex;
		this.mLastReturnedIndex = -1;
	}

	@Override
	public void set(final T pItem) {
		if (this.mLastReturnedIndex < 0) throw new IllegalStateException("next() or previous() must be called before set()");
		this.mMutableList.setItem(pItem, this.mLastReturnedIndex);
	}

	@Override
	public void add(final T pItem) {
		this.mMutableList.addItem(this.mIndex++, pItem);
		this.mLastReturnedIndex = -1;
	}
}
