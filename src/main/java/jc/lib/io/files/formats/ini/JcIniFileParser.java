/*
 * Reads name/value lines and looks values up by name without regard to letter case. Every
 * constructor ends in the String[] one, which maps each line's lower-cased, trimmed name to its
 * index. A getter finds the line through findVariableLine, splits it with getData and marks it as
 * used, so getUnusedLines can report the lines no getter ever read. Typed getters parse the
 * trimmed value, and ensureContent lists the tags that cannot be found.
 */
package jc.lib.io.files.formats.ini;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import jc.lib.collection.tuples.JcPair;
import jc.lib.java.lang.exceptions.clientside.parameter.JcXParameterNullException;
import jc.lib.lang.JcUFileIO;
import jc.lib.lang.string.JcUString;
import jc.lib.lang.string.search.JcEStringSearchDirection;

public final class JcIniFileParser {

	/** txt target file default separator between variable name and value. */
	private static final String DEFAULT_VARIABLE_VALUE_SEPARATOR = "=";

	private final String[]                 mLines;
	private final boolean[]                mLineUsed;
	private final String                   mSeparator;
	private final HashMap<String, Integer> mVarNameLc2LineMap = new HashMap<>();

	/** indexes each line by its lower-cased, trimmed variable name */
	public JcIniFileParser(String[] pLines, String pVariableValueSeparator) {
		super();

		mLines = pLines;
		mLineUsed = new boolean[mLines.length];
		mSeparator = pVariableValueSeparator;

		final int len = pLines.length;
		for (int i = 0; i < len; i++) {
			final String line = pLines[i];
			final String varName = JcUString._left(line, pVariableValueSeparator, JcEStringSearchDirection.RIGHT, true);
			if (varName != null) {
				final String varNameLc = varName.trim().toLowerCase();
				// When a name appears on several lines, the later index overwrites the earlier
				// one, so lookups return the last occurrence.
				mVarNameLc2LineMap.put(varNameLc, i);
			}
		}
	}

	public JcIniFileParser(String pText, String pVariableValueSeparator) {
		this(JcUString._toLines(pText), pVariableValueSeparator);
	}

	public JcIniFileParser(String pText) {
		this(pText, DEFAULT_VARIABLE_VALUE_SEPARATOR);
	}

	public JcIniFileParser(File pFile, String pVariableValueSeparator) throws IOException {
		this(JcUFileIO.readString(pFile), pVariableValueSeparator);
	}

	public JcIniFileParser(File pFile) throws IOException {
		this(pFile, DEFAULT_VARIABLE_VALUE_SEPARATOR);
	}

	public JcIniFileParser(byte[] pBytes, String pVariableValueSeparator) {
		// new String(byte[]) decodes with the platform default charset.
		this(new String(pBytes), pVariableValueSeparator);
	}

	public JcIniFileParser(byte[] pBytes) {
		this(pBytes, DEFAULT_VARIABLE_VALUE_SEPARATOR);
	}

	public String[] getLinesCopy() {
		return (String[]) Arrays.copyOf(mLines, mLines.length);
	}

	public String getSeparator() {
		return mSeparator;
	}

	public JcPair<String, String> getData(String pLine) {
		// String.split treats the separator as a regular expression, and the limit of 2 keeps
		// later separators in the value. So "a=b=c" gives ("a", "b=c"), while a line without the
		// separator gives (line, null).
		final String[] sa = pLine.split(mSeparator, 2);
		if (sa.length < 2) { return new JcPair<String, String>(sa[0], null); }
		return new JcPair<String, String>(sa[0], sa[1]);
	}

	public String getString(String pTag) {
		final int index = findVariableLine(pTag);
		if (index < 0) return null;
		final String line = mLines[index];
		// The line is marked even if the value turns out empty, so reading a tag removes its line
		// from getUnusedLines.
		mLineUsed[index] = true;
		final JcPair<String, String> data = getData(line);
		return data.Second;
	}

	private String getTrimmed(String pTag) {
		final String tmp = getString(pTag);
		return tmp == null ? null : tmp.trim();
	}

	public int getInt(String pTag, int pDefault) {
		final String tmp = getTrimmed(pTag);
		if (tmp == null) return pDefault;
		return Integer.parseInt(tmp);
	}

	public int getInt(String pTag) {
		final String tmp = getTrimmed(pTag);
		// With no default, a missing tag passes null to Integer.parseInt, which throws
		// NumberFormatException; the same holds for getLong.
		return Integer.parseInt(tmp);
	}

	public long getLong(String pTag, long pDefault) {
		final String tmp = getTrimmed(pTag);
		if (tmp == null) return pDefault;
		return Long.parseLong(tmp);
	}

	public long getLong(String pTag) {
		final String tmp = getTrimmed(pTag);
		return Long.parseLong(tmp);
	}

	public boolean getBoolean(String pTag, boolean pDefault) {
		final String tmp = getTrimmed(pTag);
		if (tmp == null) return pDefault;
		// Boolean.parseBoolean returns true only for "true" in any letter case, so any other
		// present value gives false rather than the default.
		return Boolean.parseBoolean(tmp);
	}

	public String[] getStringArr(String pTag, String pItemSeparator, boolean pTrim) {
		final String tmp = getString(pTag);
		if (tmp == null) return null;
		// Items are split by regular expression on the untrimmed value, so surrounding spaces stay
		// unless pTrim is set.
		final String[] items = tmp.split(pItemSeparator);
		if (!pTrim) { return items; }
		final String[] ret = new String[items.length];
		for (int i = 0; i < items.length; i++) {
			ret[i] = items[i].trim();
		}
		return ret;
	}

	public ArrayList<String> getUnusedLines() {
		final ArrayList<String> ret = new ArrayList<>(mLines.length);
		final int len = mLines.length;
		for (int i = 0; i < len; i++) {
			if (!mLineUsed[i]) {
				final String line = mLines[i];
				if (line == null || line.trim().length() < 1) continue;
				ret.add(line);
			}
		}
		return ret;
	}

	/** @return errors. null if okay. Otherwise a 1 column separated list of missing tags. */
	public String ensureContent(String... pOptions) {
		String missingList = "";
		for (final String o : pOptions) {
			// Lookup goes through getString, so each tag that is found is also marked as used.
			final String tmp = getString(o);
			if (tmp == null) {
				missingList += o + mSeparator + "[value]" + '\n';
			}
		}
		if (missingList.length() < 1) return null;
		return missingList;
	}

	public int findVariableLine(String pVariableName) {
		JcXParameterNullException.ensureNotNull_silent(pVariableName);
		// The name is lower-cased but not trimmed, so a name with surrounding spaces will not
		// match the trimmed keys.
		final Integer index = mVarNameLc2LineMap.get(pVariableName.toLowerCase());
		if (index == null) return -1;
		return index.intValue();
	}
}
