package jc.lib.format.http;

import jc.lib.io.encoding.EncodingDirection;

/**
 * Character &lt;-&gt; percent-escape table for URL parts, applied in declaration order.
 * "%" is escaped first (PERCENT_TO) and unescaped last (PERCENT_FROM), so escapes made or read by the other entries stay intact.
 */
public enum JcHttpCodes {
	PERCENT_TO(EncodingDirection.TO_CODE_ONLY, "%", "%25"),
	SPACE(EncodingDirection.BOTH, " ", "%20"),
	EXCLAMATION(EncodingDirection.BOTH, "!", "%21"),
	QUOTE(EncodingDirection.BOTH, "\"", "%22"),
	HASH(EncodingDirection.BOTH, "#", "%23"),
	DOLLAR(EncodingDirection.BOTH, "$", "%24"),
	AMPERSAND(EncodingDirection.BOTH, "&", "%26"),
	APOSTROPHE(EncodingDirection.BOTH, "'", "%27"),
	PAREN_OPEN(EncodingDirection.BOTH, "(", "%28"),
	PAREN_CLOSE(EncodingDirection.BOTH, ")", "%29"),
	ASTERISK(EncodingDirection.BOTH, "*", "%2A"),
	PLUS(EncodingDirection.BOTH, "+", "%2B"),
	COMMA(EncodingDirection.BOTH, ",", "%2C"),
	SLASH(EncodingDirection.BOTH, "/", "%2F"),
	COLON(EncodingDirection.BOTH, ":", "%3A"),
	SEMICOLON(EncodingDirection.BOTH, ";", "%3B"),
	LESS(EncodingDirection.BOTH, "<", "%3C"),
	EQUALS(EncodingDirection.BOTH, "=", "%3D"),
	GREATER(EncodingDirection.BOTH, ">", "%3E"),
	QUESTION(EncodingDirection.BOTH, "?", "%3F"),
	AT(EncodingDirection.BOTH, "@", "%40"),
	BRACKET_OPEN(EncodingDirection.BOTH, "[", "%5B"),
	BRACKET_CLOSE(EncodingDirection.BOTH, "]", "%5D"),
	AUML(EncodingDirection.BOTH, "\u00E4", "%C3%A4"),
	OUML(EncodingDirection.BOTH, "\u00F6", "%C3%B6"),
	UUML(EncodingDirection.BOTH, "\u00FC", "%C3%BC"),
	AUML_UPPER(EncodingDirection.BOTH, "\u00C4", "%C3%84"),
	OUML_UPPER(EncodingDirection.BOTH, "\u00D6", "%C3%96"),
	UUML_UPPER(EncodingDirection.BOTH, "\u00DC", "%C3%9C"),
	SZLIG(EncodingDirection.BOTH, "\u00DF", "%C3%9F"),
	EURO(EncodingDirection.BOTH, "\u20AC", "%E2%82%AC"),
	PERCENT_FROM(EncodingDirection.FROM_CODE_ONLY, "%", "%25"),
	;

	public final EncodingDirection	DIRECTION;
	public final String				UTF8;
	public final String				HTTP;

	JcHttpCodes(final EncodingDirection pDirection, final String pUtf8, final String pHttp) {
		DIRECTION = pDirection;
		UTF8 = pUtf8;
		HTTP = pHttp;
	}
}
