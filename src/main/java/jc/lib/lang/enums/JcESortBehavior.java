package jc.lib.lang.enums;

/** How a list is sorted. */
public enum JcESortBehavior {
	NONE, //
	ASCENDING, //
	DESCENDING, //
}
