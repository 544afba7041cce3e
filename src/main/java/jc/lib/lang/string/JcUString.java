package jc.lib.lang.string;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.regex.Pattern;

import jc.lib.container.collection.list.array.JcArrayList;
import jc.lib.io.encoding.JcEEncoding;
import jc.lib.lang.string.search.JcEStringSearchDirection;
import jc.lib.lang.string.search.JcStringSearchSettings;

/** Null-tolerant String helpers: null input gives null, -1 or false instead of an exception. */
public final class JcUString {

	private static final Pattern NUMERIC = Pattern.compile("[-+]?(\\d+\\.?\\d*|\\.\\d+)([eE][-+]?\\d+)?");

	private JcUString() {}



	/*
	 * validity and null handling
	 */

	/** @return true if pString is neither null nor empty */
	public static boolean _isValidStr(final String pString) {
		return pString != null && pString.length() > 0;
	}
	/** alias of {@link #_isValidStr(String)} */
	public static boolean _isValidString(final String pString) {
		return _isValidStr(pString);
	}
	/** @return true if pString is null or empty */
	public static boolean _isEmptyStr(final String pString) {
		return pString == null || pString.length() < 1;
	}
	/** @return null for an empty String, else pString */
	public static String _toNullStr(final String pString) {
		return _isEmptyStr(pString) ? null : pString;
	}
	/** @return "" for null, else pString */
	public static String _toValidString(final String pString) {
		return pString == null ? "" : pString;
	}
	/** @return the trimmed String, or null if that is empty */
	public static String _trimToNull(final String pString) {
		if (pString == null) return null;
		return _toNullStr(pString.trim());
	}
	/** @return true if pString is a decimal number like "-12", "3.5" or "1e3" */
	public static boolean _isNumeric(final String pString) {
		if (pString == null) return false;
		return NUMERIC.matcher(pString.trim()).matches();
	}



	/*
	 * comparison
	 */

	public static boolean _equals(final String pS1, final String pS2) {
		return _equals(pS1, pS2, true);
	}
	public static boolean _equals(final String pS1, final String pS2, final boolean pCaseSensitive) {
		if (pS1 == pS2) return true;
		if (pS1 == null || pS2 == null) return false;
		return pCaseSensitive ? pS1.equals(pS2) : pS1.equalsIgnoreCase(pS2);
	}
	/** null sorts before any String */
	public static int _compareTo(final String pS1, final String pS2, final boolean pCaseSensitive) {
		if (pS1 == pS2) return 0;
		if (pS1 == null) return -1;
		if (pS2 == null) return 1;
		return pCaseSensitive ? pS1.compareTo(pS2) : pS1.compareToIgnoreCase(pS2);
	}
	/** a null prefix is no restriction and gives true */
	public static boolean _startsWith(final String pString, final String pPrefix) {
		if (pPrefix == null) return true;
		if (pString == null) return false;
		return pString.startsWith(pPrefix);
	}
	/** @return true if pSearch occurs in pString at pPos */
	public static boolean _isStringAt(final String pString, final int pPos, final String pSearch, final boolean pCaseSensitive) {
		if (pString == null || pSearch == null || pPos < 0) return false;
		if (pPos + pSearch.length() > pString.length()) return false;
		return pString.regionMatches(!pCaseSensitive, pPos, pSearch, 0, pSearch.length());
	}



	/*
	 * transforms
	 */

	public static String _toLower(final String pString) {
		return pString == null ? null : pString.toLowerCase();
	}
	public static String _trim(final String pString) {
		return pString == null ? null : pString.trim();
	}
	/** removes every leading and trailing pStrip */
	public static String _trim(final String pString, final String pStrip) {
		if (pString == null || _isEmptyStr(pStrip)) return pString;
		String ret = pString;
		while (ret.startsWith(pStrip)) ret = ret.substring(pStrip.length());
		while (ret.endsWith(pStrip)) ret = ret.substring(0, ret.length() - pStrip.length());
		return ret;
	}

