/*
 * Resolves well-known directories and settings, mostly from Windows environment variables plus JVM
 * system properties. Path lookups go through toValidFile, so they return a File only when the path
 * exists and null otherwise; string lookups return the raw value or null. Several methods chain
 * fallbacks, trying one source after another until one gives an existing path. main prints the
 * sorted environment and properties, then calls every public lookup reflectively and reports those
 * that returned null.
 */
package jc.lib.java.environment;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Function;

import javax.swing.filechooser.FileSystemView;

import jc.lib.collection.tuples.JcPair;
import jc.lib.lang.reflect.JcUMethod;
import jc.lib.lang.string.JcUString;
import jc.lib.lang.thread.JcUThread;
import jc.lib.lang.variable.JcUArray;

public class JcEnvironmentOsDirectories {

	public static void main(final String... args) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
		System.out.println("ALL System.getenv():");
		// Copying into a TreeMap sorts the entries by key for printing.
		for (final Map.Entry<String, String> e : new TreeMap<>(System.getenv()).entrySet()) {
			System.out.println("\t" + e.getKey() + "\t\t\t" + e.getValue());
		}

		System.out.println("ALL System.getProperties():");
		for (final Map.Entry<Object, Object> e : new TreeMap<>(System.getProperties()).entrySet()) {
			System.out.println("\t" + e.getKey() + "\t\t\t" + e.getValue());
		}
		final Method[] ms = JcEnvironmentOsDirectories.class.getDeclaredMethods();
		System.out.println("Testing all methods: " + ms.length);
		final ArrayList<JcPair<Method, Object>> warnings = new ArrayList<>();
		for (final Method m : ms) {
			// Private helpers and main are skipped. Every other declared method here is static and
			// takes no arguments, which the invoke call with a null target and no arguments
			// depends on.
			if (!JcUMethod.isPrivate(m) && !JcUMethod.isMainMethod(m)) {
				System.out.println("\t" + m.getName());
				// A lookup that throws propagates out of main wrapped in
				// InvocationTargetException, ending the run.
				final Object res = m.invoke(null, (Object[]) null);
				System.out.println("\t\t" + res);
				// Only null results count as warnings; an empty string or an empty array passes.
				if (res == null) warnings.add(new JcPair<>(m, res));
			}
		}
		// Flushing and pausing lets standard output finish before the warnings go to standard
		// error, so the two streams are less likely to interleave on a console.
		System.out.flush();
		JcUThread.sleep(100);
		System.err.println("Warnings:");
		for (final JcPair<Method, Object> w : warnings) {
			System.err.println("\t" + w.First.getName() + "\t" + w.Second);
		}
	}

	// ########################################################################
	private static File toValidFile(final String pValue, final Function<String, String> pLambda) {
		// Null, empty or whitespace-only input gives null. The optional function rewrites the text
		// before the File is built, and the File is returned only if it exists. For example, both
		// an unset TEMP and a TEMP naming a deleted directory yield null.
		if (pValue == null || pValue.trim().length() < 1) return null;
		final File f = new File(pLambda == null ? pValue : pLambda.apply(pValue));
		return f.exists() ? f : null;
	}

	private static File toValidFile(final String pValue) {
		return toValidFile(pValue, null);
	}

	/**
	 * Read directly from the JVM, so lists are split at its path-list separator, such as ";" on
	 * Windows.
	 */
	private static String getPathSeparator() { return System.getProperty("path.separator"); }

	// ###################################################################

	// ==AppData ===================================================
	// ==---LocalApplicationData=:=
	// C:\Users\USERNAME\AppData\Local
	public static File getAppData_local() { return toValidFile(System.getenv("LOCALAPPDATA")); }

	// ==---RoamingApplicationData=:=
	// C:\Users\USERNAME\AppData\Roaming
	public static File getAppData_roaming() { return toValidFile(System.getenv("APPDATA")); }

	/**
	 * Raw environment values, null when unset; these are not paths, so no existence check applies.
	 */
	public static String getUserDomain() { return System.getenv("USERDOMAIN"); }

	public static String getLogonServer() { return System.getenv("LOGONSERVER"); }

	// ==All Users ===============================================
	// ==--All Users Profile =:=
	// C:\ProgramData

	public static File getAllUserProfiles() { return toValidFile(System.getenv("ALLUSERSPROFILE")); }

	// ==Public ======================================================
	// C:\Users\Public

	public static File getPublic() { return toValidFile(System.getenv("PUBLIC")); }

	// ==System =========================================================
	// ==--System drive =:=
	// C:

	public static File getSystemDrive() { return toValidFile(System.getenv("SystemDrive")); }

	// ==--System dir =:=
	// C:\Windows

	public static File getSystemRoot() { return toValidFile(System.getenv("SystemRoot")); }

	// ==--System Startup Dir =:=
	// ProgramData$\Microsoft\Windows\Start Menu\Programs\StartUp
	// programs placed here are started for all users on logon

	public static File getSystemStartupDir() { return toValidFile(getProgramData() + "\\Microsoft\\Windows\\Start Menu\\Programs\\StartUp"); }

	// ==ProgramFiles =======================================================
	// ==--Program Files =:=
	// C:\Program Files

	public static File getProgramFiles() { return toValidFile(System.getenv("ProgramFiles")); }

	// ==--Program Files ==32bit Programs =:=
	// C:\Program Files (x86)

	public static File getProgramFilesX86() { return toValidFile(System.getenv("ProgramFiles(x86)")); }

	// ==--Program Files ==64Bit Programs =:=
	// C:\Program Files

	public static File getProgramFiles64() { return toValidFile(System.getenv("ProgramW6432")); }

	// ==--Common Files =:=
	// C:\Program Files\Common Files

	public static File getCommonProgramFiles() { return toValidFile(System.getenv("CommonProgramFiles")); }

	// ==--Common Files ==32Bit Programs =:=
	// C:\Program Files (x86)\Common Files

	public static File getCommonProgramFilesX86() { return toValidFile(System.getenv("CommonProgramFiles(x86)")); }

	// ==--Common Files ==64Bit Programs =:=
	// C:\Program Files\Common Files

	public static File getCommonProgramFiles64() { return toValidFile(System.getenv("CommonProgramW6432")); }

	// ==--Program Data(shared appdata, e.g. start menu) =:=
	// C:\ProgramData

	public static File getProgramData() { return toValidFile(System.getenv("ProgramData")); }

	// ==OTHER ==============================================================================

	// ==--PATH =:=
	public static String getPaths() { return System.getenv("Path"); }

	/**
	 * String.split treats the separator as a regex. An unset Path makes getPaths return null, and
	 * this call then throws NullPointerException.
	 */
	public static String[] getPath_arr() { return JcEnvironmentOsDirectories.getPaths().split(getPathSeparator()); }

	/**
	 * Converts the entries with JcUArray._convertArr, using new File(entry) for each; the entries
	 * are not checked for existence.
	 */
	public static File[] getPath_files() { return JcUArray._convertArr(File.class, f -> new File(f), getPath_arr()); }

	// ==--PATHEXT =:=
	// .COM;.EXE;.BAT;.CMD;...
	public static String getPathExt() { return System.getenv("PATHEXT"); }

	// ==--CMD =:=
	// C:\Windows\system32\cmd.exe

	public static File getCMD() { return toValidFile(System.getenv("ComSpec")); }

	// ==--WinDir =:=
	// C:\Windows

	public static File getWinDir() { return toValidFile(System.getenv("windir")); }

	// ==--Temp =:=
	// C:\Users\USERNAME\AppData\Local\Temp

	public static File getTempDirectory() {
		File ret = null;
		// Tried in order: java.io.tmpdir, TEMP, then TMP, and each must name an existing path.
		if ((ret = getJavaIoTmpdir()) != null) return ret;
		if ((ret = getTemp()) != null) return ret;
		if ((ret = getTMP()) != null) return ret;
		try {
			// As a last resort a temporary file is created and its parent directory returned; an
			// IOException while creating it gives null.
			final File temp = File.createTempFile("temp-file-name", ".tmp");
			if (temp == null) return null;
			return temp.getParentFile();
		} catch (final IOException e) {
			return null;
		}
	}

	public static File getJavaIoTmpdir() { return toValidFile(System.getProperty("java.io.tmpdir")); }

	public static File getTemp() { return toValidFile(System.getenv("TEMP")); }

	public static File getTMP() { return toValidFile(System.getenv("TMP")); }

	/**
	 * Environment value only; JcEnvironmentOS.getUserName tries more sources.
	 */
	public static String getUserName() { return System.getenv("USERNAME"); }

	public static String getClientName() { return System.getenv("CLIENTNAME"); }

	// ==--HOME =:=
	public static File getHome() { return toValidFile(System.getProperty("HOME")); }
	/**
	 * getHome above reads a system property named HOME, not the environment variable, while this
	 * one reads the standard user.home property.
	 */
	public static File getUserHome() { return toValidFile(System.getProperty("user.home")); }
	// ==--HOMEDRIVE =:=
	// C:

	public static File getHomeDrive() { final String drive = System.getenv("HOMEDRIVE"); return drive == null ? null : new File(drive); }

	// ==--HOMEPATH =:=
	// \Users\USERNAME

	public static String getHomePath_rel() { return System.getenv("HOMEPATH"); }

	/**
	 * The parent is getHomeDrive(), which may be null, in which case HOMEPATH is used alone.
	 * HOMEPATH itself must be set, because new File throws NullPointerException for a null child.
	 * Unlike most lookups here, the result is not checked for existence.
	 */
	public static File getHomePath_abs() { return new File(getHomeDrive(), getHomePath_rel()); }

	// ==--StartUp =:=
	// C:\Users\USERNAME\AppData\Roaming\Microsoft\Windows\Start Menu\Programs\Startup
	public static File getUserStartupDir() { return toValidFile(getAppData_roaming() + "\\Microsoft\\Windows\\Start Menu\\Programs\\Startup"); }

	// ==================================================================================

	//<<<<3| USER DIRECTORIES
	// User Home Dir ==================================================================================
	//	C:\Users\USERNAME
	public static File getUserHomeDir() {
		File ret = null;
		// The first existing candidate wins. The order is HOMEDRIVE plus HOMEPATH, the user.home
		// property, the HOME property, USERPROFILE, then paths derived from APPDATA, TEMP or TMP.
		// The HOMEPATH null check guards getHomePath_abs against its null-child exception.
		if (getHomePath_rel() != null && (ret = toValidFile(getHomePath_abs().getAbsolutePath())) != null) return ret;
		if ((ret = getUserHome()) != null) return ret;
		if ((ret = getHome()) != null) return ret;
		if ((ret = getUserProfile()) != null) return ret;
		// Each of these cuts the path with JcUString._left at its AppData suffix. The null checks
		// come first because calling getAbsolutePath on a missing lookup would throw.
		if (getAppData_roaming() != null && (ret = toValidFile(getAppData_roaming().getAbsolutePath(), s -> JcUString._left(s, "AppData\\Roaming"))) != null) return ret;
		if (getTemp() != null && (ret = toValidFile(getTemp().getAbsolutePath(), s -> JcUString._left(s, "AppData\\Local\\Temp"))) != null) return ret;
		if (getTMP() != null && (ret = toValidFile(getTMP().getAbsolutePath(), s -> JcUString._left(s, "AppData\\Local\\Temp"))) != null) return ret;
		return null;
	}

	//	C:\Users\$USER\Documents
	public static File getUserDocuments() { return toValidFile(FileSystemView.getFileSystemView().getDefaultDirectory().getAbsolutePath()); }

	// User FromEnv ==================================================================================
	//	C:\Users\$USER
	public static File getUserProfile() { return toValidFile(System.getenv("USERPROFILE")); }

	// ==================================================================================

	public static File getJavaHome() { return toValidFile(System.getenv("JAVA_HOME")); }

	/**
	 * Reads the running JVM's java.home property, whereas getJavaHome reads the JAVA_HOME
	 * variable, so the two can differ.
	 */
	public static File getJavaHome_() { return toValidFile(System.getProperty("java.home")); }

	public static String getJavaClasspaths() { return System.getProperty("java.class.path"); }

	/**
	 * Uses the same splitting as getPath_arr, applied to the java.class.path property.
	 */
	public static String[] getJavaClasspaths_arr() { return JcEnvironmentOsDirectories.getJavaClasspaths().split(getPathSeparator()); }

	public static File[] getJavaClasspaths_files() { return JcUArray._convertArr(File.class, f -> new File(f), getJavaClasspaths_arr()); }

	/**
	 * Reads the same property as getJavaIoTmpdir, so both return the same result.
	 */
	public static File getJavaTempDir() { return toValidFile(System.getProperty("java.io.tmpdir")); }

	// ==--java.library.path =:=
	public static String getJavaLibraryPaths() { return System.getProperty("java.library.path"); }

	/**
	 * Uses the same splitting as getPath_arr; if java.library.path is unset, getJavaLibraryPaths
	 * returns null and this call throws NullPointerException.
	 */
	public static String[] getJavaLibraryPaths_arr() { return JcEnvironmentOsDirectories.getJavaLibraryPaths().split(getPathSeparator()); }

	public static File[] getJavaLibraryPaths_files() { return JcUArray._convertArr(File.class, f -> new File(f), JcEnvironmentOsDirectories.getJavaLibraryPaths_arr()); }
}
