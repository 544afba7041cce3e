package jc.lib.gui.window.frame;

import static jc.lib.gui.window.JcGuiTestDriver.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JTextArea;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class JcGLogWindowTest {

	@AfterEach
	void tearDown() throws Exception {
		disposeAll();
	}

	@Test
	void keepsTheLastLinesAndReportsStop() throws Exception {
		final AtomicInteger stops = new AtomicInteger();
		try (JcGLogWindow w = new JcGLogWindow("log", true)) {
			w.setKeepLines(3);
			w.EVENT_STOP_CLICKED.addListener(s -> stops.incrementAndGet());
			for (int i = 0; i < 10; i++)
				w.logLine("line " + i);
			edt(() -> {});
			final String text = find(w, JTextArea.class).getText();
			assertFalse(text.contains("line 6"), text);
			assertTrue(text.contains("line 7\nline 8\nline 9"), text);
			assertEquals(-1, text.indexOf('\r'));

			press(w, "Stop");
			assertEquals(1, stops.get());
		}
		assertEquals(2, stops.get()); // this window also reports closing as stop
	}
}
