/*
 * Closes groups of AutoCloseables and reports only the first failure. The Iterable form of close
 * does the work, and closeSilently turns its thrown exception into a return value. The varargs
 * overloads adapt arrays through JcUArray._toIterable.
 */
package jc.lib.io;

import jc.lib.lang.variable.JcUArray;

public class JcCloser {

	/**
	 * @return null on success, the first Exception otherwise
	 */
	public static Exception closeSilently(Iterable<? extends AutoCloseable> pCloseables) {
		try {
			close(pCloseables);
		} catch (Exception e) {
			return e;
		}
		return null;
	}

	public static void close(Iterable<? extends AutoCloseable> pAutoCloseables) throws Exception {
		Exception firstException = null;
		for (final AutoCloseable ac : pAutoCloseables) {
			try {
				ac.close();
			} catch (Exception e) {
				// Later failures are dropped, but closing continues, so one failing element never
				// leaves the rest open.
				if (firstException == null) firstException = e;
			}
		}
		if (firstException != null) throw firstException;
	}

	public static Exception closeSilently(AutoCloseable... pCloseables) {
		return JcCloser.closeSilently(JcUArray._toIterable(pCloseables));
	}

	public static void close(AutoCloseable... pAutoCloseables) throws Exception {
		JcCloser.close(JcUArray._toIterable(pAutoCloseables));
	}

}
