/*
 * Helpers that drain an InputStream to the console, into a String, or into a Swing text area. All
 * of them loop until read returns -1, so they block until the sender closes the stream.
 */
package jc.lib.io.net.sockets.proxy.socketfactory.tests;

import java.io.IOException;
import java.io.InputStream;

import javax.swing.JTextArea;

import jc.lib.gui.window.frame.JcGSavingFrame;

public class Test_HttpUrConnection {
	public static void readResponse(InputStream pIS) throws IOException {
		// wait for content and read response
		while (true) {
			final int b = pIS.read();
			if (b == -1) {
				break;
			}
			// Each byte is cast to char on its own, so bytes map to U+0000..U+00FF and a
			// multi-byte UTF-8 character shows up as several symbols.
			System.out.print((char) b);
		}
		System.out.println("\n - - - All data read from stream.");
	}

	public static String readResponseIntoString(InputStream pIS) throws IOException {
		final StringBuilder sb = new StringBuilder();
		while (true) {
			final int b = pIS.read();
			if (b != -1) {
				sb.append((char) b);
			} else {
				break;
			}
		}
		return sb.toString();
	}

	public static String readResponseIntoTextarea(InputStream pIS, JcGSavingFrame f, JTextArea t) throws IOException {
		final StringBuilder sb = new StringBuilder();
		while (true) {
			final byte[] bytes = new byte[20480];
			final int size = pIS.read(bytes);
			if (size < 0) {
				break;
			}
			// Decodes only the bytes actually read, using the platform default charset, and
			// appends each chunk to the text area as it arrives, separated by blank lines.
			final String s = new String(bytes, 0, size);
			f.toFront();
			t.setText(t.getText() + "\n\n" + s);
		}
		return sb.toString();
	}
}
