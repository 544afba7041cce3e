package jc.lib.lang.variable.primitives.arrays;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.util.Arrays;

/** <pre>
 * char[] -> String
 *
 * JcUArr is unweighted, while JcUCharArr(and the other char[]-Utils) treat char[] as weighted Sets. (as a result, for example, when calculation the average of 'a','a' isnt Integer.MAX_VALUE but 'a' )</pre>
 *
 */
public final class JcUCharArr {

	/**
	 * Checks if the array exists and contains at least one element
	 */
	public static boolean _isValidArray(char[] pItems) {
		if(pItems!=null && pItems.length > 0)
			return true;
		return false;
	}

	/** <PRE>
	 * Warning on large arrays you might catch OutOfMemoryErrors
	 * Returns null for null arrays and an empty String for empty arrays
	 * Converts a char[] to a String divided by  pSeperator
	 * 	_toString(&quot;;&quot;, new char[] {a,b,c}) --&gt; &quot;a;b;c&quot;
	 */
	public static String _toString( String pSeperator, char[] pItems ) {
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
	 * Converts a char[] to a String devided by  ,
	 * 	_toString_(new char[] {a,b,c}) --&gt; &quot;[a, b, c]&quot;
	 */
	public static String _toString_( char[] pItems ) {
		if(pItems == null)
			return null;
		return/*__*/"["+_toString(", ",pItems)+"]";
	}

	/**
	 * Returns null if Array==null or Index is out of range
	 *
	 * @param pItems char[] to get get char from
	 * @param pIndex the char's index
	 *
	 * @return the element at Index
	 */
	public static Character _get( char[] pItems, int pIndex ) {
		if(pItems==null)
			return null;
		if(pIndex<0 || pItems.length <= pIndex)
			return null;
		return pItems[pIndex];
	}
	/**
	 * Returns the given pDefault if Array==null or Index is out of range
	 *
	 * @param pItems char[] to get get char from
	 * @param pIndex the char's index
	 * @param pDefault the default char
	 *
	 * @return the element at Index
	 */
	public static char _get( char[] pItems, int pIndex, char pDefault ) {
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
	 * @param pItems char[] to get get char from
	 * @param pIndex the char's index
	 *
	 * @return the element at Index
	 */
	public static Character _getW( char[] pItems, int pIndex ) {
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
	 * @param pItems char[] to get get char from
	 * @param pIndex the char's index
	 * @param pDefault the default char
	 *
	 * @return the element at Index
	 */
	public static char _getW( char[] pItems, int pIndex, char pDefault ) {
		if(pItems==null)
			return pDefault;
		// Same wrapping as above; an index still out of range after wrapping yields pDefault.
		pIndex = pIndex < 0 ? pItems.length + pIndex : pIndex;
		return _get( pItems, pIndex, pDefault );
	}


	/**
	 * Throws an IllegalArgumentException if Array is null or empty
	 */
	public static int _getMinIndex( char[] pItems ) {
		if(pItems==null || pItems.length<1)
			throw new IllegalArgumentException("getMin_: pItems cannot be null!");
		char min = Character.MAX_VALUE;
		int minIndex=-1;
		for( int i=0; i< pItems.length; i++ ) {
			final char item = pItems[i];
			// The minIndex == -1 check always takes the first item, so the start value of min
			// never decides the result. The strict < keeps the first index on ties.
			if(minIndex == -1 || item < min) {
				min = item;
				minIndex = i;
			}
		}
		return minIndex;
	}
	public static char _getMin( char[] pItems ) {
		return pItems[_getMinIndex(pItems)];
	}

	/**
	 * Throws an IllegalArgumentException if Array is null or empty
	 */
	public static int _getMaxIndex( char[] pItems ) {
		if(pItems==null || pItems.length<1)
			throw new IllegalArgumentException("getMax_: pItems cannot be null!");
		char max = Character.MIN_VALUE;
		int maxIndex=-1;
		for( int i=0; i< pItems.length; i++ ) {
			final char item = pItems[i];
			// The maxIndex == -1 check always takes the first item; the strict > keeps the first
			// index on ties.
			if(maxIndex == -1 || item > max) {
				max = item;
				maxIndex = i;
			}
		}
		return maxIndex;
	}
	public static char _getMax( char[] pItems ) {
		return pItems[_getMaxIndex(pItems)];
	}

	/**
	 * returns the sum of all items in pItems as a long
	 */
	public static long _getSum( char[] pItems ) {
		if(pItems==null || pItems.length<1)
			throw new IllegalArgumentException("getAverage_: pItems cannot be null!");
		// Each char is at most 65535, so the sum of any char array fits in a long.
		long i = 0l;
		for(char item : pItems )
			i += item;
		return i;
	}
	/**
	 * returns the average of all items in pItems as a char
	 */
	public static char _getAverage( char[] pItems ) {
		if(pItems==null || pItems.length<1)
			throw new IllegalArgumentException("getAverage_: pItems cannot be null!");
		final int items = pItems.length;
		final long i = _getSum(pItems);
		// Integer division truncates: 'a','b' gives (97+98)/2 = 97, which is 'a'.
		return( (char)(i/items) );
	}
	/**
	 * For even lengths this returns the upper of the two middle items; for example, length 4 picks
	 * index 2 and nothing is averaged. With pUseArrayCopy false, pItems itself ends up sorted.
	 */
	public static char _getMedian( char[] pItems, boolean pUseArrayCopy ) {
		if(pItems==null || pItems.length<1)
			throw new IllegalArgumentException("getMedian_: pItems cannot be null!");
		final char[] items = _quickSort(pItems,pUseArrayCopy);
		int median = items.length/2;
		final char toRet = items[median];
		return toRet;
	}
	public static char _getMedian( char[] pItems ) { return _getMedian(pItems, true); }//if copy=true then the original array wont be modified // internal sorting wont effect array thanks to array-copy

	/**
	 * Sorts pItems[pBeginIndex..pEndIndex] inclusive, in place. Recursing only into the smaller
	 * side and looping on the larger one keeps the call depth near log2 of the range length, even
	 * when partitions are uneven.
	 */
	public static void _quickSort( char[] pItems, int pBeginIndex, int pEndIndex ) {
		while( pBeginIndex <pEndIndex ) {
			int partitionIndex = _quickSort_partition(pItems,pBeginIndex,pEndIndex);
			if( partitionIndex-pBeginIndex < pEndIndex-partitionIndex ) {
				_quickSort( pItems, pBeginIndex, partitionIndex-1 );
				pBeginIndex = partitionIndex+1;
			} else {
				_quickSort( pItems, partitionIndex+1, pEndIndex );
				pEndIndex = partitionIndex-1;
			}
		}
	}

	/** bool copy controls if the array is getting copied before sorting it */
	public static char[] _quickSort( char[] pItems, int pBeginIndex, int pEndIndex, boolean pUseArrayCopy ) {
		final char items[] =  _checkGetCopy(pItems, pUseArrayCopy);
		_quickSort( items, pBeginIndex, pEndIndex );
		return items;
	}
	/**
	 * Sorts the whole array. An empty array gives end index -1 and is left as is; a null array
	 * throws on the length access.
	 */
	public static char[] _quickSort( char[] pItems, boolean pUseArrayCopy ) { return _quickSort(pItems, 0, pItems.length-1, pUseArrayCopy); }

	/**
	 * With pUseArrayCopy false the caller's array is returned and sorted in place.
	 */
	private static char[] _checkGetCopy(char[] pItems, boolean pUseArrayCopy) {
		if(pUseArrayCopy == false) return pItems;
		final char items[] = new char[pItems.length];
		System.arraycopy(pItems, 0, items, 0, pItems.length);
		return items;
	}
	/**
	 * Partitions around the last element as pivot. Afterwards every item left of the returned
	 * index is <= pivot and every item right of it is greater.
	 */
	private static int  _quickSort_partition( char[] pItems, int pBeginIndex, int pEndIndex ) {
		char pivot = pItems[pEndIndex];
		int i = ( pBeginIndex-1 );
		for( int j=pBeginIndex; j<pEndIndex; j++ ) {
			if(pItems[j] <= pivot) {
				i++;
				char swapTemp =  pItems[i];
				pItems[i] = pItems[j];
				pItems[j] = swapTemp;
			}
		}
		// Moves the pivot into its final sorted slot, just after the last item that was <= pivot.
		char swapTemp =  pItems[i+1];
		pItems[i+1] = pItems[pEndIndex];
		pItems[pEndIndex] = swapTemp;
		return i+1;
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
	public static boolean _isValidAccess(char[] pBuffer, int pOffset, int pLength) {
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
	public static void _ensureValidAccess(char[] pBuffer, int pOffset, int pLength) {
		if (_isValidAccess(pBuffer, pOffset, pLength)) return;
		throw new IllegalArgumentException("Array access invalid: cannot access array("
											+(pBuffer==null ? "" : "len="+pBuffer.length)
											+") with offset "+pOffset
											+" and length "+pLength+"!");
	}

	/** concatenates all items, each one followed by pSeperator */
	public static String _concat(char[] pItems, String pSeperator) {
		if(pItems == null)
			return null;
		if(pItems.length < 1)
			return "";
		final StringBuilder sb = new StringBuilder();
		for( int i=0; i<pItems.length-1; i++  )
			sb.append( pItems[i]+pSeperator );
		// Unlike _toString, the separator also follows the last item: {a,b} with ";" gives "a;b;".
		sb.append( pItems[pItems.length-1]+pSeperator );
		return sb.toString();
	}

	/** replaces pFind with pReplacement in pChars
	 * @return true if something got replaced, false otherwise */
	public static boolean _replace(char[] pChars, char pReplacement, char pFind) {
		boolean changed = false;
		for(int i=0; i<pChars.length; i++)
			if(pChars[i] == pFind) {
				pChars[i] = pReplacement;
				changed = true;
			}
		return changed;
	}
	/** replaces a bunch of pFindChars with pReplacement in pChars return false if nothing got replaced or true if at least one char got replaced.
	 * @return true if something got replaced, false otherwise */
	public static boolean _replace(char[] pChars, char pReplacement, Character ... pFindChars) {
		boolean changed = false;
		for(final char pFind : pFindChars)
			changed |= _replace(pChars, pReplacement, pFind);
		return changed;
	}

	/**
	 * @return true if pFind is contained in pHaystack
	 */
	public static boolean _contains(char[] pHaystack, char pFind) {
		for(char c : pHaystack)
			if(c == pFind)
				return true;
		return false;
	}

	/**
	 * @param pMinIndex inclusive index
	 * @param pMaxIndex inclusive index
	 * @return pArray
	 */
	public static char[] _set(char[] pArray, char pValue, int pMinIndex, int pMaxIndex) {
		for( int i = pMinIndex; i<=pMaxIndex; i++ )
			pArray[i] = pValue;
		return pArray;
	}
	/**
	 * @return pArray
	 */
	public static char[] _set(char[] pArray, char pValue) {
		// For a null array the max index is -1, so the loop never runs and null comes back without
		// an exception.
		return _set(pArray, pValue, 0, pArray == null ? -1 : pArray.length-1);
	}
	/**
	 * sets all elements of pArray to the null character
	 * @return pArray
	 */
	public static char[] _clear(char[] pArray) {
		return _set(pArray, '\0');
	}

	/** Converts a char[] to its UTF-8 encoded byte[] and zeroes the intermediate buffer afterwards. */
	public static byte[] _toBytes(char[] pCharArray) {
		final CharBuffer  charBuffer = CharBuffer.wrap(pCharArray);
		// Charset.encode replaces input it cannot encode, such as unpaired surrogates, instead of
		// throwing.
		final ByteBuffer  byteBuffer = Charset.forName("UTF-8").encode(charBuffer);
		// The encoder's backing array can be longer than the encoded data, so only position to
		// limit is copied.
		final byte[]      bytes      = Arrays.copyOfRange(byteBuffer.array(), byteBuffer.position(), byteBuffer.limit());
		// Zeroes the encoder's buffer so the encoded bytes remain only in the returned copy.
		// Neither pCharArray nor the returned array is cleared here.
		Arrays.fill(byteBuffer.array(), (byte) 0);
		return bytes;
	}


	/**
	 * Throwing here also stops instantiation through reflection.
	 */
	private JcUCharArr() { throw new UnsupportedOperationException("This is a utility class and cannot be instantiated"); }
}
