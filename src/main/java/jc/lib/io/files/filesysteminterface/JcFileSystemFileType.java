package jc.lib.io.files.filesysteminterface;

/** Kind of an item of a file system listing. */
public enum JcFileSystemFileType {
	DIR, FILE
}
