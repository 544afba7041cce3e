package jc.lib.io.files.filesysteminterface;

/** Marks a (remote) file system implementation. */
public interface JcFileSystemIf {
	// marker
}
