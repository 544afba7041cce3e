/*
 * Filters and orders the same way as its parent, but the filter string first goes through
 * JcURegEx.convertSimpleUserRegExToJavaRegEx.
 */
package jc.lib.collection.filter;

import jc.lib.lang.string.regex.JcURegEx;

public class JcSimpleRegexFilter<T> extends JcRegexFilter<T> {
	public JcSimpleRegexFilter(String pFilterString, boolean pCaseInsensitive) {
		super(JcURegEx.convertSimpleUserRegExToJavaRegEx(pFilterString, false), pCaseInsensitive);
	}

	public JcSimpleRegexFilter(String pFilterString) {
		this(pFilterString, true);
	}
}
