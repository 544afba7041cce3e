package jc.lib.lang.string;

import java.util.LinkedHashMap;
import java.util.Map;

/** Returns one canonical instance for equal Strings (bounded cache, least recently used ones drop out). */
public final class JcUStringCache {

	static final int MAX_ENTRIES = 10_000;

	private static final Map<String, String> sCache = new LinkedHashMap<String, String>(256, 0.75f, true) {
		private static final long serialVersionUID = 1L;
		@Override protected boolean removeEldestEntry(final Map.Entry<String, String> pEldest) {
			return size() > MAX_ENTRIES;
		}
	};

	private JcUStringCache() {}

	/** @return the cached instance equal to pString (pString itself if new); null for null */
	public static String get(final String pString) {
		if (pString == null) return null;
		synchronized (sCache) {
			final String cached = sCache.get(pString);
			if (cached != null) return cached;
			sCache.put(pString, pString);
			return pString;
		}
	}
}
