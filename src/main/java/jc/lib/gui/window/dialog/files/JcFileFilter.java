package jc.lib.gui.window.dialog.files;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/** File filter for the chooser: accepts folders and files with one of the given extensions. */
public class JcFileFilter extends FileFilter {

	public static final JcFileFilter JAR = new JcFileFilter("Java archives (*.jar)", "jar");

	private final String	mDescription;
	private final String[]	mExtensions;

	public JcFileFilter(final String pDescription, final String... pExtensions) {
		this.mDescription = pDescription;
		this.mExtensions = pExtensions;
	}

	@Override
	public boolean accept(final File pFile) {
		if (pFile.isDirectory()) return true;
		final String name = pFile.getName().toLowerCase();
		for (final String ext : this.mExtensions) {
			if (name.endsWith("." + ext.toLowerCase())) return true;
		}
		return false;
	}

	@Override
	public String getDescription() {
		return this.mDescription;
	}
}
