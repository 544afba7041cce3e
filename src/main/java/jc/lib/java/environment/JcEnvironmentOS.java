/*
 * Reports facts about the host operating system and JVM, mostly by reading system properties and
 * environment variables, and runs a few platform commands. The OS is detected once into sOS, and
 * the is* checks, process listing and file-explorer command all branch on it. Process listing
 * starts tasklist on Windows or ps on Unix and turns each output line into a JcOSProcess.
 * showInFileExplorer fills the OS's command template with a path and starts it.
 */
package jc.lib.java.environment;

import com.sun.security.auth.module.NTSystem;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class JcEnvironmentOS {

	/**
	 * Detected once at class initialization; every is* check and the no-argument
	 * getOsFileExplorerCommand compare against this value.
	 */
	final static private JcEOperatingSystem	sOS	= JcEOperatingSystem.getSystemOS();

	/** @return the detected operating system */
	public static JcEOperatingSystem getOs() { return sOS; }

	/** @return the OperatingSystem's Name */
	public static String getOsName() { return System.getProperty("os.name"); }
	/** @return the OperatingSystem's Architecture(Platform) */
	public static String getOsArchitecture() { return System.getProperty("os.arch"); }
	/** @return the OperatingSystem's Version-Number */
	public static String getOsVersion() { return System.getProperty("os.version"); }

	/** \r for mac ; \r\n for windows ; \n for linux */
	public static String getLineBreak() { return System.getProperty("line.separator"); }

	/** the symbol to separate classpath entries by */
	public static String getClasspathSeparator() { return System.getProperty("path.separator"); }

	/** the current working directory */
	public static String getUserWorkingDirectory() { return System.getProperty("user.dir"); }

	/**
	 * Raw environment lookups; each returns null when the variable is unset.
	 */
	public static String getPWD() { return System.getenv("PWD"); }
	public static String getLogName() { return System.getenv("LOGNAME"); }
	public static String getShell() { return System.getenv("SHELL"); }
	public static String getPath() { return System.getenv("PATH"); }

	public static String getUserName() {
		// On Windows the name comes from NTSystem, with no fallback. Elsewhere the first non-empty
		// value wins, trying the user.name property, then the user.name, USERNAME and USER
		// variables, and null results if all are empty or unset.
		if (JcEnvironmentOS.isWindows()) {
			final NTSystem sys = new NTSystem();
			final String name = sys.getName();
			return name;
		} else {
			String ret = null;
			ret = System.getProperty("user.name");
			if (ret != null && ret.length() > 0) return ret;
			ret = System.getenv("user.name");
			if (ret != null && ret.length() > 0) return ret;
			ret = System.getenv("USERNAME");
			if (ret != null && ret.length() > 0) return ret;
			ret = System.getenv("USER");
			if (ret != null && ret.length() > 0) return ret;
		}
		return null;
	}

	public static String getPathSeparator() {
		String ret = null;
		ret = File.separator;
		// The first non-empty candidate wins; the two environment fallbacks drop their first two
		// characters and need a length of at least three so the rest is non-empty.
		if (ret != null && ret.length() > 0) return ret;
		ret = System.getProperty("file.separator");
		if (ret != null && ret.length() > 0) return ret;
		ret = System.getenv("=::");
		if (ret != null && ret.length() >= 3) return ret.substring(2);
		ret = System.getenv("=C:");
		if (ret != null && ret.length() >= 3) return ret.substring(2);
		return null;
	}

	/**
	 * Charset.forName throws if the file.encoding property is unset or names an unknown charset.
	 */
	public static Charset getDefaultFileEncoding() { return Charset.forName(System.getProperty("file.encoding")); }
	public static Charset getDefaultCharset() { return Charset.defaultCharset(); }

	/** @return <b> TRUE </b> if <b>-Windows-</b> */
	public static boolean isWindows() { return sOS.is(JcEOperatingSystem.Windows); }

	/** @return <b> TRUE </b> if <b>-Unix-</b> */
	public static boolean isUnix() { return sOS.is(JcEOperatingSystem.Unix); }

	/** @return <b> TRUE </b> if <b>-Macintosh-</b> */
	public static boolean isMacOs() { return sOS.is(JcEOperatingSystem.Mac_OS_X_Server); }

	/** @return <b> TRUE </b> if <b>-Solaris-</b> */
	public static boolean isSolaris() { return sOS.is(JcEOperatingSystem.Solaris); }

	public static List<JcOSProcess> listRunningProcesses() {
		if (isWindows()) {
			return listRunningProcesses_windows();
		} else if (isUnix()) {
			return listRunningProcesses_unix();
		} else {
			// Operating systems other than Windows and Unix yield null rather than an empty list.
			return null;
		}
	}

	/**
	 * works only on Windows
	 */
	private static List<JcOSProcess> listRunningProcesses_windows() {
		// allocate list
		final LinkedList<JcOSProcess> processes = new LinkedList<>();

		// try - catch all exceptions
		try (BufferedReader input = new BufferedReader(new InputStreamReader(Runtime.getRuntime().exec("tasklist.exe /fo csv /nh").getInputStream()));) {
			String ln;
			while ((ln = input.readLine()) != null) {
				if (!ln.trim().equals("")) {
					// strip the CSV quotes
					ln = ln.replace('"', '*').replace("*", "");
					final String[] sa = ln.split(",");
					final JcOSProcess jcp = new JcOSProcess(Integer.parseInt(sa[1]), sa[0], sa[0]);
					processes.add(jcp);
				}
			}
		} catch (final Exception err) {
			err.printStackTrace();
		}

		return processes;
	}

	private static List<JcOSProcess> listRunningProcesses_unix() {
		// allocate list
		final LinkedList<JcOSProcess> processes = new LinkedList<>();

		// try - catch all exceptions
		try (BufferedReader input = new BufferedReader(new InputStreamReader(Runtime.getRuntime().exec("ps -eo pid=,comm=,command=").getInputStream()));) {
			String ln;
			while ((ln = input.readLine()) != null) {
				if (!ln.trim().equals("")) {
					// The empty column headers (pid=, comm=) suppress the header line. The limit
					// of 3 keeps the whole command line, spaces included, in the last field: "  42
					// bash -bash --login" gives 42, bash and "-bash --login".
					final String[] sa = ln.trim().split("\\s+", 3);
					final JcOSProcess jcp = new JcOSProcess(Integer.parseInt(sa[0]), sa[1], sa[2]);
					processes.add(jcp);
				}
			}
		} catch (final Exception err) {
			err.printStackTrace();
		}

		return processes;
	}

	public static String getOsFileExplorerCommand(final JcEOperatingSystem pOS) throws IOException {
		// Each template marks where the path goes with %file%; an OS without a template raises
		// IOException.
		if (pOS.is(JcEOperatingSystem.Windows))
			return "explorer.exe /select,%file%";
		else if (pOS.is(JcEOperatingSystem.Unix))
			return "xdg-open %file%";
		else if (pOS.is(JcEOperatingSystem.Mac_OS_X_Server))
			return "open -R %file%";
		else throw new IOException("Unknown Operating System '" + pOS + "'!");
	}

	public static String getOsFileExplorerCommand() throws IOException { return getOsFileExplorerCommand(sOS); }

	public static Process showInFileExplorer(final File pFile) throws IOException {
		final String command = getOsFileExplorerCommand();
		// The path is inserted exactly as File.toString gives it. The command then goes to
		// JcEnvironmentDesktop.startApp_RuntimeExec_noWait, and its Process is returned.
		final String comm = command.replace("%file%", pFile.toString());
		return JcEnvironmentDesktop.startApp_RuntimeExec_noWait(comm);
	}

	public static void shutDown() throws IOException {
		final Runtime rt = Runtime.getRuntime();
		// The command is started and not waited on, and its exit status is not checked.
		rt.exec("shutdown -s");
	}

	public static void main(final String im[]) {
		for (final Map.Entry<Object, Object> e : System.getProperties().entrySet()) {
			System.out.println("\t" + e.getKey() + "\t" + e.getValue());
		}
	}
}
