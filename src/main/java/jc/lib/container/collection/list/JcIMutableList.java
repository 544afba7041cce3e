package jc.lib.container.collection.list;

import java.util.Collection;
import java.util.Enumeration;

import jc.lib.collection.conversion.JcUEnumeration;
import jc.lib.container.collection.identity.collection.JcITemporarilyIdentifiableCollection;
import jc.lib.container.collection.identity.identifiers.JcIIdentifier;
import jc.lib.container.collection.list.array.enums.JcEArrayListRemovalMode;
import jc.lib.lang.variable.JcUArray;

public interface JcIMutableList<T> extends JcITemporarilyIdentifiableCollection<T> {

	public void setRemovalMode(final JcEArrayListRemovalMode pRemovalMode);

	public JcEArrayListRemovalMode getRemovalMode();

	public boolean addItem(final T value);

	public boolean addItem(final int index, final T value);

	/**
	 * Inserts pItem ONLY if it is not already present. If present pItem, replace it using the identifier
	 *
	 * @param pIdentifier optional Identifier to check for existence of pItem and the Identifier used in the
	 *                    replacement statement
	 * @param pItem       pItem to check against and for adding
	 * @return if pItem was added
	 */
	public boolean addItemReplace(final JcIIdentifier pIdentifier, final T pItem);

	/**
	 * When no identifier is given, the collection's current identifier from getIdentifier()
	 * decides whether pItem is already present.
	 */
	public default boolean addItemReplace(final T pItem) { return addItemReplace(getIdentifier(), pItem); };

	public boolean addItems(final Iterable<? extends T> values);

	public default boolean addItems(final T... values) { return addItems(JcUArray._toIterable(values)); };

	/**
	 * The cast is needed. Without it the call would resolve to this same Collection overload,
	 * since it is the more specific match, and would recurse until the stack overflows.
	 */
	public default boolean addItems(final Collection<? extends T> values) { return addItems((Iterable<? extends T>) values); }

	public default boolean addItems(final Enumeration<? extends T> values) { return addItems(JcUEnumeration._toIterable(values)); }

	public boolean addItems(final int offset, final Iterable<? extends T> values);

	public default boolean addItems(final int offset, final T... values) { return addItems(offset, JcUArray._toIterable(values)); }

	/**
	 * The cast is needed for the same reason: it selects the abstract Iterable variant instead of
	 * calling this method again.
	 */
	public default boolean addItems(final int offset, final Collection<? extends T> values) { return addItems(offset, (Iterable<? extends T>) values); }

	public default boolean addItems(final int offset, final Enumeration<? extends T> values) { return addItems(offset, JcUEnumeration._toIterable(values)); }

	/**
	 * Inserts pItem ONLY if it is not already present
	 *
	 * @param pIdentifier optional Identifier to check for existence of pItem
	 * @param pItem       pItem to check against and for adding
	 * @return if pItem was added
	 */
	public boolean addItemUnique(final JcIIdentifier pIdentifier, final T pItem);

	public default boolean addItemUnique(final T pItem) { return addItemUnique(getIdentifier(), pItem); };

	/**
	 * Inserts each item for which applies: get from supplied iterable and check if contained. if not contained -> add. if contained -> ignore.
	 * sort-of simulating a set using add/remove but for .getitem(int)
	 *
	 * @param pIdentifier optional Identifier to check for existence of pItems
	 * @param pItems      items to check against and for adding
	 * @return true if list was modified
	 */
	public boolean addItemsUnique(final JcIIdentifier pIdentifier, final Iterable<? extends T> pItems);

	public default boolean addItemsUnique(final Iterable<? extends T> pItems) { return addItemsUnique(getIdentifier(), pItems); };

	public default boolean addItemsUnique(final JcIIdentifier pIdentifier, final T... pItems) { return addItemsUnique(pIdentifier, JcUArray._toIterable(pItems)); }

	/**
	 * This passes the current identifier and the same array on to the identifier-taking varargs
	 * overload.
	 */
	public default boolean addItemsUnique(final T... pItems) { return addItemsUnique(getIdentifier(), pItems); };

	/**
	 * The cast steers the call to the Iterable variant rather than back into this Collection
	 * overload.
	 */
	public default boolean addItemsUnique(final JcIIdentifier pIdentifier, final Collection<? extends T> pItems) { return addItemsUnique(pIdentifier, (Iterable<? extends T>) pItems); }

	public default boolean addItemsUnique(final Collection<? extends T> pItems) { return addItemsUnique(getIdentifier(), pItems); };

	public default boolean addItemsUnique(final JcIIdentifier pIdentifier, final Enumeration<? extends T> pItems) { return addItemsUnique(pIdentifier, JcUEnumeration._toIterable(pItems)); }

