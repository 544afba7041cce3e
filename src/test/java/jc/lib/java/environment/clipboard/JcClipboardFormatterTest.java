package jc.lib.java.environment.clipboard;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

import jc.lib.lang.JcUClipboard;

class JcClipboardFormatterTest {

	@Test void turnsClipboardTableIntoEnumLines() {
		JcUClipboard.setContents("German\tde-DE\tGerman (Germany)\n\nShort\tsh-SH\nEnglish\ten-US\t\"English\" (US)\n");
		assertEquals("German\tde-DE\tGerman (Germany)\n\nShort\tsh-SH\nEnglish\ten-US\t\"English\" (US)\n", JcUClipboard.getContents());
		final PrintStream old = System.out;
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			System.setOut(new PrintStream(out, true));
			JcClipboardFormatter.main(new String[0]);
		} finally {
			System.setOut(old);
		}
		assertEquals("deDE(\"de-DE\", \"German (Germany)\"), // \nenUS(\"en-US\", \"English (US)\"), // \n", out.toString().replace("\r", ""));
	}
}
