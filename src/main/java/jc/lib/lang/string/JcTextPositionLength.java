/*
 * Holds a validated span of a text as first position, length and inclusive last position. The
 * constructor checks the span against a check text and records the creation stack trace.
 * subString() prints that trace when a span fails on a different string. ofPosLen, ofPosPos
 * (inclusive end) and of (whole text) are the factories.
 */
package jc.lib.lang.string;

import jc.lib.lang.thread.stacktrace.JcUStackTrace;

/**A (Text-)Position/Length tuple for building substrings<br>
 * The first position is inclusive, the last position is first position + length - 1
 * */
public class JcTextPositionLength {
	/**
	 * Prints H, Ha and Welt; ofPosPos(0, 1) covers two chars because its end is inclusive.
	 */
	public static void main(String[] args) {
		String s = "Hallo Welt!";
		int p1 = s.indexOf("W");
		int p2 = s.indexOf("t", p1);
		
		JcTextPositionLength tpl = JcTextPositionLength.ofPosLen(0, 1, "Hallo Welt!");
		System.out.println(tpl.subString("Hallo Welt!"));
		
		JcTextPositionLength tpl1 = JcTextPositionLength.ofPosPos(0, 1, "Hallo Welt!");
		System.out.println(tpl1.subString("Hallo Welt!"));
		
		JcTextPositionLength tpl2 = JcTextPositionLength.ofPosPos(p1, p2, "Hallo Welt!");
		System.out.println(tpl2.subString("Hallo Welt!"));
	}
	
	public static JcTextPositionLength ofPosLen(int pPosition, int pLength, String pCheckText) {
		return new JcTextPositionLength(pPosition, pLength, pCheckText);
	}
	public static JcTextPositionLength ofPosPos(int pPosition1, int pPosition2, String pCheckText) {
		// Positions 6 and 9 in "Hallo Welt!" give length 9-6+1 = 4, i.e. Welt.
		return new JcTextPositionLength(pPosition1, pPosition2-pPosition1+1, pCheckText);
	}
	/**Creates a JcTextPositionLength covering the entire given text with PosLen {0->pText.length()}*/
	public static JcTextPositionLength of(String pText1) {
		return JcTextPositionLength.ofPosLen(0, pText1.length(), pText1);
	}
	
	public final int mFirstPosition, mLength, mLastPosition;
	private final String mCheckText;
	private final StackTraceElement[] mStackTrace;
	
	private JcTextPositionLength(int pPosition, int pLength, String pCheckText) {
		mFirstPosition = pPosition;
		mLength = pLength;
		// An empty span gets last position first-1.
		mLastPosition = mFirstPosition + mLength-1;
		
		int textLen = pCheckText.length();
		
		if (mFirstPosition<0){
			throw new IndexOutOfBoundsException("Position '"+pPosition+"' is <0!");
		} if (textLen<mFirstPosition || (textLen==mFirstPosition && mLength>0)){
			throw new IndexOutOfBoundsException("Position '"+pPosition+"' is bigger than text length ("+textLen+")!");
		}
		
		if (mLength<0){
			throw new IndexOutOfBoundsException("Length '"+pLength+"' is <0!");
		} if (textLen<mLength){
			throw new IndexOutOfBoundsException("Length '"+pLength+"' is bigger than text length ("+textLen+")!");
		}
		
		// The last position must lie inside the text: ofPosLen(8, 4, "Hallo Welt!") gives last 11
		// and throws.
		if (textLen<=mLastPosition){
			throw new IndexOutOfBoundsException("End position (start+len) '"+mLastPosition+"' is bigger than text length ("+textLen+")!");
		}
		
		this.mCheckText = pCheckText;
		
		// Captured for every instance so that subString() can show where a mismatching span was
		// created.
		mStackTrace = Thread.currentThread().getStackTrace();
	}
	public int getFirstPosition() {
		return mFirstPosition;
	}
	
	public int getLength() {
		return mLength;
	}
	public int getLastPosition() {
		return mLastPosition;
	}
	/**Index of first character after this TPL (mLast+1)*/
	public int getStopIndex() {
		return mLastPosition+1;
	}
	@Override public String toString() {
		return mFirstPosition+"->"+mLength+"->"+mLastPosition;
	}
	
	/**Returns the part of pText covered by this TPL; pText may differ from the text this TPL was created for*/
	public String subString(String pText) {
		try {
			// An empty span returns "" without indexing pText, so it cannot fail on a shorter
			// text.
			if (mLength == 0)
				return "";
			else 
				return pText.substring(mFirstPosition, getStopIndex());
		}catch(StringIndexOutOfBoundsException e){
			// The creation trace is printed only when pText differs from the check text in
			// content. The exception is rethrown wrapped in either case.
			if (mCheckText != pText && !mCheckText.equals(pText))
				System.out.println("Using different String for comparison!\n"
						+ "Stack trace when creating TPL:\n"
						+ JcUStackTrace.toString(mStackTrace));
			e.printStackTrace();
			throw new IllegalStateException("Data ("+toString()+") does not match on String (len="+pText.length()+")", e);
		}
	}

	public JcTextPositionLength add(JcTextPositionLength pAdd) {
		// Shifts pAdd by this start, keeping pAdd's length, and validates the result against this
		// check text: a start of 6 plus (0, 4) gives (6, 4).
		return new JcTextPositionLength(mFirstPosition+pAdd.mFirstPosition, pAdd.mLength, mCheckText);
	}
}
