package jc.lib.io.textencoded.http.filesystem.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import jc.lib.io.stream.JcUInputStream;
import jc.lib.io.textencoded.http.JcHttpBasicAuth;
import jc.lib.io.textencoded.http.JcUHttp;
import jc.lib.io.textencoded.http.filesystem.JcHttpFileSystem;

/** Buffers what is written; close() POSTs it as multipart/form-data to sys_upload.php (IOException on an answer other than 200). */
public class JcHttpFileMulipartUploadOutputstream extends OutputStream {
	private final JcHttpFile			mFile;
	private final ByteArrayOutputStream	mBuffer	= new ByteArrayOutputStream();
	private boolean						mClosed;

	public JcHttpFileMulipartUploadOutputstream(final JcHttpFile pFile) {
		mFile = pFile;
	}

	@Override
	public void write(final int pByte) throws IOException {
		if (mClosed) throw new IOException("Stream closed");
		mBuffer.write(pByte);
	}

	@Override
	public void write(final byte[] pBytes, final int pOffset, final int pLength) throws IOException {
		if (mClosed) throw new IOException("Stream closed");
		mBuffer.write(pBytes, pOffset, pLength);
	}

	@Override
	public void close() throws IOException {
		if (mClosed) return;
		mClosed = true;

		final String name = mFile.getRelativeName();
		final String command = JcHttpFileSystem.COMMAND_UPLOAD.replace(JcHttpFileSystem.KEY_NAME, URLEncoder.encode(name, StandardCharsets.UTF_8));
		final URL url = new URL(JcUHttp.join(mFile.getFileSystem().getSystemUrlString(), command));
		final String boundary = "----JcHttpFileBoundary" + System.nanoTime();

		final HttpURLConnection con = (HttpURLConnection) url.openConnection();
		JcHttpBasicAuth.CBSOFT.applyTo(con);
		con.setRequestMethod("POST");
		con.setDoOutput(true);
		con.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
		try (OutputStream os = con.getOutputStream()) {
			final String head = "--" + boundary + JcHttpFileSystem.CRLF //
					+ "Content-Disposition: form-data; name=\"pFile\"; filename=\"" + name.replace("\"", "") + "\"" + JcHttpFileSystem.CRLF //
					+ "Content-Type: application/octet-stream" + JcHttpFileSystem.CRLF + JcHttpFileSystem.CRLF;
			os.write(head.getBytes(StandardCharsets.UTF_8));
			mBuffer.writeTo(os);
			os.write((JcHttpFileSystem.CRLF + "--" + boundary + "--" + JcHttpFileSystem.CRLF).getBytes(StandardCharsets.UTF_8));
		}
		final int code = con.getResponseCode();
		if (code != 200) {
			final InputStream es = con.getErrorStream();
			throw new IOException("Upload of " + name + " failed: HTTP " + code + (es == null ? "" : " " + JcUInputStream.readAllString(es)));
		}
		con.getInputStream().close();
	}
}
