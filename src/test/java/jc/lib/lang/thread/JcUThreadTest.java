package jc.lib.lang.thread;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JDialog;

import org.junit.jupiter.api.Test;

import jc.lib.gui.window.JcGuiTestDriver;
import jc.lib.lang.exception.handling.JcEExceptionHandling;

class JcUThreadTest {

	@Test
	void listsThreadsOfTheJvmAsTheDemo() {
		final Thread me = Thread.currentThread();
		assertTrue(Arrays.asList(JcUThread.getAllThreadsInCurrentJvm()).contains(me));
		assertTrue(Arrays.asList(JcUThread.getAllThreadsInCurrentJvm2()).contains(me));
		assertNotNull(JcUThread.getStackTraceOf(me.getId()));
		assertTrue(JcUThread.getUniqueString(me.getId()).startsWith(me.getName() + ":"));
	}

	@Test
	void uniqueStringEndsInTheThreadsEntryFrame() throws Exception {
		final String[] s = new String[1];
		final Thread t = new Thread(() -> s[0] = JcUThread.getUniqueString(Thread.currentThread(), Thread.currentThread().getStackTrace()), "entry");
		t.start();
		t.join(2000);
		assertTrue(s[0].startsWith("entry:") && s[0].contains("JcUThreadTest.lambda$"), s[0]);
	}

	@Test
	void startVariantsAndCallerLocation() throws Exception {
		final Thread d = JcUThread.createDaemonThread(() -> {});
		assertTrue(d.isDaemon());
		assertTrue(d.getName().startsWith("Daemon Thread created at jc.lib.lang.thread.JcUThreadTest.startVariantsAndCallerLocation("), d.getName());

		final AtomicBoolean ran = new AtomicBoolean();
		final Thread t = JcUThread.start("named", true, () -> ran.set(true));
		t.join(2000);
		assertTrue(ran.get());
		assertEquals("named", t.getName());
		assertTrue(t.isDaemon());

		ran.set(false);
		JcUThread.start_guiEx("gui", () -> ran.set(true), JcEExceptionHandling.TRACE_UI).join(2000);
		assertTrue(ran.get());

		assertNull(JcUThread.sleep(1));
		Thread.currentThread().interrupt();
		assertTrue(JcUThread.sleep(1000) instanceof InterruptedException);
		Thread.currentThread().interrupt();
		assertTrue(JcUThread.sleepManaged(1000));
	}

	@Test
	void startSafeReportsOnSyserrAndInAnErrorDialog() throws Exception {
		final ByteArrayOutputStream err = new ByteArrayOutputStream();
		final PrintStream oldErr = System.err;
		System.setErr(new PrintStream(err, true));
		try {
			final List<Window> before = Arrays.asList(Window.getWindows());
			final Thread t = JcUThread.startSafe("failing", () -> { throw new IllegalStateException("boom"); });
			final JDialog dialog = (JDialog) JcGuiTestDriver.waitForWindow(w -> w instanceof JDialog && !before.contains(w));
			assertEquals("Error:", dialog.getTitle());
			dialog.dispose();
			t.join(5000);
			assertFalse(t.isAlive());
		} finally {
			System.setErr(oldErr);
		}
		final String out = err.toString();
		assertTrue(out.contains("java.lang.IllegalStateException: boom"), out);
		assertTrue(out.contains("\tat jc.lib.lang.thread.JcUThreadTest"), out);
	}
}
