/*
 * Maps generic direction enums onto a string search direction and searches inside the inclusive
 * window from pLeftIndex to pRightIndex: LEFT finds the last occurrence scanning backward, RIGHT
 * the first scanning forward. Both of() methods return null for any direction other than LEFT or
 * RIGHT.
 */
package jc.lib.lang.string.search;

import jc.lib.java.lang.exceptions.implementation.notimplemented.JcXNotImplementedCaseException;
import jc.lib.lang.enums.JcESearchDirection;
import jc.lib.lang.enums.JcESearchDirection2D;

public enum JcEStringSearchDirection {
	LEFT,
	RIGHT;
	
	public static JcEStringSearchDirection of(JcESearchDirection pDirection) {
		switch (pDirection) {
		case LEFT:  return LEFT; 
		case RIGHT: return RIGHT;
		default:
			break;
		}
		return null;
	}
	
	public static JcEStringSearchDirection of(JcESearchDirection2D pDirection2D) {
		switch (pDirection2D) {
		case LEFT:  return LEFT; 
		case RIGHT: return RIGHT;
		default:
			break;
		}
		return null;
	}
	
	public int indexOf(String pHayStack, String pNeedle, int pLeftIndex, int pRightIndex) {
		if (pHayStack == null)
			return -1;
		// An empty or null needle counts as found at 0 in either direction.
		if (pNeedle == null || pNeedle.length() < 1)
			return 0;
		int pos;
		switch (this) {
		case LEFT: 
			// Starting at pRightIndex minus needle length plus one keeps the whole needle inside
			// the window; needle "ab" with pRightIndex 5 starts at 4, and -1 fails the pLeftIndex
			// check.
			pos = pHayStack.lastIndexOf(pNeedle, pRightIndex-pNeedle.length()+1); 
			if (pos > pRightIndex || pos < pLeftIndex)
				return -1;
			break;
		case RIGHT:
			pos = pHayStack.indexOf(pNeedle, pLeftIndex);
			// Only the match start is bounded, so a needle may run past pRightIndex.
			if (pos > pRightIndex)
				return -1;
			break;
		default:
			throw new JcXNotImplementedCaseException(this); //NEVER default
		}
		return pos; 
	}
	
	public int indexOf(String pHayStack, String pNeedle) {
		return indexOf(pHayStack, pNeedle, 0, (pHayStack == null ? -1 : (pHayStack.length()-1)));
	}
		
	public int getBetween(String pHayStack, String pLeft, String pRight, int pLeftIndex, int pRightIndex) {
		if (pHayStack == null)
			return -1;
		if (pLeft == null || pLeft.length() < 1)
			return 0;
		
		System.out.print("\t\t\tJcESearchDirection.getBetween("+this+", h=["+pHayStack+"], l=["+pLeft+"], r=["+pRight+"], li="+pLeftIndex+", ri="+pRightIndex+")");
				
		int pos;
		switch (this) {
		case LEFT: 
			pos = pHayStack.lastIndexOf(pLeft, pRightIndex-pLeft.length()+1);
			System.out.println(" => "+pos);
			if (pos > pRightIndex || pos < pLeftIndex)
				return -1;
			break;
		case RIGHT: 
			pos = pHayStack.indexOf(pLeft, pLeftIndex);
			System.out.println(" => "+pos);
			if (pos > pRightIndex)
				return -1;
			break;
		default:
			throw new JcXNotImplementedCaseException(this); //must not happen
		}
		return pos;
	}
	
	/**
	 * The index the scan begins from: the right end for LEFT, the left end for RIGHT.
	 */
	public int getStartPosition(int pLeftIndex, int pRightIndex) {
		switch (this) {
		case LEFT: return pRightIndex;
		case RIGHT: return pLeftIndex;
		default:
			throw new JcXNotImplementedCaseException(this); //must not happen
		}
	}
}
