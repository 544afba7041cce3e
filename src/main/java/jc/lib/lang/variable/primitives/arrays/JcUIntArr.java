/*
 * Static helpers for int arrays: text formatting, bounds-checked and wrap-around reads, min, max,
 * sum, average and median, an in-place quicksort, parsing from strings, range checks, value
 * replacement and filling. The statistics methods throw IllegalArgumentException on null or empty
 * arrays, while the read and format methods return null or a caller default. Median sorts through
 * _quickSort, which sorts either the caller's array or a copy, depending on the flag passed
 * through _checkGetCopy.
 */
package jc.lib.lang.variable.primitives.arrays;

import jc.lib.lang.variable.primitives.JcUInt;

public final class JcUIntArr {
	public static boolean _isValidArray(final int[] pItems) {
		if (pItems!=null && pItems.length>0) return true;
		else return false;
	}
	/**
	 * Separators go only between items: {1,2} with "-" gives "1-2". An empty array gives "" and
	 * null gives null.
	 */
	public static String _toString (final String pSeparator, final int[] pItems) {
		if (pItems==null) return null;
		if (pItems.length<1) return "";
		final StringBuilder sb = new StringBuilder();
		for (int i=0; i<pItems.length-1; i++) sb.append(pItems[i]+pSeparator);
		sb.append(pItems[pItems.length-1]);
		return sb.toString();
	}
	public static String _toString_(final int[] pItems) {
		if (pItems==null) return null;
		return "[" + _toString(", ", pItems) + "]";
	}
	/**
	 * Returns null both for a null array and for an index outside 0..length-1, so a null result
	 * does not say which case happened.
	 */
	public static Integer _get(final int[] pItems, final int pIndex) {
		if (pItems==null) return null;
		if (pIndex>=0 && pItems.length>pIndex) return pItems[pIndex];
		else return null;
	}
	public static int _get(final int[] pItems, final int pIndex, final int pDefault) {
		if (pItems==null) return pDefault;
		if (pIndex>=0 && pItems.length>pIndex) return pItems[pIndex];
		else return pDefault;
	}
	// negative indices count from the end of the array
	public static Integer _getW(final int[] pItems, final int pIndex) {
		if (pItems==null) return null;
		// Only negative indices are shifted: with length 3, -1 becomes 2 and -4 becomes -1, which
		// _get then rejects.
		final int index = pIndex<0 ? pItems.length+pIndex : pIndex;
		return _get(pItems, index);
	}
	public static int _getW(final int[] pItems, final int pIndex, final int pDefault) {
		if (pItems==null) return pDefault;
		final int index = pIndex<0 ? pItems.length+pIndex : pIndex;
		return _get(pItems, index, pDefault);
	}
	public static int _getMinIndex (final int[] pItems) {
		if (pItems==null || pItems.length<1) throw new IllegalArgumentException("getMin_: pItems cannot be null!");
		// If every item equals MAX_VALUE, no comparison succeeds and index 0 is returned, which is
		// still a minimum; ties keep the earliest index.
		int minItem = Integer.MAX_VALUE;
		int index = 0;
		for (int i=0; i<pItems.length; i++) {
			final int item = pItems[i];
			if (item<minItem) {
				minItem = item;
				index = i;
			}
		}
		return index;
	}
	public static int _getMin (final int[] pItems) {
		return pItems[_getMinIndex(pItems)];
	}
	public static int _getMaxIndex (final int[] pItems) {
		if (pItems==null || pItems.length<1) throw new IllegalArgumentException("getMax_: pItems cannot be null!");
		// The strict > means ties keep the first maximum, e.g. {5,9,9} gives index 1.
		int maxItem = Integer.MIN_VALUE;
		int index = 0;
		for (int i=0; i<pItems.length; i++) {
			final int item = pItems[i];
			if (item>maxItem) {
				maxItem = item;
				index = i;
			}
		}
		return index;
	}
	public static int _getMax(final int[] pItems) {
		return pItems[_getMaxIndex(pItems)];
	}
	public static long _getSum(final int[] pItems) {
		if (pItems==null || pItems.length<1) throw new IllegalArgumentException("getAverage_: pItems cannot be null!");
		// A long accumulator cannot overflow for any int array Java can hold, since fewer than
		// 2^31 items of magnitude at most 2^31 stay below 2^63.
		long acc = 0;
		for (final int item : pItems)
			acc += item;
		return acc;
	}
	public static int _getAverage (final int[] pItems) {
		if (pItems==null || pItems.length<1) throw new IllegalArgumentException("getAverage_: pItems cannot be null!");
		final int items = pItems.length;
		final long acc = _getSum(pItems);
		// Integer division truncates toward zero: {1,2} gives 1 and {-1,-2} gives -1.
		return (int)(acc/items);
	}
	public static int _getMedian (final int[] pItems, final boolean pUseArrayCopy) {
		if (pItems==null || pItems.length<1) throw new IllegalArgumentException("getMedian_: pItems cannot be null!");
		final int[] sorted = _quickSort(pItems, pUseArrayCopy);
		// Even lengths take the upper middle: {1,2,3,4} gives index 2, value 3.
		final int midIndex = sorted.length / 2;
		return sorted[midIndex];
	}
	public static int _getMedian (final int[] pItems) {
		return _getMedian(pItems, true);
	}
	public static void _quickSort (final int[] pItems, final int pBeginIndex, final int pEndIndex) {
		int begin = pBeginIndex;
		int end = pEndIndex;
		// Bounds are inclusive. Recursing into the smaller side and looping over the larger one
		// keeps recursion depth near log2 of the range size.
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
	public static int[] _quickSort (final int[] pItems, final int pBeginIndex, final int pEndIndex, final boolean pUseArrayCopy) {
		final int[] sorted = _checkGetCopy(pItems, pUseArrayCopy);
		_quickSort(sorted, pBeginIndex, pEndIndex);
		return sorted;
	}
	public static int[] _quickSort (final int[] pItems, final boolean pUseArrayCopy) {
		// Sorts the whole array; a null array fails on the length read.
		return _quickSort(pItems, 0, pItems.length - 1, pUseArrayCopy);
	}
	private static int[] _checkGetCopy (final int[] pItems, final boolean pUseArrayCopy) {
		if (!pUseArrayCopy) return pItems;
		final int[] sorted = new int[pItems.length];
		System.arraycopy(pItems, 0, sorted, 0, pItems.length);
		return sorted;
	}
	private static int _quickSort_partition (final int[] pItems, final int pBeginIndex, final int pEndIndex) {
		// The last element of the range is the pivot. With already sorted input, each pass splits
		// off one item; the smaller side is then empty, so the loop in _quickSort does the work
		// without deep recursion.
		final int pivot = pItems[pEndIndex];
		int i = (pBeginIndex - 1);
		for (int j = pBeginIndex; j < pEndIndex; j++) {
			if (pItems[j] <= pivot) {
				i++;
				int swapTemp = pItems[i];
				pItems[i] = pItems[j];
				pItems[j] = swapTemp;
			}
		}
		// Moves the pivot just past the last item that is less than or equal to it; that slot is
		// final and is returned.
		final int swapTemp = pItems[i + 1];
		pItems[i + 1] = pItems[pEndIndex];
		pItems[pEndIndex] = swapTemp;
		return i + 1;
	}
	/**
	 * Each string is converted by JcUInt._toInt, and any exception it throws passes out of this
	 * method.
	 */
	public static int[] _toIntArr(final String[] pStrings) {
		if (pStrings==null) return null;
		final int[] ret = new int[pStrings.length];
		for (int i=0; i<pStrings.length; i++)
			ret[i] = JcUInt._toInt(pStrings[i]);
		return ret;
	}
	public static int[] _toIntArr(final String[] pStrings, final int[] pDefault) {
		// A failure on any element discards the partial result and returns pDefault.
		try {
			return _toIntArr(pStrings);
		} catch (final Exception e) {
			return pDefault;
		}
	}
	public static Integer[] _toIntArrR(final String[] pStrings) {
		if (pStrings==null) return null;
		final Integer[] ret = new Integer[pStrings.length];
		// Failures are handled per item, so an entry that cannot be converted leaves null at that
		// index.
		for (int i=0; i<pStrings.length; i++)
			try {
				ret[i] = JcUInt._toInt(pStrings[i]);
			} catch (final Exception e) {
				ret[i] = null;
			}
		return ret;
	}
	public static boolean _isValidAccess (final int[] pBuffer, final int pOffset, final int pLength) {
		if (pBuffer==null) return false;
		if (pOffset<0) return false;
		if (pLength<0) return false;
		// Zero-length access passes for any non-negative offset, even beyond the array's end.
		if (pLength==0) return true;
		if (pBuffer.length<pOffset+pLength) return false;
		return true;
	}
	public static void _ensureValidAccess (final int[] pBuffer, final int pOffset, final int pLength) {
		if (_isValidAccess(pBuffer, pOffset, pLength)) return;
		throw new IllegalArgumentException("Array access invalid: cannot access array("+(pBuffer==null?"":"len="+pBuffer.length)+") with offset "+pOffset+" and length "+pLength+"!");
	}
	// every item, including the last, is followed by the separator
	public static String _concat(final int[] pItems, final String pSeparator) {
		if (pItems==null) return null;
		if (pItems.length<1) return "";
		final StringBuilder sb = new StringBuilder();
		for (int i=0; i<pItems.length-1; i++) sb.append(pItems[i]+pSeparator);
		sb.append(pItems[pItems.length-1]+pSeparator);
		return sb.toString();
	}
	/**
	 * Replaces every occurrence and tells whether anything changed.
	 */
	public static boolean _replace (final int[] pChars, final int pReplacement, final int pFind) {
		boolean changed = false;
		for (int i=0; i<pChars.length; i++) {
			final int c = pChars[i];
			if (c == pFind) {
				pChars[i] = pReplacement;
				changed = true;
			}
		}
		return changed;
	}
	public static boolean _replace (final int[] pChars, final int pReplacement, final Integer... pFindChars) {
		boolean changed = false;
		// Each boxed find value is unboxed; the result is true if any pass changed an item.
		for (final int c : pFindChars)
			changed |= _replace(pChars, pReplacement, c);
		return changed;
	}
	public static boolean _contains (final int[] pHaystack, final int pFind) {
		for (final int c : pHaystack)
			if (c==pFind) return true;
		return false;
	}
	/**
	 * Both bounds are inclusive.
	 */
	public static int[] _set(final int[] pArray, final int pValue, final int pMinIndex, final int pMaxIndex) {
		for (int i=pMinIndex; i<=pMaxIndex; i++)
			pArray[i] = pValue;
		return pArray;
	}
	public static int[] _set(final int[] pArray, final int pValue) {
		// A null array gives an upper bound of -1, so nothing is written and null is returned.
		return _set(pArray, pValue, 0, pArray==null ? -1 : pArray.length-1);
	}
	public static int[] _clear(final int[] pArray) {
		return _set(pArray, 0);
	}
	/**
	 * Throwing here also blocks instantiation through reflection.
	 */
	private JcUIntArr() {
		throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
	}
}
