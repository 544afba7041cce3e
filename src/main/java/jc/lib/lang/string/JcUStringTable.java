/*
 * Parses fixed-width text tables into cells and renders rows of cells back into padded text, with
 * or without borders. readTable finds column borders at positions that are blank in every line,
 * and removeSpaces and createHeaderIndicesMap help with such text. Every formatAsTable and
 * formatAsTable2 overload ends in the Iterable<String[]> renderer. Strings are split on tabs
 * first, and a boolean becomes a "|" border or none. A dashed title row is requested by passing
 * the TITLE_SEPARATOR_LINE instance itself, which formatAsTable2 replaces with a private
 * empty-array marker that the renderer recognises by reference.
 */
package jc.lib.lang.string;

import java.util.ArrayList;
import java.util.HashMap;

import jc.lib.collection.array.JcAutoArray;

public class JcUStringTable {
	public static final String NBSP = "";

	/**
	 * A distinct instance, so only this exact object marks a separator row and any other empty
	 * string stays an ordinary empty row.
	 */
	public static final String TITLE_SEPARATOR_LINE = new String();	/* Internal! Use reference comparison! */
	/**
	 * Recognised by reference, so a real empty row passed in by a caller is rendered as blanks
	 * rather than dashes.
	 */
	private static final String[] TITLE_SEPARATOR_LINE_INTERNAL = new String[0];

	/**
	 * Splits the lines from pMinLine on into columns. A column border is placed at the last position of each
	 * run of positions that hold a space (or nothing) in all of these lines.
	 */
	public static String[][] readTable(final String[] pLines, final int pMinLine) {
		int longestLine = 0;
		for (int i = pMinLine; i < pLines.length; i++) {
			final String line = pLines[i];
			final int len = line.length();
			if (len > longestLine) longestLine = len;
		}

		// True means every line has a space at this position or is too short to reach it.
		final boolean zeroToValSkip[] = new boolean[longestLine];
		for (int i = 0; i < zeroToValSkip.length; i++) {
			zeroToValSkip[i] = true;
		}

		/* All the lines */
		for (int li = pMinLine; li < pLines.length; li++) {
			final String line = pLines[li];
			final char[] chars = line.toCharArray();
			/* Each char of my line */
			for (int i = 0; i < chars.length; i++) {
				final char c = chars[i];
				if (c != ' ') {
					zeroToValSkip[i] = false;
				}
			}
		}

		/* Remove double "lines" (two spaces can be a pipe) */
		for (int i = 0; i < zeroToValSkip.length - 1; i++) {
			if (zeroToValSkip[i] && zeroToValSkip[i + 1]) {
				zeroToValSkip[i] = false;
			}
		}

		int countColSeparators = 0;
		for (final boolean b : zeroToValSkip) {
			if (b) countColSeparators++;
		}

		// The column borders are the start at 0, each kept blank position and the end at
		// longestLine, which gives countColSeparators + 1 columns.
		final int[] sepPos = new int[countColSeparators + 2];

		int sepPosIndex = 0;
		sepPos[sepPosIndex++] = 0;
		for (int i = 0; i < zeroToValSkip.length; i++) {
			if (zeroToValSkip[i]) sepPos[sepPosIndex++] = i;
		}
		sepPos[sepPosIndex++] = longestLine;

		final String[][] ret = new String[pLines.length - pMinLine][sepPos.length - 1];

		for (int i = pMinLine; i < pLines.length; i++) {
			final String line = pLines[i];
			// Prints each table line to standard output as it is parsed.
			System.out.println("	 table line " + i + ": " + line);

			final int retIndex = i - pMinLine;
			final String[] retLine = ret[retIndex];

			for (int j = 0; j < sepPos.length -1; j++) {
				final int from = sepPos[j];
				// Lines shorter than the border positions give empty cells. For "ab  cd" and "x
				// y", the borders are 0, 3 and 6, and the cells are "ab", "cd" and "x", "y".
				final int to = Math.min(line.length(), sepPos[j+1]);
				final String s = from < to ? line.substring(from, to) : "";

				retLine[j] = s.trim();
			}
		}

		return ret;
	}

	/**
	 * Collapses each run of ' ' into one space and leaves tabs alone. Leading and trailing runs
	 * are kept as a single space, so "  a   b" becomes " a b".
	 */
	public static String removeSpaces(final String pText) {
		System.out.println("NetStat.removeSpaces()");
		final char[] chars = pText.toCharArray();
		final char[] out = new char[chars.length];
		int outIndex = 0;

		boolean isSpace = false;
		for (final char c : chars) {
			if (c == ' ') {
				if (!isSpace) { /* we are now in a space region and were before not. */
					out[outIndex++] = c; /* we set one single space. */
				}
				/* else we ignore the space. */
			} else {
				out[outIndex++] = c;
			}
			isSpace = (c == ' ');
		}

		final String ret = new String(out, 0, outIndex);
		return ret;
	}

	/**
	 * Maps each header cell to its column index. With duplicate cells, the later index wins
	 * because put overwrites.
	 */
	public static HashMap<String, Integer> createHeaderIndicesMap(final String[] pLine) {
		final HashMap<String, Integer> ret = new HashMap<>();

		for (int i = 0; i < pLine.length; i++) {
			final String part = pLine[i];
			ret.put(part, i);
		}

		return ret;
	}

