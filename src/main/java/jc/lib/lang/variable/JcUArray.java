/*
 * Static helpers for Java arrays: boolean or throwing validity and bounds checks, searches in byte
 * and object arrays, copying, merging, reversing and removing elements, joining to strings,
 * parsing string arrays into primitive, wrapper and Date arrays, and random picks. Where a new
 * generic array is built, its runtime component type comes from an existing array, through
 * Arrays.copyOf or Array.newInstance via _create, so a caller can cast it to its own element type.
 * When only an Object[] is at hand, _toGenericArray asks _getBaseClass to pick that type from the
 * elements. The class keeps no state and cannot be instantiated, so calls may come in any order.
 * Null input gives null, -1, false or the input itself in many methods, while others let the first
 * access throw.
 */
package jc.lib.lang.variable;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;

import jc.lib.container.collection.list.array.JcArrayList;
import jc.lib.lang.JcUObject;
import jc.lib.lang.date.JcUDate;
import jc.lib.lang.lambdas.JcULambda;
import jc.lib.lang.reflect.JcUClass;

public final class JcUArray {

	/**
	 * Private so the class is used only through its static methods.
	 */
	private JcUArray() {
	}

	/**
	 * True only for a non-null array with at least one element; the byte and char overloads below
	 * apply the same rule.
	 */
	public static boolean _isValidArr(Object[] pArray) {
		if (pArray == null || pArray.length <= 0) return false;
		return true;
	}

	public static boolean _isValidArr(byte[] pArray) {
		if (pArray == null || pArray.length <= 0) return false;
		return true;
	}

	public static boolean _isValidArr(char[] pArray) {
		if (pArray == null || pArray.length <= 0) return false;
		return true;
	}

	/**
	 * True when the array is non-empty and holds at least one non-null element; a null or empty
	 * varargs array gives false.
	 */
	public static <T> boolean _isValid_any(T...pItems) {
		if (_isValidArr(pItems) == false) return false;

		for (final T item : pItems) {
			if (item == null) continue;
			return true;
		}
		return false;
	}

	/**
	 * True only when the array is non-empty and none of its elements is null, so a single null
	 * anywhere gives false.
	 */
	public static <T> boolean _isValid_each(T...pItems) {
		if (_isValidArr(pItems) == false) return false;

		for (final T item : pItems) {
			if (item == null) {
				return false;
			}
		}

		return true;
	}


