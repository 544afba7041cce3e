package jc.lib.container.collection;

/**
 * Callback for collection changes; pItem is null for bulk changes.
 */
public interface JcICollectionListener<T> {
	void iJcCollection_changed(JcICollection<T> pCollection, T pItem, JcEListItemChange pChange);
}
