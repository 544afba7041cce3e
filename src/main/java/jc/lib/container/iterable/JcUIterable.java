/*
 * Static helpers over Iterable, Collection and List: lookup by position, counting, conversion to
 * arrays and ArrayLists, emptiness checks, searching, de-duplication, string rendering, and diffs
 * between an old and a new sequence. The diff methods index the new items in a hash structure,
 * walk the old items to classify each one while removing its match, and report whatever remains as
 * newly added. Counting uses size() for a Collection, getItemCount for a JcIReadableList, and
 * otherwise a full walk; the array converters size their result by that count before filling it.
 */
package jc.lib.container.iterable;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;

import jc.lib.collection.conversion.JcEnumerationToIterator;
import jc.lib.collection.iterable.JcExtendedListDelta;
import jc.lib.collection.iterable.JcExtendedListDeltaType;
import jc.lib.collection.iterable.JcListDelta;
import jc.lib.collection.iterable.JcListDeltaType;
import jc.lib.container.array.JcArrayIterator;
import jc.lib.container.collection.list.JcIReadableList;
import jc.lib.java.lang.exceptions.clientside.parameter.JcXParameterNullException;
import jc.lib.lang.JcUObject;
import jc.lib.lang.lambdas.JcULambda.JcLambda_TTrBool;
import jc.lib.lang.lambdas.JcULambda.JcLambda_TrU;

public class JcUIterable {
	private JcUIterable () { // Prevent instance
	}

	@SafeVarargs public static <T> JcArrayIterator<T> toIter(final T... pItems) {
		return new JcArrayIterator<>(pItems);
	}

	/**
	 * Keys come from pIdResolver, and if two new items share a key, map.put keeps the later one,
	 * so the earlier one is never reported. The result holds entries for old items in old order,
	 * followed by the leftovers in HashMap order.
	 */
	public static <T> ArrayList<JcListDelta<T>> getDelta(final Iterable<T> pOldList, final Iterable<T> pNewList, final boolean pAddEquals, final JcLambda_TrU<T, String> pIdResolver) {
		final HashMap<String, T> map = new HashMap<>();
		for (final T newItem : pNewList) {
			final String key = pIdResolver.run(newItem);
			map.put(key, newItem);
		}

		final ArrayList<JcListDelta<T>> ret = new ArrayList<>();
		for (final T oldItem : pOldList) {
			final String key = pIdResolver.run(oldItem);

			// A key with no mapping counts as missing, and so does a key whose stored new item is
			// null.
			final T newItem = map.get(key);
			if (newItem == null) {
				ret.add(new JcListDelta<T>(oldItem, null, JcListDeltaType.OLD_MISSING));
			} else {
				if (pAddEquals) {
					ret.add(new JcListDelta<T>(oldItem, newItem, JcListDeltaType.EQUAL));
				}
				// Removing the match leaves only unmatched new items for the NEW_ADDED pass; a
				// second old item with the same key then finds nothing and is reported
				// OLD_MISSING, e.g. old [a, a] against new [a].
				map.remove(key, newItem);
			}
		}
		for (final T newItem : map.values()) {
			ret.add(new JcListDelta<T>(null, newItem, JcListDeltaType.NEW_ADDED));
		}
		return ret;
	}
	public static <T> ArrayList<JcListDelta<T>> getDelta(final Iterable<T> pOldList, final Iterable<T> pNewList) {
		// Equal pairs are left out, and identity is toString(), so items with the same text match.
		return JcUIterable.getDelta(pOldList, pNewList, false, p -> p.toString());
	}

	/**
	 * Linear walk that returns null for a negative or too large index, which cannot be told apart
	 * from a stored null.
	 */
	public static <T> T getItemByIndex(final Iterable<T> pIterable, final int pIndex) {
		int index = 0;
		for (final T t : pIterable) {
			if (index == pIndex) return t;
			index++;
		}
		return null;
	}

	/**
	 * Checks the bounds against size() first, then skips pIndex items, e.g. pIndex 2 calls next()
	 * twice and returns the third item.
	 */
	public static <T> T getItemByIndex(final Collection<T> pCollection, final int pIndex) {
		if(!JcUIterable.isIndexOk(pCollection,pIndex))	return null;
		final Iterator<T> iter = pCollection.iterator();
		for (int i = 0; i < pIndex; ++i) {
			iter.next();
		}
		return iter.next();
	}

	/**
	 * Overloads are picked by the argument's static type, so a List held in an Iterable variable
	 * still takes the linear walk.
	 */
	public static <T> T getItemByIndex(final List<T> pList, final int pIndex) {
		if(!JcUIterable.isIndexOk(pList,pIndex))	return null;
		return pList.get(pIndex);
	}

