/*
 * Immutable record of one search outcome: haystack, needle, match position and matched text, where
 * any non-negative position counts as found.
 */
package jc.lib.lang.string.search;

import jc.lib.lang.string.JcUString;

public class JcStringSearchResult {

	private final String	 mHaystack;
	private final String	 mNeedle;
	private final int		 mPositionFound;
	private final String	 mFoundText;

	public JcStringSearchResult(final String pHaystack, final String pNeedle, final int pPositionFound, final String pFoundText) {
		super();
		this.mHaystack = pHaystack;
		this.mNeedle = pNeedle;
		this.mPositionFound = pPositionFound;
		this.mFoundText = pFoundText;
	}

	public boolean wasFound() {
		return this.mPositionFound > -1 ? true : false;
	}

	public String getResult() {
		return this.mFoundText;
	}

	public String getHaystack() {
		return this.mHaystack;
	}

	public String getNeedle() {
		return this.mNeedle;
	}

	public int getPositionFound() {
		return this.mPositionFound;
	}

	/**
	 * A null found text counts as length 0.
	 */
	public int getLengthFound() {
		return this.mFoundText == null ? 0 : this.mFoundText.length();
	}

	public String getFoundText() {
		return this.mFoundText;
	}

	@Override
	public String toString() {
		// A miss prints the needle and the haystack flattened to one line and limited to 50 via
		// JcUString._toMaxLength; a hit prints only the found text.
		if (!wasFound()) {
			return "[ Not found: '" + this.mNeedle + "' in '" + JcUString._toMaxLength(JcUString._toSingleLine(this.mHaystack, "\\"), 50) + " [...] ' ]";
		} else {
			return this.mFoundText;
		}
	}

}
