/*
 * Parses a URL string once, in the constructor, into final fields for protocols, domain, port,
 * path, file name, file extension and parameters. It does this by successive splits, with each
 * step consuming the remaining text in toSplit. The seven-flag toString rebuilds any chosen subset
 * of those parts. It inserts a separator from JcUUrl only when the parts on both sides are
 * selected and hold a valid string. isRelative and hasDomain answer questions from the parsed
 * domain and path, and main prints every part for three sample inputs.
 */
package jc.lib.io.net.url;

import jc.lib.lang.string.JcUString;
import jc.lib.lang.string.search.JcEStringSearchDirection;
import jc.lib.lang.variable.JcUArray;

/** Holds the parts of a url. */
public class JcURL {

	//	Main URL - representation which was delivered to the constructor and cannot be changed
	public final String URL;
	public final String protocols;

	// optional
	public final String domain;
	public final String port;

	//	optional
	public final String path; // could be relative to domain

	//	optional
	public final String fileName;
	public final String fileExtension;
	public final String parameters;

	/**
	 * The samples cover an absolute URL with a port and parameters, a path starting with "/", and
	 * a relative path without parameters.
	 */
	public static void main(String[] args) {
		test("https://bla.google.de:8181/road/to/hell/satan.666?wtfManInnit");
		test("/road/to/hell/satan.666?wtfManInnit");
		test("road/to/hell/jesus.christ");
	}

	private static void test(String pString) {
		final JcURL url = new JcURL(pString);
		System.out.println();
		System.out.println("Should be:\t" + pString);
		System.out.println("And became:\t" + url.toString(true, true, true, true, true, true, true));
		System.out.println("Protocols:\t" + url.toString(true, false, false, false, false, false, false));
		System.out.println("Domain:\t\t" + url.toString(false, true, false, false, false, false, false));
		System.out.println("Port:\t\t" + url.toString(false, false, true, false, false, false, false));
		System.out.println("Path:\t\t" + url.toString(false, false, false, true, false, false, false));
		System.out.println("File:\t\t" + url.toString(false, false, false, false, true, false, false));
		System.out.println("Extension:\t" + url.toString(false, false, false, false, false, true, false));
		System.out.println("Parameters:\t" + url.toString(false, false, false, false, false, false, true));
		System.out.println("Relative:\t" + url.isRelative());
		System.out.println("hasDomain:\t" + url.hasDomain());
	}

	public JcURL(String pURL) {
		URL = pURL;
		String toSplit = URL;
		String m[];

		//PROTOCOLS
		m = JcUString._splitAt(toSplit, "://");
		protocols = m[0];
		// Everything after the protocol split is parsed further.
		toSplit = m[1];

		//DOMAIN & ports
		m = JcUString._splitAt(toSplit, "/");
		// With a protocol present and no left part from the "/" split, the whole remainder is
		// moved to the domain slot with nothing after it, which is the bare-domain case.
		if ( m[0] == null && JcUString._isValidStr(protocols) ) m = new String[] { m[1], null }; // bare domain
		final String domain_andPort = m[0];
		// Without a protocol, the first segment only counts as a domain if it contains a dot. For
		// "road/to/hell/jesus.christ" the segment "road" has no dot, so domain and port stay null
		// and toSplit keeps the whole string for path parsing.
		final boolean validDomain = domain_andPort != null && ( JcUString._isValidStr(protocols) || domain_andPort.contains(".") );
		if ( validDomain ) {
			toSplit = m[1];
			m = JcUString._splitAt(domain_andPort, ":");
			// With no left part from the ":" split there is no port, so the whole text becomes the
			// domain.
			if ( m[0] == null ) {
				domain = m[1];
				port = null;
			} else {
				domain = m[0];
				port = m[1];
			}
		} else {
			domain = null;
			port = null;
		}

		// paths & parameters
		m = JcUString._splitAt(toSplit, "?");
		// The "?" split is kept so that parameters can be read from it after path and file are
		// set.
		final String[] pathAndParams = m;
		toSplit = JcUArray._getFirstValid(m);

		//PATH & FILE 
		m = JcUString._splitAt(toSplit, "/", Integer.MAX_VALUE, JcEStringSearchDirection.LEFT);
		path = m[0]; // could be null
		final String fileStr = m[1]; // should be the last segment
		// FILE
		m = JcUString._splitAt(fileStr, ".");
		// With no left part from the "." split the segment has no extension, so all of it is the
		// file name.
		if ( m[0] == null ) {
			fileName = m[1];
			fileExtension = null;
		} else {
			fileName = m[0];
			fileExtension = m[1];
		}

		//parameters
		parameters = pathAndParams[0] != null ? pathAndParams[1] : null;

	}

