/*
 * Treats a remote directory tree as a file system by sending HTTPS requests to server scripts and
 * parsing their tab-separated replies into items. URLs are built by joining the protocol, the
 * repository's server address and its subdirectory with a command template whose placeholder holds
 * the target name. getFiles lists the root, and JcHttpDir reuses call, the same templates and the
 * same reply format for its own listing, creation and deletion. The static call is the one place
 * that opens a connection, applies basic authentication and reads the reply, and main demonstrates
 * listing, reading and uploading.
 */
package jc.lib.io.textencoded.http.filesystem;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;

import jc.lib.io.files.filesysteminterface.JcFileSystemFileType;
import jc.lib.io.files.filesysteminterface.JcFileSystemIf;
import jc.lib.io.stream.JcUInputStream;
import jc.lib.io.textencoded.http.JcHttpBasicAuth;
import jc.lib.io.textencoded.http.JcUHttp;
import jc.lib.io.textencoded.http.filesystem.util.JcHttpDir;
import jc.lib.io.textencoded.http.filesystem.util.JcHttpFile;
import jc.lib.io.textencoded.http.filesystem.util.JcHttpFileMulipartUploadOutputstream;
import jc.lib.io.textencoded.http.filesystem.util.JcHttpItem;
import jc.lib.io.textencoded.http.filesystem.util.JcHttpItemFactory;
import jc.lib.lang.string.JcUString;

public class JcHttpFileSystem implements JcFileSystemIf {
	public static final String	PATH_SEPARATOR			= "/";
	public static final String	CRLF					= "\r\n";
	public static final String	PROTOCOL				= "https://";
	public static final String	REPOSITORY				= "repository/";
	/**
	 * Every command carries the KEY_NAME placeholder, which must be replaced before the URL
	 * reaches call, because call rejects any URL still containing both braces.
	 */
	public static final String	COMMAND_LISTFILES		= "sys_list.php?pDirName={pName}";
	public static final String	COMMAND_MKDIR			= "sys_mkdir.php?pDirName={pName}";
	public static final String	COMMAND_DELETEDIR		= "sys_deleteDir.php?pDirName={pName}";
	public static final String	COMMAND_DELETEFILE		= "sys_deleteFile.php?pFileName={pName}";
	public static final String	COMMAND_UPLOAD			= "sys_upload.php?pFileName={pName}";
	public static final String	KEY_NAME				= "{pName}";

	public static void main(final String[] pArgs) throws IOException {
		final JcHttpFileSystem fs = new JcHttpFileSystem(JcHttpFileSystemRepository.CBSOFT_VBA);
		// Namen von Dateien und Verzeichnissen auflisten
		final ArrayList<JcHttpItem> files = fs.getFiles();
		for (final JcHttpItem item : files) System.out.println("\t" + item);
		// Inhalt von Dateien lesen
		for (final JcHttpItem f : files) {
			if (f.isDir()) {
				final JcHttpDir JcHttpDir = (JcHttpDir) f;
				final ArrayList<JcHttpItem> children = JcHttpDir.getChildren();
				System.out.println("CHILDREN of " + JcHttpDir);
				for (final JcHttpItem fff : children) {
					System.out.println("\t" + fff);
				}
			} else if (f.isFile()) {
				final JcHttpFile JcHttpFile = (JcHttpFile) f;
				final String data = JcUInputStream.readAllString(JcHttpFile.getInputStream());
				System.out.println("DATA of " + JcHttpFile);
				System.out.println(data);
				// Datei überschreiben
				System.out.println("Writing data...");
				final String newData = data + "\r\n" + "New Log Entry of " + new Date();
				// The appended text is written to a separate fixed-name file rather than the file
				// just read, and that file is then read back.
				final JcHttpFile REMOVEME = new JcHttpFile(fs, "fucklolz.txt", 0, 0);
				// The try block closes the upload stream before the same file is read back below.
				try (JcHttpFileMulipartUploadOutputstream fos = REMOVEME.getOutputStream();) {
					fos.write(newData.getBytes());
				}
				System.out.println("OK");
				final String data2 = JcUInputStream.readAllString(REMOVEME.getInputStream());
				System.out.println("New DATA of " + JcHttpFile);
				System.out.println(data2);
			} else throw new IllegalStateException("Fucking wrong!");
		}
	}
	// +++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
	// VARS

