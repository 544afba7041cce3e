package jc.lib.lang.thread.supervision;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class JcThreadStacktraceHistoryTest {

	private static StackTraceElement f(final String pMethod) {
		return new StackTraceElement("C", pMethod, "C.java", 1);
	}

	@Test
	void samplesMergeIntoACallTreeRootedAtTheOutermostFrame() {
		final long id = 987_654_321L;
		JcUThreadStacktraceHistory.register(id, new StackTraceElement[] { f("inner2"), f("mid"), f("run") });
		JcUThreadStacktraceHistory.register(id, new StackTraceElement[] { f("inner1"), f("mid"), f("run") });
		JcUThreadStacktraceHistory.register(id, new StackTraceElement[] { f("other"), f("run") });
		JcUThreadStacktraceHistory.register(id, new StackTraceElement[] { f("tooShort") });
		assertEquals("\tC.run(C.java:1)\n"
				+ "\t\tC.mid(C.java:1)\n"
				+ "\t\t\tC.inner1(C.java:1)\n"
				+ "\t\t\tC.inner2(C.java:1)\n"
				+ "\t\tC.other(C.java:1)\n", JcUThreadStacktraceHistory.get(id).toString());
		assertEquals("Empty-JcThreadStacktraceHistory", new JcThreadStacktraceHistory().toString());
		assertNull(JcUThreadStacktraceHistory.get(-1));
	}

	@Test
	void directRecursionIsRecorded() {
		final JcThreadStacktraceHistory h = new JcThreadStacktraceHistory();
		h.add(new StackTraceElement[] { f("leaf"), f("rec"), f("rec"), f("run") });
		assertEquals("\tC.run(C.java:1)\n\t\tC.rec(C.java:1)\n\t\t\tC.leaf(C.java:1)\n", h.toString());
	}
}
