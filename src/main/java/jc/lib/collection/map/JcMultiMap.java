/*
 * Maps each key to a collection of values instead of a single value. A collection is created on
 * the first write for a key by a replaceable factory lambda, which makes an ArrayList by default.
 * Every put variant appends through getListFor. Values are read back with getValues,
 * getUniqueValues and getFirstValue, and counted with getItemCount. isEmpty, size, containsKey and
 * keySet act on keys.
 */
package jc.lib.collection.map;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import jc.lib.container.collection.list.array.JcArrayList;
import jc.lib.container.iterable.JcUIterable;
import jc.lib.java.lang.exceptions.implementation.notimplemented.JcXNotImplementedMethodException;
import jc.lib.lang.lambdas.JcULambda;
import jc.lib.lang.string.JcUStringBuilder;

/** Several Objects with the same hash.code (for mapping) */
public class JcMultiMap<K, V> implements Iterable<Collection<V>>, Serializable, Map<K, V> {
	private static final long serialVersionUID = -5957723898350358328L;

	/**
	 * When a map is passed to the constructor it is used as given, so changes made by the caller
	 * show up here.
	 */
	private final Map<K, Collection<V>> mMap;

	/**
	 * The factory is called once per new key, so replacing it affects only keys created
	 * afterwards. A Set factory makes put drop duplicates just as putUnique does.
	 */
	private JcULambda.JcLambda_rT<Collection<V>> mCollectionCreationLambda = () -> new ArrayList<V>();

	public JcMultiMap(Map<K, Collection<V>> pBackingMap) {
		this.mMap = pBackingMap;
	}

	/**
	 * A TreeMap orders keys naturally and throws NullPointerException for a null key. The HashMap
	 * default accepts null, as main shows.
	 */
	public JcMultiMap(boolean pTreeBackingMap) {
		this(pTreeBackingMap ? new TreeMap<K, Collection<V>>() : new HashMap<K, Collection<V>>());
	}

	public JcMultiMap() {
		this(false);
	}

	public void setCollectionCreationLambda(JcULambda.JcLambda_rT<Collection<V>> pCollectionCreationLambda) {
		this.mCollectionCreationLambda = pCollectionCreationLambda;
	}

	/**
	 * Get-or-create for a key, also used when a key is mapped to null. Because every write goes
	 * through here, a write that adds nothing still leaves the key with an empty collection.
	 */
	private Collection<V> getListFor(K pKey) {
		Collection<V> list = this.mMap.get(pKey);
		if (list == null) {
			list = this.mCollectionCreationLambda.run();
			this.mMap.put(pKey, list);
		}
		return list;
	}

	@SuppressWarnings("null")
	@Override
	public V put(K pKey, V pValue) {
		// Always returns null, even when the key already had values.
		Collection<V> list = getListFor(pKey);
		list.add(pValue);
		return null;
	}

	@SuppressWarnings("null")
	public V putUnique(K pKey, V pValue) {
		Collection<V> list = getListFor(pKey);
		// The duplicate check covers only this key's collection and is linear for the default
		// ArrayList.
		if (!list.contains(pValue)) {
			list.add(pValue);
		}
		return null;
	}

	public V putAll(K pKey, Iterable<V> pValues) {
		Collection<V> list = getListFor(pKey);
		for (V v : pValues) {
			list.add(v);
		}
		return null;
	}

	public V putAll(K pKey, V... pValues) {
		Collection<V> list = getListFor(pKey);
		// With a null array the key is still created, with an empty collection.
		if (pValues != null) {
			for (V v : pValues) {
				list.add(v);
			}
		}
		return null;
	}

	/**
	 * Returns the live collection, so edits to it change this map. Returns null for a key that was
	 * never written.
	 */
	public Collection<V> getValues(K pKey) {
		return this.mMap.get(pKey);
	}

	/**
	 * Returns a copy, and an empty set rather than null when the key is unknown.
	 */
	public HashSet<V> getUniqueValues(K pKey) {
		final Collection<V> list = this.mMap.get(pKey);
		if (list == null) {
			return new HashSet<>();
		}
		return new HashSet<>(list);
	}

	public V getFirstValue(K pKey) {
		final Collection<V> list = getValues(pKey);
		if (list != null && list.size() >= 1) {
			return JcUIterable._getFirst(list);
		} else {
			return null;
		}
	}

	public Set<K> getAllKeys() {
		return this.mMap.keySet();
	}

