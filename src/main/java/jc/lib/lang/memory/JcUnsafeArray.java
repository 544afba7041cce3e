/*
 * Holds a generic array of a given length, built from a runtime class token.
 */
package jc.lib.lang.memory;

import jc.lib.lang.variable.JcUArray;

public class JcUnsafeArray<T> {
	private final T[] mArray;

	public JcUnsafeArray(Class<T> cls, int len) {
		mArray = JcUArray._create(cls, len);
	}
}