	public static String _toCamelCase(final String pString) {
		return _toCamelCase(pString, true);
	}
	/** capitalizes every space separated word ("hello big world" gives "Hello Big World"), the first one only if pFirstUpper */
	public static String _toCamelCase(final String pString, final boolean pFirstUpper) {
		if (pString == null) return null;
		final StringBuilder sb = new StringBuilder(pString.length());
		boolean wordStart = true;
		boolean first = true;
		for (final char c : pString.toCharArray()) {
			if (Character.isWhitespace(c)) {
				wordStart = true;
				sb.append(c);
				continue;
			}
			if (wordStart) {
				sb.append(first && !pFirstUpper ? Character.toLowerCase(c) : Character.toUpperCase(c));
				wordStart = false;
				first = false;
			} else {
				sb.append(Character.toLowerCase(c));
			}
		}
		return sb.toString();
	}
	/** "JC HTTP Web Clipboard" gives "JcHttpWebClipboard" or, if !pFirstUpper, "jcHttpWebClipboard" */
	public static String _toCamelCase_oneWord(final String pString, final boolean pFirstUpper) {
		if (pString == null) return null;
		final StringBuilder sb = new StringBuilder(pString.length());
		for (final String word : pString.trim().split("[^\\p{L}\\p{N}]+")) {
			if (word.isEmpty()) continue;
			final boolean upper = sb.length() > 0 || pFirstUpper;
			sb.append(upper ? Character.toUpperCase(word.charAt(0)) : Character.toLowerCase(word.charAt(0)));
			sb.append(word.substring(1).toLowerCase());
		}
		return sb.toString();
	}

	/** keeps letters, digits and the decimal separators between digits; all else becomes single spaces; trimmed */
	public static String _toNormalizedTitle(final String pString) {
		if (pString == null) return null;
		final StringBuilder sb = new StringBuilder(pString.length());
		final int len = pString.length();
		for (int i = 0; i < len; i++) {
			final char c = pString.charAt(i);
			final boolean keep = Character.isLetterOrDigit(c) //
					|| (c == '.' || c == ',') && i > 0 && i < len - 1 && Character.isDigit(pString.charAt(i - 1)) && Character.isDigit(pString.charAt(i + 1));
			sb.append(keep ? c : ' ');
		}
		return _removeMultipleSpaces(sb.toString()).trim();
	}

	/** @return only the letters and digits of pString */
	public static String _toAlphaNum(final String pString) {
		if (pString == null) return null;
		final StringBuilder sb = new StringBuilder(pString.length());
		for (final char c : pString.toCharArray()) {
			if (Character.isLetterOrDigit(c)) sb.append(c);
		}
		return sb.toString();
	}

	/** replaces every run of spaces with a single space */
	public static String _removeMultipleSpaces(final String pString) {
		if (pString == null) return null;
		return pString.replaceAll(" {2,}", " ");
	}

	/** "12.50" gives "12.5", "3.0" gives "3"; Strings without '.' stay as they are */
	public static String _removeTrailingZeroes(final String pString) {
		if (pString == null || pString.indexOf('.') < 0) return pString;
		if (pString.indexOf('e') >= 0 || pString.indexOf('E') >= 0) return pString;
		String ret = pString;
		while (ret.endsWith("0")) ret = ret.substring(0, ret.length() - 1);
		if (ret.endsWith(".")) ret = ret.substring(0, ret.length() - 1);
		return ret;
	}

	/** removes block and line comments, leaving String and char literals alone */
	public static String _removeJavaComments(final String pCode) {
		if (pCode == null) return null;
		final StringBuilder sb = new StringBuilder(pCode.length());
		final int len = pCode.length();
		int i = 0;
		while (i < len) {
			final char c = pCode.charAt(i);
			final char n = i + 1 < len ? pCode.charAt(i + 1) : 0;
			if (c == '/' && n == '*') {
				final int end = pCode.indexOf("*/", i + 2);
				i = end < 0 ? len : end + 2;
				sb.append(' ');
			} else if (c == '/' && n == '/') {
				int end = i;
				while (end < len && pCode.charAt(end) != '\n' && pCode.charAt(end) != '\r') ++end;
				i = end;
			} else if (c == '"' || c == '\'') {
				sb.append(c);
				++i;
				while (i < len) {
					final char d = pCode.charAt(i);
					sb.append(d);
					++i;
					if (d == '\\' && i < len) {
						sb.append(pCode.charAt(i));
						++i;
					} else if (d == c) break;
				}
			} else {
				sb.append(c);
				++i;
			}
		}
		return sb.toString();
	}

