/*
 * Runs searches over one haystack inside a window of left and right indices copied from the
 * settings. Each hit moves one window edge past the match, so successive find, findAll, getBetween
 * and getBetweenAll calls walk through the text in the configured direction and use the instance
 * up. The trim methods ignore the window and always start from the whole haystack.
 */
package jc.lib.lang.string.search;

import java.util.ArrayList;

import jc.lib.java.lang.exceptions.implementation.notimplemented.JcXNotImplementedCaseException;
import jc.lib.lang.string.JcUString;

public class JcStringSearchOperation {

	private final JcStringSearchSettings mSettings;
	private final String				 mHayStack;
	private int							 mLeftIndex;
	private int							 mRightIndex;
	final int							 mRepeatCounter = 0;

	public JcStringSearchOperation(final JcStringSearchSettings pSettings) {
		this.mSettings = pSettings;
		this.mHayStack = this.mSettings.getHayStack();
		this.mLeftIndex = this.mSettings.getLeftIndex();
		this.mRightIndex = this.mSettings.getRightIndex();
	}

	/**
	 * Gate for findAll: a negative repeat count stops at once, and a stop lambda, if set, sees the
	 * window and the results so far and can end the loop.
	 */
	private boolean canRun(final String pNeedle, final ArrayList<?> pResults) {
		final int rc = this.mSettings.getRepeatCounts();
		if (rc < 0) return false;

		final JcLStringSearchStopLambda sl = this.mSettings.getStopLambda();
		if (sl != null) {
			if (sl.checkStop(this.mHayStack, pNeedle, this.mLeftIndex, this.mRightIndex, 0, pResults)) return false;
		}

		return true;
	}

	public int find(final String pNeedle) {
		if (JcUString._isEmptyStr(this.mHayStack)) return -1; // XXX no hay stack? return -1

		final JcEStringSearchDirection dir = this.mSettings.getDirection();
		final int pos = dir.indexOf(this.mHayStack, pNeedle, this.mLeftIndex, this.mRightIndex);
		if (pos == -1) return pos;
		// Shrink the window past the hit: right to left sets the right edge just before it, left
		// to right sets the left edge just after its end, e.g. a hit at 3 for "ab" gives a left
		// index of 5.
		if (pNeedle != null) switch (dir) {
		case LEFT:
			this.mRightIndex = pos - 1;
			break;
		case RIGHT:
			this.mLeftIndex = pos + pNeedle.length();
			break;
		default:
			throw new JcXNotImplementedCaseException(dir);
		}
		return pos;
	}

	public ArrayList<Integer> findAll(final String pNeedle) {
		final ArrayList<Integer> ret = new ArrayList<>();
		if (JcUString._isEmptyStr(this.mHayStack) || JcUString._isEmptyStr(pNeedle)) return ret;

		// Each find has already moved the window, so the loop ends once no further hit remains or
		// canRun refuses.
		while (canRun(pNeedle, ret)) {
			final int pos = find(pNeedle);
			if (pos == -1) break;
			ret.add(pos);
		}
		return ret;
	}

	/**
	 * ret > not-found-behaviour<br>
	 * null // if no mHayStack set<br>
	 * pNotFoundBehavior // for any others (left/right border not found; neither haystack nor needles ware null
	 */
	public String getBetween(final String pLeft, final String pRight, final JcEStringFoundBehavior pFoundBehavior, final JcEStringNotFoundBehavior pNotFoundBehavior) {
		if (JcUString._isEmptyStr(this.mHayStack)) return this.mHayStack;

		final JcEStringSearchDirection dir = this.mSettings.getDirection();
		switch (dir) {
		// The right border is found first; that find moved the right edge to posRight - 1, so the
		// left border is searched only before it.
		case LEFT: {
			final int posRight = find(pRight);
			if (posRight == -1) return pNotFoundBehavior.of(this.mHayStack, pRight);
			final int posLeft = find(pLeft);
			if (posLeft == -1) return pNotFoundBehavior.of(this.mHayStack, pLeft);
			final String found = this.mHayStack.substring(posLeft + pLeft.length(), posRight);
			return pFoundBehavior.of(found, pLeft, pRight);
		}
		// For "ich und du" with "ich" and "du" the borders sit at 0 and 8, so substring(3, 8)
		// yields " und ".
		case RIGHT: {
			final int posLeft = find(pLeft);
			if (posLeft == -1) return pNotFoundBehavior.of(this.mHayStack, pLeft);
			final int posRight = find(pRight);
			if (posRight == -1) return pNotFoundBehavior.of(this.mHayStack, pRight);
			final String found = this.mHayStack.substring(posLeft + pLeft.length(), posRight);
			return pFoundBehavior.of(found, pLeft, pRight);
		}
		default:
			throw new JcXNotImplementedCaseException(this.mSettings.getDirection());
		}
	}

