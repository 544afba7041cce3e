package jc.lib.lang.variable.primitives.arrays;

import jc.lib.lang.variable.primitives.JcUByte;

/**
 * Static helpers for byte arrays. The class cannot be instantiated.
 */
public final class JcUByteArr {

	public static boolean _isValidArray(final byte [] pItems) {
		if (pItems != null && pItems.length > 0) return true;
		return false;
	}

	public static String _toString(String pSeparator, byte [] pItems) {
		if (pItems == null) return null;
		// A null array gives null and an empty array gives "". The separator appears only between
		// items.
		if (pItems.length < 1) return "";
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < pItems.length-1; i++) {
			sb.append(pItems[i] + pSeparator);
		}
		sb.append(pItems[pItems.length-1]);
		return sb.toString();
	}
	public static String _toString_(byte [] pItems) {
		if (pItems == null) return null;
		// A null array stays null rather than becoming "[null]".
		return "[" + _toString(", ", pItems) + "]";
	}

	public static Byte _get(byte [] pItems, int pIndex) {
		if (pItems == null) return null;
		// An out-of-range index returns null instead of throwing.
		if (pIndex < 0 || pItems.length <= pIndex) return null;
		return pItems[pIndex];
	}

	public static byte _get(byte [] pItems, int pIndex, byte pDefault) {
		if (pItems == null) return pDefault;
		if (pIndex < 0 || pItems.length <= pIndex) return pDefault;
		return pItems[pIndex];
	}

	public static Byte _getW(byte [] pItems, int pIndex) {
		if (pItems == null) return null;
		// A negative index counts from the end. With length 3, -1 maps to 2. An index below
		// -length stays out of range.
		int index = (pIndex < 0)?pItems.length+pIndex:pIndex;
		return _get(pItems, index);
	}

	public static byte _getW(byte [] pItems, int pIndex, byte pDefault) {
		if (pItems == null) return pDefault;
		int index = (pIndex < 0)?pItems.length+pIndex:pIndex;
		return _get(pItems, index, pDefault);
	}


	/**
	 * @return index of smallest item of pItems
	 */
	public static int _getMinIndex(byte[] pItems) {
		// Empty arrays are rejected too, because there is no first item to start from.
		if (pItems == null || pItems.length < 1) throw new IllegalArgumentException ("getMin_: pItems cannot be null!");
		byte minItem = pItems[0];
		int index = 0;
		for (int i = 0; i < pItems.length; i++) {
			byte item = pItems[i];
			// The strict < keeps the first index when the minimum occurs more than once.
			if (item < minItem) {
				minItem = item;
				index = i;
			}
		}
		return index;
	}

	public static byte _getMin(byte[] pItems) {
		return pItems[_getMinIndex(pItems)];
	}

	/**
	 * @return index of largest item of pItems
	 */
	public static int _getMaxIndex(byte[] pItems) {
		if (pItems == null || pItems.length < 1) throw new IllegalArgumentException ("getMax_: pItems cannot be null!");
		byte maxItem = pItems[0];
		int index = 0;
		for (int i = 0; i < pItems.length; i++) {
			byte item = pItems[i];
			// The strict > keeps the first index when the maximum occurs more than once.
			if (item > maxItem) {
				maxItem = item;
				index = i;
			}
		}
		return index;
	}

	public static byte _getMax(byte[] pItems) {
		return pItems[_getMaxIndex(pItems)];
	}


	/**
	 * @return sum of all items as LONG (since the result will probably overflow a smaller type!)
	 */
	public static long _getSum (byte[] pItems) {
		// Empty arrays throw as well as null arrays.
		if (pItems == null || pItems.length < 1) throw new IllegalArgumentException ("getAverage_: pItems cannot be null!");
		long acc = 0;
		for (byte item: pItems) {
			acc += item;
		}
		return acc;
	}

	public static byte _getAverage(byte[] pItems) {
		if (pItems == null || pItems.length < 1) throw new IllegalArgumentException ("getAverage_: pItems cannot be null!");
		final int items = pItems.length;
		final long acc = _getSum(pItems);
		// Integer division truncates toward zero. For example, {1, 2} gives 3/2 = 1 and {-1, -2}
		// gives -1. An average of byte values always fits back into a byte.
		return (byte)(acc/items);
	}

	public static byte _getMedian(byte[] pItems, boolean pUseArrayCopy) {
		if (pItems == null || pItems.length < 1) throw new IllegalArgumentException ("getMedian_: pItems cannot be null!");
		
		// With pUseArrayCopy false, the caller's array is sorted in place.
		byte[] sorted = _quickSort(pItems, pUseArrayCopy);		
		int midIndex = sorted.length/2;
		
		// For an even length this picks the upper of the two middle items. For example, {1, 2, 3,
		// 4} yields index 2, which holds 3.
		return sorted[midIndex];
	}


	public static byte _getMedian(byte[] pItems) {
		// Sorts a copy, so pItems keeps its order.
		return _getMedian(pItems, true);
	}
	
	/**
	 * Sorts the inclusive range [pBeginIndex, pEndIndex]. It recurses into the smaller side and
	 * loops over the larger, which keeps stack depth logarithmic.
	 */
	public static void _quickSort(byte[] pItems, int pBeginIndex, int pEndIndex) {  
		while(pBeginIndex<pEndIndex) {  
			int partitionIndex = _quickSort_partition(pItems, pBeginIndex, pEndIndex);  
			if (partitionIndex-pBeginIndex < pEndIndex-partitionIndex) {
				_quickSort(pItems, pBeginIndex, partitionIndex-1);  
				pBeginIndex = partitionIndex+1;
			} else {
				_quickSort(pItems, partitionIndex+1, pEndIndex);  
				pEndIndex = partitionIndex-1;
			}
		}  
	} 

	public static byte[] _quickSort(byte[] pItems, int pBeginIndex, int pEndIndex, boolean pUseArrayCopy) {
		byte[] sorted = _checkGetCopy(pItems, pUseArrayCopy);
		_quickSort (sorted, pBeginIndex, pEndIndex);
		return sorted;
	}
	public static byte[] _quickSort(byte[] pItems, boolean pUseArrayCopy) {
		// An empty array passes end index -1, so the sort loop never runs.
		return _quickSort (pItems, 0, pItems.length - 1, pUseArrayCopy);
	}	

	
	private static byte[] _checkGetCopy(byte[] pItems, boolean pUseArrayCopy) {
		if (pUseArrayCopy == false) return pItems;
		byte[] sorted = new byte[pItems.length];
		// The copy lets the sort leave the caller's array unchanged.
		System.arraycopy(pItems, 0, sorted, 0, pItems.length);
		return sorted;
	}

	/**
	 * partitions the range around its last item as pivot and returns the pivot's final index
	 */
	private static int _quickSort_partition(byte[] pItems, int pBeginIndex, int pEndIndex) {  
		// Items less than or equal to the pivot are gathered at the front, and i marks the last
		// such slot. For example, {3, 1, 2} becomes {1, 2, 3} and the method returns 1.
		byte pivot = pItems[pEndIndex];  
		int i = (pBeginIndex-1);  
		byte swapTemp;

		for(int j=pBeginIndex; j<pEndIndex; j++) {  
			if (pItems[j]<=pivot) {  
				i++;  
				swapTemp = pItems[i];  
				pItems[i] = pItems[j];  
				pItems[j] = swapTemp;  
			}  
		}
		
		// Moves the pivot just after the smaller-or-equal block, which is its final sorted
		// position.
		swapTemp = pItems[i+1];  
		pItems[i+1] = pItems[pEndIndex];  
		pItems[pEndIndex] = swapTemp;  
		return i+1;  
	}	

	// ---------------------------------------------------------------
	// JcUArrayByte functions
	// ############################################################

	public static byte []  _toByteArr  (String   []pStrings) 						{
		if (pStrings==null)	return	null;
		byte []r=new byte    [pStrings.length];
		for (int i=0;i<pStrings.length;i++)
			r[i]	= JcUByte._toByte(pStrings[i]);
		return	r;
	}
	/**
	 * If any single element fails to convert, the whole result is replaced by pDefault.
	 */
	public static byte []  _toByteArr  (String   []pStrings, byte []pDefault) {
		try {return _toByteArr  (pStrings);} catch (Exception e) { return pDefault;}
	}
	/**
	 * A failing element becomes null and the remaining elements are still converted.
	 */
	public static Byte   []  _toByteArrR  (String   []pStrings) 					{
		if (pStrings==null)	return	null;
		Byte   []r=new Byte   [pStrings.length];
		for (int i=0;i<pStrings.length;i++)
			try	{
				r   [i]	= JcUByte._toByte(pStrings[i]);
			} catch (Exception e) {
				r   [i]	= null;
			}
		return	r;
	}


	/** checks if an access using buffer/offest/length is valid */
  public static boolean _isValidAccess(byte[]pBuffer, int pOffset, int pLength) {
    if (pBuffer==null) return false;
    if (pOffset<0) return false;
    if (pLength<0) return false;
    if (pLength==0) return true; // 0-length access is always valid if offset is not negative!
    // The end is exclusive. With a buffer of length 4 and offset 2, length 2 passes and length 3
    // fails.
    if (pBuffer.length<pOffset+pLength) return false;
    return true;
  }

  /** checks if an access using buffer/offest/length is valid, throws an exception otherwise*/
  public static void _ensureValidAccess(byte[]pBuffer, int pOffset, int pLength) {
    if (_isValidAccess(pBuffer, pOffset, pLength)) return;
    throw new IllegalArgumentException("Array access invalid: cannot access array("+(pBuffer==null?"":"len="+pBuffer.length)+") with offset "+pOffset+" and length "+pLength+"!");
  }
  
  
	public static String _concat(byte[] pItems, final String pSeparator) {
		if (pItems==null)	return	null;
		if (pItems.length<1)	return	"";

		final StringBuilder	sb	= new StringBuilder();
		for (int i=0;i<(pItems.length-1);i	++)	{
			sb	.append(pItems[i]+pSeparator);
		}
		sb	.append(pItems[pItems.length-1]+pSeparator);
		return	sb.toString();
	}



  /** replaces all occurences of pFind in pChars array with pReplacement.
   * 
   * @param pChars array which may contain pFind (*this is modified in-place*)
   * @param pReplacement value to replace found values with
   * @param pFind value to find in array pChars
   * @return true if pReplacement was applied.*/
  public static boolean _replace(byte[] pChars, byte pReplacement, byte pFind) {
    boolean changed = false;
    // pChars must not be null.
    for (int i = 0; i < pChars.length; i++) {
      byte c = pChars[i];
      if (c == pFind) { 
        pChars[i] = pReplacement; 
        changed = true;
      }
    }
    return changed;
  }
  /** replaces all occurences of any given value in pFindChars of pChars array with pReplacement.
   * 
   * @param pChars array which may contain any of the values of pFindChars (*this is modified in-place*)
   * @param pReplacement value to replace found values with
   * @param pFindChars values to find in array pChars (for performance keep it short!)
   * @return true if pReplacement was applied.*/
  public static boolean _replace(byte[] pChars, byte pReplacement, Byte... pFindChars) {
    boolean changed = false;
    // Non-short-circuit |= makes every find value run. Each Byte is unboxed, so a null entry
    // throws NullPointerException.
    for (byte c : pFindChars) changed |= _replace(pChars, pReplacement, c);
    return changed;
  }
  
  /** checks if find is in haystack */
  public static boolean _contains(byte[] pHaystack, byte pFind) {
    for (byte c: pHaystack) if (c == pFind) return true; 
    return false;
  }
  
  // ---------------------------------------------------------------
  // access
  // ############################################################

  /** sets all fields of an array to a given value */
  public static byte[] _set(byte[] pArray, byte pValue) {
    // For a null array the last index is -1, so the loop never runs and null is returned.
    return _set(pArray, pValue, 0, pArray==null ? -1 : pArray.length-1);
  }

  /** sets all fields with index in the range [pFirstIndex, pLastIndex] to a given value */
  public static byte[] _set(byte[] pArray, byte pValue, int pFirstIndex, int pLastIndex) {
    // Both bounds are inclusive and must lie inside the array, otherwise
    // ArrayIndexOutOfBoundsException is thrown.
    for (int i = pFirstIndex; i <= pLastIndex; i++) pArray[i] = pValue;
    return pArray;
  }

  /** resets an array to default {0}*/
  public static byte[] _clear(byte[] pArray) { return _set(pArray, (byte)0);}



  // ############################################################
  // private constructor
  // ############################################################

	private JcUByteArr() {
		throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
	}
}
