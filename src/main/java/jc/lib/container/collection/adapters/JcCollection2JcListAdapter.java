/*
 * Adapts a java.util.Collection to JcIList by linear scans over the collection's own iteration
 * order. Every index used here means a position in that order. Searches run a JcIIdentifier as the
 * matching rule, and its argument order differs between methods. Adding, clearing and predicate
 * removal go to the collection. Inserting at an index, setting or removing by index, and the
 * identifier and removal-mode settings throw JcXNotImplementedMethodException.
 */
package jc.lib.container.collection.adapters;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.function.Predicate;

import jc.lib.container.collection.identity.identifiers.JcIIdentifier;
import jc.lib.container.collection.identity.identifiers.JcITemporaryIdentifier;
import jc.lib.container.collection.list.JcIList;
import jc.lib.container.collection.list.JcIReadableList;
import jc.lib.container.collection.list.array.JcArrayList;
import jc.lib.container.collection.list.array.enums.JcEArrayListRemovalMode;
import jc.lib.container.collection.list.array.simple.JcSimpleArrayList_int;
import jc.lib.java.lang.exceptions.implementation.notimplemented.JcXNotImplementedMethodException;
import jc.lib.lang.lambdas.JcULambda;
import jc.lib.lang.variable.JcUArray;
import jc.lib.lang.variable.wrapper.JcWrapper;

public class JcCollection2JcListAdapter<T> implements JcIList<T> {
  private final Collection<T> mCollection;

		public JcCollection2JcListAdapter(Collection<T> pCollection) {
			mCollection = pCollection;
		}

		@Override
		public int getFirstIndexOf(final JcIIdentifier pIdentifier, final Object pItem) {
			int index = 0;
			for (final T t : mCollection) {
				// Here the searched item is the first argument to test and the collection element
				// is the second; getItem(JcIIdentifier, T) below uses the reverse order.
				if (pIdentifier.test(pItem, t))
					return index;
				index++;
			}
			return -1;
		}

		@Override
		public int getLastIndexOf(final JcIIdentifier pIdentifier, final Object pItem) {
			int index = 0;
			int foundIndex = -1;
			// The scan never stops early, and each new match overwrites foundIndex, so the last
			// match wins. The result is -1 if nothing matched.
			for (final T t : mCollection) {
				if (pIdentifier.test(pItem, t))
					foundIndex = index;
				index++;
			}
			return foundIndex;
		}

		@Override
		public int[] getIndicesOf(final JcIIdentifier pIdentifier, final Object pItem) {
			// The initial capacity is the collection size, the largest number of matches possible.
			final JcSimpleArrayList_int ret = new JcSimpleArrayList_int(mCollection.size());
			int index = 0;
			for (final T t : mCollection) {
				if (pIdentifier.test(pItem, t))
					ret.addItem(index);
				index++;
			}
			return ret.toArray();
		}

		@Override
		public boolean containsItem(final Predicate<T> pPredictate) {
			for (final T i : mCollection) {
				if (pPredictate.test(i))
					return true;
			}
			return false;
		}

		@Override
		public boolean containsItem(final JcIIdentifier pIdentifier, final Object pItem) {
			for (final T i : mCollection) {
				if (pIdentifier.test(pItem, i))
					return true;
			}
			return false;
		}

		@Override
		public boolean containsItems_all(final JcIIdentifier pIdentifier, final Iterable<?> pItems) {
			// A null item set counts as fully contained.
			if (pItems == null)
				return true;

			// The HashSet collapses duplicates by equals and hashCode, so a repeated wanted item
			// only needs one match.
			final HashSet<Object> find = new HashSet<>();
			for (final Object i : pItems) {
				find.add(i);
			}
			for (final T t : mCollection) {
				// The wanted item f is tested against candidate t. Each element of the collection
				// can satisfy several wanted items at once.
				find.removeIf(f -> pIdentifier.test(f, t));
				if (find.size() < 1)
					return true;
			}
			// This check is reached when the collection is empty or the loop ends without a
			// return. An empty wanted set then yields true.
			if (find.size() < 1)
				return true;

			return false;
		}

