package jc.lib.lang.exception.handling;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.List;

import javax.swing.JDialog;

import org.junit.jupiter.api.Test;

import jc.lib.gui.window.JcGuiTestDriver;
import jc.lib.java.lang.exceptions.implementation.notimplemented.JcXNotImplementedMethodException;

class JcExceptionHandlingTest {

	private static final Exception E = new IllegalStateException("outer", new RuntimeException("inner"));

	@Test
	void returnMeasures() {
		assertNull(new JcExceptionHandling<String>(JcEExceptionHandlingMeasure.IGNORE).handle(E));
		assertNull(new JcExceptionHandling<String>(JcEExceptionHandlingMeasure.SYSOUT).handle(null));
		assertEquals("def", new JcExceptionHandling<String>(JcEExceptionHandlingMeasure.RETURN_DEFAULT).setDefaultReturnValue("def").handle(E));
		assertEquals("outer", new JcExceptionHandling<String>(JcEExceptionHandlingMeasure.RETURN_CUSTOM).setDefaultReturnHandler(Throwable::getMessage).handle(E));
		final RuntimeException thrown = assertThrows(RuntimeException.class, () -> new JcExceptionHandling<>(JcEExceptionHandlingMeasure.THROW).handle(E));
		assertSame(E, thrown.getCause());
		assertTrue(JcExceptionHandling.FATAL.containsMeasure(JcEExceptionHandlingMeasure.EXIT_AFTER_MESSAGES));
		assertTrue(JcExceptionHandling.FATAL.containsMeasure(JcEExceptionHandlingMeasure.DIALOG_ERROR));
	}

	@Test
	void messageFormatsOnTheConsole() {
		assertEquals("outer\n", out(JcEExceptionHandlingMeasure.MESSAGE_SIMPLE, JcEExceptionHandlingMeasure.SYSOUT));
		final String shortTrace = out(JcEExceptionHandlingMeasure.MESSAGE_STACKTRACE, JcEExceptionHandlingMeasure.SYSOUT);
		assertTrue(shortTrace.startsWith("java.lang.IllegalStateException: outer\n\tat jc.lib.lang.exception.handling.JcExceptionHandlingTest"), shortTrace);
		assertFalse(shortTrace.contains("Caused by"));
		final String full = out(JcEExceptionHandlingMeasure.MESSAGE_STACKTRACE_VERBOSE, JcEExceptionHandlingMeasure.SYSOUT);
		assertTrue(full.contains("Caused by: java.lang.RuntimeException: inner\n"), full);
		assertEquals("custom\n", out(JcEExceptionHandlingMeasure.MESSAGE_CUSTOM, JcEExceptionHandlingMeasure.SYSOUT));
		assertEquals(JcUExceptionHandler.formatException(E), full.substring(0, full.length() - 1));
	}

	private static String out(final JcEExceptionHandlingMeasure... pMeasures) {
		final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		final PrintStream old = System.out;
		System.setOut(new PrintStream(bytes, true));
		try {
			new JcExceptionHandling<>(pMeasures).setCustomMessageFunction(t -> "custom").handle(E);
		} finally {
			System.setOut(old);
		}
		return bytes.toString().replace(System.lineSeparator(), "\n");
	}

	@Test
	void traceUiRunsSafeWithErrorDialogAndOtherHelpers() throws Exception {
		assertSame(JcExceptionHandling.MAJOR, JcEExceptionHandling.TRACE_UI.getHandling());
		final PrintStream oldErr = System.err;
		System.setErr(new PrintStream(new ByteArrayOutputStream(), true));
		try {
			final List<Window> before = Arrays.asList(Window.getWindows());
			final Thread t = new Thread(() -> JcUExceptionHandler.runSafe(() -> { throw new Exception("checked"); }, JcEExceptionHandling.TRACE_UI));
			t.start();
			final JDialog dialog = (JDialog) JcGuiTestDriver.waitForWindow(w -> w instanceof JDialog && !before.contains(w));
			assertEquals("Error:", dialog.getTitle());
			dialog.dispose();
			t.join(5000);
			assertFalse(t.isAlive());
		} finally {
			System.setErr(oldErr);
		}
		assertThrows(JcXNotImplementedMethodException.class, JcUExceptionHandler::throwNotImplemented);
	}
}
