/*
 * Static registry that holds the one JcApp the process uses. An app is built from a class's
 * JcAppInfo annotation or from explicit arguments, and the JcApp constructor registers it only
 * when no app is registered yet. checkInit runs when the class loads and scans the call stack for
 * an annotated class. If reading an annotation throws AnnotationFormatError, that class is kept in
 * sAppCarrier and retried by getRegisteredApp. The _Ex accessors throw IllegalStateException when
 * no app is registered, and the _noEx ones return a fallback.
 */
package jc.lib.lang.app;

import java.awt.Component;
import java.lang.annotation.AnnotationFormatError;
import java.time.LocalDate;
import java.util.HashSet;

import jc.lib.lang.string.JcUString;
import jc.lib.lang.thread.JcUThread;
import jc.lib.lang.variable.JcLazyInit;

public class JcUApp {
	private static JcApp sApp;
	private static Class<?> sAppCarrier;

	static {
		checkInit();
	}

	private JcUApp() {
		checkInit();
	}

	/**
	 * The first registered app is kept, and later ones are ignored.
	 */
	static void tryRegisterDefaultApp(JcApp pApp) {
		if (!JcUApp.isAppRegistered())
			sApp = pApp;
	}

	public static JcApp getRegisteredApp() {
		if (sApp != null)
			return sApp;
		// Retries a class whose annotation could not be read during checkInit.
		if (sAppCarrier != null) {
			initAppCarrier(sAppCarrier);
			return sApp;
		}
		return null;
	}

	public static boolean isAppRegistered() {
		if (sApp != null)
			return true;
		return false;
	}

	public static JcApp ensureAppIsRegistered() {
		return getRegisteredApp_Ex();
	}

	/**
	 * Only sApp is checked here, so a pending sAppCarrier does not count as registered.
	 */
	public static JcApp getRegisteredApp_Ex() {
		if (!isAppRegistered())
			throw new IllegalStateException("App has not yet been initialized!");
		return JcUApp.getRegisteredApp();
	}

	public static String getDefaultDialogTitle() {
		return JcUApp.getRegisteredApp_Ex().getDialogTitle();
	}
	public static String getDefaultDialogTitle_noEx(String pDefaultText) {
		if (!isAppRegistered())
			return pDefaultText;
		return getDefaultDialogTitle();
	}
	public static String getDefaultDialogTitle_noEx() {
		return getDefaultDialogTitle_noEx(null);
	}
	public static Component getDefaultDialogParent() {
		if (!isAppRegistered())
			return null;
		return JcUApp.getRegisteredApp_Ex().getDialogParent();
	}
	public static String getDefaultCommandLine() {
		// Builds "java -jar <name>.jar", where the name comes from the title through
		// _toCamelCase_oneWord; throws when no app is registered.
		return new StringBuilder("java -jar ").append(JcUString._toCamelCase_oneWord(getRegisteredApp_Ex().getTitle(), true)).append(".jar").toString();
	}

	public static JcApp createAppInfo(Class<?> pClass) {
		final JcAppInfo ai = pClass.getAnnotation(JcAppInfo.class);
		if (ai == null)
			return null;
		// Builds an instance without registering it and ignores the annotation's defaultInit
		// setting.
		return createAppInfo(ai.aTitle(), ai.bVMjr(), ai.cVMnr(), ai.dVSec(), ai.eVState(), ai.fRelYr(), ai.gRelMth(), ai.hRelDy(), ai.notes(), ai.description(), null, null, false);
	}

	public static JcApp createAppInfo(String pTitle, int pVersionMajor, int pVersionMinor, int pVersionSecurity, JcEAppReleaseState pVersionReleaseState, int pReleaseYear, int pReleaseMonth, int pReleaseDay, String pNotes, String pDescription, Component pDefaultDialogParent, JcLazyInit<Component> pDefaultDialogParentGetter, boolean pRegister) {
		return new JcApp(pTitle, new JcAppVersion(pVersionMajor, pVersionMinor, pVersionSecurity, pVersionReleaseState), null, LocalDate.of(pReleaseYear, pReleaseMonth, pReleaseDay), pNotes, pDescription, pDefaultDialogParent, pDefaultDialogParentGetter, pRegister);
	}

