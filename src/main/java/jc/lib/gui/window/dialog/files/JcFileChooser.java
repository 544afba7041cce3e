package jc.lib.gui.window.dialog.files;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

import jc.lib.session.JcSettings;

/** Static front end to JFileChooser. Every method returns null (or an empty result) when the user cancels. */
public class JcFileChooser {

	private static final String LAST_DIR_KEY = "JcFileChooser-lastDir";

	public static File getDirectory(final File pStartDir) {
		return first(get(pStartDir, JcEFileSelectionMode.OPEN_DIRECTORIES, false, null));
	}

	public static File getDirectory(final String pStartPath) {
		return getDirectory(toFile(pStartPath));
	}

	/** remembers the last chosen folder per pKey class and starts there the next time */
	public static File getDirectory(final Class<?> pKey) {
		final JcSettings settings = new JcSettings(pKey);
		final File ret = getDirectory(settings.loadFile(LAST_DIR_KEY, true));
		if (ret != null) settings.saveFile(LAST_DIR_KEY, ret);
		return ret;
	}

	public static File getFile(final File pStart) {
		return getFile(pStart, (FileFilter) null);
	}

	public static File getFile(final String pStartPath, final FileFilter pFilter) {
		return getFile(toFile(pStartPath), pFilter);
	}

	public static File getFile(final File pStart, final FileFilter pFilter) {
		return first(get(pStart, JcEFileSelectionMode.OPEN_FILES, false, pFilter));
	}

	public static File getFile(final File pStart, final JcFileFilter pFilter) {
		return getFile(pStart, (FileFilter) pFilter);
	}

	public static File[] getFiles(final File pStart) {
		return get(pStart, JcEFileSelectionMode.OPEN_FILES, true);
	}

	public static File[] get(final File pStart, final JcEFileSelectionMode pMode, final boolean pMultiSelection) {
		return get(pStart, pMode, pMultiSelection, null);
	}

	/** shows the modal chooser; pStart may be a folder to start in or a file to preselect. Returns null on cancel. */
	public static File[] get(final File pStart, final JcEFileSelectionMode pMode, final boolean pMultiSelection, final FileFilter pFilter) {
		final JFileChooser fc = new JFileChooser();
		fc.setFileSelectionMode(pMode.getSelectionMode());
		fc.setMultiSelectionEnabled(pMultiSelection);
		if (pFilter != null) fc.setFileFilter(pFilter);
		if (pStart != null) {
			if (pStart.isDirectory()) fc.setCurrentDirectory(pStart);
			else fc.setSelectedFile(pStart);
		}
		final int ans = pMode.isSave() ? fc.showSaveDialog(null) : fc.showOpenDialog(null);
		if (ans != JFileChooser.APPROVE_OPTION) return null;
		if (pMultiSelection) return fc.getSelectedFiles();
		final File sel = fc.getSelectedFile();
		return sel == null ? null : new File[] { sel };
	}

	private static File toFile(final String pPath) {
		if (pPath == null || pPath.trim().isEmpty()) return null;
		return new File(pPath.trim());
	}

	private static File first(final File[] pFiles) {
		return pFiles == null || pFiles.length < 1 ? null : pFiles[0];
	}

}
