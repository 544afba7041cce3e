/*
 * A growable list of T that keeps its items in the first mItemCount slots of a backing array,
 * which may be longer than the item count. Every add path first calls checkResize, which doubles
 * the capacity until the items fit. Lookups, removal and retention compare items through a
 * JcIIdentifier passed by the caller. Removal goes through removeItem(int), whose behaviour
 * depends on the current removal mode, so the bulk remove and retain loops walk from the last
 * index down.
 */
package jc.lib.container.collection.list.array;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.function.Predicate;

import jc.lib.collection.conversion.JcEnumerationToIterator;
import jc.lib.container.collection.identity.identifiers.JcIIdentifier;
import jc.lib.container.collection.identity.identifiers.JcITemporaryIdentifier;
import jc.lib.container.collection.list.JcIList;
import jc.lib.container.collection.list.array.enums.JcEArrayListRemovalMode;
import jc.lib.container.collection.list.array.simple.JcSimpleArrayList_int;
import jc.lib.container.collection.list.iterator.JcListIterator;
import jc.lib.container.iterable.JcUIterable;
import jc.lib.java.lang.exceptions.implementation.notimplemented.JcXNotImplementedCaseException;
import jc.lib.lang.lambdas.JcULambda;
import jc.lib.lang.string.JcUStringBuilder;
import jc.lib.lang.variable.JcUArray;

public class JcArrayList<T> implements Serializable, JcIList<T> {
	private static final long serialVersionUID = -8426731964459062933L;
	/**
	 * Default capacity for the no-argument constructor, and for the copying varargs constructor
	 * when given a null array.
	 */
	private static final int START_SIZE = 36;

	// // Attributes // //

	public T[] mArray; // TODO: method to trim size
	private int mItemCount;
	/**
	 * FAST fills a removed slot with the last item, so order is not kept; KEEP_ORDER shifts the
	 * tail down instead.
	 */
	private JcEArrayListRemovalMode mRemovalMode = JcEArrayListRemovalMode.FAST;
	/** default: equality */
	private JcIIdentifier mIdentifier = JcIIdentifier.EQUALITY();


	// // Constructor // //

	public JcArrayList() {
		this(START_SIZE);
	}
	/**
	 * Without a deep copy both lists use the same array, so setItem on one is seen by the other
	 * until either one grows. Removal mode and identifier are not copied and start at their field
	 * defaults.
	 */
	public JcArrayList(final boolean pCreateDeepCopy, final JcArrayList<T> pOriginal) {
		if (pCreateDeepCopy) this.mArray = JcUArray._copyOf(pOriginal.mArray);
		else                 this.mArray = pOriginal.mArray;
		this.mItemCount = pOriginal.mItemCount;
	}
	@SafeVarargs public JcArrayList(final boolean pCreateDeepCopy, final T...pArray) {
		if (pCreateDeepCopy) {
			if (pArray == null) {
				this.mArray = (T[]) new Object[START_SIZE];
				this.mItemCount = 0;
			} else {
				this.mArray = JcUArray._copyOf(pArray);
				this.mItemCount = pArray.length;
			}
		} else {
			// The caller's array becomes the backing array itself, and its full length counts as
			// items.
			this.mArray = pArray;
			this.mItemCount = pArray.length;
		}
	}
	@SafeVarargs public JcArrayList(final T...pArray) {
		this(true, pArray);
	}
	public JcArrayList(final Collection<T> pItems) {
		// Capacity equals the collection size, which may be zero; checkResize copes with a
		// zero-length array.
		this(pItems.size());
		this.addItems(pItems);
	}
	public JcArrayList(final Enumeration<T> pItems) {
		this();
		this.addItems(new JcEnumerationToIterator<>(pItems));
	}
	public JcArrayList(final int pInitialSize) {
		this.mArray = (T[]) new Object[pInitialSize];
		this.mItemCount = 0;
	}
	public JcArrayList(final Iterable<T> pItems) {
		this();
		this.addItems(pItems);
	}
	public JcArrayList(final JcArrayList<T> pOriginal) {
		this(true, pOriginal);
	}
	public JcArrayList(final T[] pArray,final int pOffset, final int pLength) {
		// Arrays.copyOfRange pads with nulls when pOffset+pLength runs past the source, and those
		// nulls are counted as items.
		this.mArray = Arrays.copyOfRange(pArray, pOffset, pOffset+pLength);
		this.mItemCount = pLength;
	}


