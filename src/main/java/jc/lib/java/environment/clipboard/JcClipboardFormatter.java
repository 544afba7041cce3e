/*
 * Reads the clipboard text, splits it into lines, and prints one enum-constant-style line for each
 * tab-separated row with at least three columns. Each reformatter builds an identifier with name()
 * and quotes cells with str(); main currently routes every row through
 * reformatParts_SpeechTranslation.
 */
package jc.lib.java.environment.clipboard;

import jc.lib.lang.JcUClipboard;
import jc.lib.lang.string.JcUString;
import jc.lib.lang.variable.primitives.JcUBool;

public final class JcClipboardFormatter {

	public static void main(String[] args) {
		final String text = JcUClipboard.getContents();
		final String[] lines = JcUString._toLines(text);
		reformatLines(lines);
	}


	private static void reformatLines(final String[] pLines) {
		for (final String line : pLines) {
			// Blank or whitespace-only lines are skipped before splitting, so they produce no
			// output.
			if ((line == null) || (line.trim().length() < 1)) continue;
			final String[] parts = line.split("\t");
			// Rows with fewer than three tab-separated cells are dropped.
			if ((parts == null) || (parts.length < 3)) continue;
			reformatParts_SpeechTranslation(parts);
		}
	}

	static boolean yesNoToBool(final String pYesNo) { return JcUBool._toBoolean(pYesNo); }

	/**
	 * Trims, strips every double quote, then wraps the result in quotes; for example, ` a"b `
	 * becomes `"ab"`.
	 */
	static String str(String pString) { return '\"'+pString.trim().replace("\"", "")+'\"'; }

	/**
	 * Turns spaces into underscores and then removes anything that is not a letter, digit or
	 * underscore; for example, "de-DE" becomes "deDE" and "en US" becomes "en_US".
	 */
	static String name(String pString) {
		String ret =  pString.replace(" ", "_")
				.replaceAll("[^A-Za-z0-9_]", "")
				.replace("__", "_")
				;
		return ret;
	}

	static void reformatParts_SpeechToText(final String[] pParts) {
		// Array: 0=Language	1=Locale	2=Earcon	3=Best	4=SpeechParam		B=Return
		String name = name(pParts[1].trim());

		int i=0;
		System.out.println(	name + "(" +
				str(pParts[i++]) + ", " +
				str(pParts[i++]) + ", " +
				yesNoToBool(pParts[i++]) + ", " +
				yesNoToBool(pParts[i++]) + ", " +
				yesNoToBool(pParts[i++]) +
				"), // "
				);
	}

	static void reformatParts_NeuralVoices(final String[] pParts) {
		// Array: 0=Neural	1=Language	2=Locale	3=Gender	4=Name	5=Voice ID		B=Return
		String name = name(pParts[1].trim() + "_" + pParts[2].trim());

		int i=0;
		System.out.println(	name + "(" +
				str(pParts[i++]) + ", " +
				str(pParts[i++]) + ", " +
				str(pParts[i++]) + ", " +
				str(pParts[i++]) +
				"), // "
				);
	}

	static void reformatParts_StandardVoices(final String[] pParts) {
		// Array: 0=Language	1=Locale	2=Gender	3=Name	4=Voice ID		B=Return
		String[] add = pParts[pParts.length-1].replace(")", "").split(",");
		String name = name(pParts[3].trim() + "_" + pParts[4].trim()+add[add.length-1]);

		int i=2;// skip lang+locale
		System.out.println(	name + "(" +
				str(pParts[i++]) + ", " +
				str(pParts[i++]) + ", " +
				str(pParts[i++]) + ", " +
				str(pParts[i++]) +
				"), // "
				);
	}

	/**
	 * Uses the locale column as the identifier and prints columns 1 and 2; for example,
	 * ["German","de-DE","x"] prints deDE("de-DE", "x"), // .
	 */
	static void reformatParts_SpeechTranslation(final String[] pParts) {
		// Array: 0=Language	1=Locale
		String name = name(pParts[1].trim());

		int i=1;// skip first column
		System.out.println(	name + "(" +
				str(pParts[i++]) + ", " +
				str(pParts[i++]) +
				"), // "
				);
	}
}
