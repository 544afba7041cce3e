/*
 * Turns a sequence of strings into a chain of colspan cells. Equal consecutive strings widen the
 * current cell, and the first different string marks this builder finished and starts a new one in
 * mNext. Callers move to getNext once isFinished is true, because a further differing add here
 * would replace mNext.
 */
package jc.lib.format.html.elements;

import jc.lib.lang.JcUObject;
import jc.lib.lang.string.JcUString;

public class TableRowColspanBuilder {

	private String mString=null;
	private int mColSpan=0;
	private boolean mFinished;
	private TableRowColspanBuilder mNext;

	public void add(final String pString) {
		// A null string at the start leaves the builder empty, so the next string starts the cell.
		if (mString==null) {
			mString = pString;
			mColSpan = 1;
		} else if (JcUObject._equals(mString, pString)) {
			++mColSpan;
		} else {
			mFinished=true;
			mNext=new TableRowColspanBuilder();
			mNext.add(pString);
		}
	}
	public boolean isFinished() {
		return mFinished;
	}
	public TableRowColspanBuilder getNext() {
		return mNext;
	}
	/**
	 * Returns empty text for an empty builder; otherwise returns one td line, so three adds of "A"
	 * give colspan='3'.
	 */
	public String toString(final String pCellOptions) {
		if (mString==null) return "";
		final String o = JcUString._isValidStr(pCellOptions)?" "+pCellOptions:"";
		return "\t\t<td"+o+" colspan='"+mColSpan+"'>"+mString+"</td>\n";
	}

}
