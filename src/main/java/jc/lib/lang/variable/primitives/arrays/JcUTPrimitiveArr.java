package jc.lib.lang.variable.primitives.arrays;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.util.Arrays;

import jc.lib.lang.variable.primitives.JcUTPrimitive;
import jc.lib.lang.variable.primitives.recoder.TPrimitive;

/**
 * Template written against the placeholder TPrimitive. The recoder generates one copy of this file
 * per primitive type, turning operator methods like _lt_ into < and TPrimitive into the type's
 * name.
 */
public final class JcUTPrimitiveArr {

	public static boolean _isValidArray(final TPrimitive[] pItems) {
		if (pItems == null || pItems.length <= 0)
			return false;
		return true;
	}

	/**
	 * A null array gives null and an empty array gives "". The separator goes only between items,
	 * so [1,2,3] with "," gives "1,2,3".
	 */
	public static String _toString(final String pSeparator, final TPrimitive[] pItems) {
		if (pItems == null)
			return null;
		else if (pItems.length < 1)
			return "";
		else {
			final StringBuilder sb = new StringBuilder();
			for (int i = 0 ; i < pItems.length-1 ; i++) {
				sb.append(pItems[i]+pSeparator);
			}
			sb.append(pItems[pItems.length-1]);
			return sb.toString();
		}
	}
	public static String _toString_(final TPrimitive[] pItems) {
		if (pItems == null)
			return null;
		else
			return new StringBuilder("[").append(_toString(", ", pItems)).append("]").toString();
	}
	/**
	 * A null array or an index outside 0..length-1 gives null rather than throwing.
	 */
	public static TPrimitive _get(final TPrimitive[] pItems, final int pIndex) {
		if (pItems == null)
			return null;
		if (pIndex >= 0 && pItems.length > pIndex)
			return TPrimitive.valueOf(pItems[pIndex]);
		else
			return null;
	}
	/**
	 * Same bounds rule as above, but the default is returned and the element is returned as is,
	 * without valueOf.
	 */
	public static TPrimitive _get(final TPrimitive[] pItems, final int pIndex, final TPrimitive pDefault) {
		if (pItems == null)
			return pDefault;
		if (pIndex >= 0 && pItems.length > pIndex)
			return pItems[pIndex];
		return pDefault;
	}
	public static TPrimitive _getW(final TPrimitive[] pItems, final int pIndex) {
		if (pItems == null)
			return null;
		// A negative index counts from the end. With length 5, -1 gives 4. -6 gives -1, which is
		// out of range and yields null.
		final int index = pIndex < 0 ? pItems.length+pIndex : pIndex;
		return _get(pItems, index);
	}
	public static TPrimitive _getW(final TPrimitive[] pItems, final int pIndex, final TPrimitive pDefault) {
		if (pItems == null)
			return pDefault;
		// Same wrap rule as above; an index still out of range after wrapping yields pDefault.
		final int index = pIndex < 0 ? pItems.length+pIndex : pIndex;
		return _get(pItems, index, pDefault);
	}
	/**
	 * Starts from MAX_VALUE and only moves on a strict <, so ties keep the first index. If nothing
	 * is smaller, index stays 0. Both null and empty arrays throw.
	 */
	public static int _getMinIndex(final TPrimitive[] pItems) {
		if (pItems != null && pItems.length >= 1) {
			TPrimitive minItem = TPrimitive.MAX_VALUE;
			int index = 0;
			for (int i = 0 ; i < pItems.length ; i++) {
				final TPrimitive item = pItems[i];
				if (item._lt_(minItem)) {
					minItem = item;
					index = i;
				}
			}
			return index;
		} else
			throw new IllegalArgumentException("getMin_: pItems cannot be null!");
	}
	/**
	 * For null or empty input this throws IllegalArgumentException and not NullPointerException,
	 * because Java evaluates the index expression before checking the array reference.
	 */
	public static TPrimitive _getMin(final TPrimitive[] pItems) {
		return pItems[_getMinIndex(pItems)];
	}
	public static int _getMaxIndex(final TPrimitive[] pItems) {
		if (pItems != null && pItems.length >= 1) {
			TPrimitive maxItem = TPrimitive.MIN_VALUE;
			int index = 0;
			for (int i = 0 ; i < pItems.length ; i++) {
				final TPrimitive item = pItems[i];
				if (item._gt_(maxItem)) {
					maxItem = item;
					index = i;
				}
			}
			return index;
		} else
			throw new IllegalArgumentException("getMax_: pItems cannot be null!");
	}
	public static TPrimitive _getMax(final TPrimitive[] pItems) {
		return pItems[_getMaxIndex(pItems)];
	}
	/**
	 * The recoder replaces NULL with the type's zero literal, so the sum starts at 0. Null or
	 * empty input throws.
	 */
	public static TPrimitive _getSum(final TPrimitive[] pItems) {
		if (pItems != null && pItems.length >= 1) {
			TPrimitive acc = TPrimitive.NULL;
			for (final TPrimitive item : pItems) {
				acc = acc._plus_(item);
			}
			return acc;
		} else
			throw new IllegalArgumentException("getAverage_: pItems cannot be null!");
	}
	public static TPrimitive _getAverage(final TPrimitive[] pItems) {
		if (pItems != null && pItems.length >= 1) {
			final int items = pItems.length;
			TPrimitive acc = _getSum(pItems);
			// For integral types this is integer division and truncates: [3,4] gives 7/2 = 3.
			return (TPrimitive) acc._div_(items);
		} else 
			throw new IllegalArgumentException("getAverage_: pItems cannot be null!");
	}
	/**
	 * THIS FUNCTION IS SLOW AS ARRAY HAS TO BE SORTED FIRST!!
	 * @param pItems
	 * @param pUseArrayCopy
	 * @return
	 */
	public static TPrimitive _getMedian(final TPrimitive[] pItems, final boolean pUseArrayCopy) {
		// No averaging is done. For even lengths the upper middle is returned: for length 4, index
		// 2 is picked. With pUseArrayCopy false, the caller's array ends up sorted.
		if (pItems != null && pItems.length >= 1) {
			final TPrimitive[] sorted = _quickSort(pItems, pUseArrayCopy);
			final int midIndex = sorted.length / 2;
			return sorted[midIndex];
		} else 
			throw new IllegalArgumentException("getMedian_: pItems cannot be null!");
	}
	/**
	 * THIS FUNCTION IS SLOW AS ARRAY HAS TO BE SORTED FIRST!!<br>
	 * Sorts a copy, the input array stays unchanged.
	 * @param pItems
	 * @return
	 */
	public static TPrimitive _getMedian(final TPrimitive[] pItems) {
		return _getMedian(pItems, true);
	}