	// // Functions // //

	private void checkResize(final int pNeededSize) {
		if (pNeededSize <= this.mArray.length) return;
		int newSize = Math.max(1, this.mArray.length);
		while (newSize < pNeededSize) newSize *= 2;
		this.mArray = Arrays.copyOf(this.mArray, newSize);
	}

	// Identifier

	@Override
	public void setIdentifier(final JcIIdentifier pIdentifier) {
		this.mIdentifier = pIdentifier;
	}
	@Override
	public JcIIdentifier getIdentifier() {
		return this.mIdentifier;
	}
	@Override
	public void setTemporaryIdentifier(final JcITemporaryIdentifier<T> pIdentifier) {
		// Registers this list as the identifier's holder; mIdentifier is left unchanged.
		pIdentifier.setIdentifiableHolder(this);
	}

	@Override
	public void setRemovalMode(final JcEArrayListRemovalMode pRemovalMode) {
		this.mRemovalMode = pRemovalMode;
	}
	@Override
	public JcEArrayListRemovalMode getRemovalMode() {
		return this.mRemovalMode;
	}

	// // IList Interface // //

	@Override
	public int getItemCount() {
		return this.mItemCount;
	}
	@Override
	public boolean isEmpty() {
		// Treats any count below 1 as empty.
		if (this.getItemCount()<1) return true;
		return false;
	}


	@Override
	public Iterator<T> iterator() {
		return this.getIterator();
	}
	@Override
	public JcListIterator<T> getIterator() {
		// The iterator starts at index 0 of this list.
		return new JcListIterator<>(this, 0);
	}

	// // Copy To // //
	@Override
	public void copyTo(final Collection<T> pCollection) {
		for (final T t : this) pCollection.add(t);
	}



	// // Add // //
	@Override
	public boolean addItem(final T pItem) {
		// Capacity is made sufficient before the post-increment write to the slot at the old
		// count.
		this.checkResize(this.mItemCount + 1);
		this.mArray[this.mItemCount++] = pItem;
		return true;
	}

	/**
	 * Every matching item is overwritten, not just the first; the item is appended only when
	 * nothing matched.
	 */
	@Override
	public boolean addItemReplace(final JcIIdentifier pIdentifier, final T pItem) {
		final int count = this.getItemCount();
		boolean replaced = false;
		for (int i = 0;          i < count; ++i) {
			final T t = this.mArray[i];
			if (pIdentifier.test(t, pItem)) {
				this.mArray[i] = pItem;
				replaced = true;
			}
		}
		if (replaced) return true;
		return this.addItem(pItem);
	}

	@Override
	public boolean addItems(final T... pItems) {
		if (pItems == null  ||  pItems.length < 1) return false;
		// The capacity check runs once for the whole batch, so the loop can write without further
		// checks.
		this.checkResize(this.mItemCount + pItems.length);
		for (final T t : pItems) {
			this.mArray[this.mItemCount++] = t;
		}
		return true;
	}
	@Override
	public boolean addItems(final Collection<? extends T> pItems)  {
		if (pItems == null  ||  pItems.size() < 1) return false;
		this.checkResize(this.mItemCount + pItems.size());
		for (final T t : pItems) {
			this.mArray[this.mItemCount++] = t;
		}
		return true;
	}
	@Override
	public boolean addItems(final Enumeration<? extends T> pItems) {
		boolean changed = false;
		while (pItems.hasMoreElements()) {
			this.addItem(pItems.nextElement());
			changed = true;
		}
		return changed;
	}
	@Override
	public boolean addItems(final Iterable<? extends T> pItems) {
		if (pItems == null) return false;
		boolean changed = false;
		for (final T t : pItems) {
			// Holds the result of the last addItem, which is always true, so the result is false
			// only for an empty iterable.
			changed = this.addItem(t);
		}
		return changed;
	}

	@Override
	public boolean addItemUnique(final JcIIdentifier pIdentifier, final T pItem) {
		if (this.containsItem(pIdentifier, pItem)) return false;
		return this.addItem(pItem);
	}

