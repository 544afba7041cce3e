package jc.lib.io.net.url;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.Charset;

import jc.lib.io.encoding.JcEEncoding;
import jc.lib.io.textencoded.http.JcEHttpUserAgentType;
import jc.lib.io.textencoded.http.JcUUrlConnection;
import jc.lib.lang.string.JcUString;
import jc.lib.lang.string.JcUStringPlain;
import jc.lib.lang.thread.stacktrace.JcUStackTrace;

@SuppressWarnings ( "static-method" )
public class JcUUrl {
	private JcUUrl() {}

	// These separators are used when building url strings. PROTOCOL_SUFFIX is also used to detect
	// absolute urls.
	public static final String PROTOCOL_SUFFIX = "://";
	public static final String PATH_SEPARATOR = "/";
	public static final String DOMAIN_SEPARATOR = ".";
	public static final String PORT_SEPARATOR = ":";
	public static final String FILE_EXTENSION_SEPARATOR = ".";
	public static final String PARAMETERS_DELIMITER = "?";

	/**
	 * @param pUrlString String to convert to URL
	 * @param pDefault returend if malformed URL
	 * @return pDefault if malformed URL, else a new URL instance */
	public static URL create( String pUrlString, URL pDefault ) {
		try {
			return new URL(pUrlString);
		} catch (final MalformedURLException e) {}
		return pDefault;
	}

	public static String getBasePage( String pUrl ) {
		String basePage = pUrl;
		basePage = JcUString._left(basePage, "?");
		basePage = basePage.substring(0, basePage.lastIndexOf('/') + 1);
		return basePage;
	}

	// Resolves pSubPage against pBasePage. An absolute sub url is used as is. A sub url starting
	// with "/" replaces the base's path. Anything else is appended to the base's directory. All
	// results are canonicalized.
	public static String mergeBaseWithUrl( String pBasePage, String pSubPage ) {
		// a) absolute url
		if ( JcUStringPlain._containsPlain(pSubPage, PROTOCOL_SUFFIX) ) { return JcUString._canonicalizePath(pSubPage); }

		final String basePage = getBasePage(pBasePage);
		// b) offset domain
		if ( pSubPage.startsWith("/") ) {
			int baseIndex = basePage.indexOf(PROTOCOL_SUFFIX);
			// When "://" is missing, indexOf gives -1 and the search starts at index 2. Otherwise
			// this finds the first "/" of the path after the host.
			baseIndex = basePage.indexOf("/", baseIndex + 3);
			if ( baseIndex < 0 ) return JcUString._canonicalizePath(JcUString._left(pBasePage, "?") + pSubPage);
			return JcUString._canonicalizePath(basePage.substring(0, baseIndex) + pSubPage);
		}

		// c) merge path
		return JcUString._canonicalizePath(basePage + pSubPage);
	}

	/**
	 * Fuegt einen Pfad an eine Url an.
	 *
	 * <li>Zwischen den beiden Eingaben wird automatisch ein / eingefuegt
	 * <li>Wenn pPath mit einem / anfaengt wird dieser vorher entfernt
	 *
	 * @param pBaseURL zb "www.example.de/path/"
	 * @param pPath zb "/sub/path"
	 * @return zb "www.example.de/path/sub/path" */
	public static String mergePath( String pBaseURL, String pPath ) {
		if ( !JcUString._isValidStr(pBaseURL) )
			return pPath;
		if ( !JcUString._isValidStr(pPath) )
			return pBaseURL;
		final String url = pBaseURL.endsWith(PATH_SEPARATOR) ? pBaseURL : pBaseURL + PATH_SEPARATOR;
		final String path = pPath.startsWith(PATH_SEPARATOR) ? pPath.substring(1) : pPath;
		return url + path;
	}

	// Returns pSubPage relative to pBasePage. A sub with a domain keeps that domain only if it
	// differs from the base's domain. A relative sub is placed under the base's path. A sub rooted
	// at "/" gets the base's protocol, domain and port.
	public static String getRelativePath( String pBasePage, String pSubPage ) {
		if ( pSubPage.contains(pBasePage) )
			return pSubPage.substring(pBasePage.length());

		final JcURL base = new JcURL(pBasePage);
		final JcURL sub = new JcURL(pSubPage);
		if ( sub.hasDomain() ) {
			// Path, file name and extension only; parameters are dropped.
			final String relPath = sub.toString(false, false, false, true, true, true, false);
			return base.domain.equals(sub.domain) ? relPath
					: sub.domain + ( relPath.startsWith("/") ? "" : "/" ) + relPath;
		} else if ( sub.isRelative() ) {
			return base.toString(true, true, true, true, false, false, false) + "/"
					+ sub.toString(false, false, false, true, true, true, false);
		}
		return base.toString(true, true, true, false, false, false, false)
				+ sub.toString(false, false, false, true, true, true, false);
	}

	// Connects once so that a bad or unreachable address fails here with an IOException. The
	// connection with the user-agent properties is not returned; only the URL is.
	public static URL createUrl( String pUrlString, JcEHttpUserAgentType pUserAgent )
			throws IOException {
		final URL ret = new URL(pUrlString);
		final URLConnection connection = ret.openConnection();
		pUserAgent.applyRequestProperties(connection);
		connection.connect();
		return ret;
	}

	public static byte[] downloadData( String pAddress ) throws IOException {
		final URL url = new URL(pAddress);
		final URLConnection con = url.openConnection();
		final byte[] data = JcUUrlConnection.downloadData(con);
		return data;
	}

	public static String downloadString( String pAddress, String pDefaultEncoding )
			throws IOException {
		final URL url = new URL(pAddress);
		final URLConnection con = url.openConnection();
		final String data = JcUUrlConnection.downloadString(con, pDefaultEncoding);
		return data;
	}

	// Both overloads pass the encoding on by name to the String version.
	public static String downloadString( String pAddress, JcEEncoding pDefaultEncoding )
			throws IOException {
		return downloadString(pAddress, pDefaultEncoding.getName());
	}

	public static String downloadString( String pAddress, Charset pDefaultEncoding )
			throws IOException {
		return downloadString(pAddress, pDefaultEncoding.name());
	}

	public static String downloadString( String pAddress ) throws IOException {
		return downloadString(pAddress, JcEEncoding.DEFAULT);
	}

	/**
	 * Creates a valid file uri out of a string filename.
	 *
	 * @param pFileName - A String which is pointing to a file on the local file system.
	 * @return - A file url converted from the given filename. */
	public static URL ofFile( String pFileName ) {

		if ( pFileName == null )
			throw new IllegalArgumentException("File name cannot be null!");

		if ( pFileName.trim().length() < 1 )
			throw new IllegalArgumentException("File name cannot be empty!");

		// Einen File angepasst an die Umgebung erstellen.
		final File file = new File(pFileName).getAbsoluteFile();

		// Und ueberpruefen ob er existiert.
		if ( !file.exists() ) {
			System.err.println("WARNING: File does not exist: " + pFileName);
			JcUStackTrace.printHere();

		}

		// Jetzt noch die Url mit dem File Praefix erstellen
		try {
			return file.toURI().toURL();
		} catch (final MalformedURLException e) {
			// toURL on a URI from an absolute File is not expected to fail, so the checked
			// exception is rethrown unchecked.
			throw new RuntimeException(e);
		}
	}

	public static void main( String[] args ) {
		System.out.println(mergePath("base", "sub"));
		System.out.println(mergePath("base", "/sub"));
		System.out.println(mergePath("base/", "sub"));
		System.out.println(mergePath("base/", "/sub"));
	}
}