	/**
	 * QUICKSORT: SORTS IN PLACE
	 * @param pItems the array to sort
	 * @param pBeginIndex the array-index where to begin sorting from
	 * @param pEndIndex the highest array index which will be included in sorting
	 */
	public static void _quickSort(final TPrimitive[] pItems, int pBeginIndex, int pEndIndex) {
		// Bounds are inclusive. It recurses into the smaller partition and loops on the larger
		// one, which keeps stack depth logarithmic even when partitions are unbalanced.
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
	public static TPrimitive[] _quickSort(final TPrimitive[] pItems, final int pBeginIndex, final int pEndIndex, final boolean pUseArrayCopy) {
		final TPrimitive[] sorted = _checkGetCopy(pItems, pUseArrayCopy);
		_quickSort(sorted, pBeginIndex, pEndIndex);
		return sorted;
	}
	public static TPrimitive[] _quickSort(final TPrimitive[] pItems, final boolean pUseArrayCopy) {
		// An empty array gives pEndIndex -1, so the sort loop never runs. A null array throws
		// here.
		return _quickSort(pItems, 0, pItems.length-1, pUseArrayCopy);
	}
	/**
	 * Without a copy, the passed array itself is sorted and returned.
	 */
	private static TPrimitive[] _checkGetCopy(final TPrimitive[] pItems, final boolean pUseArrayCopy) {
		if (!pUseArrayCopy)
			return pItems;
		else {
			final TPrimitive[] sorted = new TPrimitive[pItems.length];
			System.arraycopy(pItems, 0, sorted, 0, pItems.length);
			return sorted;
		}
	}
	/**
	 * Moved out of qs function so that recursion is not impeded as much
	 * @param pItems
	 * @param pBeginIndex
	 * @param pEndIndex
	 * @return
	 */
	private static int _quickSort_partition(final TPrimitive[] pItems, final int pBeginIndex, final int pEndIndex) {
		// Lomuto partition with the last element as pivot. Items <= pivot are gathered left of i,
		// so equal items end up left of the pivot. An already sorted range splits into sizes n-1
		// and 0 every time.
		final TPrimitive  pivot = pItems[pEndIndex];
		int i = (pBeginIndex-1);
		for (int j = pBeginIndex ; j < pEndIndex ; j++) {

			if (pItems[j]._leq_(pivot)) { // lower than or the same
				i++;
				// Swap elements
				final TPrimitive swapTemp = pItems[i];
				pItems[i] = pItems[j];
				pItems[j] = swapTemp;
			}
		}
		// Moves the pivot just past the last smaller-or-equal item. That slot is its final sorted
		// position and is returned.
		final TPrimitive swapTemp = pItems[i+1];
		pItems[i+1] = pItems[pEndIndex];
		pItems[pEndIndex] = swapTemp;

		return i+1;
	}
	/**
	 * Fails as a whole: the first string that cannot be converted throws out of the method.
	 */
	public static TPrimitive[] _to_RPrimitiveArr_(final String[] pStrings) {
		if (pStrings == null)
			return null;
		final TPrimitive[] ret = new TPrimitive[pStrings.length];
		for (int i = 0 ; i < pStrings.length ; i++) {
			final String string = pStrings[i];
			ret[i] = JcUTPrimitive._to(string);
		}
		return ret;
	}
	/**
	 * Any conversion failure replaces the whole result with pDefault, not just the bad entry.
	 */
	public static TPrimitive[] _to_RPrimitiveArr_(final String[] pStrings, final TPrimitive[] pDefault) {
		try {
			return _to_RPrimitiveArr_(pStrings);
		} catch (final Exception e) {
			return pDefault;
		}
	}
	public static TPrimitive[] _to_RPrimitiveArr_R(final String[] pStrings) {
		if (pStrings == null)
			return null;
		final TPrimitive[] ret = new TPrimitive[pStrings.length];
		for (int i = 0 ; i < pStrings.length ; i++) {
			final String string = pStrings[i];
			// A bad string only nulls its own slot. The other entries are still converted.
			try { ret[i] = TPrimitive.valueOf(JcUTPrimitive._to(string)); 
			} catch (final Exception e) {
				ret[i] = null;
			}
		}
		return ret;
	}

	/**
	 * Checks if array access is valid for given parameters, ie if array is accessible given offset and length
	 * @param pBuffer may be null
	 * @param pOffset starts at 0, must not be < 0
	 * @param pLength number of items from offset, must not be < 0
	 * @return
	 */
	public static boolean _isValidAccess(final TPrimitive[] pBuffer, final int pOffset, final int pLength) {
		// buffer checks
		if (pBuffer == null)
			return false;
		// offset checks
		if (pOffset < 0)
			return false;
		// length checks
		if (pLength < 0) return false;
		// Zero length counts as valid even if the offset is past the end, for example offset 10 on
		// length 3.
		if (pLength == 0) return true;
		// included checks
		if (pBuffer.length < pOffset+pLength)
			return false;
		// all good
		return true;
	}
	public static void _ensureValidAccess(final TPrimitive[] pBuffer, final int pOffset, final int pLength) {
		if (_isValidAccess(pBuffer, pOffset, pLength))
			return; // nothing to do - all good
		// A null buffer shows as empty parentheses in the message.
		throw new IllegalArgumentException(new StringBuilder("Array access invalid: cannot access array(")
				.append(pBuffer==null ? "" : new StringBuilder("len=").append(pBuffer.length).toString())
				.append(") with offset ").append(pOffset)
				.append(" and length ").append(pLength)
				.append("!").toString());
	}
	public static String _concat(final TPrimitive[] pItems, final String pSeparator) {
		if (pItems == null)
			return null;
		else if (pItems.length < 1)
			return "";
		else {
			final StringBuilder sb = new StringBuilder();
			for (int i = 0 ; i < pItems.length-1 ; i++) {
				sb.append(pItems[i]+pSeparator);
			}
			// Unlike _toString, the last item also gets the separator: [1,2] with ";" gives
			// "1;2;".
			sb.append(pItems[pItems.length-1]+pSeparator); // append the separator even on last item so we know the best format for later parsing!
			return sb.toString();
		}
	}

	/**
	 * self-modifies and returns true if at least one change was made
	 * @param pChars
	 * @param pReplacement
	 * @param pFind
	 * @return
	 */
	public static boolean _replace(final TPrimitive[] pChars, final TPrimitive pReplacement, final TPrimitive pFind) {
		boolean changed = false;
		for (int i = 0 ; i < pChars.length ; i++) {
			final TPrimitive c = pChars[i];
			// Compares with ==, which in the recoded primitive copies compares values. The array
			// is changed in place, and a null array throws.
			if (c==pFind) {
				pChars[i] = pReplacement;
				changed = true;
			}
		}
		return changed;
	}
	/**
	 * self-modifies and returns true if at least one change was made
	 * @param pChars
	 * @param pReplacement
	 * @param pFindChars
	 * @return
	 */
	public static boolean _replace(final TPrimitive[] pChars, final TPrimitive pReplacement, final TPrimitive... pFindChars) {
		// An empty pFindChars changes nothing and returns false.
		boolean changed = false;
		for (final TPrimitive c : pFindChars)
			changed |= _replace(pChars, pReplacement, c);
		return changed;
	}
	public static boolean _contains(final TPrimitive[] pHaystack, final TPrimitive pFind) {
		for (final TPrimitive c : pHaystack) {
			if (c==pFind)
				return true;
		}
		return false;
	}
	/**
	 * Both bounds are inclusive. If pMaxIndex < pMinIndex nothing happens, and bounds outside the
	 * array throw.
	 */
	public static TPrimitive[] _set(final TPrimitive[] pArray, final TPrimitive pValue, final int pMinIndex, final int pMaxIndex) {
		for (int i = pMinIndex ; i <= pMaxIndex ; i++)
			pArray[i] = pValue;
		return pArray;
	}
	public static TPrimitive[] _set(final TPrimitive[] pArray, final TPrimitive pValue) {
		// A null array gives an upper bound of -1, so the loop does not run and null is returned.
		return _set(pArray, pValue, 0, pArray==null ? -1 : pArray.length-1);
	}
	public static TPrimitive[] _clear(final TPrimitive[] pArray) {
		// In the recoded copies NULL becomes the type's zero literal, so this fills with 0 or
		// false.
		return _set(pArray, TPrimitive.NULL);
	}

	public static byte[] _toBytes(final char[] pCharArray) {
		final CharBuffer charBuffer = CharBuffer.wrap(pCharArray);
		final ByteBuffer byteBuffer = Charset.forName("UTF-8").encode(charBuffer);
		// The buffer's backing array can be longer than the encoded data, so only position..limit
		// is copied out.
		final byte[] bytes = Arrays.copyOfRange(byteBuffer.array(), byteBuffer.position(),byteBuffer.limit());
		// Zeroes the encoder's buffer. The caller's char array and the returned bytes are left
		// untouched.
		Arrays.fill(byteBuffer.array(), (byte) 0); // clear sensitive data
		return bytes;
	}
	/**
	 * Throws even through reflection, so no instance can exist.
	 */
	private JcUTPrimitiveArr() {
		throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
	}

}
