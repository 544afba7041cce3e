package jc.lib.container.collection.queue.doubleended;

/**
 * A node of a doubly linked chain.
 */
class JcDEQueNode<T> {
	JcDEQueNode<T>	next;
	JcDEQueNode<T>	prev;
	T				item;

	JcDEQueNode(final T pItem) {
		this.item = pItem;
	}

	void setItem(final T pItem) {
		this.item = pItem;
	}
}
