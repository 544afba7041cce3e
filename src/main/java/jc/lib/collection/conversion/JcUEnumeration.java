package jc.lib.collection.conversion;

import java.util.Enumeration;

public class JcUEnumeration {
	/**
	 * Wraps an enumeration so it can be used as an iterable.
	 *
	 * @return an enumeration wrapped in an iterator
	 */
	public static <T> JcEnumerationToIterator<T> _toIterable(Enumeration<T> pEnum) {
		return new JcEnumerationToIterator<>(pEnum);
	}

	/**
	 * Items come out in array order. A null array enumerates nothing.
	 */
	public static <T> Enumeration<T> _fromArray(T... pItems) {
		return new JcArrayEnumeration<>(pItems);
	}
}
