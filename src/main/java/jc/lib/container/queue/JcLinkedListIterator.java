/*
 * Forward-only iterator whose cursor rests on the node before the next item: next() first steps to
 * the following node and returns its item, so the start link's own item is never returned.
 */
package jc.lib.container.queue;

import java.util.Iterator;

public class JcLinkedListIterator<T> implements Iterator<T> {

	private JcLinkedListNode<T> mLink;

	public JcLinkedListIterator(final JcLinkedListNode<T> pStartLink) {
		this.mLink = pStartLink;
	}

	public JcLinkedListIterator(final JcLinkedListIterator<T> pOther) {
		this.mLink = pOther.mLink;
	}

	@Override
	public boolean hasNext() {
		if (this.mLink.next != null)
			return true;
		return false;
	}

	@Override
	public T next() {
		this.mLink = this.mLink.next;
		return this.mLink == null ? null : this.mLink.item;
	}

	@Override
	public void remove() {
		throw new IllegalAccessError("Not implemented!");
	}
}
