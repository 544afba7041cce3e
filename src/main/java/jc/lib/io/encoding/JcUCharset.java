package jc.lib.io.encoding;

import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CharsetEncoder;
import java.util.HashMap;
import java.util.Map;

import jc.lib.lang.string.JcUString;

/**
 * Resolves charset names loosely: case, hyphen versus underscore, spaces and surrounding quotes
 * are ignored. Results are cached under both the name as given and its canonical form.
 */
public class JcUCharset {
	private JcUCharset() {}

	/*
	 * this implementation treats the string "-" as equal to "_" so "utf_8" is equal to "utf-8"
	 */
	public static final Charset INVALID_CHARSET = new Charset("invalid", null) {
		@Override
		public CharsetEncoder newEncoder() { return null; }

		@Override
		public CharsetDecoder newDecoder() { return null; }

		@Override
		public boolean contains( Charset pCs ) { return false; }
	};

	private static HashMap<String, Charset> sFoundCharsets;

	private static HashMap<String, Charset> getFoundCharsets() {
		if (sFoundCharsets == null)
			sFoundCharsets = new HashMap<>();
		return sFoundCharsets;
	}

	/**
	 * A null name gives the platform default charset straight away, without using the cache.
	 */
	public static Charset resolve(String pCharsetName, boolean pReturnDefaultCharset, boolean pPrintAvailableCharsets) {
		if (pCharsetName == null)
			return Charset.defaultCharset();

		final Charset ret1 = getFoundCharsets().getOrDefault(pCharsetName, INVALID_CHARSET);
		if (ret1 != INVALID_CHARSET)
			return ret1;

		final String canonicalCharsetName = canonicalizeName(pCharsetName);
		final Charset ret2 = getFoundCharsets().getOrDefault(canonicalCharsetName, INVALID_CHARSET);
		if (ret2 != INVALID_CHARSET)
			return ret2;

		// Scans every installed charset and compares canonical names, so "UTF8" does not match
		// "UTF-8" but "utf_8" does.
		for (final Map.Entry<String, Charset> es : Charset.availableCharsets().entrySet()) {
			final String sn = canonicalizeName(es.getKey());
			if (sn.equals(canonicalCharsetName)) {
				getFoundCharsets().put(canonicalCharsetName, es.getValue());
				getFoundCharsets().put(pCharsetName, es.getValue());
				return es.getValue();
			}
		}
		if (pPrintAvailableCharsets) {
			System.err.println("Error: Cannot find charset by name [" + pCharsetName + "]!");
			System.err.println("Available Charsets:");
			for (final Map.Entry<String, Charset> es : Charset.availableCharsets().entrySet()) {
				System.err.println("\t" + es.getKey() + " -> " + es.getValue());
			}
		}
		// A miss is cached with whatever this call chose, the default charset or null. Later calls
		// with the same name return that cached value whatever flags they pass.
		final Charset ret3 = pReturnDefaultCharset ? Charset.defaultCharset() : null;
		getFoundCharsets().put(canonicalCharsetName, ret3);
		getFoundCharsets().put(pCharsetName, ret3);
		return ret3;
	}

	public static String canonicalizeName(String pCharsetName) {
		if (pCharsetName == null)
			return pCharsetName;

		// clean input values
		String csn = pCharsetName.trim();
		csn = JcUString._trim(csn, "'");
		csn = JcUString._trim(csn, "\"");

		// For example, " 'UTF-8' " becomes "utf_8" and "ISO 8859-1" becomes "iso8859_1".
		return csn.toLowerCase().replace("-", "_").replace(" ", "");
	}
}
