package jc.lib.io.net.url;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.FileNotFoundException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

import jc.lib.io.encoding.JcEEncoding;

class JcUUrlTest {

	@Test
	void urlIsSplitIntoPartsAndJoinedAgain() { // JcURL.main's path
		final JcURL u = new JcURL("https://bla.google.de:8181/road/to/hell/satan.666?wtfManInnit");
		assertEquals("https|bla.google.de|8181|road/to/hell|satan|666|wtfManInnit", //
				u.protocols + "|" + u.domain + "|" + u.port + "|" + u.path + "|" + u.fileName + "|" + u.fileExtension + "|" + u.parameters);
		assertEquals(u.URL, u.toString(true, true, true, true, true, true, true));
		assertEquals("bla.google.de:8181", u.toString(false, true, true, false, false, false, false));

		final JcURL rel = new JcURL("road/to/hell/jesus.christ");
		assertEquals(true, rel.isRelative());
		assertEquals(false, rel.hasDomain());
		assertNull(rel.parameters);
		assertEquals(false, new JcURL("/road/x.y").isRelative());
		// no port: no ":" either
		assertEquals("http://h.example/a/x.html", new JcURL("http://h.example/a/x.html").toString(true, true, true, true, true, true, true));
		assertEquals("http://h.test/index.html", new JcURL("http://h.test/index.html").toString(true, true, true, true, true, true, true));
		final JcURL bare = new JcURL("http://h.test");
		assertEquals("h.test|null|null", bare.domain + "|" + bare.fileName + "|" + bare.fileExtension);
		assertEquals("http://h.test", bare.toString(true, true, true, true, true, true, true));
	}

	@Test
	void mergingAndRelativePaths() { // JcUUrl.main's path first
		assertEquals("base/sub", JcUUrl.mergePath("base", "sub"));
		assertEquals("base/sub", JcUUrl.mergePath("base/", "/sub"));
		assertEquals("sub", JcUUrl.mergePath(null, "sub"));

		assertEquals("http://h.example/a/b/", JcUUrl.getBasePage("http://h.example/a/b/page.html?x=/1"));
		assertEquals("http://h.example/a/c/d.html", JcUUrl.mergeBaseWithUrl("http://h.example/a/b/page.html?x=1", "../c/d.html"));
		assertEquals("http://h.example/root.html", JcUUrl.mergeBaseWithUrl("http://h.example/a/b/page.html", "/root.html"));
		assertEquals("http://h.example/root.html", JcUUrl.mergeBaseWithUrl("http://h.example?x=1", "/root.html")); // base without a path
		assertEquals("https://o.example/y.html", JcUUrl.mergeBaseWithUrl("http://h.example/a/", "https://o.example/./x/../y.html"));

		assertEquals("b/c.html", JcUUrl.getRelativePath("http://h.example/a/", "http://h.example/a/b/c.html"));
		assertEquals("o.example/b/c.html", JcUUrl.getRelativePath("http://h.example/a/x.html", "http://o.example/b/c.html"));
		assertEquals("http://h.example/a/b/c.html", JcUUrl.getRelativePath("http://h.example/a/x.html", "b/c.html"));
		assertEquals("http://h.example/b/c.html", JcUUrl.getRelativePath("http://h.example/a/x.html", "/b/c.html"));
		assertEquals("http://h.example/a/c.html", JcUUrl.getRelativePath("http://h.example/a/x.html", "c.html")); // no path at all

		assertNull(JcUUrl.create("no url", null));
		assertThrows(IllegalArgumentException.class, () -> JcUUrl.ofFile(" "));
	}

	@Test
	void downloadsUseTheServersCharsetOrTheDefault() throws Exception {
		final HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", ex -> {
			final boolean latin = ex.getRequestURI().getPath().equals("/latin1.txt");
			final byte[] body = "Gr\u00FC\u00DFe".getBytes(latin ? StandardCharsets.ISO_8859_1 : StandardCharsets.UTF_8);
			final boolean missing = ex.getRequestURI().getPath().equals("/missing");
			if (latin) ex.getResponseHeaders().set("Content-Type", "text/plain; charset=ISO-8859-1");
			ex.sendResponseHeaders(missing ? 404 : 200, body.length);
			try (OutputStream os = ex.getResponseBody()) {
				os.write(body);
			}
		});
		server.start();
		try {
			final String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
			assertEquals("Gr\u00FC\u00DFe", JcUUrl.downloadString(base + "latin1.txt", JcEEncoding.UTF_8));
			assertEquals("Gr\u00FC\u00DFe", JcUUrl.downloadString(base + "utf8.txt", StandardCharsets.UTF_8));
			assertArrayEquals("Gr\u00FC\u00DFe".getBytes(StandardCharsets.UTF_8), JcUUrl.downloadData(base + "utf8.txt"));
			assertThrows(FileNotFoundException.class, () -> JcUUrl.downloadData(base + "missing"));
		} finally {
			server.stop(0);
		}
	}
}
