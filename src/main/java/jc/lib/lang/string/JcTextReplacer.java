package jc.lib.lang.string;

import jc.lib.Jc;
import jc.lib.container.collection.list.array.JcArrayList;
import jc.lib.container.collection.list.array.enums.JcEArrayListRemovalMode;
import jc.lib.java.lang.exceptions.implementation.JcXImplementationError;
import jc.lib.lang.variable.primitives.JcUInt;

/**
 * Replaces all occurrences of a string in one pass, using the precomputed locations of the matches
 * instead of replacing them one by one.
 */
public class JcTextReplacer {
	/**
	 * Start indices of the matches in the text as it was before the current replace; sorted
	 * ascending before use. The list is reused from call to call.
	 */
	private JcArrayList<Integer> mLocations = new JcArrayList<>();
	/**
	 * May be longer than mLength after growing. Only the first mLength chars are text.
	 */
	private char[] mData;
	private int mLength;

	public JcTextReplacer(String pText) {
		mData = pText.toCharArray();
		mLength = pText.length();
	}

	public JcTextReplacer(char[] pText) {
		mData = pText;
		mLength = pText.length;
	}
	
	/**
	 * Finds every match in the current text, then replaces all of them in one pass.
	 */
	public void replace(final String pFind, final String pReplaceWith) {
		mLocations.removeAllItems();
		JcUString._findLocations(mLocations, java.util.Arrays.copyOf(mData, mLength), pFind); // only the used part: the array may hold stale chars after mLength
		replace(pFind, pReplaceWith, mLocations);
	}

	/**
	 * pLocations becomes this object's list and is changed in place: negatives are removed and it
	 * is sorted. Indices must refer to the current text.
	 */
	public void replace(final String pFind, final String pReplaceWith, final JcArrayList<Integer> pLocations) {
		if (mLocations != pLocations)
			mLocations = pLocations;

		if (mLocations.getItemCount() < 1)
			return; // TODO (optimization) return false if replacement was not successfull (nothing to do)

		// The shift arithmetic below assumes ascending order. Match i has exactly i earlier
		// matches before it.
		checkFlattenLocations();

		if (mLocations.getItemCount() < 1)
			return; // TODO (optimization) return false if replacement was not successfull (nothing (left) to do)

		// get space needed / freed
		final char[] repls			= pReplaceWith.toCharArray();
		final int	 findLen		= pFind.length();
		final int	 replLen		= repls.length;
		final int	 spaceChangePerReplace	= replLen - findLen; // positive: "makeSpace"; negative: "shift left"
		// Example: 3 matches of "ll" replaced by "z" gives -1 per match and -3 in total.
		final int	 additionalSpaceNeeded	= mLocations.getItemCount() * spaceChangePerReplace;

		// easiest case: they are of same length. - just overwrite them.
		if (findLen == replLen) {
			for (final Object location : mLocations.toArray()) {
				final long loc = (int)location;
				if (loc < 0)
					continue;
				System.arraycopy(repls, 0, mData, (int)loc, replLen);
			}
			return;
		}

		if (additionalSpaceNeeded > 0) { // grow
			int size;
			// Doubles from mLength until the result fits. Example: mLength 12 with 5 more needed
			// gives 24.
			for (size = mLength; size < mLength + additionalSpaceNeeded; size *= 2) {
			}
			final char[] newData = new char[size];
			System.arraycopy(mData, 0, newData, 0, mLength); // we only copy the used part
			mData = newData;
		}

		// Left to right: each match and its following segment move left, into space already read,
		// so unread text is never overwritten. Example: "Hello World!" with "ll" at 2: "z" goes to
		// 2 and chars 4..11 move to 3..10.
		if (spaceChangePerReplace < 0) { // shrink // makespace left
			// ezamp:	xxPPPxx --> xxppxx --> xxpp PPxx
			for (int i = 0; i < mLocations.getItemCount(); i++) {
				insertReplacement(i, spaceChangePerReplace, repls);
				copySegment(i, findLen, replLen, spaceChangePerReplace);
			}
			mLength += additionalSpaceNeeded; // after the loop: copySegment of the last match reads the old length
			return;
		} else if (spaceChangePerReplace > 0) { // swipe right
			// ezamp:	xxPPPxx --> xx PPPxx --> xxppxx
			for (int i = mLocations.getItemCount() - 1; i >= 0; i--) {
				copySegment(i, findLen, replLen, spaceChangePerReplace);
				insertReplacement(i, spaceChangePerReplace, repls);
				// Safe to grow here: only the last match (handled first) reads mLength in
				// copySegment.
				mLength += spaceChangePerReplace;
			}
			return;
		} else {
			throw new JcXImplementationError("cant be 0, because of \"same length\" check earlier!");
		}
	}

	/** removes all negative locations and sorts the rest ascending */
	private void checkFlattenLocations() {
		mLocations.setRemovalMode(JcEArrayListRemovalMode.FAST);
		for (int i=mLocations.getItemCount() - 1; i >= 0; i--) {
			if (mLocations.getItem(i) < 0)
				mLocations.removeItem(i);
		}
		mLocations.setItems(mLocations.sort(JcUInt::_compare));
	}
	private void insertReplacement(final int i, final int spaceChangePerReplace, final char[] repls) {
		// Each of the i earlier matches shifted this one by the change. Example: locations 0 and 5
		// with change -1: the second goes to 4.
		final int sinkPos = mLocations.getItem(i) + (i * spaceChangePerReplace);
		System.arraycopy(repls, 0, mData, sinkPos, repls.length);
	}
	/** moves the text between match i and the next match (or the end) to its new position */
	private void copySegment(final int i, final int findLen, final int replLen, final int spaceChangePerReplace) {

		final int srcStart = mLocations.getItem(i) + findLen;
		// The segment ends just before the next match, or at the last char of the text.
		final int srcEnd = i + 1 >= mLocations.getItemCount() ? mLength - 1 : mLocations.getItem(i + 1) - 1;
		final int srcLen = srcEnd - srcStart + 1;
		// Equals srcStart + (i + 1) * change: the segment follows i + 1 replaced matches.
		final int sinkStart = srcStart + (replLen - findLen) + (i * spaceChangePerReplace);
		if (srcStart > 0)
			System.arraycopy(mData, srcStart, mData, sinkStart, srcLen);
	}
	@Override
	public String toString() {
		// Only the used part; chars after mLength are ignored.
		return new String(mData, 0, mLength);
	}

	final public static void main(String[] args) {
		if (Jc.getTrue()) {
			final JcTextReplacer tr = new JcTextReplacer("Hello World!");
			tr.replace("ll", "z");
			tr.replace("Hezo ", "");
			tr.replace("World", "x");
			tr.replace("!", "?");
			tr.replace("x?", "Bier und Schnaps");
			tr.replace("Bier", "xXx");
			tr.replace("xXx", "Wein");

			tr.replace("Schnaps", "xXx");
			tr.replace("xXx", "Met");
			System.out.println("===>\t" + tr);
		}
		if (Jc.getTrue()) {
			final JcTextReplacer tr = new JcTextReplacer("xxABCxxDEFxx");
			tr.replace("xx", "y");
			tr.replace("y", "zz");
			System.out.println("===>\t" + tr);
		}
	}

}
