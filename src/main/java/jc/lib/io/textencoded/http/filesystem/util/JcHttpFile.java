package jc.lib.io.textencoded.http.filesystem.util;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import jc.lib.io.files.filesysteminterface.JcFileSystemFileType;
import jc.lib.io.textencoded.http.JcHttpBasicAuth;
import jc.lib.io.textencoded.http.JcUHttp;
import jc.lib.io.textencoded.http.filesystem.JcHttpFileSystem;

/** A file of a {@link JcHttpFileSystem}: read with a GET below "repository/", written by a multipart upload. */
public class JcHttpFile extends JcHttpItem {
	private final long	mSize;
	private final long	mLastModifiedMs;

	public JcHttpFile(final JcHttpFileSystem pFileSystem, final String pName, final long pSize, final long pLastModifiedMs) {
		super(pFileSystem, pName, JcFileSystemFileType.FILE);
		mSize = pSize;
		mLastModifiedMs = pLastModifiedMs;
	}

	/** @return the name relative to "repository/", without a leading "/" */
	String getRelativeName() {
		final String name = getFullName();
		return name.startsWith(JcHttpFileSystem.PATH_SEPARATOR) ? name.substring(1) : name;
	}

	/** @throws IOException also if the server answers other than 200 */
	public InputStream getInputStream() throws IOException {
		final StringBuilder path = new StringBuilder();
		for (final String part : getRelativeName().split(JcHttpFileSystem.PATH_SEPARATOR, -1)) {
			if (path.length() > 0) path.append(JcHttpFileSystem.PATH_SEPARATOR);
			path.append(URLEncoder.encode(part, StandardCharsets.UTF_8).replace("+", "%20"));
		}
		final URL url = new URL(JcUHttp.join(getFileSystem().getRepositoryUrlString(), path.toString()));
		final HttpURLConnection con = (HttpURLConnection) url.openConnection();
		JcHttpBasicAuth.CBSOFT.applyTo(con);
		final InputStream is = con.getInputStream();
		if (con.getResponseCode() != 200) {
			is.close();
			throw new IOException("HTTP " + con.getResponseCode() + " for " + url);
		}
		return is;
	}

	/** @return a stream whose close() uploads what was written, replacing the file on the server */
	public JcHttpFileMulipartUploadOutputstream getOutputStream() throws IOException {
		return new JcHttpFileMulipartUploadOutputstream(this);
	}
}
