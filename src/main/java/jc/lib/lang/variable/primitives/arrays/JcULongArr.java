/*
 * Static helpers for long arrays cover several jobs: bounds-checked reads with optional indexing
 * from the end, min/max/sum/average/median statistics, an in-place quicksort, string joining,
 * conversion of string arrays through JcULong._toLong, access-range checks, and bulk replace and
 * fill. No state is shared between calls. The median and the copying sort overloads all end in the
 * in-place _quickSort, which depends on _quickSort_partition. Any method given pUseArrayCopy
 * false, or given an explicit index range, writes straight into the caller's array.
 */
package jc.lib.lang.variable.primitives.arrays;

import jc.lib.lang.variable.primitives.JcULong;

/**
 * static utility functions for long Array variable, and some conversion entries for other classes
 */
public final class JcULongArr {

	public static boolean _isValidArray(long []pItems) {
		if(pItems!=null && pItems.length>0)
			return true;
		return false;
	}
	
	/**
	 * Puts pSeparator between items but not after the last one, so {1,2,3} with ", " gives "1, 2,
	 * 3". A null array gives null and an empty array gives "".
	 */
	public static String _toString(String pSeparator, long[] pItems) {
		if(pItems==null)
			return null;
		
		if(pItems.length<1)
			return "";
		
		final StringBuilder sb = new StringBuilder();
		
		for(int i=0; i<pItems.length-1; i++)
			sb.append(pItems[i] + pSeparator);
		sb.append(pItems[pItems.length-1]);
		return sb.toString();
	}

	public static String _toString_(long[] pItems) {
		if(pItems==null)
			return null;
		
		// A non-null array is wrapped in brackets, so {4,5} becomes "[4, 5]" and an empty array
		// becomes "[]".
		return "[" + _toString(", ", pItems) + "]";
	}

	public static Long _get(long[] pItems, int pIndex) {
		if(pItems==null)
			return null;
		
		// A negative or too-large index yields null instead of an exception, and a found value is
		// autoboxed to Long.
		return pIndex>=0 && pItems.length > pIndex ? pItems[pIndex] : null; 
	}
	
	public static long _get(long[] pItems, int pIndex, long pDefault) {
		if(pItems==null)
			return pDefault;
		
		return pIndex>=0 && pItems.length > pIndex ? pItems[pIndex] : pDefault; 
	}
	
	/** wraps array around
	 * -1 and array_len-1 are the same
	 */
	public static Long _getW(long[] pItems, int pIndex) {
		if(pItems==null)
			return null;
		
		// Only one wrap is applied. With length 3, -1 maps to 2 and -3 maps to 0, but -4 maps to
		// -1, which _get then treats as out of range.
		final int index = (pIndex<0) ? pItems.length+pIndex : pIndex;
		
		return _get(pItems, index); 
	}
	
	public static long _getW(long[] pItems, int pIndex, long pDefault) {
		if(pItems==null)
			return pDefault;
		
		final int index = (pIndex<0) ? pItems.length+pIndex : pIndex;
		
		return _get(pItems, index, pDefault); 
	}
	
	public static int _getMinIndex(long[] pItems) {
		if(pItems==null || pItems.length<1)
			throw new IllegalArgumentException("getMin_: pItems cannot be null!");

		long minItem = Long.MAX_VALUE;
		int index = -1;

		for(int i=0; i<pItems.length; i++) {
			long item = pItems[i];
			// The index<0 test makes the first element the starting candidate, so the
			// Long.MAX_VALUE seed never decides the result. The strict < keeps the earliest index
			// among equal minimums.
			if(index<0 || item<minItem) {
				minItem=item;
				index=i;
			}
		}
		
		return index;
	}
	
	public static long _getMin(long[] pItems) {
		return pItems[_getMinIndex(pItems)];
	}
	
	public static int _getMaxIndex(long[] pItems) {
		if(pItems==null || pItems.length<1)
			throw new IllegalArgumentException("getMax_: pItems cannot be null!");

		long maxItem = Long.MIN_VALUE;
		int index = -1;

		for(int i=0; i<pItems.length; i++) {
			long item = pItems[i];
			// Seeds on the first element just as _getMinIndex does, and on ties it keeps the
			// earliest index.
			if(index<0 || item>maxItem) {
				maxItem=item;
				index=i;
			}
		}
		
		return index;
	}
	
