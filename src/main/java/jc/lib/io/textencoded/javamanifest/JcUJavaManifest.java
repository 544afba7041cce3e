package jc.lib.io.textencoded.javamanifest;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import jc.lib.lang.JcUFileIO;
import jc.lib.lang.string.JcUString;
import jc.lib.lang.string.JcUStringBuilder;

public class JcUJavaManifest {
	public static void main(final String[] pArgs) throws UnsupportedEncodingException, FileNotFoundException, IOException {
		final File f = new File("D:\\fuckingManifest.mf");
		final String manifest = JcUFileIO.readString(f);
		System.out.println(manifest);
		System.out.println("CORRECTED:\n");
		final String proper = manifest2String(manifest);
		System.out.println(proper);
	}

	/**
	 * Manifest files continue long lines on the next line, starting with one space.
	 * Joins such continuation lines back onto the preceding line.
	 * 
	 * @param pManifestText raw manifest text
	 * @return manifest text with continuation lines joined, separated by "\n"
	 */
	public static String manifest2String(final String pManifestText) {
		final String[] lines = JcUString._toLines(pManifestText);
		final ArrayList<String> ret = new ArrayList<>();

		for (final String line : lines) {
			// A continuation loses exactly one leading space, e.g. "Class-Path: a.jar b" followed
			// by " .jar" gives "Class-Path: a.jar b.jar". A first line starting with a space has
			// nothing to join and is kept as is.
			if (line.startsWith(" ") && ret.size()>0) {
				final int i = ret.size() - 1;
				ret.set(i, ret.get(i) + line.substring(1));
			} else {
				ret.add(line);
			}
		}
		// The result always uses "\n", whatever line endings the input had.
		final String retString = JcUStringBuilder.buildFromIterable("\n", ret);
		return retString;
	}
}
