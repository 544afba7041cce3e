package jc.lib.lang.string;

import jc.lib.lang.variable.primitives.JcUInt;

/**
 * A utility class for handling non-regex String operations.
 */
public final class JcUStringPlain {

	/**
	 * Searches for the occurence of a string in another string.
	 * 
	 * @param pText The text to search within
	 * @param pSearch The string to search for
	 * @return The index of the first occurance of <code>pSearch</code> or -1 if not found
	 */
	public static int _indexOfPlain(final String pText, final String pSearch) {
		return _indexOfPlain(pText, pSearch, 0);
	}

	/**
	 * Searches for the occurence of a string in another string, starting at <code>pStartIndex</code>
	 * 
	 * @param pText The text to search within
	 * @param pSearch The string to search for
	 * @param pStartIndex The starting index
	 * @return The index of the first occurance of <code>pSearch</code>, starting from <code>pStartIndex</code>
	 */
	public static int _indexOfPlain(final String pText, final String pSearch, final int pStartIndex) {
		return _indexOfPlain(pText, pSearch, pStartIndex, false);
	}

	/**
	 * Searches for the occurence of a string in another string, starting at <code>pStartIndex</code>. Can optionally print a debug marker
	 * before searching.
	 * 
	 * @param pText The text to search within
	 * @param pSearch The string to search for
	 * @param pStartIndex The starting index
	 * @param pDebugHalt Whether to print a debug marker before performing the search
	 * @return The index of the first occurance of <code>pSearch</code>, starting from <code>pStartIndex</code>
	 */
	public static int _indexOfPlain(final String pText, final String pSearch, final int pStartIndex, final boolean pDebugHalt) {
		if (pText == null) {
			return -1;
		}
		// A null search returns the start index unchanged, even when it is out of range.
		if (pSearch == null) {
			return pStartIndex;
		}
		if (pText.length() < pSearch.length()) {
			return -1;
		}
		// Clamps the start into 0..length.
		final int startIndex = JcUInt._toRange(pStartIndex, 0, pText.length());
		// One past the last start where pSearch still fits. Example: text 5, search 2 gives starts
		// 0..3 and infPos 4.
		final int infPos = pText.length() - pSearch.length() + 1;
		// Tests the unclamped start; a negative start was clamped to 0 above.
		if (pStartIndex >= infPos) {
			return -1; // illegal interval
		}
		if (pDebugHalt) {
			System.out.println("DEBUG");
		}
		int i;
		for (int o = startIndex; o < infPos; o++) {
			// With an empty search this loop never runs, so the result is -1.
			for (i = 0; i < pSearch.length(); i++) {
				if (pText.charAt(o + i) != pSearch.charAt(i)) {
					break;
				}
				if (i == pSearch.length() - 1) {
					return o;
				}
			}
		}
		return -1;
	}

	/**
	 * Checks if one String contains another String.
	 * 
	 * @param pText The text to search within
	 * @param pSearch The string to search for
	 * @return True if <code>pText</code> contains <code>pSearch</code>
	 */
	public static boolean _containsPlain(final String pText, final String pSearch) {
		if (_indexOfPlain(pText, pSearch) != -1) {
			return true;
		}
		return false;
	}

	/**
	 * Throws, so even reflective instantiation fails.
	 */
	private JcUStringPlain() {
		throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
	}

}