	public static long _getMax(long[] pItems) {		
		return pItems[_getMaxIndex(pItems)];
	}
	
	public static long _getSum(long[] pItems) {
		if(pItems==null || pItems.length<1)
			throw new IllegalArgumentException("getAverage_: pItems cannot be null!");
		
		long acc = 0;
		for(long item : pItems)
			acc+=item;
		return acc;
	}

	public static long _getAverage(long[] pItems) {
		if(pItems==null || pItems.length<1)
			throw new IllegalArgumentException("getAverage_: pItems cannot be null!");

		final int items = pItems.length;
		final long acc = _getSum(pItems);
		
		// Integer division truncates toward zero, so {1,2} gives 1 and {-1,-2} gives -1.
		return acc/items;
	}

	public static long _getMedian(long[] pItems, boolean pUseArrayCopy) {
		if(pItems==null || pItems.length<1)
			throw new IllegalArgumentException("getMedian_: pItems cannot be null!");

		// With pUseArrayCopy false, the caller's own array is left sorted afterwards.
		final long[] sorted = _quickSort(pItems, pUseArrayCopy);
		
		// For an even length this picks the upper of the two middle items, so {1,2,3,4} uses index
		// 2 and returns 3.
		final int midIndex = sorted.length/2;
		return sorted[midIndex];
	}
	
	public static long _getMedian(long[] pItems) {
		return _getMedian(pItems, true);		
	}

	public static void _quickSort(long[] pItems, int pBeginIndex, int pEndIndex) {
		// Both bounds are inclusive. The method recurses only into the smaller side and loops on
		// the larger side, which keeps stack depth logarithmic even when partitions are lopsided.
		while (pBeginIndex < pEndIndex) {
			final int partitionIndex = _quickSort_partition(pItems, pBeginIndex, pEndIndex);
			if (partitionIndex - pBeginIndex < pEndIndex - partitionIndex) {
				_quickSort(pItems, pBeginIndex, partitionIndex-1);
				pBeginIndex = partitionIndex+1;
			} else {
				_quickSort(pItems, partitionIndex+1, pEndIndex);
				pEndIndex = partitionIndex-1;
			}
		}
	}
	
	public static long[] _quickSort(long[] pItems, int pBeginIndex, int pEndIndex, boolean pUseArrayCopy) {
		// When a copy is requested, the whole array is copied even though only the given range
		// gets sorted.
		long[] sorted = _checkGetCopy(pItems, pUseArrayCopy);
		_quickSort(sorted, pBeginIndex, pEndIndex);
		return sorted;
	}
	
	public static long[] _quickSort(long[] pItems, boolean pUseArrayCopy) {
		// An empty array passes end index -1, so the sort loop never runs.
		return _quickSort(pItems, 0, pItems.length-1, pUseArrayCopy);
	}
	
	private static long[] _checkGetCopy(long[] pItems, boolean pUseArrayCopy) {
		if(!pUseArrayCopy)
			return pItems;
		
		final long[] sorted = new long[pItems.length];
		System.arraycopy(pItems, 0, sorted, 0, pItems.length);
		
		return sorted;
	}
	
	private static int _quickSort_partition(long[] pItems, int pBeginIndex, int pEndIndex) {
		// Uses the last element as pivot, moves every item <= pivot to the front, then puts the
		// pivot right after them. Tracing {3,1,2} gives {1,2,3} and returns 1.
		long pivot = pItems[pEndIndex];
		int i = (pBeginIndex-1);

		for (int j=pBeginIndex; j<pEndIndex; j++) {
			if(pItems[j] <= pivot) {
				i++;
				long swapTemp = pItems[i];
				pItems[i] = pItems[j];
				pItems[j] = swapTemp;
			}
		}

		long swapTemp = pItems[i+1];
		pItems[i+1] = pItems[pEndIndex];
		pItems[pEndIndex] = swapTemp;

		return i+1;
	}
	
