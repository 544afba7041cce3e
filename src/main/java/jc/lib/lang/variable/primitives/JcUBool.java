/*
 * Converts strings and objects to boolean with fallbacks, and unboxes nullable Booleans with a
 * default.
 */
package jc.lib.lang.variable.primitives;

public final class JcUBool {
	public static boolean _toBoolean(String pString) {
		// Boolean.parseBoolean gives true only for "true" in any case, and false for anything
		// else, including null.
		return Boolean.parseBoolean(pString);
	}

	public static boolean _toBoolean(String pString, boolean pDefault) {
		try {
			return _toBoolean(pString);
		} catch(Exception e) {
			return pDefault;
		}
	}

	/** Shortcut for _toBoolean(String,boolean) **/
	public static boolean _parse(String pString, boolean pDefault) {
		return _toBoolean(pString, pDefault);
	}

	public static boolean _toBoolean(Object pObject, boolean pDefault) {
		try {
			// A null object yields the default. Otherwise its toString() text is parsed.
			if (pObject==null) return pDefault;
			return _toBoolean(pObject.toString());
		} catch(Exception e) {
			return pDefault;
		}
	}

	public static Boolean _toBoolR(String pString) {
		try {
			return _toBoolean(pString);
		} catch(Exception e) {
			return null;
		}
	}

	public static boolean _orP(Boolean pBase, boolean pOrVal) {
		// A null wrapper gives pOrVal. Otherwise it is unboxed, the same as _of below.
		if (pBase==null) return pOrVal;
		return pBase;
	}

	public static boolean _of(Boolean pBase, boolean pOrVal) {
		if (pBase==null) return pOrVal;
		return pBase;
	}

	/**
	 * Throwing here also stops instantiation through reflection.
	 */
	private JcUBool() { throw new UnsupportedOperationException("This is a utility class and cannot be instantiated"); }
}