	/** plain (non-regex) replace */
	public static String _replace(final String pString, final String pFind, final String pReplacement) {
		if (pString == null || _isEmptyStr(pFind)) return pString;
		return pString.replace(pFind, _toValidString(pReplacement));
	}

	/** resolves "." and ".." path segments, e.g. "http://a.b/x/../y/./z" gives "http://a.b/y/z"; query and fragment stay untouched */
	public static String _canonicalizePath(final String pPath) {
		if (pPath == null) return null;
		String path = pPath;
		String tail = "";
		final int q = indexOfAny(path, '?', '#');
		if (q > -1) {
			tail = path.substring(q);
			path = path.substring(0, q);
		}
		String head = "";
		final int proto = path.indexOf("://");
		if (proto > -1) {
			final int hostEnd = path.indexOf('/', proto + 3);
			head = hostEnd < 0 ? path : path.substring(0, hostEnd);
			path = hostEnd < 0 ? "" : path.substring(hostEnd);
		}
		final boolean absolute = path.startsWith("/");
		final boolean dirEnd = path.endsWith("/") || path.endsWith("/.") || path.endsWith("/..") || path.equals(".") || path.equals("..");
		final ArrayList<String> segs = new ArrayList<>();
		for (final String seg : path.split("/")) {
			if (seg.isEmpty() || seg.equals(".")) continue;
			if (seg.equals("..")) {
				if (!segs.isEmpty() && !segs.get(segs.size() - 1).equals("..")) segs.remove(segs.size() - 1);
				else if (!absolute) segs.add(seg);
				continue;
			}
			segs.add(seg);
		}
		final StringBuilder sb = new StringBuilder(head);
		if (absolute) sb.append('/');
		sb.append(String.join("/", segs));
		if (dirEnd && !segs.isEmpty()) sb.append('/');
		sb.append(tail);
		return sb.toString();
	}
	private static int indexOfAny(final String pString, final char... pChars) {
		for (int i = 0; i < pString.length(); i++) {
			for (final char c : pChars) {
				if (pString.charAt(i) == c) return i;
			}
		}
		return -1;
	}

	/** @return pValue with pDigits significant digits (the integer part is never cut), without trailing zeroes */
	public static String toDigits(final double pValue, final int pDigits) {
		if (Double.isNaN(pValue) || Double.isInfinite(pValue)) return Double.toString(pValue);
		if (pValue == 0) return "0";
		BigDecimal bd = new BigDecimal(Double.toString(pValue));
		final BigDecimal abs = bd.abs();
		if (abs.compareTo(BigDecimal.ONE) >= 0) {
			final int intDigits = abs.toBigInteger().toString().length();
			bd = bd.setScale(Math.max(0, pDigits - intDigits), RoundingMode.HALF_UP);
		} else {
			bd = bd.round(new MathContext(Math.max(1, pDigits), RoundingMode.HALF_UP));
		}
		bd = bd.stripTrailingZeros();
		if (bd.signum() == 0) return "0";
		return bd.toPlainString();
	}

	/** @return one line per char with its index, a readable form (\r, \n, \t) and its code */
	public static String toDetailsString(final String pString) {
		if (pString == null) return "null";
		final StringBuilder sb = new StringBuilder();
		for (int i = 0; i < pString.length(); i++) {
			final char c = pString.charAt(i);
			final String shown;
			switch (c) {
			case '\r':	shown = "\\r";	break;
			case '\n':	shown = "\\n";	break;
			case '\t':	shown = "\\t";	break;
			default:	shown = Character.isISOControl(c) ? "?" : String.valueOf(c);
			}
			sb.append("[" + i + "]\t'" + shown + "'\t" + (int) c + "\n");
		}
		return sb.toString();
	}

	public static String _fromBytes(final byte[] pBytes, final Charset pCharset) {
		if (pBytes == null) return null;
		return new String(pBytes, pCharset == null ? StandardCharsets.UTF_8 : pCharset);
	}
	public static String _fromBytes(final byte[] pBytes, final JcEEncoding pEncoding) {
		return _fromBytes(pBytes, pEncoding == null ? null : pEncoding.to());
	}
	/** an unknown or null charset name falls back to UTF-8 */
	public static String _fromBytes(final byte[] pBytes, final String pCharsetName) {
		Charset cs = null;
		try {
			if (pCharsetName != null && Charset.isSupported(pCharsetName.trim())) cs = Charset.forName(pCharsetName.trim());
		} catch (final IllegalArgumentException e) { /* bad name: use the default */ }
		return _fromBytes(pBytes, cs);
	}



