/*
 * Builds readable stack traces in which frames whose class name starts with a chosen package name
 * are marked with "*", then follows each cause chain under "Caused by:". The overloads take a
 * Package, take a Class and use its package, or look up the calling class's package. The
 * getAtMessage helpers build a single " at Class.method(File.java:line)" line in the same layout
 * as a stack frame.
 */
package jc.lib.java.lang.exceptions;

import java.io.PrintStream;

public final class JcUThrowable {

	private JcUThrowable() {}

	public static String getAtMessage(final Class<?> pClass, final String pMethodName, final int pLine) {
		return " at "+pClass.getName()+"."+pMethodName+"("+ pClass.getSimpleName()+".java:"+pLine+")";
	}

	public static String getAtMessage_ctor(final Class<?> pClass, final int pLine) {
		return getAtMessage(pClass, "<init>", pLine);
	}

	public static String getAtMessage_static_ctor(final Class<?> pClass, final int pLine) {
		return getAtMessage(pClass, "<clinit>", pLine);
	}

	public static void _printStackTrace_focused(Throwable             pThrowable, Package     pFocusedOnPackage, PrintStream pPrintStream) { final String msg = _toString_focused(pThrowable, pFocusedOnPackage); pPrintStream.println(msg); }
	public static void _printStackTrace_focused(Throwable             pThrowable, Class<?>    pFocusedOnClass  , PrintStream pPrintStream) { final Package pkg = (pFocusedOnClass == null ? null : pFocusedOnClass.getPackage()); _printStackTrace_focused(pThrowable, pkg, pPrintStream); }
	/**
	 * Prints the detected calling class to standard output, then the trace to standard error; if
	 * no caller is found, the package is null and no frame is marked.
	 */
	public static void _printStackTrace_focused(Throwable             pThrowable                                                                                                           ) { final Class<?> cc = JcUThread_copy._getCallingClass(Thread.currentThread()); System.out.println(" ==== = === === CALLING CLASS: "+cc); final Package cp = (cc == null ? null : cc.getPackage()); final String msg = _toString_focused(pThrowable, cp); System.err.println(msg); }

	private static void _toString_focused(Throwable pThrowable, Package oFocusedOnPackage, StringBuilder pSB) {
		final String focusedPackageName = (oFocusedOnPackage == null ? null : oFocusedOnPackage.getName());
		pSB.append(pThrowable.getClass().getName()+": "+pThrowable.getMessage()+"\n");
		for (final StackTraceElement ste:pThrowable.getStackTrace()) {
			final String cn = ste.getClassName();
			// For example, with focus "jc.lib", a frame in jc.lib.x.Y gets "\t* " and any other
			// frame gets "\t  ", so the columns stay aligned.
			final String add = (((focusedPackageName != null) && cn.startsWith(focusedPackageName)) ? "	* " : "	  ");
			pSB.append(add+"at "+ste.toString()+"\n");
		}
		if (pThrowable.getCause() != null) {
			pSB.append("Caused by: ");
			// Appends the cause into the same builder, so the whole chain forms one string.
			_toString_focused(pThrowable.getCause(), oFocusedOnPackage, pSB);
		}
	}

	public static String _toString_focused(Throwable pThrowable, Package pFocusedOnPackage) {
		final StringBuilder sb = new StringBuilder();
		_toString_focused(pThrowable, pFocusedOnPackage, sb);
		return sb.toString();
	}

	public static String _toString_focused(Throwable pThrowable, Class<?> pFocusedOnClass) {
		Package pkg = (pFocusedOnClass == null ? null : pFocusedOnClass.getPackage());
		return _toString_focused(pThrowable, pkg);
	}
}