	public static String formatAsTable(final String pString, final String pVBorderChar) {
		final ArrayList<String[]> words = new ArrayList<>();
		final String[] ss = JcUString._toLines(pString);
		for (final String line : ss) {
			// String.split drops trailing empty strings, so empty cells at the end of a line do
			// not add columns.
			final String[] w = line.split("\t");
			words.add(w);
		}
		return formatAsTable(words, pVBorderChar);
	}

	public static String formatAsTable(final String pString, final boolean pAddBorder ) {
		return formatAsTable(pString, getVBorderChars(pAddBorder));
	}

	public static String formatAsTable(final StringBuilder pSB, final boolean pAddBorder) {
		return formatAsTable(pSB.toString(), pAddBorder);
	}

	public static String formatAsTable(final JcStringBuilder pSB, final boolean pAddBorder) {
		return formatAsTable(pSB.toString(), pAddBorder);
	}

	public static String formatAsTable2(final Iterable<String> pLines, final String pVBorderChar) {
		final ArrayList<String[]> lines = new ArrayList<>();

		for (final String line : pLines) {
			// Reference comparison is deliberate, so an equal-looking empty string is not taken as
			// the separator.
			if (line == TITLE_SEPARATOR_LINE)	lines.add(TITLE_SEPARATOR_LINE_INTERNAL);
			else {
				final String[] words = line.split("\t");
				lines.add(words);
			}
		}

		// Returns "" for no lines, where the renderer would return the same.
		if (lines.size() < 1) return "";
		return formatAsTable(lines, pVBorderChar);
	}

	public static String formatAsTable2(final Iterable<String> pLines, final boolean pAddBorder) {
		return formatAsTable2(pLines, getVBorderChars(pAddBorder));
	}


	/**
	 * pLines is iterated twice, once for widths and once for output, so it must yield the same
	 * rows both times.
	 */
	public static String formatAsTable(final Iterable<String[]> pLines, final String pVBorderChar) {
		final JcAutoArray<Integer> wordLengths = new JcAutoArray<>(0);
		// Columns that no row has reached yet read as width 0.
		wordLengths.setDefaultSafeReturnValue(0);

		for (final String[] line : pLines) {
			if (line == TITLE_SEPARATOR_LINE_INTERNAL) continue;
			for (int i = 0; i < line.length; i++) {
				final String word = line[i];
				final int wordLen = word.length();
				if (wordLengths.getSafe(i) < wordLen) {
					wordLengths.set(i, wordLen);
				}
			}
		}

		final StringBuilder sb = new StringBuilder();
		for (final String[] line : pLines) {
			if (line == TITLE_SEPARATOR_LINE_INTERNAL) {
				// The separator row fills every known column with dashes, so it sets no width
				// itself.
				for (int i = 0; i <= wordLengths.getMaxIndex(); i++) {
					final String padding = createEmptyString("-", wordLengths.getSafe(i));
					sb.append(pVBorderChar + padding);
				}
			} else {
				for (int i = 0; i <= wordLengths.getMaxIndex(); i++) {
					// Rows with fewer cells than the widest row are padded with empty cells.
					final String word = i < line.length ? line[i] : "";
					final int wordLen = wordLengths.getSafe(i);
					final int missing = wordLen - word.length();
					final String padding = createEmptyString(" ", missing);
					// With "|" the rows {"a","bb"} and {"ccc"} give "|a  |bb|" and "|ccc|  |".
					// Without a border the cells run together with no gap, giving "a  bb" and "ccc
					// ".
					sb.append(pVBorderChar + word + padding );
				}
			}
			sb.append(pVBorderChar + "\n");
		}

		return sb.toString();
	}

	public static String formatAsTable(final Iterable<String[]> pLines, final boolean pAddBorder) {
		return formatAsTable(pLines, getVBorderChars(pAddBorder));
	}


	/**
	 * Turns one item into a tab-separated line. Returning TITLE_SEPARATOR_LINE produces a dashed
	 * row.
	 */
	public static interface IWordResolver<T> {
		public String toString(T pItem);
	}

	public static<T> String formatAsTable(final Iterable<T> pItems, final IWordResolver<T> pItemToStringResolver, final String pVBorderChar) {
		final ArrayList<String> lines = new ArrayList<>();
		for (final T t : pItems) {
			final String line = pItemToStringResolver.toString(t);
			lines.add(line);
		}
		return formatAsTable2(lines, pVBorderChar);
	}

	public static<T>String formatAsTable(final Iterable<T> pItems, final IWordResolver<T> pItemToStringResolver, final boolean pAddBorder) {
		return formatAsTable(pItems, pItemToStringResolver, getVBorderChars(pAddBorder));
	}

	/**
	 * Repeats pChar pCount times. A zero or negative count gives "".
	 */
	private static String createEmptyString(final String pChar, final int pCount) {
		final StringBuilder sb = new StringBuilder();
		for (int i = 0; i < pCount; i++) {
			sb.append(pChar);
		}
		return sb.toString();
	}

	private static String getVBorderChars(final boolean pAddBorder) {
		return pAddBorder ? "|" : "";
	}



}
