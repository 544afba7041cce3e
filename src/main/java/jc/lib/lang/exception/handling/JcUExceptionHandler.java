package jc.lib.lang.exception.handling;

import jc.lib.java.lang.exceptions.implementation.notimplemented.JcXNotImplementedMethodException;
import jc.lib.lang.lambdas.JcULambda;
import jc.lib.lang.thread.stacktrace.JcUStackTrace;

/** Central helpers for caught exceptions: format them, report them (console, dialog), run code with catch-and-handle. */
public final class JcUExceptionHandler {

	private JcUExceptionHandler() {}

	/** @return the exception with its full trace and causes */
	public static String formatException(final Throwable pThrowable) {
		return JcUStackTrace.getFullMessage(pThrowable);
	}

	/** handles pThrowable by the policy pHandling (TRACE_UI if null) */
	public static void handleException(final Throwable pThrowable, final JcEExceptionHandling pHandling) {
		(pHandling == null ? JcEExceptionHandling.TRACE_UI : pHandling).getHandling().handle(pThrowable);
	}

	/** full trace on SYSERR plus an error dialog */
	public static void handleException_FullGui(final Throwable pThrowable) {
		handleException(pThrowable, JcEExceptionHandling.TRACE_UI);
	}

	/** runs pLambda; an exception it throws is handled by pHandling */
	public static void runSafe(final JcULambda.JcLambda_Ex pLambda, final JcEExceptionHandling pHandling) {
		try {
			pLambda.run();
		} catch (final Exception e) {
			handleException(e, pHandling);
		}
	}

	/** @throws JcXNotImplementedMethodException always */
	public static void throwNotImplemented() {
		throw new JcXNotImplementedMethodException();
	}
}
