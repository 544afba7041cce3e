package jc.lib.io.textencoded.http;

import java.net.URLConnection;

/** User and password for HTTP basic auth; {@link #applyTo(URLConnection)} sets the "Authorization: Basic ..." header. */
public class JcHttpBasicAuth {

	/** credentials of the CBSOFT repository server, read when used from -Djc.httpfs.user and -Djc.httpfs.password */
	public static final JcHttpBasicAuth CBSOFT = new JcHttpBasicAuth(null, null);

	private final String	mUser;
	private final char[]	mPassword;

	/** @param pUser null: read user and password from -Djc.httpfs.user and -Djc.httpfs.password when used */
	public JcHttpBasicAuth(final String pUser, final char[] pPassword) {
		mUser = pUser;
		mPassword = pPassword;
	}

	public void applyTo(final URLConnection pConnection) {
		if (mUser != null) {
			JcUUrlConnection.applyBasicAuth(pConnection, mUser, mPassword);
			return;
		}
		final String user = System.getProperty("jc.httpfs.user");
		final String password = System.getProperty("jc.httpfs.password");
		if (user == null || password == null) throw new IllegalStateException("No credentials: set -Djc.httpfs.user=... and -Djc.httpfs.password=...");
		JcUUrlConnection.applyBasicAuth(pConnection, user, password.toCharArray());
	}
}