	private final JcHttpItem			mRootDir		= new JcHttpItem(this, "", JcFileSystemFileType.DIR) {
															@Override
															public String toString() {
																return PATH_SEPARATOR;
															};
														};
	private final JcHttpFileSystemRepository	mRepository;

	// +++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
	// GETTER n SETTER

	public JcHttpFileSystem(JcHttpFileSystemRepository pRepository) {
		mRepository = pRepository;
	}

	public JcHttpItem getRootDir() {
		return mRootDir;
	}

	public JcHttpFileSystemRepository getRepository() {
		return mRepository;
	}

	public String getSystemUrlString() {
		final String surl = JcUHttp.join(PROTOCOL, this.mRepository.getServer().getServerAddress(), this.mRepository.getSubdirectory());
		return surl;
	}

	/**
	 * This is the same base as getSystemUrlString plus the REPOSITORY segment, and it keeps stored
	 * files apart from the command scripts.
	 */
	public String getRepositoryUrlString() {
		final String surl = JcUHttp.join(PROTOCOL, this.mRepository.getServer().getServerAddress(), this.mRepository.getSubdirectory(), REPOSITORY);
		return surl;
	}

	// +++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
	// METHODS

	public ArrayList<JcHttpItem> getFiles() throws IOException {
		final ArrayList<JcHttpItem> ret = new ArrayList<>();

		// An empty name selects the root; directories fill in their URL-encoded full name instead.
		final String url = JcUHttp.join(this.getSystemUrlString(), COMMAND_LISTFILES.replace("{pName}", ""));
		final String ans = call(url);
		final String[] lines = JcUString._toLines(ans);
		for (String line : lines) {
			// Blank lines in the reply are skipped, so a trailing newline does not produce an
			// item.
			if (JcUString._isValidStr(line)) {
				if (line.endsWith("<br />")) {// strip trailing HTML line break
					line = line.substring(0, line.length() - 6);
				}
				// Each line needs at least four tab-separated fields: type, size, last-modified
				// and name. Fewer fields throw ArrayIndexOutOfBoundsException, a non-numeric size
				// or time throws NumberFormatException, and an unknown type throws
				// IllegalArgumentException from valueOf. For example, "DIR\t0\t0\tdocs<br />"
				// loses its six-character break, splits into four fields and yields a DIR item
				// named "/docs".
				final String[] entries = line.split("\t");

				final String sType = entries[0];
				final String sSize = entries[1];
				final String sLastModified = entries[2];
				String sName = entries[3];
				// Names are normalised to start with the separator, so "docs" and "/docs" give the
				// same item.
				sName = sName.startsWith(PATH_SEPARATOR) ? sName : PATH_SEPARATOR + sName;

				final JcFileSystemFileType type = JcFileSystemFileType.valueOf(sType);
				final long size = Long.parseLong(sSize);
				final long lastModified = Long.parseLong(sLastModified);

				final JcHttpItem item = JcHttpItemFactory.create(this, sName, type, size, lastModified);
				ret.add(item);
			}
		}

		return ret;
	}

	public static String call(final String pCommand) throws IOException {

		// This catches a command whose placeholder was never replaced, before any network traffic
		// happens.
		if ((pCommand.contains("{") && pCommand.contains("}"))) throw new IllegalArgumentException("URL is malformed: '" + pCommand + "'");

		System.out.println("Sending " + pCommand);

		final URL url = new URL(pCommand);
		final HttpURLConnection con = (HttpURLConnection) url.openConnection();

		// Authentication must be applied before the connection is used, that is, before
		// getInputStream below.
		JcHttpBasicAuth.CBSOFT.applyTo(con);
		con.setDoOutput(true);

		// HttpURLConnection already throws from getInputStream for error statuses. The check that
		// follows therefore turns any other non-200 status, such as 204, into an IOException
		// carrying the reply body.
		final InputStream is = con.getInputStream();
		final String ans = JcUInputStream.readAllString(is);
		final int responseCode = con.getResponseCode();
		if (responseCode != 200) throw new IOException(ans);
		return ans;
	}
}