	/**
	 * True when at least one of the given arrays is itself non-null and non-empty; null entries in
	 * pArrays are simply skipped.
	 */
	public static <T> boolean _isValid_any(T[]...pArrays) {
		if (JcUArray._isValidArr(pArrays) == false) return false;

		for (final T[] arr : pArrays) {
			if (JcUArray._isValidArr(arr)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * True only when every given array is non-null and non-empty; one empty array makes the whole
	 * result false.
	 */
	public static <T> boolean _isValid_each(T[]...pArrays) {
		if (JcUArray._isValidArr(pArrays) == false) return false;

		for (final T[] arr : pArrays) {
			if (JcUArray._isValidArr(arr) == false) {
				return false;
			}
		}

		return true;
	}




	/**
	 * Checks that pOffset..pOffset+pLength lies inside the buffer; a zero length passes for any
	 * non-negative offset, even past the end, e.g. buffer length 4, offset 9, length 0 gives true.
	 */
	public static boolean _isValidAccess(byte[] pBuffer, int pOffset, int pLength) {
		if (pBuffer == null) return false;
		if (pOffset < 0) return false;
		if (pLength < 0) return false;
		if (pLength == 0) return true;

		if (pBuffer.length < pOffset + pLength) return false;

		return true;
	}

	/**
	 * Throwing form of _isValidAccess; the message shows the buffer length, or "[null]", together
	 * with the offset and length.
	 */
	public static void _ensureValidAccess(byte[] pBuffer, int pOffset, int pLength) {
		if (_isValidAccess(pBuffer, pOffset,pLength)) return;
		throw new IllegalArgumentException("Array access invalid: cannot access array("+(pBuffer==null?"[null]":"len="+pBuffer.length)+") with offset "+pOffset+" and length "+pLength+"!");
	}




	/**
	 * Compares with pItem.equals, so a null pItem always gives false, even when the array holds
	 * nulls.
	 */
	public static <T> boolean _contains(T[] pArray, T pItem) {
		if (pItem == null) return false;
		if (_isValidArr(pArray) == false) return false;

		for (final T t : pArray) {
			if (pItem.equals(t)) return true;
		}

		return false;
	}

	/**
	 * Linear scan with ==; a null or empty array gives false.
	 */
	public static boolean _contains(char pItem, char... pArray) {
		if (pArray == null || pArray.length < 1) return false;
		for (final char t : pArray) {
			if (t == pItem) return true;
		}
		return false;
	}

	public static boolean _contains(int pItem, int... pArray) {
		if (pArray == null || pArray.length < 1) return false;

		for (final int t : pArray) {
			if (t == pItem) return true;
		}

		return false;
	}

	/**
	 * Result of _arraysContainSameElements_difference: one element that breaks set equality, or
	 * both fields null when the request itself was rejected.
	 */
	public static class ArrayDifference<T> {
		/**
		 * An element of the first array that the second array lacks.
		 */
		public final T ItemTooMuchIn1;
		/**
		 * An element of the second array that the first array lacks.
		 */
		public final T ItemMissingIn1;

		public ArrayDifference(T pItemTooMuchIn1, T pItemMissingIn1) {
			super();
			this.ItemTooMuchIn1 = pItemTooMuchIn1;
			this.ItemMissingIn1 = pItemMissingIn1;
		}

		/**
		 * Both fields null is the marker that _arraysContainSameElements_difference returns for a
		 * null or empty input array.
		 */
		public boolean wasInvalidRequest() {
			if (this.ItemMissingIn1 == null && this.ItemTooMuchIn1 == null) {
				return true;
			}

			return false;
		}
	}




	/**
	 * Compares two arrays and returns true if they contain same elements, but not necessarily in same order.
	 */
	public static <T> boolean _arraysContainSameElements_boolean(T[] pArray1, T...pArray2) {
		// A null difference means the element sets matched; any ArrayDifference, including the
		// invalid-request marker, gives false.
		final var difference = _arraysContainSameElements_difference(pArray1, pArray2); // returns null if identical
		if (difference == null) return true;
		return false;
	}

	/**
	 * Compares the two arrays as sets: duplicates and order are ignored, so [a, a, b] against [b,
	 * a] matches and gives null. Null or empty input returns the both-null marker instead.
	 */
	public static <T> ArrayDifference<T> _arraysContainSameElements_difference(T[] pArray1, T...pArray2) {
		if (_isValidArr(pArray1) == false) return new ArrayDifference<>(null, null);
		if (_isValidArr(pArray2) == false) return new ArrayDifference<>(null, null);

		final Set<T> set = new HashSet<T>();
		for (final T t : pArray1) {
			set.add(t);
		}

		// First pass reports an element of pArray2 absent from pArray1 as ItemMissingIn1 and stops
		// at the first one found.
		for (final T t : pArray2) {
			if (set.contains(t) == false)
				return new ArrayDifference<>(null, t);
		}

		// Removing everything pArray2 holds leaves only elements unique to pArray1.
		for (final T t : pArray2) {
			set.remove(t);
		}

		if (!set.isEmpty()) {
			// Returns just one leftover element as ItemTooMuchIn1, and which one depends on
			// HashSet iteration order.
			for (final T t : set) {
				return new ArrayDifference<>(t, null);
			}
		}

		return null;
	}

	/**
	 * Order-sensitive element comparison using Objects.equals, so nulls in matching positions
	 * count as equal. Two empty arrays give false, because empty input is treated as invalid.
	 */
	public static <T> boolean _arraysAreCompletelyEqual(T[] pArray1, T...pArray2) {
		if (_isValidArr(pArray1) == false) return false;
		if (_isValidArr(pArray2) == false) return false;

		if (pArray1.length != pArray2.length) return false;

		for (int i=0;i<pArray1.length;++i) {
			if (!Objects.equals(pArray1[i], pArray2[i])) return false;
		}

		return true;
	}


	/**
	 * Throws unless pOffset is an index inside a non-empty array and pOffset+pLength does not pass
	 * the end. Offset equal to the length fails even for length 0, e.g. length 4, offset 4, length
	 * 0 throws.
	 */
	public static <T> void _ensureValid(T[] pBytes, int pOffset, int pLength) {
		if (pBytes == null || pBytes.length < 1) {
			throw new IllegalArgumentException("Parameter pBytes invalid!");
		}
		if (pOffset < 0 || pBytes.length <= pOffset) {
			throw new IllegalArgumentException("Parameter pOffset out of scope!");
		}
		if (pLength < 0) {
			throw new IllegalArgumentException("Parameter pSize invalid!");
		}
		if (pBytes.length < pOffset + pLength) {
			throw new IllegalArgumentException("Parameters pOffset and pSize too big!");
		}
	}

	/**
	 * Requires a non-empty array and an offset that indexes an existing element.
	 */
	public static void _ensureValid(byte[] pBytes, int pOffset) {
		if (pBytes == null || pBytes.length < 1) {
			throw new IllegalArgumentException("Parameter pBytes invalid!");
		}
		if (pOffset < 0 || pBytes.length <= pOffset) {
			throw new IllegalArgumentException("Parameter pOffset out of scope!");
		}
	}

	/**
	 * Adds to the offset check a non-negative length whose end, pOffset+pLength, stays within the
	 * array.
	 */
	public static void _ensureValid(byte[] pBytes, int pOffset, int pLength) {
		_ensureValid(pBytes, pOffset);
		if (pLength < 0) {
			throw new IllegalArgumentException("Parameter pLength invalid!");
		}
		if (pBytes.length < pOffset+pLength) {
			throw new IllegalArgumentException("Parameters pOffset and pLength too big!");
		}

	}


	/**
	 * Checks only that the array is non-null and non-empty; null elements pass.
	 */
	@SafeVarargs
	public static <T> void _ensureValid(T...pObject) {
		if (pObject == null || pObject.length < 1) {
			throw new IllegalArgumentException("Invalid parameter!");
		}
	}


	/**
	 * Shallow copy of the whole array with the same runtime type; a null argument throws a
	 * NullPointerException at pOriginal.length.
	 */
	public static <T> T[] _copyOf(T[] pOriginal) {
		final T[] ret = Arrays.copyOf(pOriginal, pOriginal.length);
		return ret;
	}

	/**
	 * Arrays.copyOf pads with nulls when pNewSize is larger and truncates when it is smaller.
	 */
	public static <T> T[] _copyOf(T[] pOriginal, int pNewSize) {
		final T[] ret = Arrays.copyOf(pOriginal, pNewSize);
		return ret;
	}

	/**
	 * _create takes pOriginal as its sample, so the copy keeps the original's runtime component
	 * type. An out-of-range start or length makes System.arraycopy throw.
	 */
	public static <T> T[] _copyOf(T[] pOriginal, int pStartIndex, int pLength) {
		if (pOriginal == null) return null;
		final T[] ret = JcUArray._create(pLength, pOriginal);
		System.arraycopy(pOriginal, pStartIndex, ret, 0, pLength);
		return ret;
	}

	/**
	 * Copies pLength ints from pStartIndex into a new array; the range must lie inside pOriginal
	 * or System.arraycopy throws.
	 */
	public static int[] _copyOf(int[] pOriginal, int pStartIndex, int pLength) {
		if (pOriginal == null) return null;
		final int[] ret = new int[pLength];
		System.arraycopy(pOriginal, pStartIndex, ret, 0, pLength);
		return ret;
	}

	/**
	 * Unlike the ranged overload, a null argument throws here, because pOriginal.length is read
	 * first.
	 */
	public static int[] _copyOf(int[] pOriginal) {
		return _copyOf(pOriginal, 0, pOriginal.length);
	}


	public static long[] _copyOf(long[] pOriginal, int pStartIndex, int pLength) {
		if (pOriginal == null) return null;
		final long[] ret = new long[pLength];
		System.arraycopy(pOriginal, pStartIndex, ret, 0, pLength);
		return ret;
	}

	/**
	 * Same as the int variant: null throws at pOriginal.length.
	 */
	public static long[] _copyOf(long[] pOriginal) {
		return _copyOf(pOriginal, 0, pOriginal.length);
	}


	/**
	 * Null-safe full copy; null input gives null.
	 */
	public static double[] _copyOf(double[] pOriginal) {
		if (pOriginal == null) return null;
		final double[] ret = new double[pOriginal.length];
		System.arraycopy(pOriginal, 0, ret, 0, pOriginal.length);
		return ret;
	}


	/**
	 * Compares the needle from pNeedleStartPos to its end against the haystack from
	 * pHaystackStartPos. A null or empty needle counts as a match. If the haystack lacks room for
	 * the compared bytes, _ensureValid throws IllegalArgumentException.
	 */
	public static boolean _matchesPositionInArray(byte[] pNeedle, int pNeedleStartPos, byte[] pHayStack, int pHaystackStartPos) {
		if (pNeedle == null || pNeedle.length < 1) return true;

		_ensureValid(pHayStack, pHaystackStartPos, pNeedle.length-pNeedleStartPos);

		for (int i=0;i<pNeedle.length-pNeedleStartPos;++i) {
			if (pNeedle[pNeedleStartPos+i] != pHayStack[pHaystackStartPos+i]) return false;
		}

		return true;
	}


	/**
	 * Slides the needle over each start position from pStartPos to the last one where it still
	 * fits, e.g. haystack length 10 and needle length 3 try h = pStartPos..7. A null needle
	 * returns 0; an empty needle returns pStartPos.
	 */
	public static int _findPositionInArray(byte[] pNeedle, byte[] pHayStack, int pStartPos) {
		if (pNeedle == null) return 0;
		if (pHayStack == null || pHayStack.length < pNeedle.length) return -1;

		for (int h=pStartPos;h<=pHayStack.length-pNeedle.length;++h) {
			final boolean matches = _matchesPositionInArray(pNeedle, 0, pHayStack, h);
			if (matches) {
				return h;
			}
		}

		return -1;
	}

	public static int _findPositionInArray(byte[] pNeedle, byte[] pHayStack) {
		return _findPositionInArray(pNeedle, pHayStack, 0);
	}

	/**
	 * Returns the first position at or after pStartPos whose byte equals any stop value. Bytes are
	 * signed, and the comparison widens them to int, so stop values must be in the range
	 * -128..127: passing 0xFF never matches, while -1 matches that byte.
	 */
	public static int _findAnyByteInArray(byte[] pHaystack, int pStartPos, int...pPossibleStopBytes) {
		if (pHaystack == null || pHaystack.length < pStartPos) return -1;

		for (int pos=pStartPos;pos<pHaystack.length;++pos) {

			byte b = pHaystack[pos];
			for (int stopByte : pPossibleStopBytes) {
				if (b == stopByte) {
					return pos;
				}
			}
		}

		return -1;
	}


	/**
	 * Returns pItems itself only when pCreateOnlyIfNecessary is set and both its length and
	 * runtime component type already match. Otherwise the first pCount elements go into a new
	 * pSampleClass array, e.g. a String[5] with pCount 3 becomes a new String[3]. A pCount above
	 * the length makes System.arraycopy throw.
	 */
	public static <T> T[] _toArray(boolean pCreateOnlyIfNecessary, T[] pItems, int pCount, Class<T> pSampleClass) {
		if (pItems == null) return null;

		// An empty input always yields a fresh empty array of the requested type, whatever the
		// flag says.
		if (pItems.length < 1)
			return _create(pSampleClass, 0);

		final boolean sizesDifferent = pItems.length != pCount;
		final boolean contentTypeDifferent = pSampleClass != pItems.getClass().getComponentType();
		if (pCreateOnlyIfNecessary && !sizesDifferent && !contentTypeDifferent) return pItems;

		final T[] newArr = _create(pSampleClass, pCount);
		System.arraycopy(pItems, 0, newArr, 0, pCount);
		return newArr;
	}


	/**
	 * The component class comes from pItems itself, so the type check in the four-argument
	 * overload never differs and only a size mismatch forces a copy.
	 */
	public static <T> T[] _toArray(boolean pCreateOnlyIfNecessary, T[] pItems, int pCount) {
		if (pItems == null || pItems.length < 1) return pItems;

		@SuppressWarnings("unchecked") // the runtime component type may be a supertype of T, e.g. Object for an Object[] holding Strings
		Class<T> componentClass = (Class<T>) pItems.getClass().getComponentType();
		return _toArray(pCreateOnlyIfNecessary, pItems, pCount, componentClass);
	}

	/**
	 * Prints each element on its own line through System.out.println; a null array throws.
	 */
	public static void _printArray(Object[] pArr) {
		for (final Object o : pArr) {
			System.out.println(o);
		}
	}


	/**
	 * Collects into an Object[] first, then _toGenericArray narrows it to the most specific class
	 * shared by the non-null elements. Strings alone give a String[]; no non-null elements give an
	 * Object[].
	 */
	public static <T> T[] _convertToArray(Collection<T> pCollection) {
		final Object[] ret = new Object[pCollection.size()];
		int index = 0;
		for (final T t : pCollection) {
			ret[index++] = t;
		}
		return _toGenericArray(ret);
	}

	/**
	 * pSize must be at least the number of elements the iterable yields, or the store throws
	 * ArrayIndexOutOfBoundsException. Extra slots stay null and are ignored by the class search.
	 */
	public static <T> T[] _convertToArray(Iterable<T> pIterable, int pSize) {
		final Object[] ret = new Object[pSize];
		int index = 0;
		for (final T t : pIterable) {
			ret[index++] = t;
		}
		return _toGenericArray(ret);
	}

	/**
	 * Walks the iterable twice, once to count and once to fill, so it must yield the same elements
	 * on both passes.
	 */
	public static <T> T[] _convertToArray(Iterable<T> pIterable) {
		int sizeCounter = 0;
		for (@SuppressWarnings("unused")
		final T t : pIterable) {
			++sizeCounter;
		}
		return _convertToArray(pIterable, sizeCounter);
	}

	/**
	 * Uses Objects.equals, so a null pValue matches a null element; a null array throws.
	 */
	public static <T> boolean _containsValue(T[] pArray, T pValue) {
		for (final T lookForItem : pArray) {
			if (Objects.equals(lookForItem, pValue)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * True if any of pItems occurs in pArray, with nulls matching nulls. A call with exactly one
	 * item resolves to the non-varargs _contains(T[], T), which returns false for a null item.
	 */
	@SafeVarargs
	public static <T> boolean _contains(T[] pArray, T...pItems) {
		for (final T lookForItem : pItems) {
			for (final T lookThroughItem : pArray) {
				if (Objects.equals(lookForItem, lookThroughItem)) {
					return true;
				}
			}
		}
		return false;
	}


	/**
	 * Hands the array to the JcArrayList constructor and returns the result.
	 */
	public static <T> JcArrayList<T> _toIterable(T[] pItems) {
		final JcArrayList<T> ret = new JcArrayList<>(pItems);
		return ret;
	}


	/**
	 * Copies the references in order into a new ArrayList sized to the array; null input gives
	 * null.
	 */
	public static <T> ArrayList<T> _toCollection(T[] pItems) {
		if (pItems == null) return null;
		final ArrayList<T> ret = new ArrayList<>(pItems.length);
		for (final T t : pItems) {
			ret.add(t);
		}
		return ret;
	}

	/**
	 * pSeparator is a regular expression passed to String.split, so "." or "|" must be escaped,
	 * and trailing empty parts are dropped, e.g. "a,b,," split on "," gives [a, b]. A null
	 * separator wraps the whole string in a one-element list.
	 */
	public static ArrayList<String> _convertToCollection(String pString, String pSeparator) {
		if (pString == null) return null;
		if (pSeparator == null) {
			final ArrayList<String> ret = new ArrayList<>(1);
			ret.add(pString);
			return ret;
		}

		final String[] items = pString.split(pSeparator);
		if (items == null) return new ArrayList<>(0);

		final ArrayList<String> ret = new ArrayList<>(items.length);
		for (final String s : items) {
			ret.add(s);
		}
		return ret;
	}

	@SafeVarargs
	public static <T> String _toString(String pSeparator, T...pObjects) {
		if (pObjects == null) return null;
		final StringBuilder ret = new StringBuilder();
		for (final T o : pObjects) {
			ret.append(o+pSeparator);
		}
		if (ret.length() > 0) ret.setLength(ret.length() - pSeparator.length());

		return ret.toString();
	}

	public static String _toString(String pSeparator, byte...pItems) {
		if (pItems == null) return null;
		final StringBuilder ret = new StringBuilder();
		for (final byte item : pItems) {
			ret.append(item+pSeparator);
		}
		if (ret.length() > 0) ret.setLength(ret.length() - pSeparator.length());

		return ret.toString();
	}
	public static String _toString(String pSeparator, short...pItems) {
		if (pItems == null) return null;
		final StringBuilder ret = new StringBuilder();
		for (final short item : pItems) {
			ret.append(item+pSeparator);
		}
		if (ret.length() > 0) ret.setLength(ret.length() - pSeparator.length());

		return ret.toString();
	}

	public static String _toString(String pSeparator, int...pItems) {
		if (pItems == null) return null;
		final StringBuilder ret = new StringBuilder();
		for (final int item : pItems) {
			ret.append(item+pSeparator);
		}
		if (ret.length() > 0) ret.setLength(ret.length() - pSeparator.length());

		return ret.toString();
	}


	public static String _toString(String pSeparator, long...pItems) {
		if (pItems == null) return null;
		final StringBuilder ret = new StringBuilder();
		for (final long item : pItems) {
			ret.append(item+pSeparator);
		}
		if (ret.length() > 0) ret.setLength(ret.length() - pSeparator.length());
		return ret.toString();
	}


	public static String _toString(String pSeparator, float...pItems) {
		if (pItems == null) return null;
		final StringBuilder ret = new StringBuilder();
		for (final float item : pItems) {
			ret.append(item+pSeparator);
		}
		if (ret.length() > 0) ret.setLength(ret.length() - pSeparator.length());
		return ret.toString();
	}

	public static String _toString(String pSeparator, double...pItems) {
		if (pItems == null) return null;
		final StringBuilder ret = new StringBuilder();
		for (final double item : pItems) {
			ret.append(item+pSeparator);
		}
		if (ret.length() > 0) ret.setLength(ret.length() - pSeparator.length());
		return ret.toString();
	}

	public static String _toString(String pSeparator, boolean...pItems) {
		if (pItems == null) return null;
		final StringBuilder ret = new StringBuilder();
		for (final boolean item : pItems) {
			ret.append(item+pSeparator);
		}
		if (ret.length() > 0) ret.setLength(ret.length() - pSeparator.length());
		return ret.toString();
	}


	/**
	 * char + String is string concatenation here, so each character is appended as text and not as
	 * its numeric code.
	 */
	public static String _toString(String pSeparator, char...pItems) {
		if (pItems == null) return null;
		final StringBuilder ret = new StringBuilder();
		for (final char item : pItems) {
			ret.append(item+pSeparator);
		}
		if (ret.length() > 0) ret.setLength(ret.length() - pSeparator.length());
		return ret.toString();
	}

	/**
	 * Scans start positions from pStartPos up to, not including, pStopPos. At each first-byte hit
	 * it checks the remaining needle bytes, stopping at the haystack end so that a partial match
	 * near the end fails. A null or empty needle returns 0 before any scanning; a pStopPos above
	 * the haystack length throws on access.
	 */
	public static int _findBytesInByteArray(byte[] pHaystackBytes, byte[] pNeedleBytes, int pStartPos, int pStopPos) {
		if (pHaystackBytes == null) return -1;
		if (pNeedleBytes == null || pNeedleBytes.length < 1) return 0;
		if (pHaystackBytes.length < pNeedleBytes.length) return -1;

		final byte find = pNeedleBytes[0];
		boolean foundCompletely;
		for (int i=pStartPos;i<pStopPos;++i) {
			final byte currentByte = pHaystackBytes[i];
			if (find == currentByte) {
				foundCompletely = true;
				for (int offset = 1;offset<pNeedleBytes.length; ++offset) {
					// The bound check comes before the array access so that a needle crossing the
					// end gives false instead of an exception.
					if (i+offset >= pHaystackBytes.length || pHaystackBytes[(i+offset)] != pNeedleBytes[offset]) {
						foundCompletely = false;
						break;
					}
				}

				if (foundCompletely) {
					return i;
				}
			}
		}
		return -1;
	}

	/**
	 * Searches the whole haystack; a null haystack throws here at pHaystackBytes.length, before
	 * the null check in the four-argument overload is reached.
	 */
	public static int _findBytesInByteArray(byte[] pHaystackBytes, byte[] pNeedleBytes) {
		return _findBytesInByteArray(pHaystackBytes, pNeedleBytes, 0, pHaystackBytes.length);
	}

	/**
	 * String.getBytes() uses the platform default charset, so the bytes searched for depend on
	 * that setting.
	 */
	public static int _findStringInByteArray(byte[] pBytes, String pString, int pStartPos, int pStopPos) {
		return _findBytesInByteArray(pBytes, pString.getBytes(), pStartPos, pStopPos);
	}

	public static int _findStringInByteArray(byte[] pBytes, String pString) {
		return _findStringInByteArray(pBytes, pString, 0, pBytes.length);
	}

	/**
	 * Builds a new array holding the slice pOffset..pOffset+pLength-1 in reverse order, e.g.
	 * [1,2,3,4,5] with offset 1 and length 3 reads indices 3, 2, 1 and gives [4,3,2].
	 */
	public static byte[] _reverse(byte[] pArray, int pOffset, int pLength) {
		if (pArray == null) return null;
		final byte[] ret = new byte[pLength];
		for (int i=0;i<pLength;++i) {
			final byte t = pArray[pOffset+pLength-i-1];
			ret[i] = t;
		}
		return ret;
	}

	public static byte[] _reverse(byte...pArray) {
		if (pArray == null) return null;
		return _reverse(pArray, 0, pArray.length);
	}

	/**
	 * Arrays.copyOf with the input's own class keeps the runtime type; the loop then overwrites
	 * every slot in mirrored order.
	 */
	@SafeVarargs
	public static <T> T[] _reverse(T...pArray) {
		if (pArray == null) return null;

		final int size = pArray.length;
		final T[] ret = Arrays.copyOf(pArray, size, (Class<? extends T[]>) pArray.getClass());
		for (int i=0;i<size;++i) {
			final T t = pArray[i];
			ret[size-i-1] = t;
		}
		return ret;
	}


	/**
	 * Throws IllegalStateException, not IllegalArgumentException, and the message names
	 * JcDataPacker.
	 */
	public static void _ensureValid(byte[] pBytes) {
		if (pBytes == null) throw new IllegalStateException("JcDataPacker buffer is null!");
	}

	/**
	 * The length must match exactly, not just be large enough.
	 */
	public static void _ensureLength(byte[] pBytes, int pLength) {
		_ensureValid(pBytes);
		if (pBytes.length != pLength) throw new IllegalStateException("JcDataPacker size should be '"+pLength+"' but is '"+pBytes.length+"'!");
	}

	/**
	 * Together the two checks pass only when pOffset is 0, pLength is at least 1 and pBytes.length
	 * equals pLength, because the range check needs length >= pOffset + pLength and the second
	 * check needs length == pLength.
	 */
	public static void _ensureValidAndLength(byte[] pBytes, int pOffset, int pLength) {
		_ensureValid(pBytes, pOffset, pLength);
		_ensureLength(pBytes, pLength);
	}

	/**
	 * @param pArgNames optional names for the message, or null to show only the index in the array
	 * @throws IllegalArgumentException if any element of pParams is null
	 */
	public static void _ensureNoComponentIsNull(String pArgNames, Object...pParams) throws IllegalArgumentException{
		// A null or empty parameter array counts as having no null component.
		if (pParams == null) return;
		if (pParams.length < 1) return;

		for (int varIndex=0;varIndex<pParams.length;++varIndex) {
			final Object param = pParams[varIndex];
			if (param == null) {
				// With names "a, b", two params and a null at index 1 the message is "Argument [a,
				// b] [1] is null!"; for a single param the index part is left out.
				final String argInfix  = pArgNames==null		?"": " ["+pArgNames+"]";
				final String indexInfix= pParams.length==1	?"": " ["+varIndex+"]";
				throw new IllegalArgumentException("Argument"+argInfix+indexInfix+" is null!");
			}
		}
	}


	/**
	 * An empty array comes back as the same instance; otherwise a shallow copy with the same
	 * runtime type.
	 */
	public static <T> T[] _copy(T[] pArray) {
		if (pArray == null) return null;
		if (pArray.length < 1) return pArray;

		final T[] ret = Arrays.copyOf(pArray, pArray.length);
		System.arraycopy(pArray, 0, ret, 0, pArray.length);
		return ret;
	}


	/**
	 * Marks each index to drop in a flag array: negative indices are skipped, and a repeated index
	 * is counted once, e.g. [0, 0, 2] on length 4 removes two elements. An index at or past the
	 * length throws ArrayIndexOutOfBoundsException.
	 */
	public static <T> T[] _removeIndices(T[] pArray, int...pIndices) {
		if (pArray == null) return null;
		if (pArray.length < 1) return pArray;
		if (pIndices == null || pIndices.length < 1) return pArray;

		final boolean[] skipIndex = new boolean[pArray.length];
		int invalidCounter = 0;
		for (final int index : pIndices) {
			if (index < 0 || skipIndex[index]) continue;
			skipIndex[index] = true;
			++invalidCounter;
		}

		final int newSize = pArray.length - invalidCounter;

		// Arrays.copyOf here serves only to get an array of the right runtime type and size; every
		// slot is then overwritten by the loop below.
		final T[] ret = Arrays.copyOf(pArray, newSize);

		int insertIndex = 0;
		for (int i=0;i<pArray.length;++i) {
			if (skipIndex[i]) continue;
			final T t = pArray[i];
			ret[insertIndex++] = t;
		}

		return ret;
	}

	/**
	 * Removes only the first occurrence of each item. Items not found give index -1, which
	 * _removeIndices skips, and a repeated item maps to the same index, so [a, b, a] without a, a
	 * gives [b, a].
	 */
	public static <T> T[] _removeItems(T[] pArray, @SuppressWarnings("unchecked") T...pItems) {
		if (pArray == null) return null;
		if (pArray.length < 1) return pArray;
		if (pItems == null || pItems.length < 1) return pArray;

		final int[] indices = new int[pItems.length];
		for (int i=0;i<pItems.length;++i) {
			final T t = pItems[i];
			final int index = JcUArray._indexOf(pArray, t);
			indices[i] = index;
		}

		return _removeIndices(pArray, indices);
	}


	/**
	 * When one side is null or empty the other array itself is returned, not a copy. Otherwise the
	 * result has pArray's runtime type, and an add that does not fit that type makes
	 * System.arraycopy throw ArrayStoreException.
	 */
	public static <T> T[] _extend(T[] pArray, @SuppressWarnings("unchecked") T...pAdds) {
		if (pArray == null || pArray.length < 1) return pAdds;
		if (pAdds == null || pAdds.length < 1) return pArray;

		final int newSize = pArray.length + pAdds.length;
		final T[] ret = Arrays.copyOf(pArray, newSize);
		System.arraycopy(pAdds, 0, ret, pArray.length, pAdds.length);
		return ret;
	}

	/**
	 * Copies a validated range into a new array; a zero length gives an empty array for any
	 * non-negative offset.
	 */
	public static byte[] _subsect(byte[] pArray, int pOffset, int pLength) {
		_ensureValidAccess(pArray, pOffset,pLength);

		final byte[] ret = new byte[pLength];
		System.arraycopy(pArray, pOffset, ret, 0, pLength);
		return ret;
	}

	/**
	 * True when the needle bytes equal the haystack bytes starting at pHayStackPos; two nulls are
	 * equal, and a needle running past the haystack end gives false.
	 */
	public static boolean _equals(byte[] pNeedle, byte[] pHaystack, int pHayStackPos) {
		if (pNeedle == null) {
			if (pHaystack == null) return true;
			return false;
		}
		if (pHaystack == null) return false;
		if (pNeedle.length+pHayStackPos > pHaystack.length) return false;

		for (int i=0;i<pNeedle.length;++i) {
			if (pNeedle[i] != pHaystack[i+pHayStackPos]) return false;
		}

		return true;
	}

	public static boolean _equals(byte[] pArray1, byte[] pArray2) {
		return Arrays.equals(pArray1, pArray2);
	}

	/**
	 * Same reference, including two nulls, is equal. Otherwise elements are compared pairwise
	 * through JcUObject._equals after a length check.
	 */
	public static <T> boolean _equalsDeep(T[] pArray1, T[] pArray2) {
		if (pArray1 == pArray2) return true;
		if (pArray1 == null && pArray2 != null) return false;
		if (pArray1 != null && pArray2 == null) return false;

		if (pArray1.length != pArray2.length) return false;

		for (int i=0;i<pArray2.length; ++i) {
			final T t1 = pArray1[i];
			final T t2 = pArray2[i];
			if (JcUObject._equals(t1, t2) == false) return false;
		}

		return true;
	}

	/**
	 * Tries each start position from pHayStackStartPos up to haystack length minus needle length,
	 * using _equals at each one. A null needle returns 0 and a null haystack -1.
	 */
	public static int _indexOf(byte[] pNeedle, byte[] pHaystack, int pHayStackStartPos) {
		if (pNeedle == null) return 0;
		if (pHaystack == null) return -1;

		if (pNeedle.length > pHaystack.length) return -1;

		final int maxLen = pHaystack.length-pNeedle.length;
		for (int i=pHayStackStartPos;i<=maxLen;++i) {
			if (i % 10000 == 0) System.out.println(i);
			final boolean eq = _equals(pNeedle, pHaystack, i);
			if (eq) {
				return i;
			}

		}

		return -1;
	}

	public static int _indexOf(byte[] pNeedle, byte[] pHaystack) {
		return _indexOf(pNeedle, pHaystack, 0);
	}

	/**
	 * True when _indexOf finds the needle at or after the start position; a null needle counts as
	 * found.
	 */
	public static boolean _contains(byte[] pNeedle, byte[] pHaystack, int pHayStackStartPos) {
		if (_indexOf(pNeedle, pHaystack, pHayStackStartPos) > -1) {
			return true;
		}
		return false;
	}

	public static boolean _contains(byte[] pNeedle, byte[] pHaystack) {
		return _contains(pNeedle, pHaystack, 0);
	}

	/**
	 * Linear search comparing through JcUObject._equals; null or empty haystack gives -1.
	 */
	public static <T> int _indexOf(T[] pHaystack, T pNeedle) {
		if (pHaystack == null || pHaystack.length <= 0) return -1;

		for (int i=0;i<pHaystack.length; ++i) {
			final T t = pHaystack[i];
			if (JcUObject._equals(pNeedle, t)) {
				return i;
			}
		}

		return -1;
	}

	/**
	 * Math.random() lies in [0, 1), so the index stays in 0..length-1, e.g. length 4 and 0.99 give
	 * 3. The object overload returns null for null or empty input, while the primitive overloads
	 * below throw.
	 */
	public static <T> T _getRandomItem(T[] pItems) {
		if (pItems == null || pItems.length < 1) return null;
		return pItems[(int) (Math.random()*pItems.length)];
	}

	public static byte _getRandomItem(byte[] pItems) {
		if (pItems == null || pItems.length < 1) throw new IllegalArgumentException("Array is empty or null!");
		return pItems[(int) (Math.random()*pItems.length)];
	}

	public static short _getRandomItem(short[] pItems) {
		if (pItems == null || pItems.length < 1) throw new IllegalArgumentException("Array is empty or null!");
		return pItems[(int) (Math.random()*pItems.length)];
	}

	public static int _getRandomItem(int[] pItems) {
		if (pItems == null || pItems.length < 1) throw new IllegalArgumentException("Array is empty or null!");
		return pItems[(int) (Math.random()*pItems.length)];
	}

	public static long _getRandomItem(long[] pItems) {
		if (pItems == null || pItems.length < 1) throw new IllegalArgumentException("Array is empty or null!");
		return pItems[(int) (Math.random()*pItems.length)];
	}

	public static float _getRandomItem(float[] pItems) {
		if (pItems == null || pItems.length < 1) throw new IllegalArgumentException("Array is empty or null!");
		return pItems[(int) (Math.random()*pItems.length)];
	}

	public static double _getRandomItem(double[] pItems) {
		if (pItems == null || pItems.length < 1) throw new IllegalArgumentException("Array is empty or null!");
		return pItems[(int) (Math.random()*pItems.length)];
	}

	public static boolean _getRandomItem(boolean[] pItems) {
		if (pItems == null || pItems.length < 1) throw new IllegalArgumentException("Array is empty or null!");
		return pItems[(int) (Math.random()*pItems.length)];
	}

	/**
	 * Boolean.parseBoolean never throws: only "true", in any letter case, gives true, and
	 * everything else, null included, gives false.
	 */
	public static boolean[] _toBooleanArray(String[] pValues) {
		if (pValues == null) return null;
		if (pValues.length < 1) return new boolean[0];
		final boolean[] ret = new boolean[pValues.length];

		for (int i=0;i<ret.length; ++i) {
			ret[i] = Boolean.parseBoolean(pValues[i]);
		}

		return ret;
	}

	/**
	 * Each entry must be a valid decimal byte, or the NumberFormatException from Byte.parseByte
	 * propagates; the numeric parsers below follow the same rule.
	 */
	public static byte[] _toByteArray(String[] pValues) {
		if (pValues == null) return null;
		if (pValues.length < 1) return new byte[0];
		final byte[] ret = new byte[pValues.length];

		for (int i=0;i<ret.length; ++i) {
			ret[i] = Byte.parseByte(pValues[i]);
		}

		return ret;
	}

	public static short[] _toShortArray(String[] pValues) {
		if (pValues == null) return null;
		if (pValues.length < 1) return new short[0];
		final short[] ret = new short[pValues.length];

		for (int i=0;i<ret.length; ++i) {
			ret[i] = Short.parseShort(pValues[i]);
		}

		return ret;
	}

	public static int[] _toIntArray(String[] pValues) {
		if (pValues == null) return null;
		if (pValues.length < 1) return new int[0];
		final int[] ret = new int[pValues.length];

		for (int i=0;i<ret.length; ++i) {
			ret[i] = Integer.parseInt(pValues[i]);
		}

		return ret;
	}

	public static long[] _toLongArray(String[] pValues) {
		if (pValues == null) return null;
		if (pValues.length < 1) return new long[0];
		final long[] ret = new long[pValues.length];

		for (int i=0;i<ret.length; ++i) {
			ret[i] = Long.parseLong(pValues[i]);
		}

		return ret;
	}

	public static float[] _toFloatArray(String[] pValues) {
		if (pValues == null) return null;
		if (pValues.length < 1) return new float[0];
		final float[] ret = new float[pValues.length];

		for (int i=0;i<ret.length; ++i) {
			ret[i] = Float.parseFloat(pValues[i]);
		}

		return ret;
	}

	public static double[] _toDoubleArray(String[] pValues) {
		if (pValues == null) return null;
		if (pValues.length < 1) return new double[0];
		final double[] ret = new double[pValues.length];

		for (int i=0;i<ret.length; ++i) {
			ret[i] = Double.parseDouble(pValues[i]);
		}

		return ret;
	}

	/**
	 * Each entry goes to JcUDate.tryParseAll with null as the second argument, and its result is
	 * stored as is.
	 */
	public static Date[] _toDateArray(String[] pValues) {
		if (pValues == null) return null;
		if (pValues.length < 1) return new Date[0];
		final Date[] ret = new Date[pValues.length];

		for (int i=0;i<ret.length; ++i) {
			ret[i] = JcUDate.tryParseAll(pValues[i], null);
		}

		return ret;
	}

	/**
	 * Each primitive is autoboxed into the wrapper array, position by position; the other
	 * primitive-to-wrapper methods below do the same.
	 */
	public static Boolean[] _toBooleanRArray(boolean[] pValues) {
		if (pValues == null) return null;
		if (pValues.length < 1) return new Boolean[0];
		final Boolean[] ret = new Boolean[pValues.length];

		for (int i=0;i<ret.length; ++i) {
			ret[i] = pValues[i];
		}

		return ret;
	}

	public static Byte[] _toByteRArray(byte[] pValues) {
		if (pValues == null) return null;
		if (pValues.length < 1) return new Byte[0];
		final Byte[] ret = new Byte[pValues.length];

		for (int i=0;i<ret.length; ++i) {
			ret[i] = pValues[i];
		}

		return ret;
	}

	public static Short[] _toShortRArray(short[] pValues) {
		if (pValues == null) return null;
		if (pValues.length < 1) return new Short[0];
		final Short[] ret = new Short[pValues.length];

		for (int i=0;i<ret.length; ++i) {
			ret[i] = pValues[i];
		}

		return ret;
	}

	public static Integer[] _toIntegerRArray(int[] pValues) {
		if (pValues == null) return null;
		if (pValues.length < 1) return new Integer[0];
		final Integer[] ret = new Integer[pValues.length];

		for (int i=0;i<ret.length; ++i) {
			ret[i] = pValues[i];
		}

		return ret;
	}

	public static Long[] _toLongRArray(long[] pValues) {
		if (pValues == null) return null;
		if (pValues.length < 1) return new Long[0];
		final Long[] ret = new Long[pValues.length];

		for (int i=0;i<ret.length; ++i) {
			ret[i] = pValues[i];
		}

		return ret;
	}

	public static Float[] _toFloatRArray(float[] pValues) {
		if (pValues == null) return null;
		if (pValues.length < 1) return new Float[0];
		final Float[] ret = new Float[pValues.length];

		for (int i=0;i<ret.length; ++i) {
			ret[i] = pValues[i];
		}

		return ret;
	}

	public static Double[] _toDoubleRArray(double[] pValues) {
		if (pValues == null) return null;
		if (pValues.length < 1) return new Double[0];
		final Double[] ret = new Double[pValues.length];

		for (int i=0;i<ret.length; ++i) {
			ret[i] = pValues[i];
		}

		return ret;
	}

	/**
	 * Boolean.valueOf(String) follows the same rule as parseBoolean, so unparsable text becomes
	 * false instead of throwing.
	 */
	public static Boolean[] _toBooleanRArray(String[] pValues) {
		if (pValues == null) return null;
		if (pValues.length < 1) return new Boolean[0];
		final Boolean[] ret = new Boolean[pValues.length];

		for (int i=0;i<ret.length; ++i) {
			ret[i] = Boolean.valueOf(pValues[i]);
		}

		return ret;
	}

	public static Byte[] _toByteRArray(String[] pValues) {
		if (pValues == null) return null;
		if (pValues.length < 1) return new Byte[0];
		final Byte[] ret = new Byte[pValues.length];

		for (int i=0;i<ret.length; ++i) {
			ret[i] = Byte.valueOf(pValues[i]);
		}

		return ret;
	}

	public static Short[] _toShortRArray(String[] pValues) {
		if (pValues == null) return null;
		if (pValues.length < 1) return new Short[0];
		final Short[] ret = new Short[pValues.length];

		for (int i=0;i<ret.length; ++i) {
			ret[i] = Short.valueOf(pValues[i]);
		}

		return ret;
	}

	public static Integer[] _toIntegerRArray(String[] pValues) {
		if (pValues == null) return null;
		if (pValues.length < 1) return new Integer[0];
		final Integer[] ret = new Integer[pValues.length];

		for (int i=0;i<ret.length; ++i) {
			ret[i] = Integer.valueOf(pValues[i]);
		}

		return ret;
	}

	public static Long[] _toLongRArray(String[] pValues) {
		if (pValues == null) return null;
		if (pValues.length < 1) return new Long[0];
		final Long[] ret = new Long[pValues.length];

		for (int i=0;i<ret.length; ++i) {
			ret[i] = Long.valueOf(pValues[i]);
		}

		return ret;
	}

	public static Float[] _toFloatRArray(String[] pValues) {
		if (pValues == null) return null;
		if (pValues.length < 1) return new Float[0];
		final Float[] ret = new Float[pValues.length];

		for (int i=0;i<ret.length; ++i) {
			ret[i] = Float.valueOf(pValues[i]);
		}

		return ret;
	}

	public static Double[] _toDoubleRArray(String[] pValues) {
		if (pValues == null) return null;
		if (pValues.length < 1) return new Double[0];
		final Double[] ret = new Double[pValues.length];

		for (int i=0;i<ret.length; ++i) {
			ret[i] = Double.valueOf(pValues[i]);
		}

		return ret;
	}

	/**
	 * String.valueOf(Object) turns a null entry into the text "null"; other entries keep their
	 * value.
	 */
	public static String[] _toStringRArray(String[] pValues) {
		if (pValues == null) return null;
		if (pValues.length < 1) return new String[0];
		final String[] ret = new String[pValues.length];

		for (int i=0;i<ret.length; ++i) {
			ret[i] = String.valueOf(pValues[i]);
		}

		return ret;
	}

	public static Date[] _toDateRArray(String[] pValues) {
		if (pValues == null) return null;
		if (pValues.length < 1) return new Date[0];
		final Date[] ret = new Date[pValues.length];

		for (int i=0;i<ret.length; ++i) {
			ret[i] = JcUDate.tryParseAll(pValues[i], null);
		}

		return ret;
	}

	/**
	 * The list is presized to the input length, and an empty input returns that empty list; the
	 * parsing rules match the array variants above.
	 */
	public static ArrayList<Boolean> _toBooleanRArrayList(String[] pValues) {
		if (pValues == null) return null;
		final ArrayList<Boolean> ret = new ArrayList<Boolean>(pValues.length);
		if (pValues.length < 1) return ret;

		for (int i=0;i<pValues.length; ++i) {
			ret.add(Boolean.valueOf(pValues[i]));
		}

		return ret;
	}

	public static ArrayList<Byte> _toByteRArrayList(String[] pValues) {
		if (pValues == null) return null;
		final ArrayList<Byte> ret = new ArrayList<Byte>(pValues.length);
		if (pValues.length < 1) return ret;

		for (int i=0;i<pValues.length; ++i) {
			ret.add(Byte.valueOf(pValues[i]));
		}

		return ret;
	}

	public static ArrayList<Short> _toShortRArrayList(String[] pValues) {
		if (pValues == null) return null;
		final ArrayList<Short> ret = new ArrayList<Short>(pValues.length);
		if (pValues.length < 1) return ret;

		for (int i=0;i<pValues.length; ++i) {
			ret.add(Short.valueOf(pValues[i]));
		}

		return ret;
	}

	public static ArrayList<Integer> _toIntegerRArrayList(String[] pValues) {
		if (pValues == null) return null;
		final ArrayList<Integer> ret = new ArrayList<Integer>(pValues.length);
		if (pValues.length < 1) return ret;

		for (int i=0;i<pValues.length; ++i) {
			ret.add(Integer.valueOf(pValues[i]));
		}

		return ret;
	}

	public static ArrayList<Long> _toLongRArrayList(String[] pValues) {
		if (pValues == null) return null;
		final ArrayList<Long> ret = new ArrayList<Long>(pValues.length);
		if (pValues.length < 1) return ret;

		for (int i=0;i<pValues.length; ++i) {
			ret.add(Long.valueOf(pValues[i]));
		}

		return ret;
	}

	public static ArrayList<Float> _toFloatRArrayList(String[] pValues) {
		if (pValues == null) return null;
		final ArrayList<Float> ret = new ArrayList<Float>(pValues.length);
		if (pValues.length < 1) return ret;

		for (int i=0;i<pValues.length; ++i) {
			ret.add(Float.valueOf(pValues[i]));
		}

		return ret;
	}

	public static ArrayList<Double> _toDoubleRArrayList(String[] pValues) {
		if (pValues == null) return null;
		final ArrayList<Double> ret = new ArrayList<Double>(pValues.length);
		if (pValues.length < 1) return ret;

		for (int i=0;i<pValues.length; ++i) {
			ret.add(Double.valueOf(pValues[i]));
		}

		return ret;
	}

	/**
	 * As with the array variant, null entries become the text "null".
	 */
	public static ArrayList<String> _toStringRArrayList(String[] pValues) {
		if (pValues == null) return null;
		final ArrayList<String> ret = new ArrayList<String>(pValues.length);
		if (pValues.length < 1) return ret;

		for (int i=0;i<pValues.length; ++i) {
			ret.add(String.valueOf(pValues[i]));
		}

		return ret;
	}

	public static ArrayList<Date> _toDateRArrayList(String[] pValues) {
		if (pValues == null) return null;
		final ArrayList<Date> ret = new ArrayList<Date>(pValues.length);
		if (pValues.length < 1) return ret;

		for (int i=0;i<pValues.length; ++i) {
			ret.add(JcUDate.tryParseAll(pValues[i], null));
		}

		return ret;
	}

	/**
	 * Index of the first non-null element, or -1 for null, empty or all-null input.
	 */
	@SafeVarargs
	public static <T> int _getFirstValidIndex(T...pArray) {
		if (pArray == null || pArray.length < 1) return -1;
		for (int i=0;i<pArray.length;++i) {
			if (pArray[i] != null) {
				return i;
			}
		}

		return -1;
	}

	/**
	 * Returns the first non-null element, or null when there is none.
	 */
	@SafeVarargs
	public static <T> T _getFirstValid(T...pArray) {
		final int index = _getFirstValidIndex(pArray);
		return index==-1?null:pArray[index];
	}

	/**
	 * Sums the lengths of the non-null arrays, then copies them in order into an array typed like
	 * the first non-null one, e.g. String[2], null, String[1] gives String[3]. If a later array
	 * holds elements that type cannot store, System.arraycopy throws ArrayStoreException. All-null
	 * input gives an Object[0]; a null or empty pArrays gives null.
	 */
	@SafeVarargs
	public static <T> T[] _merge(T[]...pArrays) {
		if (pArrays == null) return null;
		if (pArrays.length < 1) return null;

		int newSize = 0;
		for (final T[] arr : pArrays) {
			if (arr == null) continue;
			newSize += arr.length;
		}

		final T[] firstValidElement = _getFirstValid(pArrays);

		if (firstValidElement == null) return (T[]) new Object[0];

		final T[] ret = Arrays.copyOf(firstValidElement, newSize, (Class<? extends T[]>) firstValidElement.getClass());

		int writeIndex = 0;
		for (final T[] arr : pArrays) {
			if (arr == null) continue;

			System.arraycopy(arr, 0, ret, writeIndex, arr.length);
			writeIndex+=arr.length;
		}

		return ret;
	}

	/**
	 * Concatenates pArray1 and pArray2 through _merge, so the first non-null one sets the result
	 * type.
	 */
	@SafeVarargs
	public static <T> T[] _mergeInto(T[] pArray1, T...pArray2) {
		return _merge(pArray1, pArray2);
	}



	/**
	 * Creates an array of pTargetClass and stores each item; an item not assignable to that class
	 * throws ArrayStoreException on the store.
	 */
	public static <T> T[] _toGenericArray(Class<?> pTargetClass, Object[] pItems) {

		if (pItems == null) return null;
		final Object[] ret = (T[]) Array.newInstance(pTargetClass, pItems.length);
		for (int i=0;i<pItems.length; ++i) {
			final T t = (T) pItems[i];
			ret[i] = t;
		}

		return (T[]) ret;
	}

	/**
	 * @return null if input is null
	 */
	public static <T> T[] _toGenericArray(Object[] pObjects) {
		// Chooses the array class from the elements with Object as the default, so an all-null or
		// empty input still gives an Object[] of the same length.
		if (pObjects == null) return null;
		final Class<?> baseClass = _getBaseClass(pObjects, Object.class);
		return _toGenericArray(baseClass, pObjects);
	}

	/**
	 * @return null if input is null or contains no non-null element
	 */
	public static <T> T[] _toGenericArray_skipUnsafe(Object[] pObjects) {
		// Unlike _toGenericArray, an input with no non-null element returns null instead of an
		// Object[].
		if (pObjects == null) return null;
		final Class<?> baseClass = _getBaseClass(pObjects, null);
		if (baseClass == null) return null;
		return _toGenericArray(baseClass, pObjects);
	}


	/**
	 * Finds most special common class fitting to each element of array
	 * @return common class or pDefault if no element is non-null
	 */
	public static Class<?> _getBaseClass(Object[] pItems, Class<?> pDefault) {
		// Starts from the first non-null element's class. It moves to a superclass only when that
		// superclass is itself one of the element classes, and otherwise falls back straight to
		// Object. So Integer then Number gives Number, but Integer then Long gives Object, not
		// their common superclass Number.
		Class<?> baseClass = null;
		for (final Object o : pItems) {
			if (o == null) continue;
			final Class<? extends Object> oClass = o.getClass();
			if (baseClass == null) {
				baseClass = oClass;
			} else {
				if (baseClass.isAssignableFrom(oClass)) {
					// current base class already fits
				} else if (oClass.isAssignableFrom(baseClass)) {
					baseClass = oClass;
				} else {
					baseClass = Object.class;
				}
			}
		}
		return baseClass==null?pDefault:baseClass;
	}
	/**
	 * Finds most special common class fitting to each element of array
	 * @return common class or null if no element is non-null
	 */
	public static Class<?> _getBaseClass(Object[] pItems) {
		// Returns null instead of a default when there is no non-null element.
		return _getBaseClass(pItems, null);
	}

	@SafeVarargs
	public static <T> T[] _without(T[] pItems, T... pWithout) {
		if (pWithout == null || pWithout.length < 1) return pItems;
		if (pItems == null || pItems.length < 1) return pItems;

		final List<T> items = new ArrayList<T>();
		for (final T o : pItems) {
			items.add(o);
		}

		for (final T w : pWithout) {
			items.removeIf(o -> Objects.equals(o, w));
		}

		final T[] ret = items.toArray(Arrays.copyOf(pItems, 0));
		return ret;
	}


	/**
	 * Create a new array of same type as item with defined new size
	 */
	@SafeVarargs
	public static <T> T[] _create(int pNewSize, T...pSampleArray) {
		@SuppressWarnings("unchecked")
		final
		T[] ret = (T[]) Array.newInstance(pSampleArray.getClass().getComponentType(), pNewSize);
		return ret;
	}

	/**
	 * Create a new array of same type as item with defined new size
	 */
	public static <T> T[] _create(Class<T> pSampleClass, int pNewSize) {
		@SuppressWarnings("unchecked")
		final
		T[] ret = (T[]) Array.newInstance(pSampleClass, pNewSize);
		return ret;
	}

	/**
	 * A null pArray gives a one-element array of pItem's runtime class, e.g. _add(null, "x") gives
	 * String[]{"x"}, and then a null pItem throws. Otherwise a copy grows by one and the item goes
	 * in the last slot.
	 */
	public static <T> T[] _add(T[] pArray, T pItem) {
		final T[] newArray = pArray==null ?_create( (Class<T>) pItem.getClass(), 1) : _copyOf(pArray, pArray.length+1);
		newArray[newArray.length-1] = pItem;
		return newArray;
	}

	/**
	 * adds pItem to pArray if Predicate does not return true for any element
	 */
	public static <T> T[] _addUnique(T[] pArray, T pItem, Predicate<T> pPredicate) {

		if (pPredicate != null && pArray != null) {
			for (final T lookForItem : pArray) {
				if (pPredicate.test(lookForItem)) {
					return pArray;
				}
			}
		}

		final T[] newArray = _add(pArray, pItem);
		return newArray;
	}

	/**
	 * Skips the add when an equal element, by Objects.equals, is already present.
	 */
	public static <T> T[] _addUniqueEq(T[] pArray, T pItem) {
		return _addUnique(pArray, pItem, (p) -> Objects.equals(pItem, p));
	}

	/**
	 * Skips the add only when the same instance is present; equal but distinct objects are still
	 * appended.
	 */
	public static <T> T[] _addUniqueId(T[] pArray, T pItem) {
		return _addUnique(pArray, pItem, (p) -> (pItem == p));
	}


	/**
	 * Overwrites every element the predicate accepts, in place, and returns how many were
	 * replaced.
	 */
	public static <T> int _replace(T[] pArray, T pItem, Predicate<T> pPredicate) {
		int counter = 0;
		for (int i=0;i<pArray.length;++i) {
			final T t = pArray[i];
			if (pPredicate.test(t)) {
				pArray[i] = pItem;
				++counter;
			}
		}
		return counter;
	}


	/**
	 * The first pass marks and counts matches; the second copies survivors into an array of the
	 * input's runtime type, built by _create. A new array is returned even when nothing matched.
	 */
	public static <T> T[] _remove(Predicate<T> pPredicate, T...pArray) {
		int counter = 0;
		final boolean[] removes = new boolean[pArray.length];
		for (int i=0;i<pArray.length;++i) {
			final T t = pArray[i];
			if (pPredicate.test(t)) {
				removes[i] = true;
				++counter;
			}
		}

		final T[] ret = _create(pArray.length - counter, pArray);
		int insertIndex = 0;
		for (int i=0;i<pArray.length;++i) {
			if (removes[i]) continue;
			ret[insertIndex++] = pArray[i];
		}

		return ret;
	}

	/**
	 * Drops every element equal to pItem by Objects.equals.
	 */
	public static <T> T[] _removeEq(T[] pArray, T pItem) {
		return _remove((p) -> Objects.equals(pItem, p), pArray);
	}

	/**
	 * Drops only elements that are the very same instance as pItem.
	 */
	public static <T> T[] _removeId(T[] pArray, T pItem) {
		return _remove((p) -> (pItem == p), pArray);
	}



	/**
	 * True when at least one element is non-null.
	 */
	public static <T> boolean _hasValidEntry(T...pArray) {
		if (pArray == null || pArray.length < 1) return false;

		for (final T t : pArray) {
			if (t != null) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Checks the array's declared component type, not its elements, so an Object[] holding Strings
	 * is tested as Object.
	 */
	public static <T> boolean _doesImplement(T []pArray, Class<?> pClass) {
		return JcUClass.implementsInterface(pArray.getClass().getComponentType(), pClass);
	}


	/**
	 * @param pDefaultOnNull replace any null possibility with this value
	 */
	public static <T> T _get(T[] pItems, int pIndex, T pDefaultOnNull) {
		// Only the upper bound is checked, so pIndex must not be negative. An index past the end
		// and a null element both give pDefaultOnNull.
		if (pItems == null || pItems.length <= pIndex) return pDefaultOnNull;
		if (pItems[pIndex] == null) return pDefaultOnNull;
		return pItems[pIndex];
	}

	public static <T> T _get(T[] pItems, int pIndex) {
		return _get(pItems, pIndex, null);
	}

	/**
	 * The lambda also receives null for an out-of-range index or a null element, so it must accept
	 * null.
	 */
	public static <T, U> U _getL(T[] pItems, int pIndex, JcULambda.JcLambda_TrU<T,U> pConversionLambda) {
		final T t = _get(pItems, pIndex, null);
		final U u = pConversionLambda.run(t);
		return u;
	}


	/**
	 * A negative index counts from the end, e.g. length 5 and -2 give index 3. Values below
	 * -length stay negative after the shift and reach _get that way.
	 */
	public static <T> T _getW(T []pItems, int pIndex) {
		if (pItems == null) return null;

		final int index = pIndex<0?pItems.length+pIndex:pIndex;
		return _get(pItems, index);
	}

	/**
	 * Empty input gives just the open and close strings, e.g. "[]". Otherwise the result is the
	 * open string, each element through JcUObject._toString with the separator between, then the
	 * close string.
	 */
	public static <T> String _toString(T[] pItems, String pSeparator, String pOpenString, String pCloseString) {
		if (pItems == null) return null;
		if (pItems.length < 1) return pOpenString + pCloseString;
		final StringBuilder sb = new StringBuilder(pOpenString);
		for (int i=0;i<pItems.length -1; ++i) {
			sb.append(JcUObject._toString(pItems[i])+ pSeparator);
		}

		sb.append(JcUObject._toString(pItems[pItems.length -1])+pCloseString);
		return sb.toString();
	}

	public static <T> String _toString(T[] pItems, String pSeparator) {
		return _toString(pItems, pSeparator, "[", "]");
	}

	public static <T> String _toString(T[] pItems) {
		return _toString(pItems, ", ");
	}

	/**
	 * Sorts a copy, so the input keeps its order. A null comparator uses natural ordering, which
	 * requires the elements to be Comparable.
	 */
	public static <T> T[] sort(T[] pValues, Comparator<T> oComparator) {
		if (pValues == null) return null;
		print("Original:", pValues);
		final T[] newArr = Arrays.copyOf(pValues, pValues.length);
		print("Copy:", newArr);

		if (oComparator == null) {
			System.out.println("Fucking buullshit whore mode 1");
			Arrays.sort(newArr);
		} else {
			System.out.println("Fucking buullshit whore mode 2");
			Arrays.sort(newArr, oComparator);
		}

		print("Sorted:", newArr);
		return (T[]) newArr;
	}

	public static <T> T[] sort(T[] pValues) {
		return sort(pValues, null);
	}

	/**
	 * Writes the title followed by ": ", then "null", "no items" or each value on its own
	 * tab-indented line.
	 */
	public static <T> void print(String pTitle, T...pValues) {
		System.out.print(pTitle+": ");
		if (pValues==null) {
			System.out.println("null");
		} else {
			if (pValues.length < 1) {
				System.out.println("no items");
			} else {
				for (final T t : pValues) {
					System.out.println("\t"+t);
				}
			}
		}

	}

	/**
	 * Null for null or empty input, otherwise the element at the last index.
	 */
	public static <T> T getLastItem(T...pItems) {
		if (pItems == null || pItems.length < 1) return null;
		return pItems[pItems.length-1];
	}



	/**
	 * The target array is created before the empty check, so empty input gives an empty U[]. Each
	 * element, null included, goes through the lambda, and a result not assignable to pTargetClass
	 * throws ArrayStoreException.
	 */
	@SuppressWarnings("unchecked")
	public static <T, U> U[] _convertArr(Class<U> pTargetClass, Function<T, U> pLambda, T... pItems) {
		if (pItems == null) return null;

		final U[] ret = JcUArray._create(pTargetClass, pItems.length);

		if (pItems.length < 1) return ret;

		for (int i=0;i<pItems.length;++i)  {
			final T t = pItems[i];
			final U u = pLambda.apply(t);
			ret[i] = u;
		}

		return ret;
	}
}
