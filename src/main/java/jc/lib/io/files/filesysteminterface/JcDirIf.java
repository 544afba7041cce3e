package jc.lib.io.files.filesysteminterface;

import java.io.IOException;
import java.util.ArrayList;

import jc.lib.io.textencoded.http.filesystem.util.JcHttpItem;

/** A directory of a (remote) file system. */
public interface JcDirIf {

	void addChild(JcHttpItem pChild) throws IOException;

	ArrayList<?> getChildren() throws IOException;

	void deleteDir() throws IOException;

	JcDirIf createDir(String pDirName) throws IOException;

}
