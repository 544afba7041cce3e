/*
 * Lets an implementer supply its listener list while add, remove and notify work on that list.
 * notifyListeners hands each listener to a caller-given handler and combines the results.
 */
package jc.lib.observer;

import java.util.ArrayList;

public interface JcIObservable<ListenertType> {

	ArrayList<ListenertType> getListeners();

	public default void addListener(ListenertType pListener) {
		getListeners().add(pListener);
	}

	public default boolean removeListener(ListenertType pListener) {
		return getListeners().remove(pListener);
	}

	public default boolean notifyListeners(JcObservableHandlerIf<ListenertType> pLambda) {
		final ArrayList<ListenertType> listeners = getListeners();
		// A missing list or handler counts as success.
		if (listeners == null || listeners.size() < 0 || pLambda == null) return true;
		boolean keepGoing = true;
		for (final ListenertType l : listeners) {
			if (l == null) continue;
			// `&=` does not short-circuit, so every non-null listener is handled even after one
			// returns false; the result is true only if all returned true.
			keepGoing &= pLambda.handle(l);
		}
		return keepGoing;
	}

	public interface JcObservableHandlerIf<T> {
		boolean handle(T pListener);
	}
}
