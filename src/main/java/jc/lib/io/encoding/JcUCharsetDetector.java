package jc.lib.io.encoding;

import jc.lib.lang.string.JcUString;

/**
 * Pulls the encoding name out of an XML declaration at the start of raw bytes, returning it in
 * upper case or null.
 */
public class JcUCharsetDetector {

	private JcUCharsetDetector() {}

	public static String getCharsetNameFromXml(byte[] pData) {
		if (pData == null || pData.length < 1)
			return null;
		// The bytes are decoded with the platform default charset and upper-cased, so the markers
		// match in any case and the returned name is upper case.
		final String badString = new String(pData).toUpperCase();
		// e.g. <?XML version="1.0" encoding="UTF-8" standalone="yes" ?>
		final String xmlMeta = JcUString._between(badString, "<?XML", "?>");
		final String encoding = JcUString._between(xmlMeta, "ENCODING=\"", "\"");
		// A name of one character or less is treated as absent.
		if (encoding == null || encoding.length() <= 1)
			return null;
		return encoding.trim();
	}
}
