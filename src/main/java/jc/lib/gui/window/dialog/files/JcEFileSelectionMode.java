package jc.lib.gui.window.dialog.files;

import javax.swing.JFileChooser;

/** What a file chooser lets the user pick, and whether it opens or saves. */
public enum JcEFileSelectionMode {
	OPEN_FILES(JFileChooser.FILES_ONLY, false), //
	OPEN_DIRECTORIES(JFileChooser.DIRECTORIES_ONLY, false), //
	OPEN_FILES_AND_DIRECTORIES(JFileChooser.FILES_AND_DIRECTORIES, false), //
	SAVE_FILE(JFileChooser.FILES_ONLY, true);

	private final int		mSelectionMode;
	private final boolean	mSave;

	private JcEFileSelectionMode(final int pSelectionMode, final boolean pSave) {
		this.mSelectionMode = pSelectionMode;
		this.mSave = pSave;
	}

	/** one of JFileChooser.FILES_ONLY, DIRECTORIES_ONLY, FILES_AND_DIRECTORIES */
	public int getSelectionMode() {
		return this.mSelectionMode;
	}

	public boolean isSave() {
		return this.mSave;
	}
}
