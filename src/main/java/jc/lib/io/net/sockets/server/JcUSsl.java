package jc.lib.io.net.sockets.server;

import java.net.URLConnection;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/** TLS helpers. */
public class JcUSsl {
	private JcUSsl() {}

	/**
	 * For an HTTPS connection: trusts every certificate and accepts every host name (no protection against a man in the middle).
	 * Other connections are left unchanged.
	 */
	public static void setAllTrustingCertificateManager(final URLConnection pUrlConnection) throws NoSuchAlgorithmException, KeyManagementException {
		if (!(pUrlConnection instanceof HttpsURLConnection)) return;
		final HttpsURLConnection con = (HttpsURLConnection) pUrlConnection;
		final TrustManager[] trustAll = { new X509TrustManager() {
			@Override public void checkClientTrusted(final X509Certificate[] pChain, final String pAuthType) {/* trust all */}
			@Override public void checkServerTrusted(final X509Certificate[] pChain, final String pAuthType) {/* trust all */}
			@Override public X509Certificate[] getAcceptedIssuers() {
				return new X509Certificate[0];
			}
		} };
		final SSLContext sc = SSLContext.getInstance("TLS");
		sc.init(null, trustAll, new SecureRandom());
		con.setSSLSocketFactory(sc.getSocketFactory());
		con.setHostnameVerifier((pHost, pSession) -> true);
	}
}
