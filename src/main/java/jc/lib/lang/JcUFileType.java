/*
 * Tells file kinds apart by the ending of their name: pictures, Java sources, classes and
 * JAR/WAR/EAR archives. Only the picture check ignores case; the other checks compare suffixes
 * exactly.
 */
package jc.lib.lang;

import java.io.File;
import java.util.zip.ZipEntry;

public class JcUFileType {

	public static final String		JAVA_EXTENSION	= ".java";
	public static final String		CLASS_EXTENSION	= ".class";
	public static final String		JAR_EXTENSION	= ".jar";
	public static final String		WAR_EXTENSION	= ".war";
	public static final String		EAR_EXTENSION	= ".ear";

	/**
	 * The picture check lowercases the name before comparing, so these entries must stay
	 * lowercase.
	 */
	public static final String[]	PICTURE_SUFFICES;
	public static final String[]	ZIP_EXTENSIONS;
	static {
		PICTURE_SUFFICES = new String[] { ".jpg", ".jpeg", ".bmp", ".gif", ".tiff", ".png", ".ico" };
		// Suffixes of ZIP-based container formats, each lowercase with a leading dot.
		ZIP_EXTENSIONS = new String[] { ".zip", ".jar", ".ear", ".rar", ".war",
				".docx", ".docm", ".dotx", ".dotm",
				".xlsx", ".xlsm", ".xltx", ".xltm",
				".pptx", ".pptm", ".potx", ".potm", ".ppam", ".ppsx", ".ppsm",
				".sldx", ".sldm", ".ppam",
				".odx" };
	}

	/**
	 * Case-insensitive, so "A.PNG" matches ".png".
	 */
	public static boolean isPictureFileEnding(final String pFileName) {
		final String lowName = pFileName.toLowerCase();
		for (final String suffix : PICTURE_SUFFICES) if (lowName.endsWith(suffix)) return true;
		return false;
	}

	public static boolean isPictureFileEnding(final File pFile) {
		return isPictureFileEnding(pFile.getName());
	}

	/**
	 * Exact, case-sensitive suffix test, so "A.JAVA" returns false.
	 */
	public static boolean isJavaSourceFile(final File pFile) {
		return pFile.getName().endsWith(".java");
	}

	public static boolean isJavaClassFile(final File pFile) {
		return pFile.getName().endsWith(".class");
	}

	/**
	 * Directory entries are excluded even when their name ends with ".class".
	 */
	public static boolean isJavaClassFile(final ZipEntry pEntry) {
		if (!pEntry.isDirectory() && pEntry.getName().endsWith(CLASS_EXTENSION)) return true;
		return false;
	}

	/**
	 * True when the name ends with any of the three archive suffixes; the comparison is
	 * case-sensitive.
	 */
	public static boolean isJavaPackedFile(final File pFile) {
		if (!pFile.getName().endsWith(JAR_EXTENSION) && !pFile.getName().endsWith(WAR_EXTENSION) && !pFile.getName().endsWith(EAR_EXTENSION)) return false;
		return true;
	}

}