	/*
	 * building
	 */

	/** @return pString pCount times; "" for pCount < 1 */
	public static String _repeat(final String pString, final int pCount) {
		if (pString == null) return null;
		if (pCount < 1) return "";
		return pString.repeat(pCount);
	}
	/** alias of {@link #_repeat(String, int)} */
	public static String _createString(final String pString, final int pCount) {
		return _repeat(pString, pCount);
	}
	/** pads pString at the left with pFill up to pLength chars: ("1",3,"0") gives "001" */
	public static String _prefix(final String pString, final int pLength, final String pFill) {
		final String s = _toValidString(pString);
		if (_isEmptyStr(pFill)) return s;
		final StringBuilder sb = new StringBuilder();
		while (sb.length() + s.length() < pLength) sb.append(pFill);
		return sb.toString() + s;
	}
	/** joins the lines, with "\n" between them if pAddLineBreaks; null items are skipped */
	public static String _merge(final String[] pLines, final boolean pAddLineBreaks) {
		if (pLines == null) return null;
		final StringBuilder sb = new StringBuilder();
		boolean first = true;
		for (final String line : pLines) {
			if (line == null) continue;
			if (!first && pAddLineBreaks) sb.append('\n');
			sb.append(line);
			first = false;
		}
		return sb.toString();
	}
	/** @return pString cut to at most pMaxLength chars */
	public static String _toMaxLength(final String pString, final int pMaxLength) {
		if (pString == null || pString.length() <= pMaxLength) return pString;
		return pString.substring(0, Math.max(0, pMaxLength));
	}
	/** @return the title with a colon, then every content line indented by a tab */
	public static String _formatContained(final String pTitle, final String pContent) {
		final StringBuilder sb = new StringBuilder();
		sb.append(_toValidString(pTitle)).append(":\n");
		for (final String line : _toLines(pContent)) {
			sb.append('\t').append(line).append('\n');
		}
		return sb.toString();
	}
	/** indents every line but the first by one more tab */
	public static String _indentSubLines(final String pString) {
		if (pString == null) return null;
		return _toNLineBreak(pString).replace("\n", "\n\t");
	}



	/*
	 * line breaks
	 */

	/** splits at every line break ({@link JcELineBreaks#REGEX}); null gives an empty array */
	public static String[] _toLines(final String pString) {
		if (pString == null) return new String[0];
		return pString.split(JcELineBreaks.REGEX);
	}
	/** removes all line breaks */
	public static String _toLine(final String pString) {
		return _toSingleLine(pString, "");
	}
	/** replaces every line break with pReplacement */
	public static String _toSingleLine(final String pString, final String pReplacement) {
		if (pString == null) return null;
		return pString.replaceAll(JcELineBreaks.REGEX, java.util.regex.Matcher.quoteReplacement(_toValidString(pReplacement)));
	}
	/** turns every line break into \n */
	public static String _toNLineBreak(final String pString) {
		return _toSingleLine(pString, "\n");
	}
	/** turns \r\n and \r into \n, without regex */
	public static String _toNLineBreak_fast(final String pString) {
		if (pString == null) return null;
		return pString.replace("\r\n", "\n").replace('\r', '\n');
	}



	/*
	 * searching
	 */

	/** @return index of the pNth (1 = last) occurrence counted from the end, -1 if there are fewer */
	public static int _lastIndexOf(final String pString, final String pSearch, final int pNth) {
		return _lastIndexOf(pString, pSearch, -1, pNth);
	}
	/** @param pStart index to search backwards from, -1 for the end */
	public static int _lastIndexOf(final String pString, final String pSearch, final int pStart, final int pNth) {
		if (pString == null || _isEmptyStr(pSearch) || pNth < 1) return -1;
		int pos = pStart < 0 ? pString.length() : pStart;
		for (int n = 0; n < pNth; n++) {
			pos = pString.lastIndexOf(pSearch, pos);
			if (pos < 0) return -1;
			if (n < pNth - 1) --pos;
			if (pos < 0) return -1;
		}
		return pos;
	}

