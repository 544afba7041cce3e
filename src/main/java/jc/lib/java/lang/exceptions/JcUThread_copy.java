/*
 * Looks up the Class of a frame a fixed depth down a thread's stack trace, returning null for a
 * null thread or a class name that cannot be loaded.
 */
package jc.lib.java.lang.exceptions;

public final class JcUThread_copy {
	private JcUThread_copy() {}

	static Class<?> _getCallingClass(Thread pThread, final int pCorrection) {
		if (pThread==null) return null;
		final StackTraceElement[] stes = pThread.getStackTrace();
		// The fixed offset 4 counts the frames between the stack capture and the wanted caller;
		// pCorrection shifts it for callers with extra wrapper frames.
		final StackTraceElement ste = stes[4+pCorrection];
		try {
			final Class<?> ret = Class.forName(ste.getClassName());
			return ret;
		} catch (ClassNotFoundException e) { return null; }
	}

	static Class<?> _getCallingClass(Thread pThread) {
		return _getCallingClass(pThread, 0);
	}

	static Class<?> _getCallingClass() {
		return _getCallingClass(Thread.currentThread(), 0);
	}
}