	/**
	 * containsItem scans the live list, including items added earlier in this call, so duplicates
	 * within pItems are added only once.
	 */
	@Override
	public boolean addItemsUnique(final JcIIdentifier pIdentifier, final T... pItems) {
		if (pItems == null  ||  pItems.length < 1) return false;
		boolean changed = false;
		for (final T t : pItems) {
			if (!this.containsItem(pIdentifier, t)) {
				this.addItem(t);
				changed = true;
			}
		}
		return changed;
	}
	@Override
	public boolean addItemsUnique(final JcIIdentifier pIdentifier, final Collection<? extends T> pItems)  {
		if (pItems == null  ||  pItems.size() < 1) return false;
		boolean changed = false;
		for (final T t : pItems) {
			if (!this.containsItem(pIdentifier, t)) {
				this.addItem(t);
				changed = true;
			}
		}
		return changed;
	}
	@Override
	public boolean addItemsUnique(final JcIIdentifier pIdentifier, final Enumeration<? extends T> pItems) {
		if (pItems == null) return false;
		boolean changed = false;
		while (pItems.hasMoreElements()) {
			final T t = pItems.nextElement();
			if (!this.containsItem(pIdentifier, t)) {
				this.addItem(t);
				changed = true;
			}
		}
		return changed;
	}
	@Override
	public boolean addItemsUnique(final JcIIdentifier pIdentifier, final Iterable<? extends T> pItems) {
		if (pItems == null) return false;
		boolean changed = false;
		for (final T t : pItems) {
			if (!this.containsItem(pIdentifier, t)) {
				this.addItem(t);
				changed = true;
			}
		}
		return changed;
	}


	/**
	 * An index past the end raises the count to pIndex+1 without shifting; the slots in between
	 * are not written here. For example, with [a,b,c], inserting x at 1 gives maxIndex 4, shifts b
	 * and c up one slot, and yields [a,x,b,c].
	 */
	@Override
	public boolean addItem(final int pIndex, final T pItem) {
		if (pIndex < 0) throw new IllegalArgumentException("Index must be greater or equal to zero!");
		final int maxIndex = Math.max(this.mItemCount, pIndex) + 1;
		this.checkResize(maxIndex);

		if (pIndex <= this.mItemCount) {
			// Move all items
			final int itemsToCopy = this.mItemCount - pIndex;
			// System.arraycopy handles the overlapping source and target ranges, so the tail moves
			// up intact.
			System.arraycopy(this.mArray, pIndex, this.mArray, pIndex + 1, itemsToCopy);
		}
		// Set new element
		this.mArray[pIndex] = pItem;
		this.mItemCount = maxIndex;
		return true;
	}

	@Override
	public boolean addItems(final int pIndex, final T... pItems) {
		if (pIndex < 0    )  throw new IllegalArgumentException("Index must be greater or equal to zero!");
		if (pItems == null || pItems.length < 1) return false;

		// The new count is the larger of the current count and pIndex, plus the number of inserted
		// items. For example, count 3 with 2 items inserted at index 1 gives 5.
		final int maxIndex = Math.max(this.mItemCount, pIndex) + pItems.length;
		this.checkResize(maxIndex);

		if (pIndex <= this.mItemCount) {
			// Move all items
			final int itemsToCopy = this.mItemCount - pIndex;
			// The gap opened is exactly pItems.length wide, so the loop below fills it from pIndex
			// onward.
			System.arraycopy(this.mArray, pIndex, this.mArray, pIndex + pItems.length, itemsToCopy);
		}
		// Set new elements
		int index = pIndex;
		for (final T t : pItems) {
			this.mArray[index++] = t;
		}
		this.mItemCount = maxIndex;
		return true;
	}
	@Override
	public boolean addItems(final int pIndex, final Collection<? extends T> pItems)  {
		if (pIndex < 0    )  throw new IllegalArgumentException("Index must be greater or equal to zero!");
		if (pItems == null || pItems.size() < 1) return false;

		final int maxIndex = Math.max(this.mItemCount, pIndex) + pItems.size();
		this.checkResize(maxIndex);

		if (pIndex <= this.mItemCount) {
			// Move all items
			final int itemsToCopy = this.mItemCount - pIndex;
			// pItems.size() must match the number of items the loop below writes, or the shifted
			// tail and the new items would not line up.
			System.arraycopy(this.mArray, pIndex, this.mArray, pIndex + pItems.size(), itemsToCopy);
		}
		// Set new elements
		int index = pIndex;
		for (final T t : pItems) {
			this.mArray[index++] = t;
		}
		this.mItemCount = maxIndex;
		return true;
	}
	@Override
	public boolean addItems(final int pIndex, final Iterable<? extends T> pItems) {
		if (pItems == null) return false;
		final java.util.ArrayList<T> items = new java.util.ArrayList<>(); // the Collection variant grows and shifts
		for (final T t : pItems) items.add(t);
		// Buffering first means the size is known before the shift is made.
		return this.addItems(pIndex, items);
	}