	@Override
	public String toString() {
		return URL;
	}

	public String toString( boolean pProtocols, boolean pDomain, boolean pPort, boolean pPath, boolean pFilename,
			boolean pFileExtension, boolean pParameters ) {
		// A null or empty URL is returned as it is, whatever flags are passed.
		if ( URL == null || URL.length() < 1 )
			return URL;
		final StringBuilder sb = new StringBuilder();
		boolean append;
		// append PROTOCOLS
		append = pProtocols;
		if ( append ) {
			sb.append(JcUString._toValidString(protocols));
		}

		//append PROTOCOL SEPARATOR (://)
		if ( has(pProtocols, protocols) ) {
			if ( has(pDomain, domain) )
				sb.append(JcUUrl.PROTOCOL_SUFFIX);
		}

		// append DOMAIN
		append = pDomain;
		if ( append ) {
			sb.append(JcUString._toValidString(domain));
		}

		//append PORT SEPARATOR (:)
		if ( has(pPort, port) && has(pDomain, domain) ) {
			sb.append(JcUUrl.PORT_SEPARATOR);
		}

		// append PORT
		append = pPort;
		if ( append ) {
			sb.append(JcUString._toValidString(port));
		}

		// append PATH SEPARATOR (/)
		append = has(pDomain, domain) || has(pPort, port);
		append = append && (has(pPath, path) || has(pFilename, fileName));
		if ( append ) {
			sb.append(JcUUrl.PATH_SEPARATOR);
		}

		// append PATH
		append = pPath;
		if ( append ) {
			sb.append(JcUString._toValidString(path));
		}

		// append PATH SEPARATOR (/)
		append = has(pPath, path);
		append = append && has(pFilename, fileName);
		if ( append ) {
			sb.append(JcUUrl.PATH_SEPARATOR);
		}

		// append FILENAME
		append = pFilename;
		if ( append ) {
			sb.append(JcUString._toValidString(fileName));
		}

		// append FILE EXTENSION SEPARATOR (.)
		append = has(pFilename, fileName);
		append = append && has(pFileExtension, fileExtension);
		if ( append ) {
			sb.append(JcUUrl.FILE_EXTENSION_SEPARATOR);
		}

		// append FILE EXTENSION
		append = has(pFileExtension, fileExtension);
		if ( append ) {
			sb.append(JcUString._toValidString(fileExtension));
		}

		// append PARAMETERS SEPARATOR
		append = has(pFilename, fileName) || has(pFileExtension, fileExtension);
		append = append && has(pParameters, parameters);
		if ( append ) {
			sb.append(JcUUrl.PARAMETERS_DELIMITER);
		}

		// append PARAMETERS
		append = pParameters;
		append = append && isValid(parameters);
		if ( append ) {
			sb.append(JcUString._toValidString(parameters));
		}
		return sb.toString();
	}

	//
	// HELPER
	//
	private static boolean isValid( String pString ) {
		return JcUString._isValidStr(pString);
	}

	/**
	 * True only when the flag is set and the value passes isValid; the separator decisions rely on
	 * this.
	 */
	private static boolean has( boolean pCheck, String pValue ) {
		if ( pCheck && isValid(pValue) )
			return true;
		return false;
	}

	/**
	 * A URL is relative when it has no domain and its path is null or does not start with "/".
	 */
	public boolean isRelative() {
		if ( !hasDomain() && ( path == null || !path.startsWith("/") ) )
			return true;
		return false;
	}

	public boolean hasDomain() {
		return isValid(domain);
	}
}
