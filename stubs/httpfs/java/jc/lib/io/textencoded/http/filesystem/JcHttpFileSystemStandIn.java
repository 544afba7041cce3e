// Stand-in (not part of the product) for the author's private PHP file server of JcHttpFileSystem; see the class comment and README.
package jc.lib.io.textencoded.http.filesystem;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.Map;
import java.util.TreeMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import com.sun.net.httpserver.BasicAuthenticator;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

/**
 * STAND-IN (not part of the product) for the author's private PHP file server that JcHttpFileSystem talks to:
 * serves a local folder over HTTPS with basic auth. Scripts may sit below any prefix (the repository's subdirectory):
 * sys_list.php?pDirName= (lines TYPE\tSIZE\tMTIME_MS\tNAME&lt;br /&gt;), sys_mkdir.php?pDirName=, sys_deleteDir.php?pDirName= (empty dirs),
 * sys_upload.php?pFileName= (multipart POST, first part), GET repository/&lt;path&gt;.
 * Names are relative to the folder; any answer but 200 is an error.
 * JDK only, so it also runs as a single-file program (see stubs/jc-httpfs-server):
 * java JcHttpFileSystemStandIn.java FOLDER PORT USER PASSWORD [KEYSTORE.p12 [STOREPASS]]
 * (a missing keystore is made with keytool: self-signed, CN=localhost, SAN localhost and 127.0.0.1).
 */
public class JcHttpFileSystemStandIn implements AutoCloseable {

	public static void main(final String[] pArgs) throws Exception {
		if (pArgs.length < 4) {
			System.err.println("usage: FOLDER PORT USER PASSWORD [KEYSTORE.p12 [STOREPASS]]");
			System.exit(2);
		}
		final Path keystore = Path.of(pArgs.length > 4 ? pArgs[4] : "jc-httpfs-standin.p12");
		final String storePass = pArgs.length > 5 ? pArgs[5] : "changeit";
		if (!Files.exists(keystore)) makeKeyStore(keystore, storePass);
		final JcHttpFileSystemStandIn s = new JcHttpFileSystemStandIn(Path.of(pArgs[0]), Integer.parseInt(pArgs[1]), pArgs[2], pArgs[3], keystore, storePass);
		System.out.println("Serving " + pArgs[0] + " on https://localhost:" + s.getPort() + "/ (trust store: " + keystore + ")");
	}