	public static JcApp init(Class<?> pClass) {
		final JcAppInfo ai = pClass.getAnnotation(JcAppInfo.class);
		if (ai == null)
			return null;
		// Classes marked DO_NOT_INITIALIZE opt out of registration.
		if (ai.defaultInit() == JcAppDefaultInit.DO_NOT_INITIALIZE)
			return null;
		return JcUApp.init(ai.aTitle(), ai.bVMjr(), ai.cVMnr(), ai.dVSec(), ai.eVState(), ai.fRelYr(), ai.gRelMth(), ai.hRelDy(), ai.notes(), ai.description(), null, null);
	}
	public static JcApp init() {
		try {
			// The stack element from JcUThread.getHere(1) names the class whose annotation is
			// read.
			final StackTraceElement loc = JcUThread.getHere(1);
			final Class<?> cls = Class.forName(loc.getClassName());
			return init(cls);
		} catch (final ClassNotFoundException e) {
			e.printStackTrace();
			return null;
		}
	}

	public static JcApp init(String pTitle, int pVersionMajor, int pVersionMinor, int pVersionSecurity, JcEAppReleaseState pVersionReleaseState, int pReleaseYear, int pReleaseMonth, int pReleaseDay, String pNotes, String pDescription, Component pDefaultDialogParent, JcLazyInit<Component> pDefaultDialogParentGetter) {
		return createAppInfo(pTitle, pVersionMajor, pVersionMinor, pVersionSecurity, pVersionReleaseState, pReleaseYear, pReleaseMonth, pReleaseDay, pNotes, pDescription, pDefaultDialogParent, pDefaultDialogParentGetter, true);
	}

	public static JcApp init(String pTitle, int pRevision) {
		// Version 0.0.pRevision in TEST state, with a fixed release date taken from the literal
		// arguments.
		return init(pTitle, 0, 0, pRevision, JcEAppReleaseState.TEST, 2020, 1, 1, null, null, null, null);
	}

	/** Walks the current call stack and initializes the app from the first class annotated with {@link JcAppInfo}. */
	public static void checkInit() {
		if (isAppRegistered())
			return;
		final StackTraceElement[] st = Thread.currentThread().getStackTrace();
		final HashSet<String> checkedClassNames = new HashSet<>();
		for (final StackTraceElement ste : st) {
			// Native frames and java.lang and sun.reflect classes are skipped, and each class name
			// is tried only once, since one class can fill many frames.
			if (ste.isNativeMethod())
				continue;
			if (ste.getClassName().startsWith("java.lang."))
				continue;
			if (ste.getClassName().startsWith("sun.reflect."))
				continue;
			final String name = ste.getClassName();
			if (checkedClassNames.contains(name))
				continue;
			checkedClassNames.add(name);
			try {
				final Class<?> cls = Class.forName(name);
				try {
					// A failure in one class is printed and the scan goes on; once one class
					// registers, later annotated classes still build a JcApp, but the registry
					// ignores it.
					initAppCarrier(cls);
				} catch (final Throwable e) {
					System.err.println(new StringBuilder("Error while trying to instantiate JcApp carrier class [").append(cls).append("]").toString());
					e.printStackTrace();
				}
			} catch (final ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
	}

	private static void initAppCarrier(final Class<?> cls) {
		try {
			final JcAppInfo appInfo = cls.getAnnotation(JcAppInfo.class);
			if (appInfo == null)
				return;
			init(cls);
		} catch (final AnnotationFormatError e1) {
			// annotation could not be read yet; remember the class to retry later
			sAppCarrier = cls;
		}
	}

	private static String getAppDescripion ()	{
		if (sApp == null)
			return null;
		if (JcUString._toNullStr(sApp.mDescription) == null)
			return null;
		return sApp.mDescription;
	}
	
	/**
	 * Prints the dialog title, then the description in brackets if there is one, then the command
	 * line; throws IllegalStateException when no app is registered.
	 */
	public static void print() {
		System.out.println(getDefaultDialogTitle());
		if (getAppDescripion () != null)
			System.out.println(new StringBuilder("\t[ ").append(getAppDescripion ()).append(" ]").toString());
		System.out.println(new StringBuilder("\t").append(getDefaultCommandLine()).toString());
	}

}
