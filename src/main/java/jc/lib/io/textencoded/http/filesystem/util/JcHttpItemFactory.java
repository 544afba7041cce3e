package jc.lib.io.textencoded.http.filesystem.util;

import jc.lib.io.files.filesysteminterface.JcFileSystemFileType;
import jc.lib.io.textencoded.http.filesystem.JcHttpFileSystem;

/** Makes the item for one line of a server listing. */
public class JcHttpItemFactory {
	private JcHttpItemFactory() {}

	public static JcHttpItem create(final JcHttpFileSystem pFileSystem, final String pName, final JcFileSystemFileType pType, final long pSize, final long pLastModified) {
		switch (pType) {
			case DIR:
				return new JcHttpDir(pFileSystem, pName, pSize, pLastModified);
			case FILE:
				return new JcHttpFile(pFileSystem, pName, pSize, pLastModified);
			default:
				throw new IllegalArgumentException("Unknown type " + pType);
		}
	}
}