	public static <T> int getItemCount(final Iterable<T> pIterable) {
		if (pIterable instanceof Collection) {
			final Collection<T> list = (Collection<T>)pIterable;
			return list.size();
		}
		if (pIterable instanceof JcIReadableList) {
			final JcIReadableList<T> list = (JcIReadableList<T>)pIterable;
			return list.getItemCount();
		}
		int count = 0;
		for (@SuppressWarnings("unused") final T t : pIterable) {
			 count++;
		}
		return count;
	}

	/**
	 * Stops as soon as the walk reaches element pIndex: for pIndex 2 the test count+1 first
	 * exceeds 2 at the third item, so the rest is never visited.
	 */
	public static <T> boolean isIndexOk(final Iterable<T> pIterable, final int pIndex) {
		if (pIndex < 0) {
			return false;
		}
		int count = 0;
		for (@SuppressWarnings("unused") final T t : pIterable) {
			if (pIndex < count + 1) {
				return true;
			}
			count++;
		}
		return false;
	}

	public static <T> boolean isIndexOk(final Collection<T> pCollection, final int pIndex) {
		if (pIndex < 0) {
			return false;
		}
		if (pIndex >= pCollection.size()) {
			return false;
		}
		return true;
	}

	private static <T> void writeToArray(final Iterable<T> pItems, final Object[] pFittingTargetArray) {
		// Starting at -1 with a pre-increment makes the first write land at index 0; the target
		// must have room for every item.
		int index = -1;
		for (final T t : pItems) {
			pFittingTargetArray[++index] = t;
		}
	}

	public static <T> Object[] toArray(final Iterable<T> pItems) {
		final int count = JcUIterable.getItemCount(pItems);
		final Object[] ret = new Object[count];
		JcUIterable.writeToArray(pItems, ret);
		return ret;
	}

	public static <T> T[] toArray(final Iterable<T> pItems, final T[] pSampleArray) {
		final int count = JcUIterable.getItemCount(pItems);
		// Arrays.copyOf keeps the runtime component type of pSampleArray, which makes the cast to
		// T[] hold; every slot is then overwritten by the items.
		final Object[] ret = Arrays.copyOf(pSampleArray, count);
		JcUIterable.writeToArray(pItems, ret);
		return (T[]) ret;
	}

	public static <T> T[] toArray(final Iterable<T> pItems, final Class<T> pSampleClass) {
		final int count = JcUIterable.getItemCount(pItems);
		final Object[] ret = (Object[])Array.newInstance(pSampleClass, count);
		JcUIterable.writeToArray(pItems, ret);
		return (T[]) ret;
	}

	public static <T> ArrayList<T> toArrayList(final Iterable<T> pItems) {
		// An ArrayList argument is returned as is, not copied, so changes to the result reach the
		// caller's list.
		if (pItems instanceof ArrayList) {
			return (ArrayList<T>)pItems;
		}
		final int count = JcUIterable.getItemCount(pItems);
		final ArrayList<T> ret = new ArrayList<>(count);
		for (final T t : pItems) {
			ret.add(t);
		}
		return ret;
	}

	@SafeVarargs public static <T> ArrayList<T> toArrayList(final T... pItems) {
		final ArrayList<T> ret = new ArrayList<>(pItems.length);
		for (final T t : pItems) {
			ret.add(t);
		}
		return ret;
	}

	/**
	 * Matches pairs by key as getDelta does, but reports CHANGED when pItemComparer returns false,
	 * and EQUAL only when it returns true and pAddEquals is set.
	 */
	public static <T extends Comparable<T>> ArrayList<JcExtendedListDelta<T>> getComparingExtendedDelta(final Iterable<T> pOldList, final Iterable<T> pNewList, final JcLambda_TrU<T, String> pListIdResolver, final JcLambda_TTrBool<T> pItemComparer, final boolean pAddEquals)
	{
		final HashMap<String, T> map = new HashMap<>();
		for (final T newItem : pNewList) {
			final String key = pListIdResolver.run(newItem);
			map.put(key, newItem);
		}

		final ArrayList<JcExtendedListDelta<T>> ret = new ArrayList<>();
		for (final T oldItem : pOldList) {
			final String key = pListIdResolver.run(oldItem);
			final T newItem = map.get(key);
			if (newItem == null) {
				ret.add(new JcExtendedListDelta<>(oldItem, null, JcExtendedListDeltaType.OLD_MISSING));
			} else {
				final boolean eq = pItemComparer.run(oldItem, newItem);
				if (eq == false) {
					ret.add(new JcExtendedListDelta<>(oldItem, newItem, JcExtendedListDeltaType.CHANGED));
				} else if (pAddEquals) {
					ret.add(new JcExtendedListDelta<>(oldItem, newItem, JcExtendedListDeltaType.EQUAL));
				}
				map.remove(key, newItem);
			}
		}
		for (final T newItem : map.values()) {
			ret.add(new JcExtendedListDelta<>(null, newItem, JcExtendedListDeltaType.NEW_ADDED));
		}
		return ret;
	}
	/**
	 * Matches by equals and hashCode through a HashSet rather than by key, and never emits EQUAL.
	 * Duplicate new items collapse into one, and each match is removed, so old [x, x] against new
	 * [x] reports the second x as missing.
	 */
	public static <T extends Comparable<T>> ArrayList<JcListDelta<T>> getComparingDelta(final Iterable<T> pOldList, final Iterable<T> pNewList) {
		final HashSet<T> set = new HashSet<>();
		for (final T newItem : pNewList) {
			set.add(newItem);
		}
		final ArrayList<JcListDelta<T>> ret = new ArrayList<>();
		for (final T oldItem : pOldList) {
			final boolean contains = set.contains(oldItem);
			if (contains == false) {
				ret.add(new JcListDelta<>(oldItem, null, JcListDeltaType.OLD_MISSING));
			} else {
				set.remove(oldItem);
			}
		}
		for (final T newItem : set) {
			ret.add(new JcListDelta<>(null, newItem, JcListDeltaType.NEW_ADDED));
		}
		return ret;
	}