	// // Contains // //

	@Override
	public boolean containsItem(final Predicate<T> pPredictate) {
		// Only live slots are tested, and the first match ends the scan.
		for (int i = 0; i < this.mItemCount; ++i) if (pPredictate.test(this.mArray[i])) return true;
		return false;
	}
	@Override
	public boolean containsItem(final JcIIdentifier pIdentifier, final Object pItem) {
		if (this.getFirstIndexOf(pIdentifier, pItem) >= 0) return true;
		return false;
	}

	/**
	 * An empty input returns true.
	 */
	@Override
	public boolean containsItems_all(final JcIIdentifier pIdentifier, final Object... pItems) {
		for (final Object t : pItems) {
			if (!this.containsItem(pIdentifier, t)) return false;
		}
		return true;
	}
	@Override
	public boolean containsItems_all(final JcIIdentifier pIdentifier, final Iterable<?> pItems) {
		for (final Object t : pItems) {
			if (!this.containsItem(pIdentifier, t)) return false;
		}
		return true;
	}

	/**
	 * An empty input returns false.
	 */
	@Override
	public boolean containsItems_one(final JcIIdentifier pIdentifier, final Object... pItems) {
		for (final Object t : pItems) {
			if (this.containsItem(pIdentifier, t)) return true;
		}
		return false;
	}
	@Override
	public boolean containsItems_one(final JcIIdentifier pIdentifier, final Iterable<?> pItems) {
		for (final Object t : pItems) {
			if (this.containsItem(pIdentifier, t)) return true;
		}
		return false;
	}



	// // Indexof // //
	@Override
	public int getFirstIndexOf(final JcIIdentifier pIdentifier, final Object pItem) {
		final int count = this.getItemCount();
		for (int i = 0          ; i < count; ++i) {
			final T t = this.mArray[i];
			if (pIdentifier.test(t, pItem)) return i;
		}
		return -1;
	}

	@Override
	public int getLastIndexOf(final JcIIdentifier pIdentifier, final Object pItem) {
		final int count = this.getItemCount();
		// Scans backward, so the highest matching index is found first.
		for (int i = count - 1; i >= 0    ; --i) {
			final T t = this.mArray[i];
			if (pIdentifier.test(t, pItem)) return i;
		}
		return -1;
	}

	@Override
	public int[] getIndicesOf(final JcIIdentifier pIdentifier, final Object pItem) {
		final int count = this.getItemCount();
		// The capacity is sized to the item count, the most matches possible; indices come out in
		// ascending order.
		final JcSimpleArrayList_int ret = new JcSimpleArrayList_int(count);
		for (int i = 0          ; i < count; ++i) {
			final T t = this.mArray[i];
			if (pIdentifier.test(t, pItem)) ret.addItem(i);
		}
		return ret.toArray();
	}


	// // Get // //

	@Override
	public T getItem(final int pIndex) {
		// The index is checked only against the array length, not against the item count.
		return (T) this.mArray[pIndex];
	}
	@Override
	public T getItem(final JcIIdentifier pIdentifier, final T pItem) {
		final int count = this.getItemCount();
		for (int i = 0          ; i < count; ++i) {
			final T t = this.mArray[i];
			if (pIdentifier.test(t, pItem)) return t;
		}
		return null;
	}
	@Override
	public T getItem(final JcULambda.JcIndexedPredicate<T> pIdentifier) {
		// The predicate also receives the index, so a match can depend on position; the first
		// match wins.
		for (int i = 0; i < this.mItemCount; ++i) {
			final T item = (T) this.mArray[i];
			final boolean ok = pIdentifier.run(item, i);
			if (ok) return item;
		}
		return null;
	}
	@Override
	public JcArrayList<T> getItems(final int pMinIndex, final int pMaxIndex) {
		// Both bounds are inclusive. For example, min 2 and max 4 copy the three items at indices
		// 2, 3 and 4.
		return new JcArrayList<>(this.mArray, pMinIndex, pMaxIndex - pMinIndex + 1);
	}



