/*
 * Holds key/value settings parsed from `key=value` lines, read from a file or given as text or
 * lines. One shared instance can be created with init and fetched with getInstance. Each setValue
 * writes the whole map back to the file.
 */
package jc.lib.session;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import jc.lib.collection.map.JcHashMap;
import jc.lib.lang.JcUFileIO;
import jc.lib.lang.string.JcUString;
import jc.lib.lang.string.JcUStringBuilder;
import jc.lib.lang.variable.JcVariable;


public class JcConfig {

	private final static String SEPARATOR	= "=";
	private final static String COMMENT		= "#";

	public static void init(File pFile) throws FileNotFoundException, IOException {
		sInstance = new JcConfig(pFile);
	}

	public static JcConfig getInstance() {
		// init must run before this; otherwise there is no instance to return.
		if (sInstance == null) throw new IllegalStateException("You must call Config.init() first!");
		return sInstance;
	}

	private static JcConfig sInstance;

	private final JcHashMap<String, String>	mMap	= new JcHashMap<>();
	/**
	 * Null for instances built from text or lines.
	 */
	private final File						mFile;

	public JcConfig(File pFile) throws FileNotFoundException, IOException {
		mFile = pFile;
		loadFromFile();
	}

	public JcConfig(String pFileContents) {
		mFile = null;
		load(JcUString._toLines(pFileContents));
	}

	public JcConfig(String[] pLines) {
		mFile = null;
		load(pLines);
	}

	public JcConfig(Iterable<String> pLines) {
		mFile = null;
		load(pLines);
	}

	public String getValue(String pKey) { return mMap.get(pKey); }

	public void setValue(String pKey, JcVariable pValue) {
		mMap.put(pKey, pValue.toString());
		try {
			// Rewrites the file on every change; failures are only printed, so callers never see
			// them.
			saveToFile();
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}

	private void loadFromFile() throws FileNotFoundException, IOException {
		final String[] lines = JcUFileIO.readLines(mFile);
		load(lines);
	}

	private void load(String[] pLines) {
		load(Arrays.asList(pLines));
	}

	private void load(Iterable<String> pLines) {
		for (final String line : pLines) {
			// Blank lines and lines starting with # after trimming are skipped.
			if (line.trim().length() < 1) continue;
			if (line.trim().startsWith(COMMENT)) continue;

			// Splits on the first "=" only, so "a=b=c" gives key "a" and value "b=c"; key and
			// value are not trimmed.
			final String[] args = line.split(SEPARATOR, 2);
			if (args.length < 2) continue;
			final String key = args[0], value = args[1];
			// A repeated key keeps the last value read.
			mMap.put(key, value);
		}
	}

	public void saveToFile() throws FileNotFoundException, IOException {
		final ArrayList<String> lines = new ArrayList<>();
		for (final Map.Entry<String, String> e : mMap.entrySet()) {
			// Only entries are written back, so comments and blank lines from the source are not
			// kept.
			final String line = e.getKey() + SEPARATOR + e.getValue();
			lines.add(line);
		}
		final String text = JcUStringBuilder.buildFromIterable("\n", lines);
		JcUFileIO.writeString(text, mFile);
	}
}
