package jc.lib.io;

import java.io.File;

import jc.lib.gui.window.dialog.JcMessage;
import jc.lib.gui.window.dialog.files.JcFileChooser;
import jc.lib.lang.JcUObject;
import jc.lib.session.JcSettings;

public class JcRelocatableFolder {

	/* --- used for loading and saving the select media-folder --- */

	private static final String REG_KEY = "location";

	public static class CouldNotLocateException extends IllegalStateException {
		private static final long serialVersionUID = -3333048817593734267L;
	}

	private final Class<?> mSaveClass;
	private File mFolder;
	private final String mAdditionalId;

	public JcRelocatableFolder(Class<?> pSaveClass, String pOptionalAdditionalId) {
		this.mSaveClass = pSaveClass;
		this.mAdditionalId = pOptionalAdditionalId;
	}

	/**
	 * Loads the location from the settings, lets the user select a new one if needed or forced, and saves it again.
	 */
	public File getPlaylistFolder(boolean pForceNew) throws CouldNotLocateException {
		// A held, valid folder is reused without touching the settings unless a new one is forced.
		if (!pForceNew && JcUObject._isValid(this.mFolder)) return this.mFolder;
		final Class<?> saveClass = this.mSaveClass;
		final JcSettings settings = new JcSettings(saveClass, this.mAdditionalId);
		File retFile = null;
		if (!pForceNew) retFile = settings.loadFile(REG_KEY, true);
		if (pForceNew || retFile == null) {
			// Prompt only when there is no usable folder yet; a forced reselect goes straight to
			// the chooser.
			if (!JcUObject._isValid(this.mFolder)) {
				JcMessage.show(getPromptText());
			}
			retFile = JcFileChooser.getDirectory(saveClass);
			// A cancelled chooser falls back to the previous folder, if any.
			if (retFile == null && this.mFolder != null) retFile = this.mFolder;
		}
		if (retFile == null) throw new CouldNotLocateException();
		this.mFolder = retFile; // memorize until next loading required
		// Saved on every successful call, including when it was just loaded.
		settings.saveFile(REG_KEY, this.mFolder);
		return this.mFolder;
	}

	protected String getPromptText() {
		return "A location for storing the playlists has not been selected. Plase choose one:";
	}

}