	public default boolean addItemsUnique(final Enumeration<? extends T> pItems) { return addItemsUnique(getIdentifier(), pItems); };

	/**
	 * The argument order is value then index, the reverse of addItem(index, value).
	 */
	public T setItem(final T value, final int index);

	public boolean setItems(final Iterable<? extends T> values);

	public default boolean setItems(final T... values) { return setItems(JcUArray._toIterable(values)); }

	public default boolean setItems(final Collection<? extends T> values) { return setItems((Iterable<? extends T>) values); }

	public default boolean setItems(final Enumeration<? extends T> values) { return setItems(JcUEnumeration._toIterable(values)); }

	/**
	 * This removes by position. Use removeItem(value) to remove by identity.
	 */
	public T removeItem(final int index);

	/**
	 * @param pIdentifier         optional Identifier to find object
	 * @param pValue              object to identify
	 * @param pStopAfterRemovals  int of maximum removals. set 1 for 1st element, set .MAX for all instances
	 * @return removed object or null
	 */
	public T removeItem(final JcIIdentifier pIdentifier, final T pValue, final int pStopAfterRemovals);

	/**
	 * pStopAfterRemovals caps how many matches are removed. For example, 1 removes only the first
	 * match.
	 */
	public default T removeItem(final T value, final int pStopAfterRemovals) { return removeItem(getIdentifier(), value, pStopAfterRemovals); };

	/**
	 * Integer.MAX_VALUE serves as "no limit", so every match found by the identifier is removed.
	 */
	public default T removeItem(final T value) { return removeItem(getIdentifier(), value, Integer.MAX_VALUE); };

	/**
	 * On an empty list this returns null without calling removeItem(0). If the list stores nulls,
	 * a null result does not show which case happened.
	 */
	public default T removeFirstItem() { return getItemCount() < 1 ? null : removeItem(0); };

	/**
	 * The count is read once, so the same value both guards against an empty list and gives the
	 * last index. For example, count 3 removes index 2.
	 */
	public default T removeLastItem() { final int count = getItemCount(); return count < 1 ? null : removeItem(count - 1); };

	public boolean removeItems(final JcIIdentifier pIdentifier, final Iterable<? extends T> values);

	public default boolean removeItems(final Iterable<? extends T> values) { return removeItems(getIdentifier(), values); }

	public default boolean removeItems(final JcIIdentifier pIdentifier, final T... values) { return removeItems(pIdentifier, JcUArray._toIterable(values)); };

	public default boolean removeItems(final T... values) { return removeItems(getIdentifier(), values); }

	/**
	 * The cast keeps overload resolution on the Iterable variant and prevents self-recursion.
	 */
	public default boolean removeItems(final JcIIdentifier pIdentifier, final Collection<? extends T> values) { return removeItems(pIdentifier, (Iterable<? extends T>) values); }

	public default boolean removeItems(final Collection<? extends T> values) { return removeItems(getIdentifier(), values); }

	public default boolean removeItems(final JcIIdentifier pIdentifier, final Enumeration<? extends T> values) { return removeItems(pIdentifier, JcUEnumeration._toIterable(values)); }

	public default boolean removeItems(final Enumeration<? extends T> values) { return removeItems(getIdentifier(), values); }

	public boolean removeAllItems();

	/**
	 * Retain all items in the supplied iterable (remove all items from this collection not in supplied collection)
	 *
	 * @param pIdentifier Identifies objects
	 * @param pItems      items to retain within this list
	 * @return True if anything was modified
	 */
	public boolean retainItems(final JcIIdentifier pIdentifier, final Iterable<? extends T> pItems);

	public default boolean retainItems(final Iterable<? extends T> pItems) { return retainItems(getIdentifier(), pItems); };

	public default boolean retainItems(final JcIIdentifier pIdentifier, final T... pItems) { return retainItems(pIdentifier, JcUArray._toIterable(pItems)); };

	public default boolean retainItems(final T... pItems) { return retainItems(getIdentifier(), pItems); };

	/**
	 * The cast selects the Iterable variant; without it this overload would call itself.
	 */
	public default boolean retainItems(final JcIIdentifier pIdentifier, final Collection<? extends T> pItems) { return retainItems(pIdentifier, (Iterable<? extends T>) pItems); }

	public default boolean retainItems(final Collection<? extends T> pItems) { return retainItems(getIdentifier(), pItems); };

	public default boolean retainItems(final JcIIdentifier pIdentifier, final Enumeration<? extends T> pItems) { return retainItems(pIdentifier, JcUEnumeration._toIterable(pItems)); }

	public default boolean retainItems(final Enumeration<? extends T> pItems) { return retainItems(getIdentifier(), pItems); };

}