	// // Remove // //

	@Override
	public boolean removeAllItems() {
		// Only the count is reset; the array slots keep their references and the capacity is kept.
		final boolean ret = this.mItemCount > 0;
		this.mItemCount = 0;
		return ret;
	}

	@Override
	public T removeItem(final int pIndex) {
		final T ret = (T) this.mArray[pIndex];
		switch (this.mRemovalMode) {
		case FAST:
			// FAST mode moves the last item into the hole. For example, removing index 1 from
			// [a,b,c,d] gives [a,d,c].
			this.mArray[pIndex] = this.mArray[--this.mItemCount];
			// Clears the slot vacated at the end.
			this.mArray[this.mItemCount] = null;
			return ret;

		case KEEP_ORDER:
			// KEEP_ORDER mode: nothing needs to shift when the last item is removed. Otherwise,
			// removing index 1 from [a,b,c,d] copies c and d down to give [a,c,d,d], and the next
			// line clears the last slot.
			if (pIndex < this.mItemCount -1) {
				System.arraycopy(this.mArray, pIndex +1, this.mArray, pIndex, this.mItemCount - pIndex -1);
			}
			this.mArray[--this.mItemCount] = null;
			return ret;

		default:
			throw new JcXNotImplementedCaseException(this.mRemovalMode);
		}
	}

	/**
	 * Walks from the end so that either removal mode only moves items from indices already tested.
	 * Returns the match removed last, which is the one at the lowest index reached, or null if
	 * nothing matched.
	 */
	@Override
	public T removeItem(final JcIIdentifier pIdentifier, final T pItem, final int pStopAfterRemovals) {
		int removals = 0;
		T lastEncountered = null;
		final int count = this.getItemCount();
		for (int i = count - 1; i >= 0    ; --i) {
			final T t = this.mArray[i];
			if (pIdentifier.test(t, pItem)) {
				lastEncountered = t;
				this.removeItem(i);
				// A limit of 1 or less stops after the first removal, which is the highest
				// matching index.
				if (pStopAfterRemovals <= ++removals) return lastEncountered;
			}
		}
		return lastEncountered;
	}

	@Override
	public boolean removeItems(final JcIIdentifier pIdentifier, final T... pItems) {
		boolean changed = false;
		for (final T t : pItems) {
			// Integer.MAX_VALUE as the limit removes every match of each input item.
			changed |= this.removeItem(pIdentifier, t, Integer.MAX_VALUE) != null;
		}
		return changed;
	}

	@Override
	public boolean removeItems(final JcIIdentifier pIdentifier, final Collection<? extends T> pItems) {
		boolean changed = false;
		for (final T t : pItems) {
			changed |= this.removeItem(pIdentifier, t, Integer.MAX_VALUE) != null;
		}
		return changed;
	}

	@Override
	public boolean removeItems(final JcIIdentifier pIdentifier, final Enumeration<? extends T> pItems) {
		boolean changed = false;
		while (pItems.hasMoreElements()) {
			changed |= this.removeItem(pIdentifier, pItems.nextElement(), Integer.MAX_VALUE) != null;
		}
		return changed;
	}

	@Override
	public boolean removeItems(final JcIIdentifier pIdentifier, final Iterable<? extends T> pItems) {
		boolean changed = false;
		for (final T t : pItems) {
			changed |= this.removeItem(pIdentifier, t, Integer.MAX_VALUE) != null;
		}
		return changed;
	}

