/*
 * Static helpers for short arrays provide bounds-checked and end-relative reads,
 * min/max/sum/average/median statistics, an in-place quicksort, string joining, conversion of
 * string arrays through JcUShort._toShort, access-range checks, and bulk replace and fill. No
 * state is shared between calls. The median and the copying sort overloads all go through the
 * in-place _quickSort, which relies on _quickSort_partition. Passing pUseArrayCopy false, or
 * calling a range-taking method, changes the caller's array in place.
 */
package jc.lib.lang.variable.primitives.arrays;

import jc.lib.lang.variable.primitives.JcUShort;

/**
 * static utility functions for short Array variable, and some conversion entries for other classes
 */
public final class JcUShortArr {

	public static boolean _isValidArray(short []pItems) {
		if(pItems!=null && pItems.length>0)
			return true;
		return false;
	}
	
	/**
	 * Writes pSeparator only between items, so {1,2} with "-" gives "1-2". A null array gives null
	 * and an empty array gives "".
	 */
	public static String _toString(String pSeparator, short[] pItems) {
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

	public static String _toString_(short[] pItems) {
		if(pItems==null)
			return null;
		
		// A non-null array is returned in brackets, so an empty array gives "[]".
		return "[" + _toString(", ", pItems) + "]";
	}

	public static Short _get(short[] pItems, int pIndex) {
		if(pItems==null)
			return null;
		
		// An out-of-range index, including any negative index, gives null, and a found value is
		// autoboxed to Short.
		return pIndex>=0 && pItems.length > pIndex ? pItems[pIndex] : null; 
	}
	
	public static short _get(short[] pItems, int pIndex, short pDefault) {
		if(pItems==null)
			return pDefault;
		
		return pIndex>=0 && pItems.length > pIndex ? pItems[pIndex] : pDefault; 
	}
	
	/** wraps array around
	 * -1 and array_len-1 are the same
	 */
	public static Short _getW(short[] pItems, int pIndex) {
		if(pItems==null)
			return null;
		
		// A negative index is counted back from the end once. With length 4, -1 maps to 3, while
		// -5 maps to -1 and so gets _get's out-of-range null.
		final int index = (pIndex<0) ? pItems.length+pIndex : pIndex;
		
		return _get(pItems, index); 
	}
	
	public static short _getW(short[] pItems, int pIndex, short pDefault) {
		if(pItems==null)
			return pDefault;
		
		final int index = (pIndex<0) ? pItems.length+pIndex : pIndex;
		
		return _get(pItems, index, pDefault); 
	}
	
	public static int _getMinIndex(short[] pItems) {
		if(pItems==null || pItems.length<1)
			throw new IllegalArgumentException("getMin_: pItems cannot be null!");

		short minItem = Short.MAX_VALUE;
		int index = -1;

		for(int i=0; i<pItems.length; i++) {
			short item = pItems[i];
			// Checking index<0 makes the first element the initial candidate whatever the
			// Short.MAX_VALUE seed is. The strict < means the first of several equal minimums
			// wins.
			if(index<0 || item<minItem) {
				minItem=item;
				index=i;
			}
		}
		
		return index;
	}
	
	public static short _getMin(short[] pItems) {
		return pItems[_getMinIndex(pItems)];
	}
	
	public static int _getMaxIndex(short[] pItems) {
		if(pItems==null || pItems.length<1)
			throw new IllegalArgumentException("getMax_: pItems cannot be null!");

		short maxItem = Short.MIN_VALUE;
		int index = -1;

		for(int i=0; i<pItems.length; i++) {
			short item = pItems[i];
			// The first element is taken as the initial candidate, and the strict > keeps the
			// earliest of equal maximums.
			if(index<0 || item>maxItem) {
				maxItem=item;
				index=i;
			}
		}
		
		return index;
	}
	
	public static short _getMax(short[] pItems) {		
		return pItems[_getMaxIndex(pItems)];
	}
	
	public static long _getSum(short[] pItems) {
		if(pItems==null || pItems.length<1)
			throw new IllegalArgumentException("getAverage_: pItems cannot be null!");
		
		// Adding into a long keeps the sum of many shorts from wrapping at the short range, so
		// {30000,30000} sums to 60000.
		long acc = 0;
		for(short item : pItems)
			acc+=item;
		return acc;
	}

	public static short _getAverage(short[] pItems) {
		if(pItems==null || pItems.length<1)
			throw new IllegalArgumentException("getAverage_: pItems cannot be null!");

		final int items = pItems.length;
		final long acc = _getSum(pItems);
		
		// The mean of shorts always lies within the short range, so the narrowing cast after the
		// truncating division cannot change it. For example, {30000,30001} gives 30000.
		return (short) (acc/items);
	}

	public static short _getMedian(short[] pItems, boolean pUseArrayCopy) {
		if(pItems==null || pItems.length<1)
			throw new IllegalArgumentException("getMedian_: pItems cannot be null!");

		// If pUseArrayCopy is false, the input array itself ends up sorted.
		final short[] sorted = _quickSort(pItems, pUseArrayCopy);
		
		// For an even length the upper middle element is chosen, so {5,1,4,2} sorts to {1,2,4,5}
		// and returns 4.
		final int midIndex = sorted.length/2;
		return sorted[midIndex];
	}
	
	public static short _getMedian(short[] pItems) {
		return _getMedian(pItems, true);		
	}

	public static void _quickSort(short[] pItems, int pBeginIndex, int pEndIndex) {
		// The range bounds are inclusive. Only the smaller partition is handled by recursion and
		// the larger one by the loop, which bounds recursion depth to about log2 of the range
		// size.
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
	
	public static short[] _quickSort(short[] pItems, int pBeginIndex, int pEndIndex, boolean pUseArrayCopy) {
		// When a copy is made it covers the full array, though only pBeginIndex..pEndIndex is
		// sorted.
		short[] sorted = _checkGetCopy(pItems, pUseArrayCopy);
		_quickSort(sorted, pBeginIndex, pEndIndex);
		return sorted;
	}
	
	public static short[] _quickSort(short[] pItems, boolean pUseArrayCopy) {
		// An empty array yields the range 0..-1, which the sort loop skips.
		return _quickSort(pItems, 0, pItems.length-1, pUseArrayCopy);
	}
	
	private static short[] _checkGetCopy(short[] pItems, boolean pUseArrayCopy) {
		if(!pUseArrayCopy)
			return pItems;
		
		final short[] sorted = new short[pItems.length];
		System.arraycopy(pItems, 0, sorted, 0, pItems.length);
		
		return sorted;
	}
	
	private static int _quickSort_partition(short[] pItems, int pBeginIndex, int pEndIndex) {
		// The last element is the pivot. Items <= pivot are swapped toward the front, and the
		// pivot is then placed just after them. Tracing {2,3,1}, only the final swap moves
		// anything, giving {1,3,2} and a return of 0.
		short pivot = pItems[pEndIndex];
		int i = (pBeginIndex-1);

		for (int j=pBeginIndex; j<pEndIndex; j++) {
			if(pItems[j] <= pivot) {
				i++;
				short swapTemp = pItems[i];
				pItems[i] = pItems[j];
				pItems[j] = swapTemp;
			}
		}

		short swapTemp = pItems[i+1];
		pItems[i+1] = pItems[pEndIndex];
		pItems[pEndIndex] = swapTemp;

		return i+1;
	}
	
	public static short[] _toShortArr(String[] pStrings) {
		if(pStrings == null)
			return null;
		
		short[] ret = new short[pStrings.length];
		// An exception from JcUShort._toShort for any element ends the conversion and propagates
		// to the caller.
		for(int i=0; i<pStrings.length; i++)
			ret[i] = JcUShort._toShort(pStrings[i]); 
		return ret;
	}
	
	public static short[] _toShortArr(String[] pStrings, short[] pDefault) {
		try {
			// Any exception during conversion makes this return pDefault, and the partly converted
			// array is lost.
			return _toShortArr(pStrings);
		} catch (Exception e) { } 
		return pDefault;
	}
	
	public static Short[] _toShortArrR(String[] pStrings) {
		if(pStrings == null)
			return null;
		
		Short[] ret = new Short[pStrings.length];
		for(int i=0; i<pStrings.length; i++) {
			// Each element is converted independently, so one that throws is stored as null
			// without affecting its neighbours.
			try {
				ret[i] = JcUShort._toShort(pStrings[i]);
			} catch(Exception e) {
				ret[i] = null;				
			} 
		}
		return ret;
	}

	public static boolean _isValidAccess(short[] pBuffer, int pOffset, int pLength) {
		if(pBuffer==null)		return false;
		if(pOffset<0)			return false;
		if(pLength<0)			return false;
		// A length of zero passes for any non-negative offset, including offsets past the array's
		// end.
		if(pLength==0)			return true;
		if(pBuffer.length < pOffset+pLength)
								return false;
		return true;
	}	
	
	public static void _ensureValidAccess(short[] pBuffer, int pOffset, int pLength) {
		if(_isValidAccess(pBuffer, pOffset, pLength))
			return;
		
		// The message includes "len=" only when a buffer exists, and shows "array()" for null.
		throw new IllegalArgumentException(""
			+ "Array access invalid: cannot access array(" + (pBuffer==null ? "" : "len="+pBuffer.length) + ")"
			+ " with offset " + pOffset
			+ " and length " + pLength + "!"
		);
	}
	
	public static String _concat(short[] pItems, String pSeparator) {
		if(pItems==null)
			return null;
		
		if(pItems.length<1)
			return "";
		
		final StringBuilder sb = new StringBuilder();
		
		for(int i=0; i<pItems.length-1; i++)
			sb.append(pItems[i] + pSeparator);
		// The separator is appended after the final item as well, so {1,2} with ";" gives "1;2;".
		sb.append(pItems[pItems.length-1] + pSeparator);
		return sb.toString();
	}
	
	public static boolean _replace(final short[] pChars, final short pReplacement, final short pFind) {
		boolean changed = false;
		// The whole array is scanned, so every matching element is replaced.
		for(int i=0; i<pChars.length; i++) {
			short c = pChars[i];
			if(c==pFind) {
				pChars[i] = pReplacement;
				changed = true;
			}
		}
		return changed;
	}
	
	public static boolean _replace(final short[] pChars, final short pReplacement, final Short... pFindChars) {
		boolean changed = false;
		for(short c : pFindChars)
			changed |= _replace(pChars, pReplacement, c);
		return changed;
	}
	
	public static boolean _contains(short[] pHaystack, short pFind) {
		// A null haystack throws NullPointerException.
		for(short c : pHaystack)
			if(c==pFind)
				return true;
		return false;
	}
	
	public static short[] _set(short[] pArray, short pValue, int pMinIndex, int pMaxIndex) {
		// Both indexes are inclusive. An index past the array throws
		// ArrayIndexOutOfBoundsException after the earlier slots have already been filled.
		for(int i=pMinIndex; i<=pMaxIndex; i++)
			pArray[i] = pValue;
		return pArray;
	}
	
	public static short[] _set(short[] pArray, short pValue) {
		// For null the upper bound becomes -1, so nothing is written and null is returned.
		return _set(pArray, pValue, 0, pArray==null ? -1 : pArray.length-1);
	}
	
	public static short[] _clear(short[] pArray) {
		// The cast is needed because an int literal is not implicitly narrowed to match a short
		// parameter in a method call.
		return _set(pArray, (short)0);
	}
	
	
	
	
	private JcUShortArr() {
		// The exception also blocks instantiation through reflection.
		throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
	}
}
