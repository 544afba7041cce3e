/*
 * Fluent builder for a search: it holds the haystack, an inclusive index window, direction, found
 * and not-found behaviors, a repeat count and an optional stop lambda, and build hands itself to a
 * new JcStringSearchOperation. That operation copies the haystack and indices once but reads the
 * other settings through this object on each call.
 */
package jc.lib.lang.string.search;

public class JcStringSearchSettings {

	/** initial settings */
	private final String					 mHayStack;

	private JcEStringSearchDirection		 mDirection				= JcEStringSearchDirection.RIGHT;
	private JcEStringFoundBehavior			 mFoundReturnBehavior	= JcEStringFoundBehavior.INCLUDE_NO_BORDERS;
	private JcEStringNotFoundBehavior		 mNotFoundReturnBehavior = JcEStringNotFoundBehavior.RETURN_NULL;
	private int								 mRepeatCounts			= 1;
	private JcLStringSearchStopLambda		 mStopLambda;
	private int								 mLeftIndex;
	private int								 mRightIndex;

	/**
	 * pHaystack must not be null because its length is read; the window starts as 0 to length - 1,
	 * so an empty haystack gets a right index of -1.
	 */
	public JcStringSearchSettings(final String pHaystack) {
		this.mHayStack = pHaystack;
		this.mLeftIndex = 0;
		this.mRightIndex = pHaystack.length() - 1;
	}

	public JcStringSearchSettings direction(final JcEStringSearchDirection pDirection) {
		this.mDirection = pDirection;
		return this;
	}

	public JcStringSearchSettings left2right() {
		direction(JcEStringSearchDirection.RIGHT);
		return this;
	}

	public JcStringSearchSettings right2left() {
		direction(JcEStringSearchDirection.LEFT);
		return this;
	}

	/**
	 * Wraps an index into 0 to length - 1 by adding or subtracting the length, e.g. with length
	 * 10, -1 becomes 9 and 23 becomes 3; an empty haystack returns the index as is because a step
	 * of 0 would never end.
	 */
	private int normalizeIndex(final int pIndex) { // XXX extra func??? or keep inline
		// an empty haystack cannot wrap indices
		if (this.mHayStack.isEmpty()) return pIndex;
		int index;
		for (index = pIndex; index < 0; index += this.mHayStack.length());
		for (; index >= this.mHayStack.length(); index -= this.mHayStack.length());
		return index;
	}

	public JcStringSearchSettings leftIndex(final int pIndex) {
		this.mLeftIndex = normalizeIndex(pIndex);
		return this;
	}

	public JcStringSearchSettings rightIndex(final int pIndex) {
		this.mRightIndex = normalizeIndex(pIndex);
		return this;
	}

	public JcStringSearchSettings repeat(final int pCount) {
		this.mRepeatCounts = pCount;
		return this;
	}

	public JcStringSearchSettings repeatForever() {
		repeat(Integer.MAX_VALUE);
		return this;
	}

	public JcStringSearchSettings repeatUntil(final JcLStringSearchStopLambda pStopLambda) {
		this.mStopLambda = pStopLambda;
		return this;
	}

	/**
	 * whenFound and whenNotFound return void, so they end a fluent chain.
	 */
	public void whenFound(final JcEStringFoundBehavior pBehavior) {
		this.mFoundReturnBehavior = pBehavior;
	}

	public void whenNotFound(final JcEStringNotFoundBehavior pBehavior) {
		this.mNotFoundReturnBehavior = pBehavior;
	}

	public JcStringSearchOperation build() {
		return new JcStringSearchOperation(this);
	}

	public String getHayStack() {
		return this.mHayStack;
	}

	public JcEStringSearchDirection getDirection() {
		return this.mDirection;
	}

	public int getLeftIndex() {
		return this.mLeftIndex;
	}

	public int getRightIndex() {
		return this.mRightIndex;
	}

	public int getRepeatCounts() {
		return this.mRepeatCounts;
	}

	public JcLStringSearchStopLambda getStopLambda() {
		return this.mStopLambda;
	}

	public JcEStringFoundBehavior getFoundReturnBehavior() {
		return this.mFoundReturnBehavior;
	}

	public JcEStringNotFoundBehavior getNotFoundReturnBehavior() {
		return this.mNotFoundReturnBehavior;
	}

}
