package jc.lib.io.net.sockets.server;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;

import org.junit.jupiter.api.Test;

/** Keys and certificate under src/test/resources were made with openssl (RSA 1024, PKCS#8 unencrypted, self-signed x509). */
class JcUCertificateTest {

	@Test void loadsMatchingKeysAndCertificate() throws Exception {
		final PrivateKey priv = JcUCertificate.loadPrivateKey(JcUCertificateTest.class, "test-key.pk8.pem");
		final PublicKey pub = JcUCertificate.loadPublicKey(JcUCertificateTest.class, "test-key.pub.pem");
		final Certificate cert = JcUCertificate.loadCertificate(JcUCertificateTest.class, "test-cert.pem");

		final byte[] data = "signed text".getBytes(StandardCharsets.UTF_8);
		final Signature signer = Signature.getInstance("SHA256withRSA");
		signer.initSign(priv);
		signer.update(data);
		final byte[] sig = signer.sign();

		final Signature verifier = Signature.getInstance("SHA256withRSA");
		verifier.initVerify(pub);
		verifier.update(data);
		assertTrue(verifier.verify(sig));

		assertEquals(pub, cert.getPublicKey());
		assertTrue(((X509Certificate) cert).getSubjectX500Principal().getName().contains("CN=jc-test"));
	}

	@Test void derAndBrokenInput() throws Exception {
		// DER (no --- lines) is passed through undecoded
		final PublicKey der = JcUCertificate.loadPublicKey(JcUCertificateTest.class, "test-key.pub.der");
		assertEquals(JcUCertificate.loadPublicKey(JcUCertificateTest.class, "test-key.pub.pem"), der);
		final byte[] raw = { 0x30, 0x03, 0x02, 0x01, 0x05 }; // a small DER sequence
		assertArrayEquals(raw, JcUCertificate.getBase64DecodedBytes(raw));
		assertNull(JcUCertificate.getBase64DecodedBytes(new byte[0]));

		// a public key is no PKCS#8 private key
		assertThrows(Exception.class, () -> JcUCertificate.loadPrivateKey(JcUCertificateTest.class, "test-key.pub.pem"));
	}

}
