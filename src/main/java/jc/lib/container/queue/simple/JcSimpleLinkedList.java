package jc.lib.container.queue.simple;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Objects;

import jc.lib.container.queue.JcLinkedListIterator;
import jc.lib.container.queue.JcLinkedListNode;

/**
 * A minimal singly linked FIFO list: append at the tail, remove at the head, indexed get. Keeps mItemCount for all its own operations.
 */
public class JcSimpleLinkedList<T> implements Iterable<T>, Serializable {
	private static final long serialVersionUID = -3405870541213364640L;

	protected JcLinkedListNode<T>	mFirstNode;
	/** may be stale after subclasses link nodes at the front; {@link #addItem(Object)} repairs it */
	protected JcLinkedListNode<T>	mLastNode;
	protected int					mItemCount;

	public JcSimpleLinkedList() {}

	public boolean addItem(final T pItem) {
		final JcLinkedListNode<T> newNode = new JcLinkedListNode<>(pItem);
		if (this.mFirstNode == null) {
			this.mFirstNode = newNode;
		} else {
			if (this.mLastNode == null) this.mLastNode = this.mFirstNode;
			while (this.mLastNode.next != null) this.mLastNode = this.mLastNode.next;
			this.mLastNode.next = newNode;
		}
		this.mLastNode = newNode;
		++this.mItemCount;
		return true;
	}

	public void removeAllItems() {
		this.mFirstNode = null;
		this.mLastNode = null;
		this.mItemCount = 0;
	}

	public int getItemCount() {
		return this.mItemCount;
	}

	public T get(final int pIndex) {
		if (pIndex < 0) throw new IndexOutOfBoundsException("Index " + pIndex);
		JcLinkedListNode<T> node = this.mFirstNode;
		for (int i = 0; i < pIndex && node != null; ++i) node = node.next;
		if (node == null) throw new IndexOutOfBoundsException("Index " + pIndex);
		return node.item;
	}

	/** @return the first item or null if the list is empty */
	public T removeFirstItem() {
		final JcLinkedListNode<T> first = this.mFirstNode;
		if (first == null) return null;
		this.mFirstNode = first.next;
		if (this.mFirstNode == null) this.mLastNode = null;
		--this.mItemCount;
		return first.item;
	}

	/** removes the first item equal to pItem */
	public boolean removeItem(final T pItem) {
		JcLinkedListNode<T> prev = null;
		for (JcLinkedListNode<T> node = this.mFirstNode; node != null; prev = node, node = node.next) {
			if (!Objects.equals(node.item, pItem)) continue;
			if (prev == null) this.mFirstNode = node.next;
			else prev.next = node.next;
			if (this.mLastNode == node) this.mLastNode = prev;
			--this.mItemCount;
			return true;
		}
		return false;
	}

	/** starts at a dummy head node whose next is the first node */
	@Override
	public JcLinkedListIterator<T> iterator() {
		final JcLinkedListNode<T> head = new JcLinkedListNode<>(null);
		head.next = this.mFirstNode;
		return new JcLinkedListIterator<>(head);
	}

	public Object[] toArray() {
		final Object[] ret = new Object[this.mItemCount];
		fill(ret);
		return ret;
	}
	@SuppressWarnings("unchecked")
	public T[] toArray(final T... pSampleArray) {
		final T[] ret = Arrays.copyOf(pSampleArray, this.mItemCount);
		fill(ret);
		return ret;
	}
	@SuppressWarnings("unchecked")
	public T[] toArray(final Class<T> pSampleClass) {
		final T[] ret = (T[]) Array.newInstance(pSampleClass, this.mItemCount);
		fill(ret);
		return ret;
	}
	private void fill(final Object[] pTarget) {
		int index = 0;
		for (JcLinkedListNode<T> node = this.mFirstNode; node != null && index < pTarget.length; node = node.next) pTarget[index++] = node.item;
	}
}
