package jc.lib.container.collection.list.array.enums;

/**
 * How an array list closes the hole of a removed item: FAST moves the last item into it (order lost), KEEP_ORDER shifts the tail.
 */
public enum JcEArrayListRemovalMode {
	FAST, KEEP_ORDER
}