	/** @return index of the first letter at or after pStart, -1 if none */
	public static int _indexOfAlphabetChar(final CharSequence pChars, final int pStart) {
		if (pChars == null) return -1;
		for (int i = Math.max(0, pStart); i < pChars.length(); i++) {
			if (Character.isLetter(pChars.charAt(i))) return i;
		}
		return -1;
	}
	/** @return index of the first non-letter at or after pStart, -1 if none */
	public static int _indexOfNonAlphabetChar(final CharSequence pChars, final int pStart) {
		if (pChars == null) return -1;
		for (int i = Math.max(0, pStart); i < pChars.length(); i++) {
			if (!Character.isLetter(pChars.charAt(i))) return i;
		}
		return -1;
	}

	/** @return start index of the last pSearch that ends before pPos, -1 if none */
	public static int _findBefore(final char[] pChars, final int pPos, final String pSearch, final boolean pIgnoreCase) {
		if (pChars == null || _isEmptyStr(pSearch)) return -1;
		final int last = Math.min(pPos, pChars.length) - pSearch.length();
		for (int i = last; i >= 0; i--) {
			if (matchesAt(pChars, i, pSearch, pIgnoreCase)) return i;
		}
		return -1;
	}
	/** @return start index of the first pSearch at or after pPos, -1 if none */
	public static int _findAfter(final char[] pChars, final int pPos, final String pSearch, final boolean pIgnoreCase) {
		if (pChars == null || _isEmptyStr(pSearch)) return -1;
		for (int i = Math.max(0, pPos); i <= pChars.length - pSearch.length(); i++) {
			if (matchesAt(pChars, i, pSearch, pIgnoreCase)) return i;
		}
		return -1;
	}
	private static boolean matchesAt(final char[] pChars, final int pPos, final String pSearch, final boolean pIgnoreCase) {
		for (int j = 0; j < pSearch.length(); j++) {
			final char a = pChars[pPos + j];
			final char b = pSearch.charAt(j);
			if (a == b) continue;
			if (pIgnoreCase && Character.toLowerCase(a) == Character.toLowerCase(b)) continue;
			return false;
		}
		return true;
	}

	/** @return start indices of all non-overlapping occurrences of pSearch */
	public static ArrayList<Integer> _findLocations(final char[] pChars, final String pSearch) {
		final ArrayList<Integer> ret = new ArrayList<>();
		if (pChars == null || _isEmptyStr(pSearch)) return ret;
		for (int i = 0; i <= pChars.length - pSearch.length(); i++) {
			if (matchesAt(pChars, i, pSearch, false)) {
				ret.add(Integer.valueOf(i));
				i += pSearch.length() - 1;
			}
		}
		return ret;
	}
	/** adds the start indices of all non-overlapping occurrences of pSearch to pOut */
	public static void _findLocations(final JcArrayList<Integer> pOut, final char[] pChars, final String pSearch) {
		if (pOut == null) return;
		for (final Integer i : _findLocations(pChars, pSearch)) {
			pOut.addItem(i);
		}
	}

	/** @return number of non-overlapping occurrences of pSearch */
	public static int _countSubstrings(final String pString, final String pSearch) {
		if (pString == null || _isEmptyStr(pSearch)) return 0;
		int count = 0;
		for (int pos = pString.indexOf(pSearch); pos > -1; pos = pString.indexOf(pSearch, pos + pSearch.length())) {
			++count;
		}
		return count;
	}
	/** @return how many pChar the String starts with */
	public static int _countStartChars(final String pString, final char pChar) {
		if (pString == null) return 0;
		int i = 0;
		while (i < pString.length() && pString.charAt(i) == pChar) ++i;
		return i;
	}

	public static JcStringSearchSettings _search(final String pHaystack) {
		return new JcStringSearchSettings(pHaystack);
	}



	/*
	 * extraction
	 */

