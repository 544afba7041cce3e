/*
 * Loads RSA keys and X.509 certificates from classpath resources. Key files may be raw DER or
 * PEM-style text. getBase64DecodedBytes recognises the text form by the dash-wrapped first and
 * last lines and Base64-decodes the body; otherwise it returns the bytes unchanged. The key
 * loaders then pass the result to PKCS8 or X509 key specs for an RSA KeyFactory. Certificates skip
 * this path because CertificateFactory parses the stream itself.
 */
package jc.lib.io.net.sockets.server;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.function.Predicate;

import jc.lib.io.stream.JcUInputStream;
import jc.lib.lang.string.JcUString;
import jc.lib.lang.string.JcUStringFilter;

public class JcUCertificate {

	/**
	 * Only static helpers, so instances are never created.
	 */
	private JcUCertificate() {}

	/** Reads all bytes from the stream and decodes them via {@link #getBase64DecodedBytes(byte[])}. */
	public static byte[] loadBytesAndDecode(final InputStream pIS) throws Exception {
		// The whole stream is buffered first because the wrapper check needs to see both the first
		// and the last non-empty line.
		final byte[] rawBytes = JcUInputStream.readAllBytes(pIS);
		final byte[] bytes = getBase64DecodedBytes(rawBytes);
		return bytes;
	}

	/**
	 * removes:
	 * lines starting with --- and ending with ---
	 * returns null if null was passed in or input length < 1
	 */
	public static byte[] getBase64DecodedBytes(final byte[] pOriginalBytes) {
		if (pOriginalBytes == null || pOriginalBytes.length < 1) {
			return null;
		}
		// Uses the platform default charset, which is enough for ASCII PEM text.
		final String s = new String(pOriginalBytes);
		final String[] rawLines = JcUString._toLines(s);
		final String[] cleanLines = JcUStringFilter.filter(rawLines, JcUStringFilter.FILTER_TRIM_EMPTY);
		final Predicate<String> isWrapperLine = p -> p.startsWith("---") && p.endsWith("---");

		// Example: a file whose trimmed first line is "-----BEGIN KEY-----" and last line is
		// "-----END KEY-----" passes this check, while a binary DER file fails it and is returned
		// unchanged, so both formats reach the key spec.
		if (!(isWrapperLine.test(cleanLines[0]) && isWrapperLine.test(cleanLines[cleanLines.length - 1]))) {
			return pOriginalBytes;
		}
		final String[] filteredLines = JcUStringFilter.filter(cleanLines, p->p.startsWith("---") && p.endsWith("---"));
		// put lines back together
		final String rawHex = JcUString._merge(filteredLines, false);
		// The basic decoder accepts only the Base64 alphabet, so any leftover separator or wrapper
		// text makes it throw IllegalArgumentException.
		final byte[] encoded = Base64.getDecoder().decode(rawHex);
		return encoded;
	}

	@java.lang.SuppressWarnings("resource")
	public static PrivateKey loadPrivateKey(final Class<?> pBaseClass, final String pResourceName) throws Exception {
		try (InputStream is = pBaseClass.getResourceAsStream(pResourceName);
				) {
			final byte[] keyBytes = loadBytesAndDecode(is);
			// PKCS8EncodedKeySpec expects the unencrypted PKCS#8 DER form that the decoding step
			// produces.
			final PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(keyBytes);
			final KeyFactory keyFactory = KeyFactory.getInstance("RSA");
			final PrivateKey key = keyFactory.generatePrivate(keySpec);
			return key;
		} catch(final java.lang.Exception ex) {
			final String fileEncryptedErrorText = "java.security.spec.InvalidKeySpecException: java.security.InvalidKeyException: IOException : DER input, Integer tag error";
			// The full toString text is compared to spot the parse error that the message below
			// attributes to an encrypted export. The hint is only printed, and the original
			// exception is rethrown either way.
			if(fileEncryptedErrorText.equals(ex.toString())) {
				System.err.println("ERROR: When exporting your pkcs8 file, you encrypted it. Please export without encryption!");
			}
			throw ex;
		}
	}

	@java.lang.SuppressWarnings("resource")
	public static PublicKey loadPublicKey(final Class<?> pBaseClass, final String pResourceName) throws Exception {
		try (InputStream is = pBaseClass.getResourceAsStream(pResourceName);
				) {
			final byte[] keyBytes = loadBytesAndDecode(is);
			// Public keys use the X.509 SubjectPublicKeyInfo encoding, which X509EncodedKeySpec
			// wraps for generatePublic.
			final X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
			final KeyFactory keyFactory = KeyFactory.getInstance("RSA");
			final PublicKey key = keyFactory.generatePublic(keySpec);
			return key;
		} catch(final java.lang.Exception ex) {
			final String fileEncryptedErrorText = "java.security.spec.InvalidKeySpecException: java.security.InvalidKeyException: IOException : DER input, Integer tag error";
			if(fileEncryptedErrorText.equals(ex.toString())) {
				System.err.println("ERROR: When exporting your pub file, you encrypted it. Please export without encryption!");
			}
			throw ex;
		}
	}

	public static Certificate loadCertificate(final Class<?> pBaseClass, final String pResourceName) throws CertificateException, IOException {
		try (InputStream is = pBaseClass.getResourceAsStream(pResourceName);
				) {
			final CertificateFactory certFactory = CertificateFactory.getInstance("X.509");
			// CertificateFactory reads DER or Base64 with BEGIN/END boundaries directly from the
			// stream, so no manual decoding is needed here.
			final Certificate certificate = certFactory.generateCertificate(is);
			return certificate;
		}
	}
}
