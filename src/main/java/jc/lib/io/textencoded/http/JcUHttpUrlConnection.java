package jc.lib.io.textencoded.http;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URI;

/** Opens HTTP(S) connections with optional basic auth. */
public class JcUHttpUrlConnection {
	private JcUHttpUrlConnection() {}

	/**
	 * Opens but does not connect the connection, so request properties (like JcUUrlConnection's user agent) can still be set.
	 * @param oAuth may be null
	 * @param pOpenInputStream whether the connection is for reading (its doInput); without it getInputStream() throws
	 */
	public static HttpURLConnection getConnection(final URI pURI, final JcHttpBasicAuth oAuth, final boolean pOpenInputStream) throws IOException {
		final HttpURLConnection con = (HttpURLConnection) pURI.toURL().openConnection();
		if (oAuth != null) oAuth.applyTo(con);
		con.setDoInput(pOpenInputStream);
		return con;
	}
}
