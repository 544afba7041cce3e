/*
 * Manual driver that calls JcUString helpers on fixed sample inputs and prints each result to
 * standard output to be checked by eye; nothing is asserted. The code runs top to bottom as a
 * series of blocks, most guarded by if (true) and most ending in System.exit(0). Execution stops
 * at the first exit it reaches, so a later block runs only once the exits before it are removed.
 * The first block already exits, so a plain run prints only the toDigits results.
 */
package jc.lib.lang.string;

import java.util.ArrayList;

import jc.lib.gui.window.dialog.JcUDialog;
import jc.lib.lang.JcUClipboard;
import jc.lib.lang.app.JcUApp;
import jc.lib.lang.string.search.JcEStringSearchDirection;
import jc.lib.lang.variable.JcUArray;

class JcUString_Test {
	/**
	 * Private constructor: the class only carries main and is never instantiated.
	 */
	private JcUString_Test() {}

	public static void main(final String... args) {

		if (true) {
			// Sample values grouped by where zeros sit before, inside and after the significant
			// digits, each passed to toDigits with 3 as the second argument.
			final double[] values = new double[] {
					/* leading zero */
					  0.0001
					, 0.001
					, 0.01
					, 0.1

					/* simple */
					, 1.0
					, 1.0001
					, 1.001
					, 1.01
					, 1.1

					/* leading and trailing zeroes */
					, 10.0
					, 10.01
					, 10.1
					, 11.0

					/* leading */
					, 100.0
					, 100.01
					, 100.1
					, 101.0

					/* leading and internal zeroes */
					, 1000.0
					, 1000.001
					, 1000.01
					, 1000.1
					, 1001.0
					, 1010.0
					, 1100.0

			};
			for (final double d : values) {

				// Prints the input and the result on one tab-separated line so they can be
				// compared.
				System.out.println("	Result:	" + d + "	" + JcUString.toDigits(d, 3));
			}

			System.exit(0);
		}

		if (true) {
			final String text1 =  "A\nB\nC";
			final String text2 = "A\r\nB\r\nC";
			System.out.println("String 1:");
			// toDetailsString dumps each input before and after _toNLineBreak_fast, so any change
			// to the line breaks shows up; the last line tells whether the \n and \r\n inputs end
			// up equal.
			System.out.println(JcUString.toDetailsString("A\nB\nC"));
			System.out.println("String 2:");
			System.out.println(JcUString.toDetailsString("A\r\nB\r\nC"));

			final String end1 = JcUString._toNLineBreak_fast("A\nB\nC");
			System.out.println("Result 1:");
			System.out.println(JcUString.toDetailsString(end1));
			final String end2 = JcUString._toNLineBreak_fast("A\r\nB\r\nC");
			System.out.println("Result 2:");
			System.out.println(JcUString.toDetailsString(end2));

			System.out.println("Res1 eq Res2 ? " + end1.equals(end2));

			System.exit(0);
		}

		if (true) {
			final String message = "receiver";
			// This block has no exit, so control falls through into the next one.
			final String lines = JcUString._toNLineBreak(message);
			System.out.println("Lines:\n" + lines);
		}

		if (true) {
			final String s = "Hello World\nline2\rline3\r\nline4";
			// The regex \R matches any line break and treats \r\n as one, so it becomes a single
			// "/". With every break replaced, split("\n") finds none and arr holds one element,
			// "Hello World/line2/line3/line4".
			final String[] arr = s.replaceAll("\\R", "/").split("\n");
			for (int i = 0; i < arr.length; i++) {
				final String sp = arr[i];
				System.out.println("	" + i + "	" + sp);
			}
			System.exit(0);
		}

		if (true) {
			// Four calls pair an upper-case or lower-case first word with both values of the
			// boolean flag.
			System.out.println(JcUString._toCamelCase_oneWord("JC HTTP Web Clipboard", true)); //$NON-NLS-1$
			System.out.println(JcUString._toCamelCase_oneWord("JC HTTP Web Clipboard", false)); //$NON-NLS-1$
			System.out.println(JcUString._toCamelCase_oneWord("jc HTTP Web Clipboard", true)); //$NON-NLS-1$
			System.out.println(JcUString._toCamelCase_oneWord("jc HTTP Web Clipboard", false)); //$NON-NLS-1$

			System.exit(0);
		}

		if (true) {
			// Unlimited count with both quote marks allowed; the inputs run from unquoted text,
			// through single quotes, double quotes and both nestings, to a mismatched pair.
			System.out.println(JcUString._removeEnclosing("aaaaa", Integer.MAX_VALUE, new String[] { "\"", "'" })); //$NON-NLS-1$ //$NON-NLS-2$
			System.out.println(JcUString._removeEnclosing("\"aaaaa\"", Integer.MAX_VALUE, new String[] { "\"", "'" })); //$NON-NLS-1$ //$NON-NLS-2$
			System.out.println(JcUString._removeEnclosing("'aaaaa'", Integer.MAX_VALUE, new String[] { "\"", "'" })); //$NON-NLS-1$ //$NON-NLS-2$
			System.out.println(JcUString._removeEnclosing("\"'aaaaa'\"", Integer.MAX_VALUE, new String[] { "\"", "'" })); //$NON-NLS-1$ //$NON-NLS-2$
			System.out.println(JcUString._removeEnclosing("'\"aaaaa\"'", Integer.MAX_VALUE, new String[] { "\"", "'" })); //$NON-NLS-1$ //$NON-NLS-2$
			System.out.println(JcUString._removeEnclosing("'\"bbbbb'\"", Integer.MAX_VALUE, new String[] { "\"", "'" })); //$NON-NLS-1$ //$NON-NLS-2$

			// The same shapes with counts 0 and 1, for comparison with the unlimited runs.
			System.out.println(JcUString._removeEnclosing("\"ccccc\"", 0, new String[] { "\"", "'" })); //$NON-NLS-1$ //$NON-NLS-2$
			System.out.println(JcUString._removeEnclosing("'ccccc'", 0, new String[] { "\"", "'" })); //$NON-NLS-1$ //$NON-NLS-2$
			System.out.println(JcUString._removeEnclosing("\"'ccccc'\"", 1, new String[] { "\"", "'" })); //$NON-NLS-1$ //$NON-NLS-2$
			System.out.println(JcUString._removeEnclosing("'\"ccccc\"'", 1, new String[] { "\"", "'" })); //$NON-NLS-1$ //$NON-NLS-2$
			System.exit(0);
		}

		if (true) {
			System.out.println(JcUString._repeat("1", 2)); //$NON-NLS-1$
			System.out.println(JcUString._prefix("1", 3, "0")); //$NON-NLS-1$ //$NON-NLS-2$
			System.exit(0);
		}


		System.out.println(JcUString._formatContained("Bier", "und\nviel\nschnaps!\n"));
		System.out.println("Bier! " + JcUString._removeEnclosing("\"Bier!\"", "\"", "\"", 1));

		// "!!!eins???" starts with "!" and ends with "?". The b1 to b3 calls try different start
		// and end marker pairings, and b4 and b5 vary the count from 0 to unlimited.
		System.out.println("b1:" + JcUString._removeEnclosing("!!!eins???", "!", "!", 1));
		System.out.println("b2:" + JcUString._removeEnclosing("!!!eins???", "?", "!", 1));
		System.out.println("b3:" + JcUString._removeEnclosing("!!!eins???", "!", "?", 1));
		System.out.println("b4:" + JcUString._removeEnclosing("!!!eins???", "!", "?", 0));
		System.out.println("b5:" + JcUString._removeEnclosing("!!!eins???", "!", "?", Integer.MAX_VALUE)); /* until no more found */


		// Counts 0, 1 and unlimited against a marker repeated three times at the start; the e1
		// lines do the same at the end.
		System.out.println("s1:" + JcUString._removeStart("!!!eins!!!", "!", 0));
		System.out.println("s1:" + JcUString._removeStart("!!!eins!!!", "!", 1));
		System.out.println("s1:" + JcUString._removeStart("!!!eins!!!", "!", Integer.MAX_VALUE));

		System.out.println("e1:" + JcUString._removeEnd("!!!eins!!!", "!", 0));
		System.out.println("e1:" + JcUString._removeEnd("!!!eins!!!", "!", 1));
		System.out.println("e1:" + JcUString._removeEnd("!!!eins!!!", "!", Integer.MAX_VALUE));


		// Probes "b" at every index of "abc" and at one and two past its end, so out-of-range
		// indices are covered.
		System.out.println("sa2:" + JcUString._isStringAt("abc", 0, "b",  true));

		System.out.println("sa3:" + JcUString._isStringAt("abc", 1, "b",  true));

		System.out.println("sa4:" + JcUString._isStringAt("abc", 2, "b",  true));

		System.out.println("sa5:" + JcUString._isStringAt("abc", 3, "b",  true));

		System.out.println("sa6:" + JcUString._isStringAt("abc", 4, "b",  true));

		// The run stops here; the checks below it are reached only once this call is removed.
		System.exit(0);

		// Splits the 10-char string by index and length in the middle and at both edges, then by
		// delimiter. The delimiter cases include an absent ',' and a repeated 'l' searched from
		// the left with an unlimited count.
		System.out.println("splitAt()	" + JcUArray._toString(",", JcUString._splitAt("Hallo.Welt", 5, 1)));
		System.out.println("splitAt()	" + JcUArray._toString(",", JcUString._splitAt("Hallo.Welt", 0, 0)));
		System.out.println("splitAt()	" + JcUArray._toString(",", JcUString._splitAt("Hallo.Welt", 10, 0)));
		System.out.println();
		System.out.println("splitAt()	" + JcUArray._toString(",", JcUString._splitAt("Hallo.Welt", ".")));
		System.out.println("splitAt()	" + JcUArray._toString(",", JcUString._splitAt("Hallo.Welt", ",")));
		System.out.println("splitAt()	" + JcUArray._toString(",", JcUString._splitAt("Hallo.Welt", "l")));
		System.out.println("splitAt()	" + JcUArray._toString(",", JcUString._splitAt("Hallo.Welt", "l", Integer.MAX_VALUE, JcEStringSearchDirection.LEFT)));

		System.exit(0);
		final String str = "Hello World!";
		final char[] chars = str.toCharArray();

		// Index 5 of "Hello World!" is the space. Patterns before and after it are tried as
		// written, with swapped case, and with the last argument set to true.
		System.out.println("Before:	" + JcUString._findBefore(chars, 5, "o", false));
		System.out.println("After:	" + JcUString._findAfter (chars, 5, "o", false));
		System.out.println("Before:	" + JcUString._findBefore(chars, 5, "He", false));
		System.out.println("After:	" + JcUString._findAfter (chars, 5, "d!", false));
		System.out.println("Before:	" + JcUString._findBefore(chars, 5, "hE", false));
		System.out.println("After:	" + JcUString._findAfter (chars, 5, "D!", false));
		System.out.println("Before:	" + JcUString._findBefore(chars, 5, "hE", true));
		System.out.println("After:	" + JcUString._findAfter (chars, 5, "D!", true));

		System.exit(0);

		// "World!s" does not occur in "Hello World!", so this exercises the no-match case.
		final ArrayList<Integer> locs = JcUString._findLocations(chars, "World!s");
		System.out.println("Locations: ");
		for (final long l : locs) {
			System .out.println("	"+l);
		}

		System.out.println( "Done." );
		System.exit( 0 );

		final String testIndent = "Hello\n\tWorld!";
		System.out.println(JcUString._indentSubLines("Hello\n\tWorld!"));

		System.exit(0);
		final String in = "<a<b><c>d<e>f<g";
		// The input opens with a '<' that is never closed and ends with another, around "<b>",
		// "<c>" and "<e>", so getBetweenAll is tried on unbalanced markers.
		final ArrayList<String> list = JcUString._search("<a<b><c>d<e>f<g").build().getBetweenAll("<", ">");
		for ( final String item : list ) System.out.println("	"+item);
		System.out.println("Done.");
		System.exit(0);
		// Reads the current system clipboard, so the printed count depends on what was copied
		// before the run.
		System.out.println( "Counted Strings: " +JcUString._countSubstrings(JcUClipboard.getContents(), "|"));
		System.exit( 0 );



		JcUApp.init();
		JcUDialog.showMessage(null, "Hallo	Welt!");
		// Inputs have spaces doubled inside, leading, trailing and in long runs.
		System.out.println(JcUString._removeMultipleSpaces("allo  Welt!   "));
		System.out.println(JcUString._removeMultipleSpaces(" allo Welt!"));
		System.out.println(JcUString._removeMultipleSpaces("       allo               Welt                !             "));
		System.exit(0);

		// Inputs start with zero, one and two 'H' characters.
		System.out.println( JcUString._countStartChars("allo Welt!", 'H') );
		System.out.println( JcUString._countStartChars("Hallo Welt!", 'H') );
		System.out.println( JcUString._countStartChars("HHallo Welt!", 'H') );
		System.exit(0);



		// Inputs vary numbers written with ',' and '.', a leading ".1", trailing numbers and
		// sentence dots, to show how each comes through in the title.
		System.out.println("1:	'"+JcUString._toNormalizedTitle( "Ficken Blasen. Shit!"     )+"'");
		System.out.println("1:	'"+JcUString._toNormalizedTitle( "Ficken 123 Shit!"         )+"'");
		System.out.println("1:	'"+JcUString._toNormalizedTitle( "Ficken 1,23 Shit!"        )+"'");
		System.out.println("1:	'"+JcUString._toNormalizedTitle( "Ficken 12.3 Shit!"        )+"'");
		System.out.println("1:	'"+JcUString._toNormalizedTitle( "Ficken 1,2.3 Shit!"       )+"'");
		System.out.println("1:	'"+JcUString._toNormalizedTitle( "Ficken 1,2.3. Shit!"      )+"'");
		System.out.println("1:	'"+JcUString._toNormalizedTitle( ".1 Ficken 1,2.3. Shit! 4" )+"'");
		System.out.println("1:	'"+JcUString._toNormalizedTitle( "1.2 Ficken 1,2.3. Shit! 3.4" )+"'");
		System.exit(0);



		final String test = "[[[\"How are you\\n\\n\",\"wie geht es dir\\n\\n\",null,null,1],[\"I am well\",\"mir geht es gut\",null,null,1]],null,\"de\",null,null,null,1,null,[[\"de\"],null,[1],[\"de\"]]]";

		// The sample is nested array text with escaped \n sequences, nulls and quoted strings; the
		// markers are the opening bracket-quote and the closing quote-comma.
		final ArrayList<String> list1 = JcUString._extract(test, "[\"", "\",");
		for (final String s : list1) {
			System.out.println(" - "+ s);
		}

		System.exit(0);



		// Y is a digit ruler printed above the text so indices can be read off. In "Hello Doggo!"
		// an 'o' sits at 4, 7 and 10, and substring(lio) shows the tail from the index found.
		final String Y = "01234567890123456";
		final String x =                 "Hello Doggo!";

		System.out.println(Y);
		System.out.println(x);

		final int lio = JcUString._lastIndexOf("Hello Doggo!", "o", -1, 1);
		// -1 means no match; returning here keeps the negative index away from substring, which
		// would throw.
		if (lio == -1) {
			System.err.println("NF!");
			return;
		}
		System.out.println(lio);
		System.out.println("Hello Doggo!".substring(lio));

	}
}
