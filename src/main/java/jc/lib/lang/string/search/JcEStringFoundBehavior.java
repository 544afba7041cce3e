/*
 * Picks how a found substring is returned alongside the border strings that delimited it, by
 * joining the left border, the found text and the right border in the combination each constant
 * names.
 */
package jc.lib.lang.string.search;

public enum JcEStringFoundBehavior {
	INCLUDE_NO_BORDERS,
	INCLUDE_LEFT_BORDER,
	INCLUDE_RIGHT_BORDER,
	INCLUDE_BOTH_BORDERS;
	
	public String of(String pFoundString, String pLeftBorder, String pRightBorder) {
		switch (this) {
		case INCLUDE_NO_BORDERS: return pFoundString;
		case INCLUDE_LEFT_BORDER: return pLeftBorder + pFoundString;
		case INCLUDE_RIGHT_BORDER: return pFoundString + pRightBorder;
		case INCLUDE_BOTH_BORDERS: return pLeftBorder + pFoundString + pRightBorder;
		default: 
			throw new RuntimeException("Case not implemented: "+this);
		}
	}

	/**
	 * Uses one string as both borders, so INCLUDE_BOTH_BORDERS with "x" turns "ab" into "xabx".
	 */
	public String of(String pFoundString, String pLeftAndRightBorder) {
		return of(pFoundString, pLeftAndRightBorder, pLeftAndRightBorder);
	}

}
