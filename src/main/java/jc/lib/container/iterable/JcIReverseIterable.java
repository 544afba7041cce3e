/*
 * Declares a source that can supply an iterator walking its items backwards.
 */
package jc.lib.container.iterable;

import java.util.Iterator;

public interface JcIReverseIterable<T> {

	Iterator<T> getReverseIterator();

}
