package jc.lib.io.textencoded.http.filesystem.util;

import jc.lib.io.files.filesysteminterface.JcFileSystemFileType;
import jc.lib.io.textencoded.http.filesystem.JcHttpFileSystem;

/** An entry (directory or file) of a {@link JcHttpFileSystem}, named by its full path, e.g. "/dir/file.txt". */
public class JcHttpItem {
	private final JcHttpFileSystem		mFileSystem;
	private final String				mFullName;
	private final JcFileSystemFileType	mType;

	public JcHttpItem(final JcHttpFileSystem pFileSystem, final String pFullName, final JcFileSystemFileType pType) {
		mFileSystem = pFileSystem;
		mFullName = pFullName;
		mType = pType;
	}

	public JcHttpFileSystem getFileSystem() {
		return mFileSystem;
	}
	public String getFullName() {
		return mFullName;
	}

	public boolean isDir() {
		return mType == JcFileSystemFileType.DIR;
	}
	public boolean isFile() {
		return mType == JcFileSystemFileType.FILE;
	}

	@Override
	public String toString() {
		return mFullName;
	}
}
