/*
 * Two-way direction enum whose converters map a string-search or 2D direction to LEFT or RIGHT,
 * returning null for anything else.
 */
package jc.lib.lang.enums;

import jc.lib.lang.string.search.JcEStringSearchDirection;

public enum JcESearchDirection {
	LEFT,
	RIGHT;

	//Long-hand converters
	public static JcESearchDirection of(JcEStringSearchDirection pDirection) {
		switch (pDirection) {
		case LEFT:
			return LEFT;
		case RIGHT:
			return RIGHT;
		default:
			return null;
		}
	}

	//Long-hand converters
	public static JcESearchDirection of(JcESearchDirection2D pDirection2D) {
		switch (pDirection2D) {
		case LEFT:
			return LEFT;
		case RIGHT:
			return RIGHT;
		// UP and DOWN have no one-dimensional match, so they end up here as null.
		default:
			return null;
		}
	}
}