		@Override
		public boolean containsItems_one(final JcIIdentifier pIdentifier, final Iterable<?> pItems) {
			// As in containsItems_all, null counts as true. An empty wanted set, however, yields
			// false because anyMatch finds nothing.
			if (pItems == null)
				return true;

			final HashSet<Object> find = new HashSet<>();
			for (final Object i : pItems) {
				find.add(i);
			}

			for (final T t : mCollection) {
				if (find.stream().anyMatch(f -> pIdentifier.test(f, t)))
					return true;
			}
			return false;
		}

		@Override
		public T getItem(final int pIndex) {
			// The walk counts positions, so a negative index or one at or past the end returns
			// null.
			int index = 0;
			for (final T t : mCollection) {
				if (pIndex == index)
					return t;
				index++;
			}
			return null;
		}

		@Override
		public JcIReadableList<T> getItems(final int pMinIndex, final int pMaxIndex) {
			// The range is inclusive: min 2 and max 4 give size 3 and take the elements at
			// positions 2, 3 and 4. If max is below min the size is 0 and the collection is not
			// scanned.
			final int newSize = Math.max(0, pMaxIndex-pMinIndex+1);
			final JcArrayList<T> ret = new JcArrayList<>(newSize); 
			if (newSize > 0) {
				int index = 0;
				for (final T t : mCollection) {
					if (pMinIndex <= index && pMaxIndex >= index)
						ret.addItem(t);
					index++;
				}
				return ret;
			}
			return ret;
		}

		@Override
		public T getItem(final JcULambda.JcIndexedPredicate<T> pIdentifier) {
			int index = 0;
			for (final T t : mCollection) {
				// The predicate receives the element and its position in iteration order.
				if (pIdentifier.run(t, index))
					return t;
				index++;
			}
			return null;
		}

		@Override
		public T getItem(final JcIIdentifier pIdentifier, final T pItem) {
			for (final T t : mCollection) {
				if (pIdentifier.test(t, pItem))
					return t;
			}
			return null;
		}

		@Override
		public void setTemporaryIdentifier(final JcITemporaryIdentifier<T> pIdentifier) {
			throw new JcXNotImplementedMethodException();
		}

		@Override
		public void setIdentifier(final JcIIdentifier pIdentifier) {throw new JcXNotImplementedMethodException();}

		@Override
		public JcIIdentifier getIdentifier() {throw new JcXNotImplementedMethodException();}

		@Override
		public int getItemCount() {
			return mCollection.size();
		}

		@Override
		public boolean isEmpty() {
			return mCollection.isEmpty();
		}

		@Override
		public void copyTo(final Collection<T> pCollection) {
			pCollection.addAll(mCollection);
		}

		@Override
		public Iterator<T> iterator() {
			return mCollection.iterator();
		}

		@Override
		public Object[] toArray() {
			return mCollection.toArray();
		}

		@Override
		public T[] toArray(final T... pSampleArray) {
			return mCollection.toArray(pSampleArray);
		}

		@Override
		public T[] toArray(final Class<T> pSampleClass) {
			// The array is created with the collection's size and the collection fills it.
			final Object[] ret = JcUArray._create(pSampleClass, mCollection.size());
			return mCollection.toArray((T[]) ret);
		}

		@Override
		public void setRemovalMode(final JcEArrayListRemovalMode pRemovalMode) {
			throw new JcXNotImplementedMethodException();
		}

		@Override
		public JcEArrayListRemovalMode getRemovalMode() {
			throw new JcXNotImplementedMethodException();
		}

		@Override
		public boolean addItem(final T pItem) {
			return mCollection.add(pItem);
		}

		@Override
		public boolean addItem(final int pIndex, final T pItem) {
			throw new JcXNotImplementedMethodException();
		}

		@Override
		public boolean addItemReplace(final JcIIdentifier pIdentifier, final T pItem) {
			throw new JcXNotImplementedMethodException();
		}

		@Override
		public boolean addItems(final Collection<? extends T> pItems) {
			return mCollection.addAll(pItems);
		}

