package jc.lib.collection.map;

import java.util.HashMap;

/**
 * A plain hash map.
 */
public class JcHashMap<K, V> extends HashMap<K, V> {
	private static final long serialVersionUID = -2360465208932317208L;
}
