/*
 * Collects HTML attributes as a string of name='value' pairs, each with a leading space and a
 * value escaped by JcUHtml.escapeHTML, ready to append after a tag name.
 */
package jc.lib.format.html.options;

import jc.lib.io.textencoded.html.JcUHtml;
import jc.lib.lang.string.JcUString;

public class ElementOptions {

	private final StringBuilder mSB = new StringBuilder();

	public ElementOptions() {
		reset();
	}

	public void reset() {
		mSB.setLength(0);
	}

	/**
	 * A null value adds nothing.
	 */
	public void addOption(final String pTitle, final Object pValue) {
		if (pValue != null)
			mSB.append(" "+pTitle+"='"+JcUHtml.escapeHTML(pValue+"")+"'");
	}

	/**
	 * The attribute is left out when it equals its default, so colspan 1 with default 1 is not
	 * written.
	 */
	public void addOption(final String pTitle, final int pValue, final int pDefault) {
		if (pValue!=pDefault) addOption(pTitle, pValue+"");
	}

	@Override
	public String toString() {
		final String ret = mSB.toString();
		if (JcUString._isValidStr(ret)) return ret+"";
		return "";
	}

}
