package jc.lib.lang.variable.primitives.arrays;

import jc.lib.lang.variable.primitives.JcUDouble;

/**
 * <pre><code>
 * 00         00    &lt;==========================================&gt;
 * 01         0          dblArr and handling
 * 11         0    &lt;==========================================&gt;
 * 10         00
 * 10        0
 * 10        00
 * 10       0
 * 10          0
 * 10        0
 * 11        00
 * 01          00
 * 00        00
 * </code></pre>
 */
public final class JcUDoubleArr {

	/**
	 * Checks if the array exists and contains at least one element
	 */
	public static boolean _isValidArray(double[] pItems) {
		if(pItems!=null && pItems.length > 0)
			return true;
		return false;
	}

	/** <PRE>
	 * Warning on large arrays you might catch OutOfMemoryErrors
	 * Returns null for null arrays and an empty String for empty arrays
	 * Converts a double[] to a String divided by  pSeperator
	 * 	_toString(&quot;;&quot;, new double[] {a,b,c}) --&gt; &quot;a;b;c&quot;
	 */
	public static String _toString( String pSeperator, double[] pItems ) {
		if(pItems == null)
			return null;
		if(pItems.length < 1)
			return "";
		final StringBuilder sb = new StringBuilder();
		for( int i=0; i<pItems.length-1; i++  )
			sb.append( pItems[i]+pSeperator );
		sb.append( pItems[pItems.length-1] );
		return sb.toString();
	}

	/** <PRE>
	 * Warning on large arrays you might catch OutOfMemoryErrors
	 * Returns null for null arrays
	 * Converts a double[] to a String devided by  ,
	 * 	_toString_(new double[] {a,b,c}) --&gt; &quot;[a, b, c]&quot;
	 */
	public static String _toString_( double[] pItems ) {
		if(pItems == null)
			return null;
		return/*__*/"["+_toString(", ",pItems)+"]";
	}

	/**
	 * Returns null if Array==null or Index is out of range
	 *
	 * @param pItems double[] to get get double from
	 * @param pIndex the double's index
	 *
	 * @return the element at Index
	 */
	public static Double _get( double[] pItems, int pIndex ) {
		if(pItems==null)
			return null;
		if(pIndex<0 || pItems.length <= pIndex)
			return null;
		return pItems[pIndex];
	}
	/**
	 * Returns the given pDefault if Array==null or Index is out of range
	 *
	 * @param pItems double[] to get get double from
	 * @param pIndex the double's index
	 * @param pDefault the default double
	 *
	 * @return the element at Index
	 */
	public static double _get( double[] pItems, int pIndex, double pDefault ) {
		if(pItems==null)
			return pDefault;
		if(pIndex<0 || pItems.length <= pIndex)
			return pDefault;
		return pItems[pIndex];
	}


	/**
	 * Returns null if Array==null or Index is out of range.
	 * Negative indices count from the end of the array.
	 *
	 * @param pItems double[] to get get double from
	 * @param pIndex the double's index
	 *
	 * @return the element at Index
	 */
	public static Double _getW( double[] pItems, int pIndex ) {
		if(pItems==null)
			return null;
		// A negative index counts back from the end: length 5 and -2 give index 3. Below -length
		// the index stays negative and _get returns null.
		pIndex = pIndex < 0 ? pItems.length + pIndex : pIndex;
		return _get( pItems, pIndex );
	}
	/**
	 * Returns the given pDefault if Array==null or Index is out of range.
	 * Negative indices count from the end of the array.
	 *
	 * @param pItems double[] to get get double from
	 * @param pIndex the double's index
	 * @param pDefault the default double
	 *
	 * @return the element at Index
	 */
	public static double _getW( double[] pItems, int pIndex, double pDefault ) {
		if(pItems==null)
			return pDefault;
		// Same wrapping as above; an index still out of range after wrapping yields pDefault.
		pIndex = pIndex < 0 ? pItems.length + pIndex : pIndex;
		return _get( pItems, pIndex, pDefault );
	}


	/**
	 * Throws an IllegalArgumentException if Array is null or empty
	 */
	public static int _getMinIndex( double[] pItems ) {
		if(pItems==null || pItems.length<1)
			throw new IllegalArgumentException("getMin_: pItems cannot be null!");
		// The minIndex == -1 check always takes the first item, so the start value of min never
		// decides the result. The strict < keeps the first index on ties.
		double min = Double.MAX_VALUE;
		int minIndex=-1;
		for( int i=0; i< pItems.length; i++ ) {
			final double item = pItems[i];
			if(minIndex == -1 || item < min) {
				min = item;
				minIndex = i;
			}
		}
		return minIndex;
	}
	public static double _getMin( double[] pItems ) {
		return pItems[_getMinIndex(pItems)];
	}

