/*
 * Reads the charset from a connection's Content-Type header and downloads a connection's body as
 * bytes or decoded text. downloadData first applies this class's own default agent headers, if one
 * is set, and then copies the input stream into a JcByteBuffer. The downloadString overloads
 * decode those bytes with the header's charset or with a given default. The agent kept here is
 * separate from JcEHttpUserAgentType's default and starts out null.
 */
package jc.lib.io.textencoded.http;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.Base64;

import jc.lib.io.bytes.buffer.JcByteBuffer;
import jc.lib.io.encoding.JcEEncoding;
import jc.lib.io.net.sockets.server.JcUSsl;
import jc.lib.io.stream.JcUStream;
import jc.lib.lang.string.JcUString;

public class JcUUrlConnection {

	private static JcEHttpUserAgentType sAgent;

	public static void setDefaultUserAgent(JcEHttpUserAgentType pAgent) {
		sAgent = pAgent;
	}

	public static JcEHttpUserAgentType getDefaultUserAgent() {
		return sAgent;
	}

	/**
	 * @return null if not found
	 */
	public static String getEncoding(URLConnection pUrlConnection) {
		final String contentType = pUrlConnection.getContentType();
		if (contentType == null)
			return null;
		// A case-insensitive check before splitting. "text/html; charset=UTF-8" yields "UTF-8",
		// and the value comes back as written, quotes included.
		if (!contentType.toLowerCase().contains("charset="))
			return null;
		final String[] params = contentType.split(";");
		for (final String param : params) {
			final String sparam = param.trim();
			if (sparam.toLowerCase().startsWith("charset=")) {
				final String[] args = sparam.split("=", 2);
				if (args.length >= 2) {
					final String ret = args[1];
					return ret;
				}
			}
		}
		return null;
	}

	public static String getEncoding(URLConnection pUrlConnection, String pDefaultEncoding) {
		final String ret = getEncoding(pUrlConnection);
		if (JcUString._isValidStr(ret))
			return ret;
		return pDefaultEncoding;
	}

	public static Charset getEncoding(URLConnection pUrlConnection, Charset pDefaultEncoding) {
		final String ret = getEncoding(pUrlConnection);
		if (JcUString._isValidStr(ret))
			return java.nio.charset.Charset.forName(ret);
		return pDefaultEncoding;
	}

	public static JcEEncoding getEncoding(URLConnection pUrlConnection, JcEEncoding pDefaultEncoding) {
		// The default's enum name serves as the string default, so resolve gets either the header
		// charset or that name.
		return JcEEncoding.resolve(getEncoding(pUrlConnection, pDefaultEncoding.name()));
	}

	public static byte[] downloadData(URLConnection pUrlConnection) throws IOException {
		final JcEHttpUserAgentType agent = getDefaultUserAgent();
		// Headers must be added before getInputStream connects, since URLConnection refuses
		// request properties once it is connected.
		if (agent != null) {
			agent.applyRequestProperties(pUrlConnection);
		}

		try (InputStream is = pUrlConnection.getInputStream();) {
			try (JcByteBuffer bb = new JcByteBuffer();) {
				JcUStream.runTransfer(is, bb.getOutputStream());
				final byte[] ret = bb.getAllData();
				return ret;
			}
		}
	}

	public static String downloadString(URLConnection pUrlConnection, Charset pDefaultEncoding) throws IOException {
		// Arguments are evaluated left to right, so the body is downloaded and the connection
		// opened before the Content-Type is read.
		return JcUString._fromBytes(downloadData(pUrlConnection), getEncoding(pUrlConnection, pDefaultEncoding));
	}

	public static String downloadString(URLConnection pUrlConnection, JcEEncoding pDefaultEncoding) throws IOException {
		return JcUString._fromBytes(downloadData(pUrlConnection), getEncoding(pUrlConnection, pDefaultEncoding));
	}

	public static String downloadString(URLConnection pUrlConnection, String pDefaultEncoding) throws IOException {
		return JcUString._fromBytes(downloadData(pUrlConnection), getEncoding(pUrlConnection, pDefaultEncoding));
	}

	public static String downloadString(URLConnection pUrlConnection) throws IOException {
		return downloadString(pUrlConnection, JcEEncoding.UTF_8);
	}

	public static void applyBasicAuth(URLConnection pConnection, String pUsername, char[] pPassword) {
		// Sends "user:password" as UTF-8 encoded in Base64, and setRequestProperty replaces any
		// earlier Authorization value.
		final String encoded = Base64.getEncoder().encodeToString((pUsername + ":" + new String(pPassword)).getBytes(StandardCharsets.UTF_8));
		pConnection.setRequestProperty("Authorization", "Basic " + encoded);
	}

	public static void setAllTrustingCertificateManager(URLConnection pUrlConnection)
			throws NoSuchAlgorithmException, KeyManagementException, UnrecoverableKeyException, KeyStoreException {
		JcUSsl.setAllTrustingCertificateManager(pUrlConnection);
	}
}
