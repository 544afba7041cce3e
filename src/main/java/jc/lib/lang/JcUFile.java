package jc.lib.lang;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.InvalidPathException;
import java.nio.file.LinkOption;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

/** File helpers: comparing, naming, relative mapping, copying. */
public final class JcUFile {

	public static final String INVALID_FILENAME_CHARS = "\\/:*?\"<>|";

	private JcUFile() {}

	/** Directories sort before files. */
	public static int compareIsDir(final File pFile1, final File pFile2) {
		return Boolean.compare(pFile2.isDirectory(), pFile1.isDirectory());
	}

	/** Compares the names, ignoring case. */
	public static int compareNames(final File pFile1, final File pFile2) {
		return pFile1.getName().compareToIgnoreCase(pFile2.getName());
	}

	/**
	 * Builds a string from the selected parts of the file: parent path (with trailing separator), name without extension, the dot and the extension.
	 */
	public static String toString(final File pFile, final boolean pPath, final boolean pName, final boolean pDot, final boolean pExtension) {
		final String fullName = pFile.getName();
		final int dotIndex = fullName.lastIndexOf('.');
		final String name = dotIndex < 0 ? fullName : fullName.substring(0, dotIndex);
		final String ext = dotIndex < 0 ? null : fullName.substring(dotIndex + 1);

		final StringBuilder sb = new StringBuilder();
		if (pPath && pFile.getParent() != null) sb.append(pFile.getParent()).append(File.separator);
		if (pName) sb.append(name);
		if (pDot && ext != null) sb.append('.');
		if (pExtension && ext != null) sb.append(ext);
		return sb.toString();
	}

	public static boolean exists(final String pFileName) {
		return pFileName != null && JcUObject._isValidFile(pFileName);
	}

	/** @return true if the text parses as a path (the file need not exist) */
	public static boolean isValidFile(final String pFileName) {
		if (pFileName == null || pFileName.trim().isEmpty()) return false;
		try {
			Paths.get(pFileName);
			return true;
		} catch (final InvalidPathException e) {
			return false;
		}
	}

	/** Maps pSource, which lies below pSourceDir, to the same relative path below pSinkDir. */
	public static File toRelativeFile(final File pSource, final File pSourceDir, final File pSinkDir) {
		final String relative = pSourceDir.getAbsoluteFile().toPath().relativize(pSource.getAbsoluteFile().toPath()).toString();
		return new File(pSinkDir, relative);
	}

	/** @return true if both files exist with the same length and last-modified time */
	public static boolean areFileMetainfosEqual(final File pFile1, final File pFile2) {
		if (!pFile1.exists() || !pFile2.exists()) return false;
		return pFile1.length() == pFile2.length() && pFile1.lastModified() == pFile2.lastModified();
	}

	/** {@link File#isHidden()} plus the DOS hidden attribute where the file system has it. */
	public static boolean isHidden(final File pFile) {
		if (pFile.isHidden()) return true;
		try {
			final Object hidden = Files.getAttribute(pFile.toPath(), "dos:hidden", LinkOption.NOFOLLOW_LINKS);
			return Boolean.TRUE.equals(hidden);
		} catch (final Exception e) {
			return false;
		}
	}

	/** Copies pFrom to pTo, replacing pTo and keeping the file attributes. */
	public static void copy(final File pFrom, final File pTo) throws IOException {
		Files.copy(pFrom.toPath(), pTo.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
	}

	/** Strips the characters not allowed in file names. */
	public static String toValidFilename(final String pName) {
		final StringBuilder sb = new StringBuilder(pName.length());
		for (final char c : pName.toCharArray())
			if (INVALID_FILENAME_CHARS.indexOf(c) < 0 && c >= 32) sb.append(c);
		return sb.toString();
	}

	/** @return the file with the sanitised name inside pDir */
	public static File toValidlyNamedFile(final File pDir, final String pName) {
		return new File(pDir, toValidFilename(pName));
	}
}
