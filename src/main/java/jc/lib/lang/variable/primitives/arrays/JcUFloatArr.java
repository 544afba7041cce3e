/*
 * Static helpers for float arrays: text formatting, bounds-checked and wrap-around reads, min,
 * max, sum, average and median, an in-place quicksort, parsing from strings, range checks, value
 * replacement and filling. The statistics methods throw IllegalArgumentException on null or empty
 * arrays, while the read and format methods return null or a caller default instead. Median
 * depends on the sort, which works either on the caller's array or on a copy from _checkGetCopy,
 * so the copy flag decides whether the input order survives. Min and max delegate to their index
 * finders, so both share the same empty-input check.
 */
package jc.lib.lang.variable.primitives.arrays;

import jc.lib.lang.variable.primitives.JcUFloat;

public final class JcUFloatArr {
	public static boolean _isValidArray(final float[] pItems) {
		if (pItems!=null && pItems.length>0) return true;
		else return false;
	}
	/**
	 * Separators go only between items: {1f,2f} with "; " gives "1.0; 2.0". An empty array gives
	 * "" and null gives null.
	 */
	public static String _toString (final String pSeparator, final float[] pItems) {
		if (pItems==null) return null;
		if (pItems.length<1) return "";
		final StringBuilder sb = new StringBuilder();
		for (int i=0; i<pItems.length-1; i++) sb.append(pItems[i]+pSeparator);
		sb.append(pItems[pItems.length-1]);
		return sb.toString();
	}
	public static String _toString_(final float[] pItems) {
		if (pItems==null) return null;
		// Null is handled here first, so "[null]" is never produced; an empty array gives "[]".
		return "[" + _toString(", ", pItems) + "]";
	}
	/**
	 * Returns the boxed value, or null for a null array or for any index outside 0..length-1, so
	 * callers must check for null before unboxing.
	 */
	public static Float _get(final float[] pItems, final int pIndex) {
		if (pItems==null) return null;
		if (pIndex>=0 && pItems.length>pIndex) return pItems[pIndex];
		else return null;
	}
	public static float _get(final float[] pItems, final int pIndex, final float pDefault) {
		if (pItems==null) return pDefault;
		if (pIndex>=0 && pItems.length>pIndex) return pItems[pIndex];
		else return pDefault;
	}
	// negative indices count from the end of the array
	public static Float _getW(final float[] pItems, final int pIndex) {
		if (pItems==null) return null;
		// Only negative indices are shifted: with length 5, -1 becomes 4 and -6 becomes -1, which
		// the bounds check in _get then turns into null.
		final int index = pIndex<0 ? pItems.length+pIndex : pIndex;
		return _get(pItems, index);
	}
	public static float _getW(final float[] pItems, final int pIndex, final float pDefault) {
		if (pItems==null) return pDefault;
		final int index = pIndex<0 ? pItems.length+pIndex : pIndex;
		return _get(pItems, index, pDefault);
	}
	public static int _getMinIndex (final float[] pItems) {
		if (pItems==null || pItems.length<1) throw new IllegalArgumentException("getMin_: pItems cannot be null!");
		// Starting at MAX_VALUE with a strict < keeps the earliest index on ties; if no item is
		// below MAX_VALUE, index stays 0.
		float minItem = Float.MAX_VALUE;
		int index = 0;
		for (int i=0; i<pItems.length; i++) {
			final float item = pItems[i];
			if (item<minItem) {
				minItem = item;
				index = i;
			}
		}
		return index;
	}
	public static float _getMin (final float[] pItems) {
		return pItems[_getMinIndex(pItems)];
	}
	public static int _getMaxIndex (final float[] pItems) {
		if (pItems==null || pItems.length<1) throw new IllegalArgumentException("getMax_: pItems cannot be null!");
		// The strict > means ties keep the first maximum, e.g. {3,7,7} gives index 1.
		float maxItem = Float.NEGATIVE_INFINITY;
		int index = 0;
		for (int i=0; i<pItems.length; i++) {
			final float item = pItems[i];
			if (item>maxItem) {
				maxItem = item;
				index = i;
			}
		}
		return index;
	}
	public static float _getMax(final float[] pItems) {
		return pItems[_getMaxIndex(pItems)];
	}
	public static double _getSum(final float[] pItems) {
		if (pItems==null || pItems.length<1) throw new IllegalArgumentException("getAverage_: pItems cannot be null!");
		// Summing into a double keeps more precision than a float accumulator would over long
		// arrays.
		double acc = 0;
		for (final float item : pItems)
			acc += item;
		return acc;
	}
	public static float _getAverage (final float[] pItems) {
		if (pItems==null || pItems.length<1) throw new IllegalArgumentException("getAverage_: pItems cannot be null!");
		final int items = pItems.length;
		final double acc = _getSum(pItems);
		// The double quotient is narrowed to float only at the end, e.g. {1,2} gives 1.5.
		return (float)(acc/items);
	}
	public static float _getMedian (final float[] pItems, final boolean pUseArrayCopy) {
		if (pItems==null || pItems.length<1) throw new IllegalArgumentException("getMedian_: pItems cannot be null!");
		// With pUseArrayCopy false, the caller's array itself is left sorted.
		final float[] sorted = _quickSort(pItems, pUseArrayCopy);
		// Even lengths are not averaged: {4,1,3,2} sorts to {1,2,3,4}, and index 2 gives 3, the
		// upper of the two middle values.
		final int midIndex = sorted.length / 2;
		return sorted[midIndex];
	}
	public static float _getMedian (final float[] pItems) {
		return _getMedian(pItems, true);
	}
	public static void _quickSort (final float[] pItems, final int pBeginIndex, final int pEndIndex) {
		int begin = pBeginIndex;
		int end = pEndIndex;
		// Bounds are inclusive. The method recurses into the smaller side and loops over the
		// larger one by moving begin or end, so recursion depth grows with about log2 of the range
		// size rather than with its length.
		while (begin < end) {
			final int partitionIndex = _quickSort_partition(pItems, begin, end);
			if (partitionIndex - begin < end - partitionIndex) {
				_quickSort(pItems, begin, partitionIndex - 1);
				begin = partitionIndex + 1;
			} else {
				_quickSort(pItems, partitionIndex + 1, end);
				end = partitionIndex - 1;
			}
		}
	}
	public static float[] _quickSort (final float[] pItems, final int pBeginIndex, final int pEndIndex, final boolean pUseArrayCopy) {
		final float[] sorted = _checkGetCopy(pItems, pUseArrayCopy);
		_quickSort(sorted, pBeginIndex, pEndIndex);
		return sorted;
	}
	public static float[] _quickSort (final float[] pItems, final boolean pUseArrayCopy) {
		// Sorts the whole array; reading the length means a null array fails here, before any copy
		// is made.
		return _quickSort(pItems, 0, pItems.length - 1, pUseArrayCopy);
	}
	private static float[] _checkGetCopy (final float[] pItems, final boolean pUseArrayCopy) {
		// Without the copy flag, the input array itself is returned and sorted in place.
		if (!pUseArrayCopy) return pItems;
		final float[] sorted = new float[pItems.length];
		System.arraycopy(pItems, 0, sorted, 0, pItems.length);
		return sorted;
	}
	private static int _quickSort_partition (final float[] pItems, final int pBeginIndex, final int pEndIndex) {
		// The middle element is swapped to the end and used as the pivot, so already sorted input
		// still splits near the middle. Items less than or equal to the pivot are then gathered to
		// the left of i+1.
		final int midIndex = pBeginIndex + (pEndIndex - pBeginIndex) / 2;
		final float midTemp = pItems[midIndex];
		pItems[midIndex] = pItems[pEndIndex];
		pItems[pEndIndex] = midTemp;
		final float pivot = pItems[pEndIndex];
		int i = (pBeginIndex - 1);
		for (int j = pBeginIndex; j < pEndIndex; j++) {
			if (pItems[j] <= pivot) {
				i++;
				float swapTemp = pItems[i];
				pItems[i] = pItems[j];
				pItems[j] = swapTemp;
			}
		}
		// The pivot is placed right after the last item that is less than or equal to it; that
		// index is final and is returned, so the caller sorts the two sides separately.
		final float swapTemp = pItems[i + 1];
		pItems[i + 1] = pItems[pEndIndex];
		pItems[pEndIndex] = swapTemp;
		return i + 1;
	}
	/**
	 * Each string is converted by JcUFloat._toFloat, and any exception it throws passes out of
	 * this method.
	 */
	public static float[] _toFloatArr(final String[] pStrings) {
		if (pStrings==null) return null;
		final float[] ret = new float[pStrings.length];
		for (int i=0; i<pStrings.length; i++)
			ret[i] = JcUFloat._toFloat(pStrings[i]);
		return ret;
	}
	public static float[] _toFloatArr(final String[] pStrings, final float[] pDefault) {
		// A failure on any element discards the partial result and returns pDefault.
		try {
			return _toFloatArr(pStrings);
		} catch (final Exception e) {
			return pDefault;
		}
	}
	public static Float[] _toFloatArrR(final String[] pStrings) {
		if (pStrings==null) return null;
		final Float[] ret = new Float[pStrings.length];
		// Failures are handled per item: an entry that cannot be converted becomes null while the
		// rest still convert.
		for (int i=0; i<pStrings.length; i++)
			try {
				ret[i] = JcUFloat._toFloat(pStrings[i]);
			} catch (final Exception e) {
				ret[i] = null;
			}
		return ret;
	}
	public static boolean _isValidAccess (final float[] pBuffer, final int pOffset, final int pLength) {
		if (pBuffer==null) return false;
		if (pOffset<0) return false;
		if (pLength<0) return false;
		// A zero-length access is accepted for any non-negative offset, even one past the end,
		// e.g. offset 10 on a 3-item array.
		if (pLength==0) return true;
		// The range must fit: on a 4-item array, offset 2 with length 2 passes, and offset 2 with
		// length 3 fails.
		if (pBuffer.length<pOffset+pLength) return false;
		return true;
	}
	public static void _ensureValidAccess (final float[] pBuffer, final int pOffset, final int pLength) {
		if (_isValidAccess(pBuffer, pOffset, pLength)) return;
		throw new IllegalArgumentException("Array access invalid: cannot access array("+(pBuffer==null?"":"len="+pBuffer.length)+") with offset "+pOffset+" and length "+pLength+"!");
	}
	// every item, including the last, is followed by the separator
	public static String _concat(final float[] pItems, final String pSeparator) {
		if (pItems==null) return null;
		if (pItems.length<1) return "";
		final StringBuilder sb = new StringBuilder();
		for (int i=0; i<pItems.length-1; i++) sb.append(pItems[i]+pSeparator);
		sb.append(pItems[pItems.length-1]+pSeparator);
		return sb.toString();
	}
	/**
	 * Every matching item is replaced, not just the first, and the result tells whether anything
	 * changed. Matching uses ==, so a NaN find value matches nothing.
	 */
	public static boolean _replace (final float[] pChars, final float pReplacement, final float pFind) {
		boolean changed = false;
		for (int i=0; i<pChars.length; i++) {
			final float c = pChars[i];
			if (c == pFind) {
				pChars[i] = pReplacement;
				changed = true;
			}
		}
		return changed;
	}
	public static boolean _replace (final float[] pChars, final float pReplacement, final Float... pFindChars) {
		boolean changed = false;
		// Each find value is unboxed and handled in turn; the result is true if any pass changed
		// an item.
		for (final float c : pFindChars)
			changed |= _replace(pChars, pReplacement, c);
		return changed;
	}
	public static boolean _contains (final float[] pHaystack, final float pFind) {
		for (final float c : pHaystack)
			if (c==pFind) return true;
		return false;
	}
	/**
	 * Both bounds are inclusive, so _set(a, v, 1, 3) writes three items.
	 */
	public static float[] _set(final float[] pArray, final float pValue, final int pMinIndex, final int pMaxIndex) {
		for (int i=pMinIndex; i<=pMaxIndex; i++)
			pArray[i] = pValue;
		return pArray;
	}
	public static float[] _set(final float[] pArray, final float pValue) {
		// For a null array the upper bound becomes -1, so the loop does not run and null is
		// returned.
		return _set(pArray, pValue, 0, pArray==null ? -1 : pArray.length-1);
	}
	public static float[] _clear(final float[] pArray) {
		return _set(pArray, 0);
	}
	/**
	 * Throwing here also blocks instantiation through reflection.
	 */
	private JcUFloatArr() {
		throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
	}
}