	/** makes a PKCS12 key store with a self-signed certificate for localhost; it also serves as the clients' trust store */
	public static void makeKeyStore(final Path pFile, final String pPass) throws IOException, InterruptedException {
		final String keytool = Path.of(System.getProperty("java.home"), "bin", "keytool").toString();
		final Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "standin", "-keyalg", "RSA", "-keysize", "2048", "-validity", "30", //
				"-dname", "CN=localhost", "-ext", "SAN=dns:localhost,ip:127.0.0.1", "-storetype", "PKCS12", //
				"-keystore", pFile.toString(), "-storepass", pPass, "-keypass", pPass).redirectErrorStream(true).start();
		final String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		if (p.waitFor() != 0) throw new IOException("keytool failed: " + out);
	}

	private final Path			mRoot;
	private final HttpsServer	mServer;

	/** @param pPort 0 picks a free port */
	public JcHttpFileSystemStandIn(final Path pRoot, final int pPort, final String pUser, final String pPassword, final Path pKeyStore, final String pStorePass) throws Exception {
		mRoot = pRoot.toAbsolutePath().normalize();
		final KeyStore ks = KeyStore.getInstance("PKCS12");
		try (InputStream is = new FileInputStream(pKeyStore.toFile())) {
			ks.load(is, pStorePass.toCharArray());
		}
		final KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(ks, pStorePass.toCharArray());
		final SSLContext sc = SSLContext.getInstance("TLS");
		sc.init(kmf.getKeyManagers(), null, null);

		mServer = HttpsServer.create(new InetSocketAddress("127.0.0.1", pPort), 0);
		mServer.setHttpsConfigurator(new HttpsConfigurator(sc));
		mServer.createContext("/", this::handle).setAuthenticator(new BasicAuthenticator("repository") {
			@Override public boolean checkCredentials(final String pU, final String pP) {
				return pUser.equals(pU) && pPassword.equals(pP);
			}
		});
		mServer.start();
	}

	public int getPort() {
		return mServer.getAddress().getPort();
	}

	@Override
	public void close() {
		mServer.stop(0);
	}

	private void handle(final HttpExchange pEx) throws IOException {
		try {
			final String path = pEx.getRequestURI().getPath();
			final Map<String, String> q = query(pEx.getRequestURI().getRawQuery());
			final int repo = path.indexOf("/repository/");
			if (repo >= 0) {
				final Path f = resolve(path.substring(repo + "/repository/".length()));
				if (!Files.isRegularFile(f)) throw new StandInException(404, "no such file");
				answer(pEx, 200, Files.readAllBytes(f));
				return;
			}
			final String script = path.substring(path.lastIndexOf('/') + 1);
			switch (script) {
				case "sys_list.php": {
					final Path dir = resolve(q.getOrDefault("pDirName", ""));
					if (!Files.isDirectory(dir)) throw new StandInException(404, "no such dir");
					final StringBuilder sb = new StringBuilder();
					try (DirectoryStream<Path> ds = Files.newDirectoryStream(dir)) {
						final TreeMap<String, Path> sorted = new TreeMap<>();
						for (final Path p : ds) sorted.put(mRoot.relativize(p).toString().replace(File.separatorChar, '/'), p);
						for (final Map.Entry<String, Path> e : sorted.entrySet()) {
							final boolean isDir = Files.isDirectory(e.getValue());
							sb.append(isDir ? "DIR" : "FILE").append('\t').append(isDir ? 0 : Files.size(e.getValue())).append('\t') //
									.append(Files.getLastModifiedTime(e.getValue()).toMillis()).append('\t').append(e.getKey()).append("<br />\n");
						}
					}
					answer(pEx, 200, sb.toString().getBytes(StandardCharsets.UTF_8));
					return;
				}
				case "sys_mkdir.php":
					Files.createDirectories(resolve(q.get("pDirName")));
					break;
				case "sys_deleteDir.php": {
					final Path dir = resolve(q.get("pDirName"));
					if (!Files.isDirectory(dir)) throw new StandInException(404, "no such dir");
					Files.delete(dir);
					break;
				}
				case "sys_upload.php": {
					if (!"POST".equals(pEx.getRequestMethod())) throw new StandInException(405, "POST only");
					final Path f = resolve(q.get("pFileName"));
					Files.write(f, firstPart(pEx));
					break;
				}
				default:
					throw new StandInException(404, "unknown script " + script);
			}
			answer(pEx, 200, "OK".getBytes(StandardCharsets.UTF_8));
		} catch (final StandInException e) {
			answer(pEx, e.mCode, e.getMessage().getBytes(StandardCharsets.UTF_8));
		} catch (final Exception e) {
			answer(pEx, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	private Path resolve(final String pName) throws StandInException {
		if (pName == null) throw new StandInException(400, "name missing");
		final Path p = mRoot.resolve(pName.startsWith("/") ? pName.substring(1) : pName).normalize();
		if (!p.startsWith(mRoot)) throw new StandInException(403, "outside of the repository");
		return p;
	}

	private static Map<String, String> query(final String pRawQuery) {
		final Map<String, String> ret = new TreeMap<>();
		if (pRawQuery == null) return ret;
		for (final String kv : pRawQuery.split("&")) {
			final String[] p = kv.split("=", 2);
			ret.put(URLDecoder.decode(p[0], StandardCharsets.UTF_8), p.length < 2 ? "" : URLDecoder.decode(p[1], StandardCharsets.UTF_8));
		}
		return ret;
	}

	/** @return the body of the first part of a multipart/form-data request */
	private static byte[] firstPart(final HttpExchange pEx) throws IOException, StandInException {
		final String ct = pEx.getRequestHeaders().getFirst("Content-Type");
		final int b = ct == null ? -1 : ct.indexOf("boundary=");
		if (b < 0) throw new StandInException(400, "no multipart boundary");
		final byte[] delimiter = ("\r\n--" + ct.substring(b + 9).replace("\"", "").trim()).getBytes(StandardCharsets.ISO_8859_1);
		final byte[] body = pEx.getRequestBody().readAllBytes();
		final int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), 0);
		if (headerEnd < 0) throw new StandInException(400, "bad multipart body");
		final int start = headerEnd + 4;
		final int end = indexOf(body, delimiter, start);
		if (end < 0) throw new StandInException(400, "multipart end missing");
		final ByteArrayOutputStream ret = new ByteArrayOutputStream();
		ret.write(body, start, end - start);
		return ret.toByteArray();
	}

	private static int indexOf(final byte[] pData, final byte[] pFind, final int pFrom) {
		outer: for (int i = pFrom; i <= pData.length - pFind.length; i++) {
			for (int j = 0; j < pFind.length; j++) if (pData[i + j] != pFind[j]) continue outer;
			return i;
		}
		return -1;
	}

	private static void answer(final HttpExchange pEx, final int pCode, final byte[] pBody) throws IOException {
		pEx.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
		pEx.sendResponseHeaders(pCode, pBody.length);
		try (OutputStream os = pEx.getResponseBody()) {
			os.write(pBody);
		}
	}

	private static class StandInException extends Exception {
		private static final long serialVersionUID = 1L;
		final int mCode;
		StandInException(final int pCode, final String pMessage) {
			super(pMessage);
			mCode = pCode;
		}
	}
}
