package jc.lib.gui.window.dialog;

import static jc.lib.gui.window.JcGuiTestDriver.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.WindowEvent;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JLabel;
import javax.swing.JProgressBar;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class JcGProgressWindowTest {

	@AfterEach
	void tearDown() throws Exception {
		disposeAll();
	}

	@Test
	void showsProgressFromAWorkerAndStopsOnlyWhenTheUserAsks() throws Exception {
		final AtomicInteger stops = new AtomicInteger();
		// as the update checker uses it: worker-thread updates, close() after the transfer finished
		try (JcGProgressWindow pw = new JcGProgressWindow("Download", null, true)) {
			pw.EVENT_STOP_CLICKED.addListener(w -> stops.incrementAndGet());
			assertTrue(pw.isShowing());
			final Thread worker = new Thread(() -> pw.update(0.42f, "Downloading 42 of 100 MB"));
			worker.start();
			worker.join();
			edt(() -> {}); // let the queued update run
			final JProgressBar bar = find(pw, JProgressBar.class);
			assertEquals(0.42, bar.getPercentComplete(), 0.01);
			assertTrue(findAll(pw, JLabel.class).stream().anyMatch(l -> "Downloading 42 of 100 MB".equals(l.getText())));
		}
		assertEquals(0, stops.get(), "closing after a finished transfer is no stop");

		try (JcGProgressWindow pw = new JcGProgressWindow("Download", null, true)) {
			pw.EVENT_STOP_CLICKED.addListener(w -> stops.incrementAndGet());
			press(pw, "Stop");
			assertEquals(1, stops.get());
			edt(() -> pw.dispatchEvent(new WindowEvent(pw, WindowEvent.WINDOW_CLOSING))); // the user closes the window
			assertEquals(2, stops.get());
			assertFalse(pw.isDisplayable());
		}
		assertEquals(2, stops.get());

		try (JcGProgressWindow pw = new JcGProgressWindow("Busy", null, false)) {
			assertThrows(AssertionError.class, () -> findButton(pw, "Stop"));
		}
	}
}
