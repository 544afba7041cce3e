package jc.lib.io.textencoded.http.filesystem;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.ArrayList;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import jc.lib.io.stream.JcUInputStream;
import jc.lib.io.textencoded.http.filesystem.util.JcHttpDir;
import jc.lib.io.textencoded.http.filesystem.util.JcHttpFile;
import jc.lib.io.textencoded.http.filesystem.util.JcHttpFileMulipartUploadOutputstream;
import jc.lib.io.textencoded.http.filesystem.util.JcHttpItem;

/** Runs JcHttpFileSystem against {@link JcHttpFileSystemStandIn} on this machine; settings point CBSOFT_VBA at it. */
class JcHttpFileSystemTest {
	@TempDir static Path			sDir;
	static JcHttpFileSystemStandIn	sServer;
	static SSLSocketFactory			sOldFactory;

	@BeforeAll
	static void start() throws Exception {
		final Path ks = sDir.resolve("standin.p12");
		JcHttpFileSystemStandIn.makeKeyStore(ks, "changeit");
		final Path root = Files.createDirectories(sDir.resolve("root"));
		sServer = new JcHttpFileSystemStandIn(root, 0, "tester", "pw", ks, "changeit");
		// trust the stand-in's self-signed certificate (host name localhost is in it)
		final KeyStore trust = KeyStore.getInstance("PKCS12");
		try (InputStream is = new FileInputStream(ks.toFile())) {
			trust.load(is, "changeit".toCharArray());
		}
		final TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		tmf.init(trust);
		final SSLContext sc = SSLContext.getInstance("TLS");
		sc.init(null, tmf.getTrustManagers(), null);
		sOldFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
		HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
		System.setProperty("jc.httpfs.server", "localhost:" + sServer.getPort());
		System.setProperty("jc.httpfs.subdir", "vba/");
		System.setProperty("jc.httpfs.user", "tester");
		System.setProperty("jc.httpfs.password", "pw");
	}

	@AfterAll
	static void stop() {
		sServer.close();
		HttpsURLConnection.setDefaultSSLSocketFactory(sOldFactory);
		for (final String p : new String[] { "jc.httpfs.server", "jc.httpfs.subdir", "jc.httpfs.user", "jc.httpfs.password" }) System.clearProperty(p);
	}

	@Test
	void listReadAndOverwriteLikeTheDemo() throws IOException { // JcHttpFileSystem.main's path
		Files.writeString(sDir.resolve("root/log.txt"), "first entry");
		Files.writeString(Files.createDirectories(sDir.resolve("root/sub")).resolve("in sub.txt"), "x");
		final JcHttpFileSystem fs = new JcHttpFileSystem(JcHttpFileSystemRepository.CBSOFT_VBA);
		assertEquals("https://localhost:" + sServer.getPort() + "/vba/repository/", fs.getRepositoryUrlString());

		final ArrayList<JcHttpItem> items = fs.getFiles();
		assertEquals("[/log.txt, /sub]", items.toString());
		assertTrue(items.get(0).isFile() && items.get(1).isDir());
		assertEquals("/", fs.getRootDir().toString());
		assertEquals("[/sub/in sub.txt]", ((JcHttpDir) items.get(1)).getChildren().toString()); // its own directory, not the root

		final JcHttpFile file = (JcHttpFile) items.get(0);
		final String data = JcUInputStream.readAllString(file.getInputStream());
		assertEquals("first entry", data);
		final JcHttpFile newFile = new JcHttpFile(fs, "new file.txt", 0, 0);
		try (JcHttpFileMulipartUploadOutputstream os = newFile.getOutputStream()) {
			os.write((data + "\r\nsecond\r\n--x").getBytes(StandardCharsets.UTF_8));
		}
		assertEquals("first entry\r\nsecond\r\n--x", JcUInputStream.readAllString(newFile.getInputStream()));
		assertEquals("first entry\r\nsecond\r\n--x", Files.readString(sDir.resolve("root/new file.txt")));
		Files.delete(sDir.resolve("root/new file.txt"));
	}

	@Test
	void directoriesAndErrors() throws IOException {
		final JcHttpFileSystem fs = new JcHttpFileSystem(JcHttpFileSystemRepository.CBSOFT_VBA);
		final JcHttpDir root = new JcHttpDir(fs, "", 0, 0);
		root.createDir("made");
		assertTrue(Files.isDirectory(sDir.resolve("root/made")));
		final JcHttpDir made = (JcHttpDir) fs.getFiles().stream().filter(i -> i.getFullName().equals("/made")).findFirst().get();
		final JcHttpDir inner = made.createDir("mit leer"); // below its own folder; names with spaces
		assertEquals("/made/mit leer", inner.getFullName());
		assertTrue(Files.isDirectory(sDir.resolve("root/made/mit leer")));
		assertEquals("[/made/mit leer]", made.getChildren().toString());
		assertEquals("[]", inner.getChildren().toString());
		inner.deleteDir();
		made.deleteDir();
		assertFalse(Files.exists(sDir.resolve("root/made")));

		assertThrows(IOException.class, () -> new JcHttpFile(fs, "missing.txt", 0, 0).getInputStream());
		assertThrows(IOException.class, made::deleteDir); // gone: the server answers 404
		System.setProperty("jc.httpfs.password", "wrong");
		try {
			assertThrows(IOException.class, fs::getFiles); // 401
		} finally {
			System.setProperty("jc.httpfs.password", "pw");
		}
		System.clearProperty("jc.httpfs.server");
		try {
			assertThrows(IllegalStateException.class, fs::getFiles); // no address for the author's server: nothing is made up
		} finally {
			System.setProperty("jc.httpfs.server", "localhost:" + sServer.getPort());
		}
	}
}
