/*
 * Picks the fallback a search gives back when its needle is absent: null, an empty string, or one
 * of the two inputs unchanged.
 */
package jc.lib.lang.string.search;

public enum JcEStringNotFoundBehavior {
	RETURN_NULL,
	RETURN_EMPTY,
	RETURN_HAYSTACK,
	RETURN_NEEDLE;
	
	public String of(String pHayStack, String pNeedle) {
		switch (this) {
		case RETURN_NULL: return null;
		case RETURN_EMPTY: return "";
		case RETURN_HAYSTACK: return pHayStack;
		case RETURN_NEEDLE: return pNeedle;

		default:
			throw new RuntimeException("Case not implemented: "+this);
		}
	}
}
