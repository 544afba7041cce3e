package jc.lib.java.environment;

import java.io.File;

/** JRE settings: the native library path. */
public class JcEnvironmentJRE {

	public static final String LIBRARY_PATH = "java.library.path";

	/** Appends pPath to java.library.path if it is not there yet (property update only; load libraries by absolute path). */
	public static void extendLibraryPath(final String pPath) throws NoSuchFieldException, IllegalAccessException, SecurityException {
		final String old = System.getProperty(LIBRARY_PATH);
		if (old == null || old.isEmpty()) {
			System.setProperty(LIBRARY_PATH, pPath);
			return;
		}
		for (final String p : old.split(File.pathSeparator))
			if (p.equals(pPath)) return;
		System.setProperty(LIBRARY_PATH, old + File.pathSeparator + pPath);
	}

	/** Adds pPath to java.library.path. */
	public static void addLibraryPath(final String pPath) throws NoSuchFieldException, IllegalAccessException, SecurityException {
		extendLibraryPath(pPath);
	}
}
