/*
 * Declares the read side of a list: index lookups, containment checks and item access, where
 * equality is decided by a JcIIdentifier. Convenience overloads that omit the identifier pass the
 * collection's getIdentifier(), and varargs overloads turn arrays into iterables, so implementers
 * only supply the abstract core methods. The null-returning accessors check bounds against
 * getItemCount() before calling getItem(int).
 */
package jc.lib.container.collection.list;

import java.util.function.Predicate;

import jc.lib.container.collection.identity.collection.JcITemporarilyIdentifiableCollection;
import jc.lib.container.collection.identity.identifiers.JcIIdentifier;
import jc.lib.lang.lambdas.JcULambda;
import jc.lib.lang.variable.JcUArray;

public interface JcIReadableList<T> extends JcITemporarilyIdentifiableCollection<T> {

	/**
	 * @param pIdentifier optional identifier to determine equality
	 * @param pValue      item to search
	 * @return position of item or -1
	 */
	int getFirstIndexOf(final JcIIdentifier pIdentifier, final Object pValue);

	default int getFirstIndexOf(final Object value) { return getFirstIndexOf(getIdentifier(), value); }

	int getLastIndexOf(final JcIIdentifier pIdentifier, final Object pValue);

	default int getLastIndexOf(final T value) { return getLastIndexOf(getIdentifier(), value); }

	int[] getIndicesOf(final JcIIdentifier pIdentifier, final Object pValue);

	default int[] getIndicesOf(final T value) { return getIndicesOf(getIdentifier(), value); }

	boolean containsItem(final Predicate<T> pPredicate);

	/**
	 * Reduces identifier-based lookup to the predicate form, testing each element p against value
	 * through pIdentifier.test(p, value).
	 */
	default boolean containsItem(final JcIIdentifier pIdentifier, final Object value) { return containsItem(p -> pIdentifier.test(p, value)); }

	default boolean containsItem(final Object value) { return containsItem(getIdentifier(), value); }

	boolean containsItems_all(final JcIIdentifier pIdentifier, final Iterable<?> pItems);

	default boolean containsItems_all(final JcIIdentifier pIdentifier, final Object... pItems) { return containsItems_all(pIdentifier, JcUArray._toIterable(pItems)); }

	default boolean containsItems_all(final Object... pItems) { return containsItems_all(getIdentifier(), pItems); };

	default boolean containsItems_all(final Iterable<?> pItems) { return containsItems_all(getIdentifier(), pItems); }

	boolean containsItems_one(JcIIdentifier pIdentifier, final Iterable<?> pItems);

	default boolean containsItems_one(Iterable<? extends T> pItems) { return containsItems_one(getIdentifier(), pItems); };

	/**
	 * Routes through the identifier-and-varargs overload below, which converts the array and
	 * reaches the abstract iterable version.
	 */
	default boolean containsItems_one(Object... pItems) { return containsItems_one(getIdentifier(), pItems); };

	default boolean containsItems_one(JcIIdentifier pIdentifier, Object... pItems) { return containsItems_one(pIdentifier, JcUArray._toIterable(pItems)); };

	T getItem(int pIndex);

	/**
	 * With three items, index 3 or -1 yields null without calling getItem, while index 2
	 * delegates; a null result can also be a stored null item.
	 */
	default T getItemSafe(int pIndex) { return pIndex < 0 || getItemCount() <= pIndex ? null : getItem(pIndex); }

	default T getFirstItem() { return getItemCount() < 1 ? null : getItem(0); };

	/**
	 * Reads the count once, returning null on an empty list and the element at count - 1
	 * otherwise.
	 */
	default T getLastItem() { final int count = getItemCount(); return count < 1 ? null : getItem(count - 1); };

	JcIReadableList<T> getItems(int pFromIndex, int pToIndex);

	T getItem(JcULambda.JcIndexedPredicate<T> pPredicate);

	T getItem(JcIIdentifier pIdentifier, T pValue);

	default T getItem(T pValue) { return getItem(getIdentifier(), pValue); };

}
