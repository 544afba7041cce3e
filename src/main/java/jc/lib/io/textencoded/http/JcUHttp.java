/*
 * Gathers static HTTP helpers. They build query strings and URL paths, find and split the header
 * block in a JcByteBuffer, and convert text between UTF-8 characters and HTTP codes. They also
 * download through JcUHttpUrlConnection and JcUUrlConnection and work out a client's address
 * behind a local proxy. The header helpers share END_OF_HEADER: findHeaderEndPos polls the buffer
 * until that sequence appears, and getHeaderLines reads the bytes before it and splits them into
 * lines.
 */
package jc.lib.io.textencoded.http;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.URI;
import java.util.List;

import jc.lib.format.http.JcHttpCodes;
import jc.lib.io.bytes.buffer.JcByteBuffer;
import jc.lib.io.encoding.EncodingDirection;
import jc.lib.io.net.sockets.JcUSocket;
import jc.lib.io.stream.JcUInputStream;
import jc.lib.lang.date.JcUDate;
import jc.lib.lang.string.JcUString;
import jc.lib.lang.variable.JcUArray;

public class JcUHttp {

	public static final String LINEBREAK = "<br />\n";

	/**
	 * Puts '?' before the first option and '&' before each of the rest, so ("a=1", "b=2") gives
	 * "?a=1&b=2" and no options give "".
	 */
	public static String compileOptions(String... pOptions) {
		String link = "";
		boolean isFirst = true;
		for (final String o : pOptions) {
			link += isFirst ? "?" : "&";
			link += o;
			isFirst = false;
		}
		return link;
	}

	/**
	 * <pre>
	 * CR LF CR LF = 13 10 13 10
	 * </pre>
	 */
	public static final byte[] END_OF_HEADER = { 13, 10, 13, 10 };
	public static final String NEW_LINE = "\r\n";

	public static class HeaderEndPosNotFoundException extends IOException {
		private static final long serialVersionUID = -6290551001568505606L;

		public HeaderEndPosNotFoundException(String pInfo) {
			super(pInfo);

		}
	}

	/**
	 * Polls at most 1000 times and throws on the next pass. Each pass waits for data, returns -1
	 * if none is available, and otherwise searches the current frame for CR LF CR LF, returning
	 * the position _findPositionInArray reports.
	 */
	public static int findHeaderEndPos(JcByteBuffer pByteBuffer, String pInfo) throws HeaderEndPosNotFoundException {
		int counter = 0;
		do {
			if (++counter > 1000) {
				throw new HeaderEndPosNotFoundException(pInfo);
			}
			System.out.println("JcUHttp.findHeaderEndPos() looping inside with " + pByteBuffer);
			final boolean available = pByteBuffer.waitForAvailableData(0);
			if (!available)
				return -1;
			pByteBuffer.ensureNotClosed();
			final byte[] frame = pByteBuffer.getFrame(0);
			final int pos = JcUArray._findPositionInArray(END_OF_HEADER, frame);
			if (pos != -1)
				return pos;
		} while (true);
	}

	public static String[] getHeaderLines(JcByteBuffer pByteBuffer, int pHeaderEndPos) {
		// The array is sized to the header length before reading, so a failed or short read leaves
		// trailing zero bytes that are still decoded below.
		final byte[] bytes = new byte[pHeaderEndPos];
		try {
			final InputStream is = pByteBuffer.createInputStream();
			JcUInputStream.readBytesFully(is, bytes, 0, bytes.length);
		} catch (final IOException ex) {
			// read failures are ignored; whatever was read gets parsed
		}
		// Decoded with the platform default charset.
		final String headerString = new String(bytes);
		final String[] lines = JcUString._toLines(headerString);
		return lines;
	}

	public static String[] getHeaderLines(JcByteBuffer pByteBuffer) throws HeaderEndPosNotFoundException {
		final int headerEndPos = findHeaderEndPos(pByteBuffer, "[call from getHeaderLines()]");
		// A result of -1 means no data was available, and it is turned into the same exception as
		// the retry limit.
		if (headerEndPos < 0)
			throw new HeaderEndPosNotFoundException("[call from getHeaderLines()]");
		return getHeaderLines(pByteBuffer, headerEndPos);
	}

	public static String[] splitPathFromParams(String pRequest) {
		// Every '&' becomes '?' so that splitting at the first '?' separates the path.
		// "/a?x=1&y=2" becomes "/a?x=1?y=2" and gives ["/a", "x=1?y=2"], while text without '?'
		// gives a one-element array.
		final String file = pRequest.replace('&', '?');
		final String[] tmp = file.split("\\?", 2);
		return tmp;
	}

	public static String getHttpTime(long pMillis) {
		// Formats the epoch milliseconds with the date format from JcUDate.createHttpFormat.
		final String text = JcUDate.createHttpFormat().format(new Long(pMillis));
		return text;
	}

	/**
	 * Joins URL subparts by a /<br>
	 * null or empty parts after the first are skipped
	 */
	public static String join(String... pParams) {
		if(pParams==null) return null;
		// A single part is returned unchanged, without the checks below.
		if(pParams.length==1) return pParams[0];
		
		final StringBuilder sb = new StringBuilder();
		sb.append(pParams[0]);
		for (int i=1; i<pParams.length; i++) {
			final String param = pParams[i];
			if (param == null || param.length() < 1)
				continue;
			// A slash is added only when the built text doesn't end with one and the part doesn't
			// start with one, so ("h", "a", "/b") gives "h/a/b".
			if (sb.charAt(sb.length() - 1) != '/' && !param.startsWith("/"))
				sb.append('/');
			sb.append(param);
		}
		return sb.toString();
	}

