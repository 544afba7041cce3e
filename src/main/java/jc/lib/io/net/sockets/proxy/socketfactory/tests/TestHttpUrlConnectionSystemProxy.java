/*
 * Requests a URL through an authenticating HTTP proxy that is configured for the whole JVM through
 * system properties, then prints the response. Credentials are offered in two ways: a default
 * Authenticator that the JDK consults when a proxy or server asks for them, and a fixed
 * Proxy-Authorization header on the request. The properties and the Authenticator are set before
 * connect, so the connection picks up the proxy settings when it connects.
 */
package jc.lib.io.net.sockets.proxy.socketfactory.tests;

import java.io.IOException;
import java.io.InputStream;
import java.net.Authenticator;
import java.net.HttpURLConnection;
import java.net.PasswordAuthentication;
import java.net.URL;
import java.util.Properties;

public class TestHttpUrlConnectionSystemProxy {

	public static void main(String[] args) throws IOException {
		final String urlStr		= "http://www.google.com/testSocketAuth";

		final String proxyHost	= "proxy.example";
		final String proxyPort	= "8091";
		final String proxyUser	= "proxy-user";
		final String proxyPass	= "PROXY_PASSWORD";
		final URL server		= new URL(urlStr);

		final Properties systemProperties = System.getProperties();
		systemProperties.setProperty("http.proxyHost", proxyHost);
		systemProperties.setProperty("http.proxyPort", proxyPort);
		systemProperties.setProperty("http.proxyUser", proxyUser);
		systemProperties.setProperty("http.proxyPass", proxyPass);

		final Authenticator authenticator = new Authenticator() {
			@Override public PasswordAuthentication getPasswordAuthentication() {
				return new PasswordAuthentication(proxyUser, proxyPass.toCharArray());
			}
		};
		// setDefault is JVM-wide, so this Authenticator also answers challenges for every later
		// URL connection in the process.
		Authenticator.setDefault(authenticator);

		System.out.println("JcProxyConfigFile: UrlConnection authenicator registered");
		System.out.println("Opening connection...");
		final HttpURLConnection connection = (HttpURLConnection) server.openConnection();

		// The header is sent in addition to the Authenticator, and its value is a literal, so it
		// does not follow proxyUser or proxyPass.
		connection.addRequestProperty("Proxy-Authorization", "Basic cGV0ZXI6bHVzdGln"); //$NON-NLS-1$ //$NON-NLS-2$

		connection.connect();
		System.out.println("Connected, contents:");
		try(final InputStream in = connection.getInputStream()) {
			Test_HttpUrConnection.readResponse( in );
		}
	}

}