	@Deprecated
	public static <T> ArrayList<JcExtendedListDelta<T>> getExtendedDelta(final Iterable<T> pOldList, final Iterable<T> pNewList, final boolean pAddEquals, final JcLambda_TrU<T, String> pIdResolver, final JcLambda_TTrBool<T> pComparator)
	{
		// Builds the full simple delta with equal pairs included, converts each entry through
		// JcExtendedListDelta.of, and drops EQUAL results unless pAddEquals is set.
		final ArrayList<JcListDelta<T>> simpleDeltas = JcUIterable.getDelta(pOldList, pNewList, true, pIdResolver);
		final ArrayList<JcExtendedListDelta<T>> ret = new ArrayList<>(simpleDeltas.size());
		for (final JcListDelta<T> sd : simpleDeltas) {
			final JcExtendedListDelta<T> ed = JcExtendedListDelta.of(sd, pComparator);
			if (pAddEquals || ed.Type != JcExtendedListDeltaType.EQUAL) ret.add(ed);
		}
		return ret;
	}
	@Deprecated
	public static <T> ArrayList<JcExtendedListDelta<T>> getExtendedDelta(final Iterable<T> pOldList, final Iterable<T> pNewList, final JcLambda_TTrBool<T> pComparator) {
		return JcUIterable.getExtendedDelta(pOldList, pNewList, false, p -> p.toString(), pComparator);
	}

	@Deprecated
	public static <T extends Comparable<T>> ArrayList<JcExtendedListDelta<T>> getExtendedDelta(final Iterable<T> pOldList, final Iterable<T> pNewList, final boolean pAddEquals, final JcLambda_TrU<T, String> pIdResolver)
	{
		// Two items count as equal when compareTo returns 0.
		return JcUIterable.getExtendedDelta(pOldList, pNewList, pAddEquals, pIdResolver, (pItem1, pItem2) -> pItem1.compareTo(pItem2) == 0);
	}
	@Deprecated
	public static <T extends Comparable<T>> ArrayList<JcExtendedListDelta<T>> getExtendedDelta(final Iterable<T> pOldList,final Iterable<T> pNewList) {
		return JcUIterable.getExtendedDelta(pOldList, pNewList, false, p -> p.toString());
	}

	public static <T> boolean isValid(final Iterable<T> pItems) {
		if (pItems == null) return false;
		// Creates an iterator only to test for a first item.
		return pItems.iterator().hasNext();
	}

	public static <T> boolean isValid(final Collection<T> pItems) {
		if (pItems == null) return false;
		return pItems.isEmpty() == false;
	}

	public static <T> Iterable<T> of(final Enumeration<T> pEnum) {
		return new JcEnumerationToIterator<>(pEnum);
	}

	/**
	 * Also guards against an iterator() that returns null.
	 */
	public static <T> boolean hasItems(final Iterable<T> pItems) {
		if(pItems == null)
			return false;
		final Iterator<T> iter = pItems.iterator();
		if(iter == null)
			return false;
		return iter.hasNext();
	}

