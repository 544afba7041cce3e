package jc.lib.io.files.filter;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/** Ready-made Swing file filters. */
public final class JcUFileFilter {
	private JcUFileFilter() {}

	/** @return a filter that accepts every file and directory, described as "All files" */
	public static FileFilter createAnyFileFilter() {
		return new FileFilter() {
			@Override public boolean accept(final File pFile) {
				return true;
			}
			@Override public String getDescription() {
				return "All files";
			}
		};
	}

}
