/*
 * Turns CSV text into a growable grid of strings indexed by column and row. parseFile reads a file
 * with the given charset, passes the text through JcUString._toNLineBreak and hands the result to
 * parseText, which walks it character by character. Comma and semicolon both end a cell, a newline
 * ends a row, and double quotes switch a mode in which those characters are kept as text.
 */
package jc.lib.io.files.formats.csv;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;

import jc.lib.collection.array.JcAutoArray2D;
import jc.lib.lang.JcUFileIO;
import jc.lib.lang.string.JcCharBuffer;
import jc.lib.lang.string.JcUString;
import jc.lib.math.speed.JcSpeedometer;

public final class JcCsvParser2 {
	public static boolean DEBUG = false;

	public static JcAutoArray2D<String> parseFile(String pFileName) throws IOException {
		return parseFile(pFileName, Charset.defaultCharset());
	}

	public static JcAutoArray2D<String> parseFile(String pFileName, Charset pCharset) throws IOException {
		JcSpeedometer sm = new JcSpeedometer(true);
		// load file
		final String content = JcUFileIO.readString(new File(pFileName), pCharset);
		sm.printTimeMS("Load: ");

		// parse lines
		final String lines = JcUString._toNLineBreak(content);
		sm.printTimeMS("toLines: ");

		// parse csv
		final JcAutoArray2D<String> ret = parseText(lines);
		sm.printTimeMS("Analyze: ");

		return ret;
	}

	public static JcAutoArray2D<String> parseText(String pText) {
		System.out.println("JcCsvParser2.parseText()");
		// Adding a trailing newline makes sure the last cell is stored. It also keeps the
		// lookahead at charAt(i + 1) in range, since a quote can never be the final character.
		// Empty input still yields one empty cell at (0, 0).
		final String text = (pText.endsWith("\n") ? pText : (pText + '\n'));
		final int len = text.length();
		boolean inString = false;
		final JcCharBuffer cb = new JcCharBuffer(1000);
		final JcAutoArray2D<String> data = new JcAutoArray2D<String>(1000, 50);
		int x = 0;
		int y = 0;

		char c;
		for (int i = 0; i < len; i++) {
			c = text.charAt(i);
			switch (c) {
			case '\r': // ignore if not part of string
				if (inString) cb.append(c);
				break;
			case '"':
				if (inString) {
					// Inside quotes a doubled quote yields one literal quote, so "a""b" gives a"b.
					// Characters after a closing quote are appended to the same cell.
					if (text.charAt(i + 1) == '"') { // double quotes escape quotes
						cb.append('"');
						i++;
						continue;
					}
					inString = false; // close string
					continue;
				}
				inString = true; // start string
				continue;
			case ';':
			case ',':
				if (inString) {
					cb.append(c);
					continue;
				}
				// save item
				data.set(x, y, cb.toString());
				cb.reset();
				x++; // goto next item
				continue;
			case '\n':
				if (inString) {
					cb.append(c);
					continue;
				}
				// save item
				data.set(x, y, cb.toString());
				cb.reset();

				// goto next line, first item
				y++;
				x = 0;
				continue;
			default:
				cb.append(c);
			}
		}

		return data;
	}

	private JcCsvParser2() {}

}