	public static long[] _toLongArr(String[] pStrings) {
		if(pStrings == null)
			return null;
		
		long[] ret = new long[pStrings.length];
		// Any exception from JcULong._toLong stops the loop and reaches the caller, so no partial
		// array is returned.
		for(int i=0; i<pStrings.length; i++)
			ret[i] = JcULong._toLong(pStrings[i]); 
		return ret;
	}
	
	public static long[] _toLongArr(String[] pStrings, long[] pDefault) {
		// If the conversion throws for any element, the partial result is dropped and pDefault is
		// returned.
		try {
			return _toLongArr(pStrings);
		} catch (Exception e) { } 
		return pDefault;
	}
	
	public static Long[] _toLongArrR(String[] pStrings) {
		if(pStrings == null)
			return null;
		
		Long[] ret = new Long[pStrings.length];
		for(int i=0; i<pStrings.length; i++) {
			// Failures are handled per element: an entry whose conversion throws becomes null, and
			// the remaining entries are still converted.
			try {
				ret[i] = JcULong._toLong(pStrings[i]);
			} catch(Exception e) {
				ret[i] = null;				
			} 
		}
		return ret;
	}

	public static boolean _isValidAccess(long[] pBuffer, int pOffset, int pLength) {
		if(pBuffer==null)		return false;
		if(pOffset<0)			return false;
		if(pLength<0)			return false;
		// A zero-length access counts as valid for any non-negative offset, even one beyond the
		// array's end.
		if(pLength==0)			return true;
		if(pBuffer.length < pOffset+pLength)
								return false;
		return true;
	}	
	
	public static void _ensureValidAccess(long[] pBuffer, int pOffset, int pLength) {
		if(_isValidAccess(pBuffer, pOffset, pLength))
			return;
		
		// The length appears only for a non-null buffer, so a null buffer is shown as "array()".
		throw new IllegalArgumentException(""
			+ "Array access invalid: cannot access array(" + (pBuffer==null ? "" : "len="+pBuffer.length) + ")"
			+ " with offset " + pOffset
			+ " and length " + pLength + "!"
		);
	}
	
	public static String _concat(long[] pItems, String pSeparator) {
		if(pItems==null)
			return null;
		
		if(pItems.length<1)
			return "";
		
		final StringBuilder sb = new StringBuilder();
		
		for(int i=0; i<pItems.length-1; i++)
			sb.append(pItems[i] + pSeparator);
		// Unlike _toString, this also appends the separator after the last item, so {1,2} with ","
		// gives "1,2,".
		sb.append(pItems[pItems.length-1] + pSeparator);
		return sb.toString();
	}
	
	public static boolean _replace(final long[] pChars, final long pReplacement, final long pFind) {
		boolean changed = false;
		// Every element is checked, so all occurrences are replaced, not just the first.
		for(int i=0; i<pChars.length; i++) {
			long c = pChars[i];
			if(c==pFind) {
				pChars[i] = pReplacement;
				changed = true;
			}
		}
		return changed;
	}
	
	public static boolean _replace(final long[] pChars, final long pReplacement, final Long... pFindChars) {
		boolean changed = false;
		for(long c : pFindChars)
			changed |= _replace(pChars, pReplacement, c);
		return changed;
	}
	
	public static boolean _contains(long[] pHaystack, long pFind) {
		// A null haystack throws NullPointerException from the for-each loop.
		for(long c : pHaystack)
			if(c==pFind)
				return true;
		return false;
	}
	
	public static long[] _set(long[] pArray, long pValue, int pMinIndex, int pMaxIndex) {
		// pMaxIndex is inclusive. An index outside the array throws ArrayIndexOutOfBoundsException
		// partway through, and the slots written before that keep their new value.
		for(int i=pMinIndex; i<=pMaxIndex; i++)
			pArray[i] = pValue;
		return pArray;
	}
	
	public static long[] _set(long[] pArray, long pValue) {
		// A null array maps to max index -1, so nothing is written and null is returned. That also
		// makes _clear accept null.
		return _set(pArray, pValue, 0, pArray==null ? -1 : pArray.length-1);
	}
	
	public static long[] _clear(long[] pArray) {
		return _set(pArray, 0);
	}
	
	
	
	
	private JcULongArr() {
		// Throwing here stops creation by reflection as well, not only by ordinary calls.
		throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
	}
}
