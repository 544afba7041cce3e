package jc.lib.container.collection;

/**
 * The kind of a list change.
 */
public enum JcEListItemChange {
	ADDED, CHANGED, REMOVED
}
