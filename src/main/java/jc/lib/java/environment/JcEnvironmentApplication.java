package jc.lib.java.environment;

import java.io.File;

/** Facts about the running application. */
public class JcEnvironmentApplication {

	/** @return the jar this JVM was started from (java.class.path or sun.java.command), or null if not started from a jar */
	public static File getJarFile_bySystemProperties() {
		final String cp = System.getProperty("java.class.path");
		if (cp != null && !cp.contains(File.pathSeparator) && cp.toLowerCase().endsWith(".jar")) {
			final File f = new File(cp);
			if (f.isFile()) return f.getAbsoluteFile();
		}
		final String cmd = System.getProperty("sun.java.command");
		if (cmd != null) {
			final String first = cmd.split(" ", 2)[0];
			if (first.toLowerCase().endsWith(".jar")) {
				final File f = new File(first);
				if (f.isFile()) return f.getAbsoluteFile();
			}
		}
		return null;
	}
}