	/** @return the text between the first pLeft and the next pRight, null if either is not found */
	public static String _between(final String pString, final String pLeft, final String pRight) {
		if (pString == null || pLeft == null || pRight == null) return null;
		final int l = pString.indexOf(pLeft);
		if (l < 0) return null;
		final int start = l + pLeft.length();
		final int r = pString.indexOf(pRight, start);
		if (r < 0) return null;
		return pString.substring(start, r);
	}
	/** @return every text found between pLeft and the next pRight, left to right */
	public static ArrayList<String> _extract(final String pString, final String pLeft, final String pRight) {
		final ArrayList<String> ret = new ArrayList<>();
		if (pString == null || _isEmptyStr(pLeft) || _isEmptyStr(pRight)) return ret;
		int pos = 0;
		while (true) {
			final int l = pString.indexOf(pLeft, pos);
			if (l < 0) break;
			final int start = l + pLeft.length();
			final int r = pString.indexOf(pRight, start);
			if (r < 0) break;
			ret.add(pString.substring(start, r));
			pos = r + pRight.length();
		}
		return ret;
	}
	/** @return text before the first pSeparator, the whole text if it is not found */
	public static String _left(final String pString, final String pSeparator) {
		final String ret = _left(pString, pSeparator, JcEStringSearchDirection.RIGHT, true);
		return ret == null ? pString : ret;
	}
	/**
	 * @param pDirection RIGHT: search the first pSeparator, LEFT: the last one
	 * @param pNullIfNotFound what to return if pSeparator is not found: null or the whole text
	 * @return the text before the found pSeparator
	 */
	public static String _left(final String pString, final String pSeparator, final JcEStringSearchDirection pDirection, final boolean pNullIfNotFound) {
		if (pString == null) return null;
		final int pos = _isEmptyStr(pSeparator) ? -1 : pDirection.indexOf(pString, pSeparator);
		if (pos < 0) return pNullIfNotFound ? null : pString;
		return pString.substring(0, pos);
	}
	/** @return text after the last pSeparator, the whole text if it is not found */
	public static String _right(final String pString, final String pSeparator) {
		if (pString == null || _isEmptyStr(pSeparator)) return pString;
		final int pos = pString.lastIndexOf(pSeparator);
		if (pos < 0) return pString;
		return pString.substring(pos + pSeparator.length());
	}
	/** @return text after the first pSeparator, the whole text if it is not found */
	public static String _right_first(final String pString, final String pSeparator) {
		if (pString == null || _isEmptyStr(pSeparator)) return pString;
		final int pos = pString.indexOf(pSeparator);
		if (pos < 0) return pString;
		return pString.substring(pos + pSeparator.length());
	}
	/** substring(pPos) that gives "" beyond the end and the whole text below 0 */
	public static String _subStringAfter(final String pString, final int pPos) {
		if (pString == null) return null;
		if (pPos >= pString.length()) return "";
		return pString.substring(Math.max(0, pPos));
	}
	/** removes every region from pStart to the next pEnd, both markers included */
	public static String _stripBetween(final String pString, final String pStart, final String pEnd) {
		if (pString == null || _isEmptyStr(pStart) || _isEmptyStr(pEnd)) return pString;
		final StringBuilder sb = new StringBuilder(pString.length());
		int pos = 0;
		while (true) {
			final int s = pString.indexOf(pStart, pos);
			if (s < 0) break;
			final int e = pString.indexOf(pEnd, s + pStart.length());
			if (e < 0) break;
			sb.append(pString, pos, s);
			pos = e + pEnd.length();
		}
		sb.append(pString, pos, pString.length());
		return sb.toString();
	}
	/** removes pStart and pEnd from both ends while both are there, at most pMaxTimes times */
	public static String _removeEnclosing(final String pString, final String pStart, final String pEnd, final int pMaxTimes) {
		if (pString == null || _isEmptyStr(pStart) || _isEmptyStr(pEnd)) return pString;
		String ret = pString;
		for (int i = 0; i < pMaxTimes; i++) {
			if (ret.length() < pStart.length() + pEnd.length() || !ret.startsWith(pStart) || !ret.endsWith(pEnd)) break;
			ret = ret.substring(pStart.length(), ret.length() - pEnd.length());
		}
		return ret;
	}
	/** removes any of pEnclosings that is at both ends, at most pMaxTimes times in all */
	public static String _removeEnclosing(final String pString, final int pMaxTimes, final String... pEnclosings) {
		if (pString == null || pEnclosings == null) return pString;
		String ret = pString;
		int times = 0;
		boolean found = true;
		while (found && times < pMaxTimes) {
			found = false;
			for (final String e : pEnclosings) {
				if (_isEmptyStr(e) || ret.length() < 2 * e.length() || !ret.startsWith(e) || !ret.endsWith(e)) continue;
				ret = ret.substring(e.length(), ret.length() - e.length());
				found = true;
				++times;
				break;
			}
		}
		return ret;
	}
	/** removes leading pStart at most pMaxTimes times */
	public static String _removeStart(final String pString, final String pStart, final int pMaxTimes) {
		if (pString == null || _isEmptyStr(pStart)) return pString;
		String ret = pString;
		for (int i = 0; i < pMaxTimes && ret.startsWith(pStart); i++) {
			ret = ret.substring(pStart.length());
		}
		return ret;
	}
	/** removes trailing pEnd at most pMaxTimes times */
	public static String _removeEnd(final String pString, final String pEnd, final int pMaxTimes) {
		if (pString == null || _isEmptyStr(pEnd)) return pString;
		String ret = pString;
		for (int i = 0; i < pMaxTimes && ret.endsWith(pEnd); i++) {
			ret = ret.substring(0, ret.length() - pEnd.length());
		}
		return ret;
	}



