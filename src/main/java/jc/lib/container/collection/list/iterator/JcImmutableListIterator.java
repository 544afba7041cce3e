package jc.lib.container.collection.list.iterator;

import java.util.Iterator;

import jc.lib.container.collection.list.JcIReadableList;
import jc.lib.lang.exception.handling.JcUExceptionHandler;

/**
 * @param <T>
 * 	An iterator that can't modify its collection. Use this method only if you donÂ´t
 * need any additional methods in the iterator.
 * create an immutable iterator by simply using the well know constructor: new JcImmutableListIterator&lt;String&gt;(listInstance);
 * <pre>
 * public static void main(String[] args) {
 *		final JcArrayList&lt;String&gt; strings = new JcArrayList&lt;&gt;("Hello", "mighty", "world!");
 *		final JcImmutableListIterator&lt;String&gt; i = new JcImmutableListIterator&lt;String&gt;(strings); 
 *		
 *		while (i.hasNext()) {
 *			System.out.println("i.next(): " + i.next());
 *			// i.remove(); // Exception: unsuported operation
 *		}
 *	}
 * </pre>
 */
class JcImmutableListIterator<T> implements Iterator<T> {
	
	protected final JcIReadableList<T>	mList;
	/**
	 * Position of the item the next call to next() returns.
	 */
	protected int						mIndex	= 0;
	
	/**
	 * The start index is not checked here; a value outside the list only surfaces on the first
	 * next().
	 */
	public JcImmutableListIterator(JcIReadableList<T> pList, int pStartIndex) {
		this.mList = pList;
		this.mIndex = pStartIndex;
	}
	
	public JcImmutableListIterator(JcIReadableList<T> pList) {
		this.mList = pList;
		this.mIndex = 0;
	}
	
	@Override
	public boolean hasNext() {
		// The count is read on every call, so items added or removed during iteration change where
		// it ends.
		if (this.mIndex < this.mList.getItemCount()) { return true; }
		return false;
	}
	
	@Override
	public T next() {
		// Does not consult hasNext(); beyond the end, the result is whatever getItem gives for
		// that index.
		return this.mList.getItem(this.mIndex++);
	}
	
	@Override
	@Deprecated
	public void remove() {
		// Routed to the not-implemented handler, so the list is never changed through this
		// iterator.
		JcUExceptionHandler.throwNotImplemented();
	}
}
