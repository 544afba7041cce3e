package jc.lib.io.encoding;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** Common text encodings, each mapped to its Java charset. */
public enum JcEEncoding {
	DEFAULT("UTF-8"), //
	UTF_8("UTF-8"), //
	UTF_16("UTF-16"), //
	UTF_16LE_BOM("x-UTF-16LE-BOM"), //
	LATIN1_ISO_8859_1("ISO-8859-1"), //
	WINDOWS_1252_WESTERN("windows-1252"), //
	;

	private final String	mName;
	private Charset			mCharset;

	private JcEEncoding(final String pName) {
		mName = pName;
	}

	/** @return the Java charset name */
	public String getName() {
		return mName;
	}

	public Charset to() {
		if (mCharset == null) mCharset = Charset.isSupported(mName) ? Charset.forName(mName) : StandardCharsets.UTF_8;
		return mCharset;
	}

	/**
	 * Resolves an enum name ("UTF_8") or a charset name ("utf-8", "'ISO-8859-1'") to the matching constant, {@link #DEFAULT} if none matches.
	 */
	public static JcEEncoding resolve(final String pName) {
		if (pName == null) return DEFAULT;
		final String cn = JcUCharset.canonicalizeName(pName);
		for (final JcEEncoding e : values()) {
			if (e.name().equalsIgnoreCase(cn)) return e;
		}
		for (final JcEEncoding e : values()) {
			if (e == DEFAULT) continue;
			if (JcUCharset.canonicalizeName(e.mName).equals(cn)) return e;
		}
		Charset cs = JcUCharset.resolve(pName, false, false);
		if (cs == null) cs = forAlias(JcUCharset.canonicalizeName(pName).replace('_', '-'));
		if (cs != null) {
			for (final JcEEncoding e : values()) {
				if (e == DEFAULT) continue;
				if (e.to().equals(cs)) return e;
			}
		}
		return DEFAULT;
	}

	/** @return the charset Java knows under that name or alias, or null */
	private static Charset forAlias(final String pName) {
		try {
			return Charset.isSupported(pName) ? Charset.forName(pName) : null;
		} catch (final IllegalArgumentException e) {
			return null;
		}
	}

}