	/*
	 * splitting
	 */

	/** plain (non-regex) split, limit as in {@link String#split(String, int)} */
	public static String[] _split(final String pString, final String pSeparator, final int pLimit) {
		if (pString == null) return null;
		if (_isEmptyStr(pSeparator)) return new String[] { pString };
		return pString.split(Pattern.quote(pSeparator), pLimit);
	}
	/** @return {before, after} the first pSeparator, or {null, pString} if it is not found */
	public static String[] _splitAt(final String pString, final String pSeparator) {
		return _splitAt(pString, pSeparator, 0, JcEStringSearchDirection.RIGHT);
	}
	/**
	 * @param pStart index the search starts at; LEFT searches backwards from there, so (s, "/", Integer.MAX_VALUE, LEFT) splits at the last "/"
	 * @return {before, after} the found pSeparator, or {null, pString} if it is not found
	 */
	public static String[] _splitAt(final String pString, final String pSeparator, final int pStart, final JcEStringSearchDirection pDirection) {
		if (pString == null || _isEmptyStr(pSeparator)) return new String[] { null, pString };
		final int pos = pDirection == JcEStringSearchDirection.LEFT //
				? pString.lastIndexOf(pSeparator, pStart) //
				: pString.indexOf(pSeparator, Math.max(0, pStart));
		if (pos < 0) return new String[] { null, pString };
		return new String[] { pString.substring(0, pos), pString.substring(pos + pSeparator.length()) };
	}
	/** @return {text before pPos, text after pPos + pSkip}, the positions clipped to the text */
	public static String[] _splitAt(final String pString, final int pPos, final int pSkip) {
		if (pString == null) return new String[] { null, null };
		final int p1 = Math.max(0, Math.min(pPos, pString.length()));
		final int p2 = Math.max(p1, Math.min(p1 + Math.max(0, pSkip), pString.length()));
		return new String[] { pString.substring(0, p1), pString.substring(p2) };
	}
	/**
	 * splits HTML tag text at whitespace outside quotes and after closing quotes; "key=value" comes back as "key=" and value (quotes kept)
	 */
	public static ArrayList<String> _splitEscaped(final String pString) {
		final ArrayList<String> ret = new ArrayList<>();
		if (pString == null) return ret;
		final StringBuilder cur = new StringBuilder();
		char quote = 0;
		for (final char c : pString.toCharArray()) {
			if (quote != 0) {
				cur.append(c);
				if (c != quote) continue;
				quote = 0;
				ret.add(cur.toString()); // a quoted value ends at its closing quote, e.g. "x"/ gives "x" and /
				cur.setLength(0);
			} else if (c == '"' || c == '\'') {
				cur.append(c);
				quote = c;
			} else if (Character.isWhitespace(c)) {
				if (cur.length() > 0) ret.add(cur.toString());
				cur.setLength(0);
			} else if (c == '=') {
				cur.append(c);
				ret.add(cur.toString());
				cur.setLength(0);
			} else {
				cur.append(c);
			}
		}
		if (cur.length() > 0) ret.add(cur.toString());
		return ret;
	}
}