	public static String downloadString(URI pURI, JcHttpBasicAuth oBasicAuth) throws IOException {
		final HttpURLConnection connection = getConnection(pURI, oBasicAuth, true);
		final String ret = JcUUrlConnection.downloadString(connection);
		return ret;
	}

	public static byte[] downloadBytes(URI pURI, JcHttpBasicAuth oBasicAuth) throws IOException {
		final HttpURLConnection connection = getConnection(pURI, oBasicAuth, true);
		final byte[] ret = JcUUrlConnection.downloadData(connection);
		return ret;
	}

	public static HttpURLConnection getConnection(URI pURI, JcHttpBasicAuth oBasicAuth, boolean pOpenInputStream) throws MalformedURLException, IOException {
		return JcUHttpUrlConnection.getConnection(pURI, oBasicAuth, pOpenInputStream);
	}

	public static InputStream getDownloadStream(URI pURI, JcHttpBasicAuth oBasicAuth, boolean pOpenInputStream) throws IOException {
		final HttpURLConnection conn = getConnection(pURI, oBasicAuth, pOpenInputStream);
		return conn.getInputStream();
	}

	@SuppressWarnings("deprecation")
	public static String convertUtf8ToHttp(String pOriginal) {
		String s = pOriginal;
		// Replacements run in the declaration order of JcHttpCodes, each on the output of the one
		// before, so reordering the codes can change the result. Only codes marked TO_CODE_ONLY or
		// BOTH take part.
		for (final JcHttpCodes c : JcHttpCodes.values()) {
			if (c.DIRECTION == EncodingDirection.TO_CODE_ONLY || c.DIRECTION == EncodingDirection.BOTH) {
				s = s.replace(c.UTF8, c.HTTP);
			}
		}
		return s;
	}

	public static String convertHttpToUtf8(String pOriginal) {
		if (pOriginal == null)
			return null;
		String s = pOriginal;
		// Same pass as convertUtf8ToHttp, but with the codes marked FROM_CODE_ONLY or BOTH,
		// turning HTTP forms back into UTF-8 text.
		for (final JcHttpCodes c : JcHttpCodes.values()) {
			if (c.DIRECTION == EncodingDirection.FROM_CODE_ONLY || c.DIRECTION == EncodingDirection.BOTH) {
				s = s.replace(c.HTTP, c.UTF8);
			}
		}
		return s;
	}

	public static InetSocketAddress getRealRemoteSocketAddress(HttpExchange pExchange) {
		if (pExchange == null)
			return null;
		final InetSocketAddress remoteAddress = pExchange.getRemoteAddress();
		if (remoteAddress == null)
			return null;
		// Forwarding headers are read only when the direct peer is local, that is, a proxy on the
		// same machine. For any other peer the socket address is returned as is.
		final boolean local = JcUSocket.isSocketLocal(remoteAddress);
		if (local) {
			// check apache2/nginx/haproxy for proxy sending real ip IFF connection was local
			{ // x-forwarded-for can only be null or (<client>, <srv1>, <srv2>, ...)
				final List<String> xForwardedFor_list = pExchange.getRequestHeaders().get("X-Forwarded-For");
				// If the header appears more than once, the last value is used, and of its
				// comma-separated entries the last one is taken.
				final String xForwardedFor = xForwardedFor_list == null || xForwardedFor_list.size() < 1 ? null : xForwardedFor_list.get(xForwardedFor_list.size() - 1); // ('<>' excluded): "<client>, <proxy1>, <proxy2>"
				if (xForwardedFor != null) {
					final String[] servers = xForwardedFor.split(",");
					final String client = servers[servers.length - 1].trim();
					// A string with exactly one colon, or none, is split as host:port, so "h:8080"
					// gives host h and port 8080. With more colons, as in IPv6 text, the whole
					// string is the host and the port is 0. A non-numeric port makes parseInt
					// throw NumberFormatException.
					final String[] addressParts = client.indexOf(':') == client.lastIndexOf(':') ? client.split(":") : new String[] { client };
					final String clientHostname = addressParts[0].trim();
					final String clientPort_string = addressParts.length >= 2 ? addressParts[1].trim() : null;
					final int clientPort = clientPort_string == null ? 0 : Integer.parseInt(clientPort_string);
					// This constructor tries to resolve the host name.
					final InetSocketAddress isa = new InetSocketAddress(clientHostname, clientPort);
					return isa; // get client ip
				}
			}
			{
				// Consulted only when X-Forwarded-For is absent. The first value is used and
				// parsed the same way.
				final List<String> xRealIp_list = pExchange.getRequestHeaders().get("X-Real-IP");
				final String xRealIp = xRealIp_list == null || xRealIp_list.size() < 1 ? null : xRealIp_list.get(0);
				if (xRealIp != null) {
					final String[] addressParts = xRealIp.indexOf(':') == xRealIp.lastIndexOf(':') ? xRealIp.split(":") : new String[] { xRealIp };
					final String clientHostname = addressParts[0].trim();
					final String clientPort_string = addressParts.length >= 2 ? addressParts[1].trim() : null;
					final int clientPort = clientPort_string == null ? 0 : Integer.parseInt(clientPort_string);
					final InetSocketAddress isa = new InetSocketAddress(clientHostname, clientPort);
					return isa; // get client ip
				}
			}
			// no proxy ip used from local connection
		}
		return remoteAddress; // return non-local address OR localhost used with no proxy info
	}

	public static InetAddress getRealRemoteAddress(HttpExchange pExchange) {
		final InetSocketAddress ra = getRealRemoteSocketAddress(pExchange);
		// getAddress returns null when the socket address could not be resolved.
		return ra == null ? null : ra.getAddress();
	}

}
