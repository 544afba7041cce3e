package jc.lib.math.enums;

/** Selects the minimum or the maximum of values. */
public enum JcEExtremumSelector {
	MIN, //
	MAX, //
	;

	/** @return the start value for a search of this extremum: MAX_VALUE for MIN, MIN_VALUE for MAX */
	public int getOpposedInt() {
		return this == MIN ? Integer.MAX_VALUE : Integer.MIN_VALUE;
	}

	public int getMinMax(final int pValue1, final int pValue2) {
		return this == MIN ? Math.min(pValue1, pValue2) : Math.max(pValue1, pValue2);
	}
}
