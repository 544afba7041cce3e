package jc.lib.collection.iterable;

/**
 * The kind of a simple list delta.
 */
public enum JcListDeltaType {
	OLD_MISSING, EQUAL, NEW_ADDED
}