	/**
	 * Throws an IllegalArgumentException if Array is null or empty
	 */
	public static int _getMaxIndex( double[] pItems ) {
		if(pItems==null || pItems.length<1)
			throw new IllegalArgumentException("getMax_: pItems cannot be null!");
		// Double.MIN_VALUE is the smallest positive double, not the most negative one. Because of
		// the maxIndex == -1 check the first item is always taken, so an all-negative array still
		// gets the right index. The strict > keeps the first index on ties.
		double max = Double.MIN_VALUE;
		int maxIndex=-1;
		for( int i=0; i< pItems.length; i++ ) {
			final double item = pItems[i];
			if(maxIndex == -1 || item > max) {
				max = item;
				maxIndex = i;
			}
		}
		return maxIndex;
	}
	public static double _getMax( double[] pItems ) {
		return pItems[_getMaxIndex(pItems)];
	}

	/**
	 * returns the sum of all items in pItems as a double
	 */
	public static double _getSum( double[] pItems ) {
		if(pItems==null || pItems.length<1)
			throw new IllegalArgumentException("getAverage_: pItems cannot be null!");
		// Items are added left to right, so rounding can differ from a sum taken in another order.
		double i = 0.0;
		for(double item : pItems )
			i += item;
		return i;
	}
	/**
	 * returns the average of all items in pItems as a double
	 */
	public static double _getAverage( double[] pItems ) {
		if(pItems==null || pItems.length<1)
			throw new IllegalArgumentException("getAverage_: pItems cannot be null!");
		final int items = pItems.length;
		final double i = _getSum(pItems);
		// Plain double division: {1,2} gives 1.5.
		return i/items;
	}
	/**
	 * For even lengths this returns the upper of the two middle items; for example, length 4 picks
	 * index 2 and nothing is averaged. With pUseArrayCopy false, pItems itself ends up sorted.
	 */
	public static double _getMedian( double[] pItems, boolean pUseArrayCopy ) {
		if(pItems==null || pItems.length<1)
			throw new IllegalArgumentException("getMedian_: pItems cannot be null!");
		final double[] items = _quickSort(pItems,pUseArrayCopy);
		final int median = items.length/2;
		final double toRet = items[median];
		return toRet;
	}
	public static double _getMedian( double[] pItems ) { return _getMedian(pItems, true); } //if copy=true then the original array wont be modified // internal sorting wont effect array thanks to array-copy

	/**
	 * Sorts pItems[pBeginIndex..pEndIndex] inclusive, in place. Recursing only into the smaller
	 * side and looping on the larger one keeps the call depth near log2 of the range length, even
	 * when partitions are uneven.
	 */
	public static void _quickSort( double[] pItems, int pBeginIndex, int pEndIndex ) {
		while( pBeginIndex <pEndIndex ) {
			final int partitionIndex = _quickSort_partition(pItems,pBeginIndex,pEndIndex);
			if( partitionIndex-pBeginIndex < pEndIndex-partitionIndex ) {
				_quickSort( pItems, pBeginIndex, partitionIndex-1 );
				pBeginIndex = partitionIndex+1;
			} else {
				_quickSort( pItems, partitionIndex+1, pEndIndex );
				pEndIndex = partitionIndex-1;
			}
		}
	}

	public static double[] _quickSort( double[] pItems, int pBeginIndex, int pEndIndex, boolean pUseArrayCopy ) {
		final double items[] =  _checkGetCopy(pItems, pUseArrayCopy);
		_quickSort( items, pBeginIndex, pEndIndex );
		return items;
	}
	/**
	 * Sorts the whole array. An empty array gives end index -1 and is left as is; a null array
	 * throws on the length access.
	 */
	public static double[] _quickSort( double[] pItems, boolean pUseArrayCopy ) { return _quickSort(pItems, 0, pItems.length-1, pUseArrayCopy); }

	private static double[] _checkGetCopy(double[] pItems, boolean pUseArrayCopy) {
		// With pUseArrayCopy false the caller's array is returned and sorted in place.
		if(pUseArrayCopy == false) return pItems;
		final double items[] = new double[pItems.length];
		System.arraycopy(pItems, 0, items, 0, pItems.length);
		return items;
	}
	/**
	 * Partitions around the last element as pivot. Afterwards every item left of the returned
	 * index is <= pivot and every item right of it is greater.
	 */
	private static int  _quickSort_partition( double[] pItems, int pBeginIndex, int pEndIndex ) {
		final double pivot = pItems[pEndIndex];
		int i = ( pBeginIndex-1 );
		for( int j=pBeginIndex; j<pEndIndex; j++ ) {
			if(pItems[j] <= pivot) {
				i++;
				final double swapTemp =  pItems[i];
				pItems[i] = pItems[j];
				pItems[j] = swapTemp;
			}
		}
		// Moves the pivot into its final sorted slot, just after the last item that was <= pivot.
		final double swapTemp =  pItems[i+1];
		pItems[i+1] = pItems[pEndIndex];
		pItems[pEndIndex] = swapTemp;
		return i+1;
	}



