/*
 * Fetches a web page through an explicitly given HTTP proxy and prints the raw response to the
 * console. The Proxy object applies to this one connection only, and the content stream is printed
 * byte by byte by Test_HttpUrConnection.readResponse.
 */
package jc.lib.io.net.sockets.proxy.socketfactory.tests;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.SocketAddress;
import java.net.URL;
import java.net.URLConnection;

public class TestHttpUrlConnection {

	public static void main(String[] args) throws IOException {
		final SocketAddress proxyAddress	= new InetSocketAddress("proxy.example", 8091);
		final Proxy proxy					= new Proxy(Proxy.Type.HTTP, proxyAddress);
		final URL url						= new URL("http://google.de");
		final URLConnection connection		= url.openConnection(proxy);
		// The result of getContent is cast straight to InputStream; any other content object would
		// throw a ClassCastException here.
		final InputStream response			= (InputStream) connection.getContent();

		Test_HttpUrConnection.readResponse(response);
		System.out.println("\nAll done.");
	}

}
