package jc.lib.java.lang.exceptions;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class JcUThrowableTest {

	@Test
	void focusedTraceMarksFramesOfThePackageAndFollowsCauses() {
		final Exception e = new IllegalStateException("outer", new RuntimeException("inner"));
		final String s = JcUThrowable._toString_focused(e, JcUThrowableTest.class);
		assertTrue(s.startsWith("java.lang.IllegalStateException: outer\n\t* at jc.lib.java.lang.exceptions.JcUThrowableTest."), s);
		assertTrue(s.contains("\t  at org.junit"), s);
		assertTrue(s.contains("Caused by: java.lang.RuntimeException: inner\n"), s);
		assertFalse(JcUThrowable._toString_focused(e, (Class<?>) null).contains("*"));

		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		JcUThrowable._printStackTrace_focused(e, JcUThrowableTest.class, new PrintStream(out, true));
		assertEquals(s + System.lineSeparator(), out.toString());
	}

	@Test
	void atMessages() {
		assertEquals(" at java.lang.String.valueOf(String.java:12)", JcUThrowable.getAtMessage(String.class, "valueOf", 12));
		assertEquals(" at java.lang.String.<init>(String.java:3)", JcUThrowable.getAtMessage_ctor(String.class, 3));
		assertEquals(" at java.lang.String.<clinit>(String.java:1)", JcUThrowable.getAtMessage_static_ctor(String.class, 1));
	}
}
