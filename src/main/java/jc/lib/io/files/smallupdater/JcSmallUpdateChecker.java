/*
 * Checks whether a newer build of a JcApp is offered and, if the user agrees, replaces the running
 * app's jar with it. The public entry points run checkForUpdate_blocking, either on a daemon
 * thread or directly. The steps run in order: a per-app "never ask" preference, downloading and
 * parsing the version list, looking up the entry by app title, comparing versions and dates,
 * asking the user, locating the current jar, downloading to a temp file with a progress window,
 * overwriting the jar, and finally exiting the JVM. Any step can end the process early without
 * changing a file.
 */
package jc.lib.io.files.smallupdater;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.prefs.Preferences;

import jc.lib.gui.util.JcUGui;
import jc.lib.gui.window.dialog.JcEDialogMessageType;
import jc.lib.gui.window.dialog.JcEDialogResult;
import jc.lib.gui.window.dialog.JcGProgressWindow;
import jc.lib.gui.window.dialog.JcUDialog;
import jc.lib.gui.window.dialog.files.JcFileChooser;
import jc.lib.gui.window.dialog.files.JcFileFilter;
import jc.lib.io.stream.JcStreamTransfer;
import jc.lib.io.stream.JcUInputStream;
import jc.lib.java.environment.JcEnvironmentApplication;
import jc.lib.lang.JcUFile;
import jc.lib.lang.app.JcApp;
import jc.lib.lang.app.JcAppInfo;
import jc.lib.lang.app.JcEAppReleaseState;
import jc.lib.lang.app.JcUApp;
import jc.lib.lang.thread.JcUThread;

@JcAppInfo(aTitle="JC Test App", bVMjr=1, cVMnr=2, dVSec=6, eVState=JcEAppReleaseState.BETA, fRelYr=2023, gRelMth=6, hRelDy=2)
public class JcSmallUpdateChecker {
	static {
		// Sets the look and feel when the class loads, before any of its dialogs or file choosers
		// appear.
		JcUGui.setSystemLookAndFeel();
	}


	public static void main(final String[] args) {
		checkForUpdate(true);
	}


	/**
	 * The unforced variant respects a "never ask again" choice the user made earlier.
	 */
	public static Thread checkForUpdate() {
		return checkForUpdate(false);
	}

	public static Thread checkForUpdate(final boolean pForceCheckForUpdate) {
		final JcApp regApp = JcUApp.getRegisteredApp();
		return checkForUpdate(pForceCheckForUpdate, regApp);
	}

	/**
	 * With a null app, no thread is started and null is returned. Exceptions inside the thread are
	 * only printed, so the caller never sees them.
	 */
	public static Thread checkForUpdate(final boolean pForceCheckForUpdate, final JcApp pApp) {
		if (pApp == null) {
			System.err.println("JcApp passed is null, cannot check for updates! Resuming normal execution...");
			return null;
		}
		final Thread t = JcUThread.startDaemonThread(JcSmallUpdateChecker.class, () -> {
			try {
				checkForUpdate_blocking(pForceCheckForUpdate, pApp);
			} catch (final Exception e) {
				System.err.println("Error while searching for update: " + e);
				e.printStackTrace();
			}
		});
		return t;
	}

