package jc.lib.lang.thread.stacktrace;

/** Stack trace texts and lookups of the current call stack. */
public final class JcUStackTrace {

	private JcUStackTrace() {}

	/** @return the exception, its frames and its whole "Caused by" chain, frames indented by a tab */
	public static String getFullMessage(final Throwable pThrowable) {
		return getFullMessage(pThrowable, "\t");
	}

	/** @return the exception, its frames and its whole "Caused by" chain, frames indented by pIndent */
	public static String getFullMessage(final Throwable pThrowable, final String pIndent) {
		if (pThrowable == null) return null;
		final StringBuilder sb = new StringBuilder();
		Throwable t = pThrowable;
		for (int depth = 0; t != null && depth < 100; depth++) {
			if (depth > 0) sb.append("Caused by: ");
			appendMessage(sb, t, pIndent);
			if (t.getCause() == t) break;
			t = t.getCause();
		}
		return sb.toString();
	}

	/** @return the exception and its frames, without causes */
	public static String getMessage(final Throwable pThrowable, final String pIndent) {
		if (pThrowable == null) return null;
		final StringBuilder sb = new StringBuilder();
		appendMessage(sb, pThrowable, pIndent);
		return sb.toString();
	}

	private static void appendMessage(final StringBuilder pSB, final Throwable pThrowable, final String pIndent) {
		pSB.append(pThrowable).append('\n');
		appendFrames(pSB, pThrowable.getStackTrace(), pIndent);
	}

	private static void appendFrames(final StringBuilder pSB, final StackTraceElement[] pFrames, final String pIndent) {
		if (pFrames == null) return;
		for (final StackTraceElement ste : pFrames) {
			pSB.append(pIndent == null ? "" : pIndent).append("at ").append(ste).append('\n');
		}
	}

	/** @return one "\tat frame" line per element */
	public static String toString(final StackTraceElement[] pStackTrace) {
		final StringBuilder sb = new StringBuilder();
		appendFrames(sb, pStackTrace, "\t");
		return sb.toString();
	}

	/**
	 * @return the frame just outside the outermost frame of pClass (or its nested classes) on the current stack, i.e. where the
	 *         call into pClass came from; the caller of this method if pClass is not on the stack
	 */
	public static StackTraceElement getLastCallIntoClass(final Class<?> pClass) {
		final StackTraceElement[] st = Thread.currentThread().getStackTrace(); // [0] getStackTrace, [1] this method, [2] caller
		final String name = pClass == null ? null : pClass.getName();
		int outermost = -1;
		for (int i = 2; i < st.length; i++) {
			final String cn = st[i].getClassName();
			if (name != null && (cn.equals(name) || cn.startsWith(name + "$"))) outermost = i;
		}
		if (outermost < 0) return st[Math.min(2, st.length - 1)];
		return st[Math.min(outermost + 1, st.length - 1)];
	}

	/** prints the frame of the method that calls this one */
	public static void printHere() {
		final StackTraceElement[] st = Thread.currentThread().getStackTrace();
		System.out.println(st[Math.min(2, st.length - 1)]);
	}
}
