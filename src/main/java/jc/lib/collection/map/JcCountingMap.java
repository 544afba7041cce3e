/*
 * Counts per key by keeping one mutable long holder per key in a backing map, so a count changes
 * in place without being re-inserted. increaseCounter is the single write path, and the increment,
 * decrement and addIterables methods all route through it. Results can be read as single counts,
 * as snapshot pairs sorted by count, or as a count-to-key TreeMap; entrySet, keySet and values
 * return the live backing views.
 */
package jc.lib.collection.map;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.TreeMap;

import jc.lib.collection.tuples.JcPair;
import jc.lib.math.JcUMath;

public class JcCountingMap<TKey> {

	/**
	 * Compares by count. longValue is package-visible, so increaseCounter and other same-package
	 * code change it directly.
	 */
	public static class MutableLongHolder implements Comparable<MutableLongHolder> {

		long longValue;

		public MutableLongHolder(long pInitValue) {
			this.longValue = pInitValue;
		}

		public long getLongValue() {
			return this.longValue;
		}

		@Override
		public int compareTo(MutableLongHolder pO) {
			return Long.compare(this.longValue, pO.longValue);
		}

		@Override
		public String toString() {
			return "" + this.longValue;
		}
	}

	/**
	 * The constructor stores the caller's map itself, so the caller and this object see the same
	 * entries.
	 */
	private Map<TKey, MutableLongHolder> mMap;

	/**
	 * Demo: keys 1 to 4 get counts 1, 2, 1, 1, so three keys share count 1 when printed through
	 * createReversedTree.
	 */
	public static void main(String[] args) {
		JcCountingMap<Long> m = new JcCountingMap<>();
		m.increaseCounter(1L, 1);
		m.increaseCounter(2L, 2);
		m.increaseCounter(3L, 1);
		m.increaseCounter(4L, 1);
		System.out.println("Normal:");
		for (Entry<Long, MutableLongHolder> es : m.entrySet()) {
			System.out.println("\t" + es.getKey() + "\t" + es.getValue().longValue);
		}
		System.out.println("Reversed:");
		for (Entry<Long, Long> es : m.createReversedTree().entrySet()) {
			System.out.println("\t" + es.getKey() + "\t" + es.getValue());
		}
	}

	public JcCountingMap(Map<TKey, MutableLongHolder> pMap) {
		this.mMap = pMap;
	}

	public JcCountingMap() {
		this(new HashMap<TKey, MutableLongHolder>());
	}

	/**
	 * A new key starts at pChange, as if counting from zero, and a known key adds pChange to its
	 * holder; the new total is returned. Counts may go negative, keys stay in the map even at
	 * zero, and long overflow wraps. Example: pChange 2 and then -1 on one key returns 2 and then
	 * 1.
	 */
	public long increaseCounter(TKey pKey, long pChange) {
		final MutableLongHolder oldValue = this.mMap.get(pKey);
		if (oldValue == null) {
			this.mMap.put(pKey, new MutableLongHolder(pChange));
			return pChange;
		} else {
			oldValue.longValue += pChange;
			return oldValue.longValue;
		}
	}

	public long incrementCounter(TKey pKey) {
		return increaseCounter(pKey, 1);
	}

	public long decrementCounter(TKey pKey) {
		return increaseCounter(pKey, -1);
	}

	public JcCountingMap<TKey> addIterables(Iterable<TKey> pItems) {
		for (TKey tKey : pItems) {
			incrementCounter(tKey);
		}
		return this;
	}

	public long getCounter(TKey pItem, long pDefaultIfNotFound) {
		final MutableLongHolder value = this.mMap.get(pItem);
		if (value == null) {
			return pDefaultIfNotFound;
		} else {
			return value.longValue;
		}
	}

	/**
	 * Unlike the overload above, this returns null for an unknown key instead of a default.
	 */
	public Long getCounter(TKey pItem) {
		final MutableLongHolder value = this.mMap.get(pItem);
		if (value == null) {
			return null;
		} else {
			return value.longValue;
		}
	}

	/**
	 * Copies each count into a JcPair at call time, so later increments do not change the returned
	 * list. The comparator passes q before p, which reverses the usual argument order.
	 */
	public ArrayList<? extends Entry<TKey, Long>> getSortedList() {
		final ArrayList<Entry<TKey, MutableLongHolder>> list = new ArrayList<>(this.mMap.entrySet());
		final ArrayList<JcPair<TKey, Long>> ret = new ArrayList<>(list.size());
		for (int i = 0; i < list.size(); i++) {
			final Entry<TKey, MutableLongHolder> entry = list.get(i);
			final JcPair<TKey, Long> newEntry = new JcPair<>(entry.getKey(), entry.getValue().longValue);
			ret.add(i, newEntry);
		}
		ret.sort((p, q) -> JcUMath.compareLong(q.getValue(), p.getValue()));
		return ret;
	}

	public Set<Entry<TKey, MutableLongHolder>> entrySet() {
		return this.mMap.entrySet();
	}

	public Set<TKey> keySet() {
		return this.mMap.keySet();
	}

	public Collection<MutableLongHolder> values() {
		return this.mMap.values();
	}

	/**
	 * Entries that share a count collide on the same TreeMap key. If the key already stored for
	 * that count is a boxed number, it becomes that key plus the count, cast back to its type
	 * (narrow types wrap). For any other key type, the later entry's key replaces it. Example: key
	 * 1 is stored for count 1, then another entry with count 1 gives 1 + 1 = 2.
	 */
	public TreeMap<Long, TKey> createReversedTree() {
		final TreeMap<Long, TKey> ret = new TreeMap<>();
		for (Entry<TKey, MutableLongHolder> es : this.entrySet()) {
			final TKey key = es.getKey();
			final Long value = es.getValue().longValue;
			final TKey prevKey = ret.get(value);
			TKey newKey = null;
			if (prevKey instanceof Byte) {
				newKey = (TKey) Byte.valueOf((byte) (((Byte) prevKey).longValue() + value.longValue()));
			} else if (prevKey instanceof Short) {
				newKey = (TKey) Short.valueOf((short) (((Short) prevKey).longValue() + value.longValue()));
			} else if (prevKey instanceof Integer) {
				newKey = (TKey) Integer.valueOf((int) (((Integer) prevKey).longValue() + value.longValue()));
			} else if (prevKey instanceof Long) {
				newKey = (TKey) Long.valueOf(((Long) prevKey).longValue() + value.longValue());
			} else if (prevKey instanceof Float) {
				newKey = (TKey) Float.valueOf(((Float) prevKey).floatValue() + value.longValue());
			} else if (prevKey instanceof Double) {
				newKey = (TKey) Double.valueOf(((Double) prevKey).doubleValue() + value.longValue());
			}
			// Also covers the first entry for a count, where prevKey is null and none of the
			// instanceof branches match.
			if (newKey == null) {
				newKey = key;
			}
			ret.put(value, newKey);
		}
		return ret;
	}

	/**
	 * One tab-indented line per key, in the order getSortedList returns.
	 */
	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder();
		for (final Entry<TKey, Long> e : getSortedList()) {
			sb.append("\t" + e.getKey() + " ->\t" + e.getValue() + "\n");
		}
		return sb.toString();
	}
}
