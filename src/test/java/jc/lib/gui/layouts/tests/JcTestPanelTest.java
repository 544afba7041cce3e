package jc.lib.gui.layouts.tests;

import static jc.lib.gui.window.JcGuiTestDriver.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import jc.lib.gui.window.frame.JcTestFrame;

class JcTestPanelTest {

	@AfterEach
	void tearDown() throws Exception {
		disposeAll();
	}

	@Test
	void tracesLayoutAndPaintCalls() throws Exception {
		final PrintStream old = System.out;
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		try {
			edt(() -> { // as in main()
				final JcTestFrame f = new JcTestFrame(true);
				f.add(new JcTestPanel());
				f.validate();
			});
			waitFor(() -> out.toString().contains("JcTestPanel.paintChildren()"));
		} finally {
			System.setOut(old);
		}
		final String log = out.toString();
		assertTrue(log.contains("JcTestPanel\n") || log.contains("JcTestPanel\r\n"), log);
		assertTrue(log.matches("(?s).*JcTestPanel\\.setBounds\\(\\) 0 0 \\d+ \\d+.*"), log);
		assertTrue(log.contains("JcTestPanel.paint()"), log);
		final int paint = log.indexOf("JcTestPanel.paint()");
		assertTrue(log.indexOf("JcTestPanel.setBounds()") < paint, log);
		final int comp = log.indexOf("JcTestPanel.paintComponent()", paint), border = log.indexOf("JcTestPanel.paintBorder()", paint), children = log.indexOf("JcTestPanel.paintChildren()", paint);
		assertTrue(paint < comp && comp < border && border < children, log); // Swing's order inside paint()
	}
}
