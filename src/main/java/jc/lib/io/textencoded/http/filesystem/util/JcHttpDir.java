/*
 * A directory node of the HTTP file system that lists, creates and deletes remote directories. It
 * fills its own full name, URL-encoded as UTF-8, into the file system's command templates and
 * sends them through JcHttpFileSystem.call. Listing replies are parsed with the same four-field
 * rules as the root listing, and each item is built by JcHttpItemFactory. Size and modification
 * time are stored as given to the constructor.
 */
package jc.lib.io.textencoded.http.filesystem.util;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import jc.lib.io.files.filesysteminterface.JcDirIf;
import jc.lib.io.files.filesysteminterface.JcFileSystemFileType;
import jc.lib.io.textencoded.http.JcUHttp;
import jc.lib.io.textencoded.http.filesystem.JcHttpFileSystem;
import jc.lib.lang.string.JcUString;

public class JcHttpDir extends JcHttpItem implements JcDirIf {
	private final long mSize;
	private final long mLastModifiedMs;

	public JcHttpDir(JcHttpFileSystem pSystem, String pLocation, long pSize, long pLastModifiedMs) {
		super(pSystem, pLocation, JcFileSystemFileType.DIR);
		mSize = pSize;
		mLastModifiedMs = pLastModifiedMs;
	}

	/**
	 * This does nothing: children are not cached locally, so every getChildren call asks the
	 * server again.
	 */
	@Override
	public void addChild(JcHttpItem pChild) {}

	@Override
	public ArrayList<JcHttpItem> getChildren() throws IOException {
		final ArrayList<JcHttpItem> ret = new ArrayList<>();

		// Encoding keeps the path intact as one query parameter; for example, "/a b" becomes
		// "%2Fa+b".
		final String url = JcUHttp.join(this.getFileSystem().getSystemUrlString(), JcHttpFileSystem.COMMAND_LISTFILES.replace("{pName}", URLEncoder.encode(getFullName(), StandardCharsets.UTF_8)));
		final String ans = JcHttpFileSystem.call(url);
		final String[] lines = JcUString._toLines(ans);
		for (String line : lines) {
			if (JcUString._isValidStr(line)) {
				if (line.endsWith("<br />")) {// strip trailing HTML line break
					line = line.substring(0, line.length() - 6);
				}
				// A line with fewer than four fields, a non-numeric size or time, or an unknown
				// type throws here just as in the root listing.
				final String[] entries = line.split("\t");

				final String sType = entries[0];
				final String sSize = entries[1];
				final String sLastModified = entries[2];
				String sName = entries[3];
				sName = sName.startsWith(JcHttpFileSystem.PATH_SEPARATOR) ? sName : JcHttpFileSystem.PATH_SEPARATOR + sName;

				final JcFileSystemFileType type = JcFileSystemFileType.valueOf(sType);
				final long size = Long.parseLong(sSize);
				final long lastModified = Long.parseLong(sLastModified);

				final JcHttpItem item = JcHttpItemFactory.create(this.getFileSystem(), sName, type, size, lastModified);
				ret.add(item);
			}
		}

		return ret;
	}

	@Override
	public void deleteDir() throws IOException {
		final String command = JcUHttp.join(this.getFileSystem().getSystemUrlString(), JcHttpFileSystem.COMMAND_DELETEDIR.replace(JcHttpFileSystem.KEY_NAME, URLEncoder.encode(getFullName(), StandardCharsets.UTF_8)));
		// The reply is only printed; a failure surfaces solely through call's status check.
		final String ans = JcHttpFileSystem.call(command);
		System.out.println(ans);
	}

	@Override
	public JcHttpDir createDir(String pDirName) throws IOException {
		// For a directory whose full name is "/docs", createDir("logs") sends "/docs/logs".
		final String name = getFullName() + JcHttpFileSystem.PATH_SEPARATOR + pDirName;
		final String command = JcUHttp.join(this.getFileSystem().getSystemUrlString(), JcHttpFileSystem.COMMAND_MKDIR.replace(JcHttpFileSystem.KEY_NAME, URLEncoder.encode(name, StandardCharsets.UTF_8)));
		final String ans = JcHttpFileSystem.call(command);
		System.out.println(ans);
		// No listing is read back, so the returned directory reports 0 for size and modification
		// time.
		return new JcHttpDir(this.getFileSystem(), name, 0, 0);
	}
}
