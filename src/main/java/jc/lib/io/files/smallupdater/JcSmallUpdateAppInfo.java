/*
 * Reads and writes the entries of a plain-text update list, one line per app, with comma-space
 * separated fields in this order: title, version, release date, file name, file size in bytes and
 * last-modified time in milliseconds. loadAllFromText turns such a text into entries keyed by
 * title, and toString writes the same field order back. An entry can also be built from a local
 * file, and isNewerThan compares an entry with the running app by version and release date.
 */
package jc.lib.io.files.smallupdater;

import java.io.File;
import java.time.LocalDate;
import java.util.HashMap;

import jc.lib.lang.app.JcApp;
import jc.lib.lang.app.JcAppVersion;
import jc.lib.lang.app.JcEAppReleaseState;
import jc.lib.lang.string.JcUString;

public class JcSmallUpdateAppInfo {

	/**
	 * Blank lines are skipped. If a later line has the same title as an earlier one, it replaces
	 * it. A malformed line prints its index and text and is then rethrown, so one bad line aborts
	 * the whole load.
	 */
	public static HashMap<String, JcSmallUpdateAppInfo> loadAllFromText(final String pText) {
		final String[] lines = JcUString._toLines(pText);
		final HashMap<String, JcSmallUpdateAppInfo>		ret		= new HashMap<>(lines.length);
		JcSmallUpdateAppInfo		newInfo;
		for (int i = 0; i < lines.length; i++) {
			final String line = lines[i];
			if (line == null || line.trim().length() < 1) continue; // empty line, ignore
			try {
				newInfo = new JcSmallUpdateAppInfo(line);
			} catch (final Exception e) {
				System.err.println("Error in line "+i+": " + line);
				e.printStackTrace();
				throw e;
			}
			ret.put(newInfo.Title,  newInfo);
		}
		return ret;
	}

	/**
	 * Matches on the file's name only, ignoring its directory. The map is iterated in hash order,
	 * so if two entries share a file name, which one is returned is not fixed.
	 */
	public static JcSmallUpdateAppInfo getEntryMatchingFile(final File pFile, final HashMap<String, JcSmallUpdateAppInfo> pAppInfos) {
		if (pAppInfos == null) return null;
		for (final JcSmallUpdateAppInfo ai : pAppInfos.values()) {
			if (JcUString._equals(pFile.getName(), ai.FileName, false)) return ai;
		}
		return null;
	}

	// INSTANCES
	public final String				Title;
	public final JcAppVersion		Version;
	public final LocalDate			ReleaseDate;
	public final String				FileName;
	public final long				FileSizeBytes;
	public final long				FileLastModifiedMs;

	public JcSmallUpdateAppInfo(final String pAppInfoText) {
		// Fields must be separated by exactly a comma and a space. Too few fields throws
		// ArrayIndexOutOfBoundsException, and a non-numeric field throws NumberFormatException.
		final String[]		parts		= pAppInfoText.split(", ");
		Title					= parts[0];

		// Only the first space splits the version, so "1.2.6 BETA" gives the numbers "1.2.6" and
		// the rest, "BETA", goes to resolve. Without a space, the release state stays null.
		final String[]		versionParts	= parts[1].split(" ", 2);
		final String[]		versionNumerics	= versionParts[0].split("\\.");
		final int					versionMajor	= Integer.parseInt(versionNumerics[0]);
		final int					versionMinor	= Integer.parseInt(versionNumerics[1]);
		final int					versionSecurity	= Integer.parseInt(versionNumerics[2]);
		final JcEAppReleaseState		releaseState	= (versionParts.length >= 2) ? JcEAppReleaseState.resolve(versionParts[1]) : null ;
		Version					= new JcAppVersion(versionMajor, versionMinor, versionSecurity, releaseState);

		// Expects year-month-day. LocalDate.of throws a DateTimeException for an impossible month
		// or day.
		final String[]		releaseParts	= parts[2].split("-");
		final int			releaseYear		= Integer.parseInt(releaseParts[0]);
		final int			releaseMonth	= Integer.parseInt(releaseParts[1]);
		final int			releaseDay		= Integer.parseInt(releaseParts[2]);
		ReleaseDate				= LocalDate.of(releaseYear, releaseMonth, releaseDay);
		FileName				= parts[3];
		FileSizeBytes			= Long.parseLong(parts[4]);
		FileLastModifiedMs		= Long.parseLong(parts[5]);
	}

	/**
	 * java.io.File returns 0 for both length and lastModified when the file does not exist, so a
	 * missing file gives an entry with zero size and time.
	 */
	public JcSmallUpdateAppInfo(final String pTitle, final JcAppVersion pVersion, final LocalDate pPatchDate, final File pFile) {
		Title					= pTitle;
		Version					= pVersion;
		ReleaseDate				= pPatchDate;
		FileName				= pFile.getName();
		FileSizeBytes			= pFile.length();
		FileLastModifiedMs		= pFile.lastModified();
	}

	@Override
	public String toString() {
		// ReleaseDate prints as ISO year-month-day, the same form the text constructor splits on
		// '-'.
		return Title + ", " + Version + ", " + ReleaseDate + ", " + FileName + ", " + FileSizeBytes + ", " + FileLastModifiedMs;
	}

	public String getDialogTitle() {
		return Title + " v" + Version + " (" + ReleaseDate + ")";
	}

	/**
	 * @return true if this info has a larger Version or a more recent release date than pApp
	 */
	public boolean isNewerThan(final JcApp pApp) {
		// Either condition is enough. A higher version with an older date still counts as newer,
		// and so does an equal version with a later date.
		if (Version.compareTo(pApp.mVersion) > 0) return true;
		if (ReleaseDate.isAfter(pApp.mPatchDate)) return true;
		return false;
	}

	public static void main(final String[] args) {
		final JcAppVersion v = new JcAppVersion(1, 2, 3, JcEAppReleaseState.BETA);
		System.out.println("Testing "+v);
		compare(v, new JcAppVersion(2, 0, 0, JcEAppReleaseState.ALPHA));

		compare(v, new JcAppVersion(1, 1, 9, JcEAppReleaseState.ALPHA));
		compare(v, new JcAppVersion(1, 2, 2, JcEAppReleaseState.ALPHA));
		compare(v, new JcAppVersion(1, 2, 3, JcEAppReleaseState.ALPHA));
		compare(v, new JcAppVersion(1, 2, 3, JcEAppReleaseState.BETA));
		compare(v, new JcAppVersion(1, 2, 3, JcEAppReleaseState.RELEASE_CANDIDATE));
		compare(v, new JcAppVersion(1, 2, 4, JcEAppReleaseState.ALPHA));
	}

	private static void compare(final JcAppVersion pV, final JcAppVersion pJcAppVersion) {
		System.out.println("\t"+ pV + "\t vs \t" + pJcAppVersion + ":	" + pV.compareTo(pJcAppVersion));
	}
}
// EOF
