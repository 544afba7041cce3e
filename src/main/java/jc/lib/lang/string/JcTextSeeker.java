package jc.lib.lang.string;

import java.util.ArrayList;

/**
 * Cursor over a fixed text. Searches move mPos and set mEnded when they find nothing.
 */
public class JcTextSeeker {
	
	
	public static void main(String...args) {
		final String test ="https://vgmsite.com/soundtracks/destiny-2-whisper-of-the-worm/bbijgvydlx/01.%20Whisper%20of%20the%20Worm.mp3";
		final JcTextSeeker ts = new JcTextSeeker("https://vgmsite.com/soundtracks/destiny-2-whisper-of-the-worm/bbijgvydlx/01.%20Whisper%20of%20the%20Worm.mp3");
		ts.skipToLastPos().skipLeftTo("/").skip(1);
		System.out.println(ts.getRight());
	}	
	private final String	mText;
	private int				mPos = 0;
	/**
	 * Sticky: only setEnded clears it.
	 */
	private boolean			mEnded;

	public JcTextSeeker(String pText) {
		if (pText == null)
			throw new NullPointerException("Text cannot be null!");
		mText = pText;
	}

	public int getPos() {
		return mPos;
	}

	public void setPos(int pPos) {
		// Valid range is 0..length-1, although skipToLastPos and skip can move past it.
		if (pPos < 0 || mText.length() <= pPos)
			throw new IllegalArgumentException("Invalid pos ["+pPos+"], valid: [0-"+(mText.length()-1)+"]");
		mPos = pPos;
	}

	public boolean ended() {
		return mEnded;
	}
	public void setEnded(boolean pEnded) {
		mEnded = pEnded;
	}

	public JcTextSeeker skipTo(String pNextString) {
		// On a miss mPos becomes -1. String.indexOf treats a negative start as 0, so a later
		// search starts over from the beginning.
		final int nextPos = mText.indexOf(pNextString, mPos);
		if (nextPos < 0)
			mEnded = true;
		mPos = nextPos;
		return this;
	}

	public JcTextSeeker skipOver(String pNextString) {
		// Unlike skipTo, a miss leaves mPos unchanged.
		final int nextPos = mText.indexOf(pNextString, mPos);
		if (nextPos < 0)
			mEnded = true;
		if (nextPos >= 0)
			mPos = nextPos + pNextString.length();
		return this;
	}
	/** dont use this, if not sure the string being non ended, yet! */
	public JcTextSeeker skip(int pPositions) {
		// No bounds check: mPos may go past the end, which only sets mEnded.
		mPos += pPositions;
		if (mText.length() <= mPos)
			mEnded = true;
		return this;
	}

	/** skips to the next occurance of pEntDelim. returns text between mPos and that occurance. will move mPos to that occurance (or past it, if pSkipOver). returns null + ended=true, if no more occurances found. */
	public String getTo(final String pEntDelim, final boolean pSkipOver) {
		final int endPos = mText.indexOf(pEntDelim, mPos);
		if (endPos < 0) {
			mEnded = true;
			return null;
		}
		final String ret = mText.substring(mPos, endPos);
		mPos=endPos;
		if (pSkipOver) mPos += pEntDelim.length();
		return ret;
	}
	public String getTo(final String pEntDelim) {
		return getTo(pEntDelim, false);
	}
	/** returns all values between pItemStart and pItemEnd, as long as they occur before pBlockEnd. Moves mPos to the last pItemEnd occurance.
	 * returns an empty list and sets ended() = true if pBlockEnd does not occur. */
	public ArrayList<String> getTos(final String pItemStart, final String pItemEnd, final String pBlockEnd) {
		final ArrayList<String> ret = new ArrayList<>();

		// The block end is searched once, from the starting position. An item must end at or
		// before it.
		int maxPos = mText.indexOf(pBlockEnd, mPos);
		if (maxPos < 0) {
			mEnded=true;
			return ret;
		}
		for(;;) {

			final int startPos = mText.indexOf(pItemStart, mPos);
			if (startPos < 0 || maxPos < startPos)
				return ret;

			final int endPos = mText.indexOf(pItemEnd, startPos + pItemStart.length());
			if (endPos < 0 || maxPos < endPos)
				return ret;

			final String s=mText.substring(startPos + pItemStart.length(), endPos);
			ret.add(s);
			// Left at the item end, not past it. The next item is searched from there.
			mPos=endPos;
		}
	}
	public String getLeft(int pLeftPos) {
		if ((mText == null) || (mText.length() < 1)) return null;
		return mText.substring(pLeftPos, mPos);
	}
	public String getLeft() {
		return getLeft(0);
	}
	public String getRight(int pRightPos) {
		if ((mText == null) || (mText.length() < 1)) return null;
		return mText.substring(mPos, pRightPos);
	}
	public String getRight() {
		return getRight(mText.length());
	}

	public JcTextSeeker skipToLastPos() {
		mPos = mText.length();
		return this;
	}
	public JcTextSeeker skipLeftTo(String pString) {
		// A match starting exactly at mPos counts. After skipToLastPos on "a/b" this finds 1.
		final int nextPos = mText.lastIndexOf(pString, mPos);
		if (nextPos < 0)
			mEnded = true;
		mPos = nextPos;
		return this;
	}
	public float getProgress() {
		// 0 at the start, 1 at the end. Empty text gives NaN, and the percent cast turns that into
		// 0.
		return ((float)mPos / mText.length());
	}
	public int getProgressPercent() {
		return (int) (getProgress() * 100);
	}
}
