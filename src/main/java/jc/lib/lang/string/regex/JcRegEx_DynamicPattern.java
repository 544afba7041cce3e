package jc.lib.lang.string.regex;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Wildcard pattern on "_"-separated names: '?' captures one token (no '_'), '*' skips any text, all else is literal.
 * "?_?_*_?.jpg" on "21831_1e31a_0715_021_123_874lo.jpg" gives "21831_1e31a_874lo".
 */
public class JcRegEx_DynamicPattern {

	private final Pattern mPattern;

	public JcRegEx_DynamicPattern(final String pPattern) {
		final StringBuilder regex = new StringBuilder();
		final StringBuilder literal = new StringBuilder();
		for (final char c : pPattern.toCharArray()) {
			if (c != '?' && c != '*') {
				literal.append(c);
				continue;
			}
			if (literal.length() > 0) regex.append(Pattern.quote(literal.toString()));
			literal.setLength(0);
			regex.append(c == '?' ? "([^_]+)" : ".*");
		}
		if (literal.length() > 0) regex.append(Pattern.quote(literal.toString()));
		mPattern = Pattern.compile(regex.toString());
	}

	/** @return the captured tokens joined by "_", or null if pText does not match as a whole */
	public String match(final String pText) {
		if (pText == null) return null;
		final Matcher m = mPattern.matcher(pText);
		if (!m.matches()) return null;
		final StringBuilder sb = new StringBuilder();
		for (int i = 1; i <= m.groupCount(); i++) {
			if (i > 1) sb.append('_');
			sb.append(m.group(i));
		}
		return sb.toString();
	}
}