	/**
	 * Flattens all collections in backing-map order, keeping duplicates.
	 */
	public JcArrayList<V> getAllValues() {
		final JcArrayList<V> ret = new JcArrayList<>();
		for (Collection<V> list : this.mMap.values()) {
			ret.addItems(list);

		}
		return ret;
	}

	public void removeAllItems() {
		this.mMap.clear();
	}

	/**
	 * Iterates one collection per key, not single values.
	 */
	@Override
	public Iterator<Collection<V>> iterator() {
		return this.mMap.values().iterator();
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder();
		for (final K key : this.mMap.keySet()) {
			sb.append(key + ": [");
			final Collection<V> values = getValues(key);
			sb.append(JcUStringBuilder.buildFromIterable(", ", values));
			sb.append("]\n");
		}
		// Removes the trailing newline. Example: one key "a" holding x and y gives "a: [x, y]".
		if (sb.length() > 1) {
			sb.setLength(sb.length() - 1);
		}
		return sb.toString();
	}

	/**
	 * Counts values across all keys, while size counts keys. In main, Smith has 4 values and Jones
	 * has 2, which makes 6 values for those two keys.
	 */
	public int getItemCount() {
		int counter = 0;
		for (final Collection<V> x : this.mMap.values()) {
			counter += x.size();
		}
		return counter;
	}

	public void removeKey(K pHash) {
		this.mMap.remove(pHash);
	}

	/**
	 * Collection.remove drops one matching element. The key stays even if its collection becomes
	 * empty.
	 */
	public void removeItem(K pKey, V pItem) {
		final Collection<V> values = this.mMap.get(pKey);
		if (values != null) {
			values.remove(pItem);
		}
	}

	@Override
	public void clear() {
		this.mMap.clear();
	}

	@Deprecated // set works for one value per key, need entry per key and value for this class
	@Override
	public Set<java.util.Map.Entry<K, V>> entrySet() {
		throw new JcXNotImplementedMethodException();
	}

	@Deprecated // set works for one value per key, need entry per key and value for this class
	@Override
	public V get(Object pKey) {
		throw new JcXNotImplementedMethodException();
	}

	@Override
	public boolean isEmpty() {
		return this.mMap.isEmpty();
	}

	@Override
	public Set<K> keySet() {
		return this.mMap.keySet();
	}

	@Deprecated // set works for one value per key, need entry per key and value for this class
	@Override
	public void putAll(Map<? extends K, ? extends V> pMap) {
		throw new JcXNotImplementedMethodException();
	}

	/** not actually correct */
	@Override
	public V remove(Object pKey) {
		// Drops the key together with its whole collection.
		this.mMap.remove(pKey);
		return null;
	}

	@Override
	public int size() {
		return this.mMap.size();
	}

	@Deprecated // set works for one value per key, need entry per key and value for this class
	@Override
	public Collection<V> values() {
		throw new JcXNotImplementedMethodException();
	}

	@Override
	public boolean containsKey(Object pKey) {
		// Also true for a key whose collection is empty.
		return this.mMap.containsKey(pKey);
	}

	@Override
	public boolean containsValue(Object pValue) {
		// equals is called on pValue, so pValue must be non-null whenever any value is stored.
		for (Collection<V> q : this.mMap.values()) {
			for (V v : q) {
				if (pValue.equals(v)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Demo with the default HashMap, including an empty-string key and a null key.
	 */
	public static void main(String[] args) {
		final JcMultiMap<String, String> map = new JcMultiMap<>();
		map.put("Smith", "Alice");
		map.put("Smith", "Bob");
		map.put("Smith", "Carol");
		map.put("Smith", "Dave");
		map.put("Jones", "Eve");
		map.put("Jones", "Frank");
		map.put("Brown", "Grace");
		map.put("Brown", "Heidi");
		map.put("", "Ivan");
		map.put("", "Judy");
		map.put(null, "Mallory");
		map.put(null, "Oscar");
		map.put(null, "Peggy");

		for (final String key : map.getAllKeys()) {
			final Collection<String> values = map.getValues(key);
			System.out.println("Key: " + key + " (" + values.size() + ")");
			for (String value : values) {
				System.out.println("\t" + value);
			}
		}

		System.out.println("Done.");
	}

	@Deprecated
	@Override
	public boolean remove(Object pKey, Object pValue) {
		throw new JcXNotImplementedMethodException();
	}

}