	private static void checkForUpdate_blocking(final boolean pForceCheckForUpdate, final JcApp pApp) throws IOException, InterruptedException {
		System.out.println("Checking for update for " + pApp + "...");
		// === Preconditions ===
		if (!pForceCheckForUpdate) {
			// A forced check skips this test, so a manual check still works after the user chose
			// "No".
			if (isUpdateBlockedForApp(pApp)) {
				System.out.println("	Early abort, not forced but declined.");
				return;
			}
		}

		// === get the quick infos ===
		final HashMap<String, JcSmallUpdateAppInfo> appInfos = downloadAppInfos();

		// The lookup uses the app's exact title as the key. A missing entry becomes an
		// IOException, which the daemon-thread wrapper prints.
		final JcSmallUpdateAppInfo appInfo = getMatchingAppInfo(appInfos, pApp);
		if (appInfo == null) throw new IOException("No matching update file found for " + pApp);

		// === check if the infos are better than used runtime version ===
		if (!isInfoBetterThan(appInfo, pApp)) {
			System.out.println("	Local app is up to date: " + pApp);
			return;
		}
		final JcEDialogResult ans = JcUDialog.showConfirm(null
														, "A different version is available for download." + "\n"
														+ "Current version:   " + pApp.getDialogTitle() + "\n"
														+ "Available version: " + appInfo.getDialogTitle() + "\n"
														+ "Do you want to download the update?" + "\n"
														+ "\n"
														+ "Yes: Download the update" + "\n"
														+ "\n"
														+ "No: Do not download, never ask for automatic update for ["+pApp.mTitle+"] again." + "\n"
														+ "You can manually check for updates in the menu." + "\n"
														+ "\n"
														+ "Cancel: Do not download the update this time, but ask again next time." + "\n"
														+ "\n");
		// "No" saves the block flag, and "Cancel" leaves it unchanged. Any other answer clears the
		// flag and continues, so accepting an update turns automatic checks back on.
		if (ans == JcEDialogResult.NO) {
			setUpdateBlockedForApp(pApp, true);
			return;
		}
		else if (ans == JcEDialogResult.CANCEL) return;
		else {
			setUpdateBlockedForApp(pApp, false);
		}

		// === Get a .jar file ===
		final File curJar = getCurrentJar(appInfo);
		System.out.println("Cur jar: " + curJar);
		// Null means no jar was found and the user declined or cancelled the manual choice, so
		// nothing has been changed yet.
		if (curJar == null) return;

		// === download new ie. patch only on demand ===
		final File tempFile = new File(curJar+"_downloading.tmp");
		final boolean done = downloadJarFile(appInfo, tempFile);
		if (!done) return;
		// === Copy & overwrite current apj jar ===
		JcUThread.sleep(1);
		// The jar is deleted, then overwritten from the temp file. The temp file itself is removed
		// only when the JVM exits.
		curJar.delete();
		JcUFile.copy(tempFile, curJar);
		tempFile.deleteOnExit();
		// === Quit ===
		System.out.println("File download complete.");
		JcUDialog.showMessageDialog(null, "Update complete.\nThe app will now close.\nPlease run it again.", "Update Download Complete", JcEDialogMessageType.INFORMATION);
		// The shutdown runs on a daemon thread, so it does not keep the JVM alive if the app ends
		// within the two seconds anyway.
		JcUThread.startDaemonThread("App shutdown after 2 seconds.", () -> {
			JcUThread.sleep(2000);
			System.exit(0);
		});
	}


