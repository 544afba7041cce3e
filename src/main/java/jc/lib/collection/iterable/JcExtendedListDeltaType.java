package jc.lib.collection.iterable;

/**
 * The kind of an extended list delta.
 */
public enum JcExtendedListDeltaType {
	OLD_MISSING, CHANGED, EQUAL, NEW_ADDED
}
