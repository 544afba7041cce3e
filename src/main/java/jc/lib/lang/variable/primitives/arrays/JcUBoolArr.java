package jc.lib.lang.variable.primitives.arrays;

import jc.lib.lang.variable.primitives.JcUBool;

/**
 * Static helpers for boolean arrays. The class cannot be instantiated.
 */
public final class JcUBoolArr {

	public static boolean _isValidArray(final boolean [] pItems) {
		if (pItems != null && pItems.length > 0) return true;
		return false;
	}

	public static String _toString(String pSeparator, boolean [] pItems) {
		// A null array gives null and an empty array gives "". The separator appears only between
		// items.
		if (pItems == null) return null;
		if (pItems.length < 1) return "";
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < pItems.length-1; i++) {
			sb.append(pItems[i] + pSeparator);
		}
		sb.append(pItems[pItems.length-1]);
		return sb.toString();
	}
	public static String _toString_(boolean [] pItems) {
		if (pItems == null) return null;
		// A null array stays null rather than becoming "[null]". For example, {true, false} gives
		// "[true, false]".
		return "[" + _toString(", ", pItems) + "]";
	}

	public static Boolean _get(boolean [] pItems, int pIndex) {
		if (pItems == null) return null;
		// An out-of-range index returns null instead of throwing.
		if (pIndex < 0 || pItems.length <= pIndex) return null;
		return pItems[pIndex];
	}

	public static boolean _get(boolean [] pItems, int pIndex, boolean pDefault) {
		if (pItems == null) return pDefault;
		if (pIndex < 0 || pItems.length <= pIndex) return pDefault;
		return pItems[pIndex];
	}

	public static Boolean _getW(boolean [] pItems, int pIndex) {
		if (pItems == null) return null;
		// A negative index counts from the end. With length 3, -1 maps to 2, and -4 maps to -1,
		// which is still out of range and returns null.
		int index = (pIndex < 0)?pItems.length+pIndex:pIndex;
		return _get(pItems, index);
	}

	public static boolean _getW(boolean [] pItems, int pIndex, boolean pDefault) {
		if (pItems == null) return pDefault;
		// Same mapping as above. Any index that is still out of range returns pDefault.
		int index = (pIndex < 0)?pItems.length+pIndex:pIndex;
		return _get(pItems, index, pDefault);
	}



	public static boolean []  _toBoolArr  (String []  pStrings)								{
		if (pStrings==null)	return	null;
		boolean []r=new boolean [pStrings.length];
		for (int i=0;i<pStrings.length;i++)
			r[i]	= JcUBool._toBoolean(pStrings[i]);
		return	r;
	}
	/**
	 * If any single element fails to convert, the whole result is replaced by pDefault.
	 */
	public static boolean []  _toBoolArr  (String []  pStrings, boolean [] pDefault)		{
		try {return _toBoolArr  (pStrings);} catch (Exception e) { return pDefault;}
	}
	/**
	 * Unlike _toBoolArr, a failing element becomes null and the remaining elements are still
	 * converted.
	 */
	public static Boolean[]  _toBoolArrR  (String [] pStrings) {
		if (pStrings==null)	return	null;
		Boolean []r=new Boolean [pStrings.length];
		for (int i=0;i<pStrings.length;i++)
			try	{
				r   [i]	= JcUBool._toBoolean	(pStrings[i]);
			} catch (Exception e) {
				r   [i]	= null;
			}
		return	r;
	}



	// ---------------------------------------------------------------
	// JcUArrayHelper functions
	// ############################################################

	/** checks if an access using buffer/offest/length is valid */
  public static boolean _isValidAccess(boolean[]pBuffer, int pOffset, int pLength) {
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
  public static void _ensureValidAccess(boolean[]pBuffer, int pOffset, int pLength) {
    if (_isValidAccess(pBuffer, pOffset, pLength)) return;
    // For a null buffer the message shows "array()" with no length.
    throw new IllegalArgumentException("Array access invalid: cannot access array("+(pBuffer==null?"":"len="+pBuffer.length)+") with offset "+pOffset+" and length "+pLength+"!");
  }
	public static String _concat(boolean[] pItems, final String pSeparator) {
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
  public static boolean _replace(boolean[] pChars, boolean pReplacement, boolean pFind) {
    boolean changed = false;
    // pChars must not be null.
    for (int i = 0; i < pChars.length; i++) {
      boolean c = pChars[i];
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
  public static boolean _replace(boolean[] pChars, boolean pReplacement, Boolean... pFindChars) {
    boolean changed = false;
    // Non-short-circuit |= makes every find value run even after a replacement is made. Each
    // Boolean is unboxed, so a null entry throws NullPointerException.
    for (boolean c : pFindChars) changed |= _replace(pChars, pReplacement, c);
    return changed;
  }
  
  /** checks if find is in haystack */
  public static boolean _contains(boolean[] pHaystack, boolean pFind) {
    for (boolean c: pHaystack) if (c == pFind) return true; 
    return false;
  }
  
  // ---------------------------------------------------------------
  // access
  // ############################################################

  /** sets all fields of an array to a given value */
  public static boolean[] _set(boolean[] pArray, boolean pValue) {
    // For a null array the last index is -1, so the loop never runs and null is returned.
    return _set(pArray, pValue, 0, pArray==null ? -1 : pArray.length-1);
  }

  /** sets all fields with index in the range [pFirstIndex, pLastIndex] to a given value */
  public static boolean[] _set(boolean[] pArray, boolean pValue, int pFirstIndex, int pLastIndex) {
    // Both bounds are inclusive and must lie inside the array, otherwise
    // ArrayIndexOutOfBoundsException is thrown.
    for (int i = pFirstIndex; i <= pLastIndex; i++) pArray[i] = pValue;
    return pArray;
  }

  /** resets an array to default {false}*/
  public static boolean[] _clear(boolean[] pArray) { return _set(pArray, false);}



  // ############################################################
  // private constructor
  // ############################################################

	private JcUBoolArr() {
		throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
	}
}
