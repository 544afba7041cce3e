package jc.lib.io.net.sockets.proxy.socketfactory.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/** The proxy demos' flow with a recording proxy on this machine instead of proxy.example:8091; targets are never contacted. */
class Test_HttpUrConnectionTest {

	/** answers one request with "proxied" and returns the request's head lines */
	private static Thread proxy(final ServerSocket pSS, final List<String> pHead) {
		final Thread t = new Thread(() -> {
			try (Socket s = pSS.accept()) {
				final BufferedReader r = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.US_ASCII));
				for (String line = r.readLine(); line != null && !line.isEmpty(); line = r.readLine()) pHead.add(line);
				s.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Type: text/plain\r\nContent-Length: 8\r\nConnection: close\r\n\r\nproxied\n".getBytes(StandardCharsets.US_ASCII));
			} catch (final IOException e) {
				pHead.add(e.toString());
			}
		});
		t.start();
		return t;
	}

	@Test
	void requestGoesThroughTheProxyAndResponseIsRead() throws Exception { // TestHttpUrlConnection.main's path
		try (ServerSocket ss = new ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress())) {
			final List<String> head = new ArrayList<>();
			final Thread t = proxy(ss, head);
			final Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", ss.getLocalPort()));
			final HttpURLConnection connection = (HttpURLConnection) new URL("http://target.example/testSocketAuth").openConnection(proxy);
			connection.addRequestProperty("Proxy-Authorization", "Basic cGV0ZXI6bHVzdGln"); // as TestHttpUrlConnectionSystemProxy
			final String answer = Test_HttpUrConnection.readResponseIntoString((InputStream) connection.getContent());
			t.join(3000);
			assertEquals("proxied\n", answer);
			assertEquals("GET http://target.example/testSocketAuth HTTP/1.1", head.get(0)); // absolute form: the proxy fetches
			assertTrue(head.contains("Proxy-Authorization: Basic cGV0ZXI6bHVzdGln"), head.toString());
		}
	}
}