		@Override
		public boolean addItems(final Iterable<? extends T> pItems) {
			if (pItems == null)
				return false;
			boolean added = false;
			for (final T t : pItems) {
				added |= mCollection.add(t);
			}
			return added;
		}

		@Override
		public boolean addItems(final int pIndex, final T... pItems) {
			throw new JcXNotImplementedMethodException();
		}

		@Override
		public boolean addItems(final int pIndex, final Collection<? extends T> pItems) {
			throw new JcXNotImplementedMethodException();
		}

		@Override
		public boolean addItems(final int pIndex, final Iterable<? extends T> pItems) {
			throw new JcXNotImplementedMethodException();
		}

		@Override
		public boolean addItemUnique(final JcIIdentifier pIdentifier, final T pItem) {
			// The item is added only if no current element matches it.
			return !containsItem(pIdentifier, pItem) && addItem(pItem);
		}

		@Override
		public boolean addItemsUnique(final JcIIdentifier pIdentifier, final Iterable<? extends T> pIterable) {
			boolean added = false;
			// Each check sees items added earlier in the same call, so duplicates within pIterable
			// are added only once.
			for (final T t : pIterable) {
				added |= addItemUnique(pIdentifier, t);
			}
			return added;
		}

		@Override
		public boolean setItems(final Collection<? extends T> pItems) {
			// The collection is cleared first. The return value only says whether addAll changed
			// it, so an empty pItems gives false even though the old contents are gone.
			mCollection.clear();
			return mCollection.addAll(pItems);
		}

		@Override
		public boolean setItems(final Iterable<? extends T> pItems) {
			mCollection.clear();
			boolean added = false;
			for (final T t : pItems) {
				added |= mCollection.add(t);
			}
			return added;
		}

		@Override
		public T setItem(final T pItem, final int pIndex) {
			throw new JcXNotImplementedMethodException();
		}

		@Override
		public T removeItem(final int pIndex) {
			throw new JcXNotImplementedMethodException();
		}

		@Override
		public T removeItem(final JcIIdentifier pIdentifier, final T pItem, final int pStopAfterRemovals) {
			int removedCounter = 0;
			final JcWrapper<T> w = new JcWrapper<>();
			// Each pass removes at most one matching element, because the done flag makes every
			// later test return false. The loop stops after pStopAfterRemovals passes or at the
			// first pass that removes nothing. For [a, b, a] with a limit of 2, both a's go. A
			// limit of 0 or less removes nothing.
			while (removedCounter < pStopAfterRemovals) {
				final boolean[] done = { false };
				final Predicate<T> pred = new Predicate<T>() {
					@Override public boolean test(final T pT) {
						final boolean match = !done[0] && pIdentifier.test(pT, pItem);
						if (match) {
							w.setValue(pT);
							done[0] = true;
						}
						return match;
					}
				};
				final boolean removed = mCollection.removeIf(pred);
				if (removed)
					removedCounter++;
				else
					break;
			}
			// The last element removed is returned, or null if none was removed.
			return w.getValue();
		}

		@Override
		public boolean removeItems(final JcIIdentifier pIdentifier, final Iterable<? extends T> pItems) {
			if (pItems == null)
				return false;
			boolean removed = false;
			for (final T t : pItems) {
				// Each given item removes every element that matches it, not only the first.
				removed |= mCollection.removeIf(p -> pIdentifier.test(t, p));
			}
			return removed;
		}

		@Override
		public boolean removeAllItems() {
			// The size is read before clearing, so the result is true exactly when something was
			// there to remove.
			final int oldSize = mCollection.size();
			mCollection.clear();
			if (oldSize > 0)
				return true;
			return false;
		}

		@Override
		public boolean retainItems(final JcIIdentifier pIdentifier, final Iterable<? extends T> pIterable) {
			final HashSet<Object> ok = new HashSet<>();
			for (final T t : pIterable) {
				ok.add(t);
			}
			// An element stays if at least one kept item matches it, with the kept item as the
			// first argument to test. With an empty pIterable every element is removed.
			return mCollection.removeIf(p -> {return ok.stream().noneMatch(o -> pIdentifier.test(o, p));});
		}

}