	/**
	 * Every failure is wrapped in a RuntimeException, including the IllegalStateException thrown
	 * when no app is registered.
	 */
	public static void checkForUpdate_blocking(final boolean pForceCheckForUpdate) {
		try {
			final JcApp regApp = JcUApp.getRegisteredApp();
			if (regApp == null) throw new IllegalStateException("No JcApp initialized!");
			checkForUpdate_blocking(pForceCheckForUpdate, regApp);
		} catch (final Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * The key is built from the title alone, so apps with the same title share one block flag.
	 */
	private static String getUpdateBlockedKey(final JcApp pApp) { return "blockUpdateFor_" + pApp.mTitle; }

	private static boolean isUpdateBlockedForApp(final JcApp pApp) {
		// The flag lives in the user preferences node of this package, so it persists across runs.
		final Preferences prefs = Preferences.userNodeForPackage(JcSmallUpdateChecker.class);
		return prefs.getBoolean(getUpdateBlockedKey(pApp), false);
	}

	private static void setUpdateBlockedForApp(final JcApp pApp, final boolean pBlocked) {
		final Preferences prefs = Preferences.userNodeForPackage(JcSmallUpdateChecker.class);
		prefs.putBoolean(getUpdateBlockedKey(pApp), pBlocked);
	}



	/**
	 * The jc.update.baseUrl system property overrides the base. It must end with '/', because the
	 * file names are appended to it directly.
	 */
	public static final String JAYC_APPS_BASE_URL		= System.getProperty("jc.update.baseUrl", "https://updates.example/apps/");
	public static final String JAYC_APPS_VERSIONS_URL	= JAYC_APPS_BASE_URL + "JcAppVersions.txt";

	private static HashMap<String, JcSmallUpdateAppInfo> downloadAppInfos() throws IOException {
		final URL url = new URL(JAYC_APPS_VERSIONS_URL);
		try (InputStream contentInputStream = (InputStream) url.getContent()) {
			final String content = JcUInputStream.readAllString(contentInputStream);
			final HashMap<String, JcSmallUpdateAppInfo> infos = JcSmallUpdateAppInfo.loadAllFromText(content);
			return infos;
		}
	}

	private static JcSmallUpdateAppInfo getMatchingAppInfo(final HashMap<String, JcSmallUpdateAppInfo> pAppInfos, final JcApp pApp) {
		return pAppInfos.get(pApp.mTitle);
	}

	/**
	 * Besides isNewerThan, this also accepts an entry whose date is later than getPatchDate().
	 */
	private static boolean isInfoBetterThan(final JcSmallUpdateAppInfo pNewAppInfo, final JcApp pCurrentApp) {
		if (pNewAppInfo.isNewerThan(pCurrentApp)) return true;
		if (pNewAppInfo.ReleaseDate.isAfter(pCurrentApp.getPatchDate())) return true;
		return false;
	}

	/**
	 * Tries, in order: the JVM's own information, the working directory, its parent directory, and
	 * finally a file chosen by the user.
	 */
	private static File getCurrentJar(JcSmallUpdateAppInfo pAppInfo) {

		// === Try to get it directly from the JVM ===
		File ret = JcEnvironmentApplication.getJarFile_bySystemProperties();
		if (ret != null) return ret;

		// === Try to guess where the jar is ===
		final File dir = new File("").getAbsoluteFile();

		// .Compare names first
		final File possibleFile = new File(dir, pAppInfo.FileName);
		if (possibleFile.exists()) return possibleFile;
		final File possibleFile1 = new File(dir.getParentFile(), pAppInfo.FileName);
		if (possibleFile1.exists()) return possibleFile1;

		// === ask for it manually ===
		final JcEDialogResult ans = JcUDialog.showConfirm(null, "Could not locate current .jar file.\nDo you want to select it manually?");
		System.out.println("ANS: "+ans);
		if (!ans.isConfirm()) return null;
		ret = JcFileChooser.getFile(dir, JcFileFilter.JAR);
		return ret;
	}

	private static boolean downloadJarFile(final JcSmallUpdateAppInfo pAppInfo, final File pTargetFile) throws IOException, InterruptedException {
		final URL downloadUrl = new URL(JAYC_APPS_BASE_URL + pAppInfo.FileName);
		JcStreamTransfer  transfer;
		try (InputStream contentInputStream = (InputStream) downloadUrl.getContent(); FileOutputStream fos = new FileOutputStream(pTargetFile)) {
			try (JcGProgressWindow pw = new JcGProgressWindow("Download for " + pAppInfo, null, true)) {
				transfer = new JcStreamTransfer(contentInputStream, fos, 500_000, false, false, false);
				pw.EVENT_STOP_CLICKED.addListener(w -> { transfer.stop(); });
				// Integer division rounds down, so 5,767,168 bytes show as 5 MB.
				final long totalMb = pAppInfo.FileSizeBytes / 1024 / 1024;
				transfer.EVENT.addListener(l -> {
					// The fraction is measured against the size listed in the version file. For
					// example, 2,883,584 of 5,767,168 bytes gives 0.5, shown as "2 of 5 MB (50%)".
					final float progress = (float) l.bytesTransferred / pAppInfo.FileSizeBytes;
					final long doneMb = l.bytesTransferred / 1024 / 1024;
					final int donePerc = (int) (progress * 100);
					pw.update(progress, "Downloading " + doneMb + " of " + totalMb + " MB (" + donePerc+"%)");
				});
				final Thread transferThread = transfer.start();
				// Blocks until the transfer ends, either by completing or because the progress
				// window's stop button called stop().
				transferThread.join();
			}
		}
		// Any status other than COMPLETED removes the partial temp file and returns false, so the
		// caller leaves the current jar alone.
		if (transfer.getStatus() != JcStreamTransfer.JcEStreamTransferStatus.COMPLETED) {
			System.out.println("Transfer aborted.");
			pTargetFile.delete();
			return false;
		}
		return true;
	}

}
// eof