	public String getBetween(final String pLeft, final String pRight) {
		return getBetween(pLeft, pRight, this.mSettings.getFoundReturnBehavior(), this.mSettings.getNotFoundReturnBehavior());
	}

	public String getBetween(final String pLeftAndRight) {
		return getBetween(pLeftAndRight, pLeftAndRight);
	}

	public ArrayList<String> getBetweenAll(final String pLeft, final String pRight) {
		final ArrayList<String> ret = new ArrayList<>();
		// && binds tighter than ||, so only an empty haystack or two empty borders give an empty
		// list at once.
		if (JcUString._isEmptyStr(this.mHayStack) || JcUString._isEmptyStr(pLeft) && JcUString._isEmptyStr(pRight)) return ret;

		while (true) {
			// RETURN_NULL overrides the configured not-found behavior so a missing border ends the
			// loop.
			final String found = getBetween(pLeft, pRight, this.mSettings.getFoundReturnBehavior(), JcEStringNotFoundBehavior.RETURN_NULL);
			if (found == null) break;
			ret.add(found);
		}
		return ret;
	}

	public ArrayList<String> getBetweenAll(final String pLeftAndRight) {
		return getBetweenAll(pLeftAndRight, pLeftAndRight);
	}

	public String trim(final String pLeft, final String pRight) {
		if (JcUString._isEmptyStr(this.mHayStack) || JcUString._isEmptyStr(pLeft)) return this.mHayStack;
		// Strips one pLeft and one pRight per pass while both are present; "xxaxx" with "x" gives
		// "xax", then "a", and the length check leaves a lone "x" as is instead of cutting it
		// twice.
		String ret = this.mHayStack;
		while (ret.length() >= pLeft.length() + pRight.length() && ret.startsWith(pLeft) && ret.endsWith(pRight)) ret = ret.substring(pLeft.length(), ret.length() - pRight.length());
		return ret;
	}

	public String trim(final String pLeftAndRight) {
		return trim(pLeftAndRight, pLeftAndRight);
	}

	public String trimAny(final String pLeft, final String pRight) {
		if (JcUString._isEmptyStr(this.mHayStack)) return this.mHayStack;
		String ret = this.mHayStack;
		// Empty borders are skipped since startsWith or endsWith with "" is always true and the
		// loop would never end; prefixes and suffixes go independently, so "xxa" with "x" and "y"
		// gives "a".
		if (!JcUString._isEmptyStr(pLeft)) {
			while (ret.startsWith(pLeft)) {
				ret = ret.substring(pLeft.length());
			}
		}
		if (JcUString._isEmptyStr(pRight)) {
			return ret;
		} else {
			while (ret.endsWith(pRight)) {
				ret = ret.substring(0, ret.length() - pRight.length());
			}
			return ret;
		}
	}

	public String trimLeft(final String pLeftNeedle) {
		if (JcUString._isEmptyStr(this.mHayStack) || JcUString._isEmptyStr(pLeftNeedle)) return this.mHayStack;
		String ret = this.mHayStack;
		while (ret.startsWith(pLeftNeedle)) ret = ret.substring(pLeftNeedle.length());
		return ret;
	}

	public String trimRight(final String pRightNeedle) {
		if (JcUString._isEmptyStr(this.mHayStack) || JcUString._isEmptyStr(pRightNeedle)) return this.mHayStack;
		String ret = this.mHayStack;
		while (ret.endsWith(pRightNeedle)) ret = ret.substring(0, ret.length() - pRightNeedle.length());
		return ret;
	}

}
