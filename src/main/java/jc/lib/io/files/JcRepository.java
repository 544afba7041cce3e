package jc.lib.io.files;

import java.io.File;

import jc.lib.io.JcRelocatableFolder;

/** The app's repository folder (the one that holds configs/ and the like), chosen once by the user and remembered across runs. */
public class JcRepository extends JcRelocatableFolder {

	public JcRepository(final Class<?> pSaveClass) {
		super(pSaveClass, null);
	}

	/** @return the remembered folder, asking the user once if none is stored; null if the user chose none */
	public File getLocationDir() {
		try {
			return getPlaylistFolder(false);
		} catch (final CouldNotLocateException e) {
			return null;
		}
	}

	@Override protected String getPromptText() {
		return "A repository folder (where the configs/ folder is kept) has not been selected. Please choose one:";
	}

}