	// // Retain // //
	@Override
	public boolean retainItems(final JcIIdentifier pIdentifier, final T... pItems) {
		final JcArrayList<T> list = new JcArrayList<>(pItems);
		return this.retainItems(pIdentifier, list);
	}
	@Override
	public boolean retainItems(final JcIIdentifier pIdentifier, final Collection<? extends T> pCollection) {
		// When the identifier is the one returned by EQUALITY() and the input is a Set, its
		// contains method replaces the nested comparison.
		if (pCollection instanceof Set<?> && pIdentifier == JcIIdentifier.EQUALITY()) {
			final int count = this.getItemCount();
			boolean changed = false;
			// Runs backward for the same reason as the removal loop: a removal only moves items
			// that were already checked.
			for (int i = count -1; i >= 0; --i) {
				final T t = this.mArray[i];
				final boolean cont = pCollection.contains(t);
				if (!cont) {
					this.removeItem(i);
					changed = true;
				}
			}
			return changed;
		}

		// Any other Collection goes to the Iterable overload.
		return this.retainItems(pIdentifier, (Iterable<? extends T>) pCollection);

	}
	@Override
	public boolean retainItems(final JcIIdentifier pIdentifier, final Enumeration<? extends T> pEnumeration) {
		// Collections.list drains the enumeration into a list, which can then be iterated once for
		// each item of this list.
		return this.retainItems(pIdentifier, Collections.list(pEnumeration));
	}
	@Override
	public boolean retainItems(final JcIIdentifier pIdentifier, final Iterable<? extends T> pIterable) {
		// TODO: Pre-check needed; maybe bring this one implementation down to general interface
		boolean changed = false;

		final int count = this.getItemCount();
		// The input's size is needed only to choose between the hash path and the nested path.
		final int size  = JcUIterable.getItemCount(pIterable);

		// large inputs: hash lookup instead of nested comparison
		if (count * size >= 1000 && count >= 5 && pIdentifier == JcIIdentifier.EQUALITY()) {
			final HashSet<T> set = new HashSet<>();
			for (final T t:pIterable) set.add(t);

			for (int i = count -1; i >= 0; --i) {
				final T t = this.mArray[i];
				if (!set.contains(t)) {
					this.removeItem(i);
					changed = true;
				}
			}
			return changed;

		} else {
			for (int i = count -1; i >= 0; --i) {
				final T t = this.mArray[i];
				boolean contains = false;
				// The nested path re-iterates pIterable for each item, so pIterable must allow
				// repeated iteration.
				for (final Object o:pIterable) {
					if (pIdentifier.test(t, o)) {
						contains = true;
						break;
					}
				}
				if (!contains) {
					this.removeItem(i);
					changed = true;
				}
			}
		}
		return changed;
	}

	// // Set // //
	@Override
	public T setItem(final T pItem, final int pIndex) {
		// Returns the value previously held at the index; the item count is unchanged.
		final T ret = (T) this.mArray[pIndex];
		this.mArray[pIndex] = pItem;
		return ret;
	}

	@Override
	public boolean setItems(final T... pItems) {
		// The result is true if the list had items or any new items were added.
		boolean changed = this.removeAllItems();
		changed |= this.addItems(pItems);
		return changed;
	}
	@Override
	public boolean setItems(final Collection<? extends T> pItems)  {
		boolean changed = this.removeAllItems();
		changed |= this.addItems(pItems);
		return changed;
	}
	@Override
	public boolean setItems(final Enumeration<? extends T> pItems) {
		boolean changed = this.removeAllItems();
		changed |= this.addItems(pItems);
		return changed;
	}
	@Override
	public boolean setItems(final Iterable<? extends T> pItems) {
		boolean changed = this.removeAllItems();
		changed |= this.addItems(pItems);
		return changed;
	}




	// // Other methods // //
	/** Does not depend on T; returns an Object[] */
	@Override
	public Object[] toArray() {
		final int count = this.getItemCount();
		final Object[] ret = new Object[count];
		// Copies only the live items, so the result length equals the item count.
		System.arraycopy(this.mArray, 0, ret, 0, count);
		return ret;
	}

	/** Only does make sense when storing objects of sub-class to the array
	 * <br>
	 * e.g. if a list stores Animals and pSampleArray is of type Dog[], trying to cast this to Dog[] would fail
	 */
	@Override
	public T[] toArray(final T...pSampleArray) {
		// Passes the item count so that only live slots are converted.
		return JcUArray._toArray(true, this.mArray, this.getItemCount());
	}
	/** Only does make sense when storing objects of sub-class to the array
	 * <br>
	 * e.g. if a list stores Animals and pSampleArray is of type Dog[], trying to cast this to Dog[] would fail
	 */
	@Override
	public T[] toArray(final Class<T> pSampleClass) {
		return JcUArray._toArray(true, this.mArray, this.getItemCount(), pSampleClass);
	}


	@Override
	public String toString() {
		// Joins the items with ", " through the separator overload.
		return this.toString(", ");
	}
	public String toString(final String pSeparator) {
		return JcUStringBuilder.buildFromIterable(pSeparator, this);
	}


	@Override
	public JcArrayList<T> clone() {
		// Uses the copying constructor, so the clone gets its own array but the default removal
		// mode and identifier.
		return new JcArrayList<>(this);
	}

}