	public static double[] _toDoubleArr(final String[] pStrings) {
		if (pStrings == null)
			return null;
		final double[] ret = new double[pStrings.length];
		for (int i = 0; i < pStrings.length; i++)
			ret[i] = JcUDouble._toDouble(pStrings[i]);
		return ret;
	}
	public static double[] _toDoubleArr(final String[] pStrings, final double[] pDefault) {
		try {
			// An exception on any element makes the whole result pDefault. A null pStrings still
			// returns null, not pDefault, because no exception is thrown.
			return _toDoubleArr(pStrings);
		} catch (final Exception e) {
			return pDefault;
		}
	}
	/**
	 * same as _toDoubleArr but sets elements that cannot be parsed to null
	 */
	public static Double[] _toDoubleArrR(final String[] pStrings) {
		if (pStrings == null)
			return null;
		final Double[] ret = new Double[pStrings.length];
		for (int i = 0; i < pStrings.length; i++)
			try {
				ret[i] = JcUDouble._toDouble(pStrings[i]);
			} catch (final Exception e) {
				ret[i] = null;
			}
		return ret;
	}


	/**
	 * check access for arrays.
	 *
	 * @param pBuffer the array
	 * @param pOffset the start offset
	 * @param pLength the length
	 *
	 * @return true if access to pBuffer at pOffset for pLength is within array bounds.<br>Else, returns false.
	 */
	public static boolean _isValidAccess(double[] pBuffer, int pOffset, int pLength) {
		if(pBuffer==null) return false;
		if(pOffset < 0) return false;
		if(pLength < 0) return false;
		// A zero length is accepted for any non-negative offset, even one past the end, such as
		// offset 10 on a 3-element array.
		if(pLength == 0) return true;
		if(pBuffer.length < pOffset + pLength) return false;
		return true;
	} // _isValidAccess()

	/**
	 * Ensures that the given pArray can be accessed for at pOffset for pLenght elements.
	 *
	 * @param pBuffer the array
	 * @param pOffset the start offset
	 * @param pLength the length
	 *
	 * @return nothing, returns silently if pArray[pOffset : pOffset+pLenght] is valid
	 *
	 * @exception throws an IllegalArgumentException if pArray[pOffset : pOffset+pLenght] is invalid
	 */
	public static void _ensureValidAccess(double[] pBuffer, int pOffset, int pLength) {
		if (_isValidAccess(pBuffer, pOffset, pLength)) return;
		throw new IllegalArgumentException("Array access invalid: cannot access array("
											+(pBuffer==null ? "" : "len="+pBuffer.length)
											+") with offset "+pOffset
											+" and length "+pLength+"!");
	}

	/** concatenates all items, each one followed by pSeperator */
	public static String _concat(double[] pItems, String pSeperator) {
		if(pItems == null)
			return null;
		if(pItems.length < 1)
			return "";
		final StringBuilder sb = new StringBuilder();
		for( int i=0; i<pItems.length-1; i++  )
			sb.append( pItems[i]+pSeperator );
		// Unlike _toString, the separator also follows the last item: {1,2.5} with ";" gives
		// "1.0;2.5;".
		sb.append( pItems[pItems.length-1]+pSeperator );
		return sb.toString();
	}

	/** replaces pFind with pReplacement in pChars
	 * @return true if something got replaced, false otherwise */
	public static boolean _replace(double[] pChars, double pReplacement, double pFind) {
		boolean changed = false;
		for(int i=0; i<pChars.length; i++)
			if(pChars[i] == pFind) {
				pChars[i] = pReplacement;
				changed = true;
			}
		return changed;
	}
	/** replaces a bunch of pFindChars with pReplacement in pChars return false if nothing got replaced or true if at least one value got replaced.
	 * @return true if something got replaced, false otherwise */
	public static boolean _replace(double[] pChars, double pReplacement, Double ... pFindChars) {
		boolean changed = false;
		// Each Double is unboxed before use. |= is used instead of || so that later find values
		// are still replaced after the first hit.
		for(final double pFind : pFindChars)
			changed |= _replace(pChars, pReplacement, pFind);
		return changed;
	}

	/**
	 * @return true if pFind is contained in pHaystack
	 */
	public static boolean _contains(double[] pHaystack, double pFind) {
		// The == test never finds NaN, even when the array holds it, and it treats 0.0 and -0.0 as
		// equal.
		for(double c : pHaystack)
			if(c == pFind)
				return true;
		return false;
	}

	/**
	 * @param pMinIndex inclusive index
	 * @param pMaxIndex inclusive index
	 * @return pArray
	 */
	public static double[] _set(double[] pArray, double pValue, int pMinIndex, int pMaxIndex) {
		for( int i = pMinIndex; i<=pMaxIndex; i++ )
			pArray[i] = pValue;
		return pArray;
	}
	/**
	 * @return pArray
	 */
	public static double[] _set(double[] pArray, double pValue) {
		// For a null array the max index is -1, so the loop never runs and null comes back without
		// an exception.
		return _set(pArray, pValue, 0, pArray == null ? -1 : pArray.length-1);
	}
	/**
	 * sets all elements of pArray to 0.0
	 * @return pArray
	 */
	public static double[] _clear(double[] pArray) {
		return _set(pArray, 0.0);
	}



	/**
	 * Throwing here also stops instantiation through reflection.
	 */
	private JcUDoubleArr() { throw new UnsupportedOperationException("This is a utility class and cannot be instantiated"); }
}
