package jc.lib.io.encoding;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.junit.jupiter.api.Test;

class JcEEncodingTest {

	@Test void resolvesHttpCharsetsAndEnumNames() {
		assertEquals(JcEEncoding.UTF_8, JcEEncoding.resolve("utf-8"));
		assertEquals(JcEEncoding.UTF_8, JcEEncoding.resolve("UTF_8"));
		assertEquals(JcEEncoding.LATIN1_ISO_8859_1, JcEEncoding.resolve("\"ISO-8859-1\""));
		assertEquals(JcEEncoding.LATIN1_ISO_8859_1, JcEEncoding.resolve("latin1")); // an alias Java knows
		assertEquals(JcEEncoding.WINDOWS_1252_WESTERN, JcEEncoding.resolve("Windows-1252"));
		assertEquals(JcEEncoding.DEFAULT, JcEEncoding.resolve("no-such-charset"));
		assertEquals(JcEEncoding.DEFAULT, JcEEncoding.resolve(null));
		assertEquals("ISO-8859-1", JcEEncoding.LATIN1_ISO_8859_1.getName());
		assertEquals("ä", new String(new byte[] { (byte) 0xFF, (byte) 0xFE, (byte) 0xE4, 0 }, JcEEncoding.UTF_16LE_BOM.to()));
	}

	@Test void base64CharsetNamesAndXmlProlog() {
		for (final String s : new String[] { "", "a", "ab", "abc", "Hello World!", "äöü\r\n" }) {
			final byte[] b = s.getBytes(StandardCharsets.UTF_8);
			assertEquals(Base64.getEncoder().encodeToString(b), JcUBase64.encode(b));
		}
		assertNull(JcUBase64.encode(null));

		assertEquals(StandardCharsets.UTF_8, JcUCharset.resolve("'utf_8'", false, false));
		assertNull(JcUCharset.resolve("nope", false, false));

		assertEquals("ISO-8859-1", JcUCharsetDetector.getCharsetNameFromXml("<?xml version=\"1.0\" encoding=\"iso-8859-1\"?><a/>".getBytes(StandardCharsets.US_ASCII)));
		assertNull(JcUCharsetDetector.getCharsetNameFromXml("<a/>".getBytes(StandardCharsets.US_ASCII)));
	}

}