	/** @return True if there is at least one entry that is not 'null' */
	public static <T> boolean hasValidItems(final Iterable<T> pItems) {
		if(hasItems(pItems)==false)
			return false;
		for (final T t : pItems) {
			if (t != null) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Unlike hasItems, a null argument here throws NullPointerException on the iterator() call.
	 */
	public static boolean isEmpty(final Iterable<?> pIDs) {
		final Iterator<?> iterator = pIDs.iterator();
		if (iterator.hasNext()) {
			iterator.next();
			return false;
		}
		return true;
	}

	public static <T> T find(final Iterable<T> pItems, final Predicate<T> pPredicate) {
		for (final T item : pItems) {
			if (pPredicate.test(item)) {
				return item;
			}
		}
		return null;
	}

	/**
	 * putIfAbsent keeps the first item seen per key, e.g. keying by length over ["a", "bb", "c"]
	 * keeps "a" and "bb"; the result follows HashMap order, not input order.
	 */
	public static <TItem, TEqualityProperty> ArrayList<TItem> filter(final Iterable<TItem> pItems, final Function<TItem, TEqualityProperty> pEqualityFunction) {
		final HashMap<TEqualityProperty, TItem> ret = new HashMap<>();
		for (final TItem t : pItems) {
			final TEqualityProperty key = pEqualityFunction.apply(t);
			ret.putIfAbsent(key, t);
		}
		return new ArrayList<>(ret.values());
	}

	public static <T> String _toString(final Iterable<T> pItems, final String pSeparator) {
		if (pItems == null)	return "[null]";
		// A null separator becomes empty, so the trimming step below removes nothing.
		final String sep = pSeparator == null ? "" : pSeparator;
		final StringBuilder sb = new StringBuilder();
		for (final T t : pItems) {
			sb.append(t + sep);
		}
		if (sb.length() > 0) {
			// A separator is appended after every item and the last one is cut off here, e.g. [1,
			// 2] builds "1, 2, " and trims it to "1, 2".
			sb.setLength(sb.length() - sep.length());
		}
		return sb.toString();
	}
	public static <T> String _toString(final Iterable<T> pItems) {
		// A null argument gives "[[null]]", because the inner call already returns "[null]".
		return '['+JcUIterable._toString(pItems, ", ")+']';
	}

	public static <T> T _getFirst(final Iterable<T> pItems) {
		// Returns null both for a null argument and for an empty one.
		if (pItems == null) return null;
		final Iterator<T> iterator = pItems.iterator();
		if (iterator.hasNext()) {
			final T t = iterator.next();
			return t;
		}
		return null;
	}

	/**
	 * Demo that prints "[1, 2]".
	 */
	public static void main(final String... pArgs) {
		final ArrayList<String> l = new ArrayList<>();
		l.add("1");
		l.add("2");
		System.out.println(JcUIterable._toString(l));
	}

	public static <T> void _addAll(final Iterable<T> pItems, final Collection<T> pToCollection) {
		if (pItems == null) return;
		for (final T t : pItems) {
			pToCollection.add(t);
		}
	}

	/** Use for debugging: Prints the contents of an Iterable to stdout.
	 * @param oItems 		to print
	 * @param oMessage: 	optional message, can be null  */
	public static void print(final Iterable<?> oItems, final String oMessage) {
		// For a non-empty input that is neither a Collection nor a JcIReadableList, the items are
		// walked once to count them and again to print them.
		final String sizeStr = oItems == null ? "[null]" : !oItems.iterator().hasNext() ? "[empty]" : "(" + JcUIterable.getItemCount(oItems) + " items)";
		if (oMessage != null) {
			System.out.println(oMessage + " " + sizeStr);
		}
		if (oItems != null) {
			int index = 0;
			for (final Object o : oItems) {
				System.out.println("\t" + index + "\t" + o);
				index++;
			}
		}
	}

	public static <T> ArrayList<T> getRandomlySelectedItems(final Iterable<T> pIterable) {
		JcXParameterNullException.ensureNotNull_silent(pIterable);
		final ArrayList<T> selected = new ArrayList<>();
		for (final T t : pIterable) {
			// Each item is kept on its own with probability 0.5, so the result keeps input order
			// but varies in size and can be empty.
			if (Math.random() < 0.5) {
				selected.add(t);
			}
		}
		return selected;
	}

	public static <T> T getItem(final Iterable<T> pAll, final Predicate<T> pIdentifier) {
		// Works like find, but returns null instead of throwing when pAll is null.
		if (pAll == null) return null;
		for (final T t : pAll) {
			if (pIdentifier.test(t)) {
				return t;
			}
		}
		return null;
	}


	/** @param pIterable if null, returns FALSE
	 * @param pNeedles if null, returns TRUE	*/
	@SafeVarargs
	public static <T> boolean containsOneOf(final Iterable<T> pIterable, final T... pNeedles) {
		if (pIterable	== null)	return false;
		if (pNeedles	== null)	return true;
		// Compares every item with every needle through JcUObject._equals, which costs items times
		// needles comparisons when nothing matches.
		for (final T t : pIterable)
			for (final T t2 : pNeedles) if (JcUObject._equals(t, t2)) 	return true;			// TODO make faster version for Comparable
		return false;
	}
}
