package jc.lib.container.queue;

import java.io.Serializable;

/**
 * A node of a singly linked list.
 */
public class JcLinkedListNode<T> implements Serializable {
	private static final long serialVersionUID = 2718092143260618511L;

	public T					item;
	public JcLinkedListNode<T>	next;

	public JcLinkedListNode(final T pItem) {
		this.item = pItem;
	}
}
