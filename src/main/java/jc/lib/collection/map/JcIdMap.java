/*
 * A HashMap keyed by Long whose primitive-long overloads box the key and delegate to the
 * Long-keyed methods.
 */
package jc.lib.collection.map;

import java.util.HashMap;

public class JcIdMap<TValue> extends HashMap<Long, TValue> {

	private static final long serialVersionUID = 4868513830788492141L;

	/**
	 * Returns the previous value, or null if the key was absent.
	 */
	public TValue put(long pKey, TValue pValue) {
		Long key = pKey;
		TValue old = get(key);
		this.put(key, pValue);
		return old;
	}

	public TValue get(long pKey) {
		Long key = pKey;
		return get(key);
	}
	
	public boolean containsKey(long pKey) {
		Long key = pKey;
		return containsKey(key);
	}

}
