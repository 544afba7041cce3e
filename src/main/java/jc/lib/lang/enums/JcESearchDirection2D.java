/*
 * Four-way direction enum whose converter lifts a string-search direction to LEFT or RIGHT,
 * returning null otherwise.
 */
package jc.lib.lang.enums;

import jc.lib.lang.string.search.JcEStringSearchDirection;

public enum JcESearchDirection2D {
	LEFT,
	RIGHT,
	UP,
	DOWN;

	//Long-hand converters
	public static JcESearchDirection2D of(JcEStringSearchDirection pDirection1D) {
		switch (pDirection1D) {
		case LEFT:
			return LEFT;
		case RIGHT:
			return RIGHT;
		default:
			return null;
		}
	}
}
