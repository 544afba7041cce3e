package jc.lib.io.textencoded.http;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.concurrent.atomic.AtomicReference;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLHandshakeException;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.sun.net.httpserver.BasicAuthenticator;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import jc.lib.io.bytes.buffer.JcByteBuffer;
import jc.lib.io.net.sockets.JcUSocket;
import jc.lib.io.textencoded.http.filesystem.JcHttpFileSystemStandIn;

class JcUHttpTest {

	private static final BasicAuthenticator AUTH = new BasicAuthenticator("t") {
		@Override public boolean checkCredentials(final String pUser, final String pPassword) {
			return "user".equals(pUser) && "secret".equals(pPassword);
		}
	};

	private static void answer(final HttpExchange pEx, final String pText) throws IOException {
		final byte[] b = pText.getBytes(StandardCharsets.UTF_8);
		pEx.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
		pEx.sendResponseHeaders(200, b.length);
		try (OutputStream os = pEx.getResponseBody()) {
			os.write(b);
		}
	}

	@Test
	void downloadWithBasicAuthOverTrustAllTls(@TempDir final Path pDir) throws Exception {
		final Path ks = pDir.resolve("k.p12");
		JcHttpFileSystemStandIn.makeKeyStore(ks, "changeit");
		final KeyStore store = KeyStore.getInstance("PKCS12");
		try (InputStream is = new FileInputStream(ks.toFile())) {
			store.load(is, "changeit".toCharArray());
		}
		final KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(store, "changeit".toCharArray());
		final SSLContext sc = SSLContext.getInstance("TLS");
		sc.init(kmf.getKeyManagers(), null, null);
		final HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(sc));
		server.createContext("/", ex -> answer(ex, "gr\u00FC\u00DF dich")).setAuthenticator(AUTH);
		server.start();
		try {
			final URI uri = URI.create("https://127.0.0.1:" + server.getAddress().getPort() + "/x");
			final JcHttpBasicAuth auth = new JcHttpBasicAuth("user", "secret".toCharArray());
			// the self-signed certificate is refused unless the connection trusts all
			assertThrows(SSLHandshakeException.class, () -> JcUHttp.downloadString(uri, auth));

			final HttpURLConnection con = JcUHttp.getConnection(uri, auth, true);
			JcUUrlConnection.setAllTrustingCertificateManager(con);
			assertEquals("gr\u00FC\u00DF dich", JcUUrlConnection.downloadString(con));

			final HttpURLConnection wrong = JcUHttp.getConnection(uri, new JcHttpBasicAuth("user", "nope".toCharArray()), true);
			JcUUrlConnection.setAllTrustingCertificateManager(wrong);
			assertThrows(IOException.class, () -> JcUUrlConnection.downloadData(wrong));
			assertEquals(401, wrong.getResponseCode());
		} finally {
			server.stop(0);
		}
	}

	@Test
	void realClientAddressBehindLocalProxyAndUserAgent() throws Exception {
		final AtomicReference<InetSocketAddress> real = new AtomicReference<>();
		final AtomicReference<String> agent = new AtomicReference<>();
		final HttpHandler h = ex -> {
			real.set(JcUHttp.getRealRemoteSocketAddress(ex));
			agent.set(ex.getRequestHeaders().getFirst("User-Agent"));
			answer(ex, "ok");
		};
		final HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", h);
		server.start();
		final URI uri = URI.create("http://127.0.0.1:" + server.getAddress().getPort() + "/");
		try {
			HttpURLConnection con = JcUHttp.getConnection(uri, null, true);
			con.setRequestProperty("X-Forwarded-For", "203.0.113.5:4711, 10.0.0.1");
			assertEquals("ok", JcUUrlConnection.downloadString(con));
			assertEquals(new InetSocketAddress("10.0.0.1", 0), real.get()); // the entry the local proxy added, not the one the client sent

			con = JcUHttp.getConnection(uri, null, true);
			con.setRequestProperty("X-Forwarded-For", "203.0.113.5:4711, 2001:db8::1");
			JcUUrlConnection.downloadData(con);
			assertEquals(new InetSocketAddress("2001:db8::1", 0), real.get());

			con = JcUHttp.getConnection(uri, null, true);
			con.setRequestProperty("X-Real-IP", "198.51.100.7");
			JcUUrlConnection.downloadData(con);
			assertEquals("198.51.100.7", real.get().getAddress().getHostAddress());
			con = JcUHttp.getConnection(uri, null, true);
			con.setRequestProperty("X-Real-IP", "2001:db8::7");
			JcUUrlConnection.downloadData(con);
			assertEquals(new InetSocketAddress("2001:db8::7", 0), real.get());

			JcUUrlConnection.setDefaultUserAgent(JcEHttpUserAgentType.getDefaultUserAgent());
			assertEquals("ok", JcUHttp.downloadString(uri, null)); // no proxy headers: the peer itself
			assertEquals("127.0.0.1", real.get().getAddress().getHostAddress());
			assertTrue(agent.get().contains("Firefox/124.0")); // the default agent is the last constant
		} finally {
			JcUUrlConnection.setDefaultUserAgent(null);
			server.stop(0);
		}
		assertTrue(JcUSocket.isSocketLocal(new InetSocketAddress("127.0.0.1", 1)));
		assertTrue(JcUSocket.isSocketLocal(new InetSocketAddress("0.0.0.0", 1)));
		assertFalse(JcUSocket.isSocketLocal(new InetSocketAddress("203.0.113.5", 1)));
		assertFalse(JcUSocket.isSocketLocal(InetSocketAddress.createUnresolved("somewhere.example", 1)));
	}

	@Test
	void rawQueryReturnsTheBody() throws Exception {
		try (ServerSocket ss = new ServerSocket(0)) {
			final AtomicReference<String> request = new AtomicReference<>();
			final Thread t = new Thread(() -> {
				try (Socket s = ss.accept()) {
					final byte[] buf = new byte[256];
					final int n = s.getInputStream().read(buf);
					request.set(new String(buf, 0, n, StandardCharsets.US_ASCII));
					s.getOutputStream().write("HTTP/1.0 200 OK\r\nContent-Type: text/plain\r\n\r\nline1\r\n\r\nline2".getBytes(StandardCharsets.US_ASCII));
				} catch (final IOException e) {
					request.set(e.toString());
				}
			});
			t.start();
			final String body = JcHttpQuery.queryHTTP_getBody("127.0.0.1", ss.getLocalPort(), "/x", 3000, null, null);
			t.join(3000);
			assertEquals("GET /x HTTP/1.1\r\nHost: 127.0.0.1:" + ss.getLocalPort() + "\r\nConnection: close\r\n\r\n", request.get());
			assertEquals("line1\r\n\r\nline2", body);
		}
	}

	@Test
	void codesJoinsAndHeaders() throws Exception {
		final String s = "100% a&b=\u00FC/?";
		final String coded = JcUHttp.convertUtf8ToHttp(s);
		assertEquals("100%25%20a%26b%3D%C3%BC%2F%3F", coded);
		assertEquals(s, JcUHttp.convertHttpToUtf8(coded));
		assertEquals("%2525", JcUHttp.convertUtf8ToHttp("%25"));
		assertEquals("%25", JcUHttp.convertHttpToUtf8("%2525"));

		assertEquals("https://h/a/b/c", JcUHttp.join("https://", "h", "a/", null, "", "b", "/c"));
		assertEquals("?a=1&b=2", JcUHttp.compileOptions("a=1", "b=2"));
		assertArrayEquals(new String[] { "/p", "a=1?b=2" }, JcUHttp.splitPathFromParams("/p?a=1&b=2"));

		try (JcByteBuffer bb = new JcByteBuffer()) {
			bb.getOutputStream().write("GET / HTTP/1.1\r\nHost: h\r\n\r\nbody".getBytes(StandardCharsets.US_ASCII));
			assertArrayEquals(new String[] { "GET / HTTP/1.1", "Host: h" }, JcUHttp.getHeaderLines(bb));
		}
		try (JcByteBuffer empty = new JcByteBuffer()) {
			assertThrows(JcUHttp.HeaderEndPosNotFoundException.class, () -> JcUHttp.getHeaderLines(empty));
		}
	}
}
