/*
 * Singly linked list extending a simpler list with bulk appends, prepends, search, copying and
 * clearing. Prepends rewire the inherited head node and item count directly, and appends go
 * through the inherited addItem. The array and Enumeration overloads convert their input to an
 * Iterable and reuse the Iterable version.
 */
package jc.lib.container.queue;

import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Objects;

import jc.lib.collection.conversion.JcUEnumeration;
import jc.lib.container.collection.JcICollection;
import jc.lib.container.queue.simple.JcSimpleLinkedList;
import jc.lib.lang.variable.JcUArray;

public class JcLinkedList<T> extends JcSimpleLinkedList<T> implements JcICollection<T> {

	private static final long serialVersionUID = 8601912095361715200L;

	public JcLinkedList() {}

	/**
	 * Appends the items of pOriginal in iteration order; a null argument leaves the new list
	 * empty.
	 */
	public JcLinkedList(final JcLinkedList<T> pOriginal) {
		this();
		addItems(pOriginal);
	}

	public JcLinkedList(final Iterable<T> pIterable) {
		this();
		addItems(pIterable);
	}

	@SafeVarargs
	public JcLinkedList(final T... pItems) {
		this();
		addItems(pItems);
	}

	@Override
	public boolean addItem(final T pItem) {
		return super.addItem(pItem);
	}

	public boolean addItemFirst(final T pItem) {
		this.mItemCount++;
		final JcLinkedListNode<T> newNode = new JcLinkedListNode<>(pItem);
		newNode.next = this.mFirstNode;
		this.mFirstNode = newNode;
		return true;
	}

	/**
	 * Returns true only if at least one item was appended; null and empty input both give false.
	 */
	public boolean addItems(final Iterable<? extends T> pItems) {
		if (pItems == null) {
			return false;
		}
		boolean changed = false;
		for (final T t : pItems) {
			addItem(t);
			changed = true;
		}
		return changed;
	}

	public boolean addItems(final T... pItems) {
		return addItems(JcUArray._toIterable(pItems));
	}

	public boolean addItems(final Enumeration<? extends T> pItems) {
		return addItems(JcUEnumeration._toIterable(pItems));
	}

	public boolean addItemsFirst(final Iterable<? extends T> pItems) {
		// Returns false for null or empty input; iterator() is called here and again by the loop,
		// so the source must allow repeated iteration.
		if (pItems == null || !pItems.iterator().hasNext()) {
			return false;
		}
		// Each new node first points at the old head, and each later node replaces its
		// predecessor's next, so only the last keeps that link: [a] plus 0, 1 becomes 0, 1, a.
		final JcLinkedListNode<T> oldFirstNode = this.mFirstNode;
		JcLinkedListNode<T> left = null;
		for (final T t : pItems) {
			this.mItemCount++;
			final JcLinkedListNode<T> newNode = new JcLinkedListNode<>(t);
			newNode.next = oldFirstNode;
			if (left == null) {
				this.mFirstNode = newNode;
				left = newNode;
			} else {
				left.next = newNode;
				left = newNode;
			}
		}
		return true;
	}

	public boolean addItemsFirst(final T... pItems) {
		return addItemsFirst(JcUArray._toIterable(pItems));
	}

	public boolean addItemsFirst(final Enumeration<? extends T> pItems) {
		return addItemsFirst(JcUEnumeration._toIterable(pItems));
	}

	@Override
	public int getItemCount() {
		return this.mItemCount;
	}

	@Override
	public boolean isEmpty() {
		if (this.mItemCount < 1) {
			return true;
		}
		return false;
	}

	@Override
	public Iterator<T> getIterator() {
		return super.iterator();
	}

	@Override
	public void copyTo(final Collection<T> pCollection) {
		for (final T t : this) {
			pCollection.add(t);
		}
	}

	/**
	 * Linear scan with Objects.equals, so a null argument matches a stored null item.
	 */
	public boolean containsItem(final Object pItem) {
		for (final T x : this) {
			if (Objects.equals(x, pItem)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void removeAllItems() {
		this.mFirstNode = null;
		this.mLastNode = null;
		this.mItemCount = 0;
	}
}
