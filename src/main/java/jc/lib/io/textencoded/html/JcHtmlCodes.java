package jc.lib.io.textencoded.html;

import jc.lib.io.encoding.EncodingDirection;

/**
 * Character &lt;-&gt; HTML entity table, applied in declaration order.
 * "&amp;" is escaped first (AMP_TO) and unescaped last (AMP_FROM), so entities made or read by the other entries stay intact.
 */
public enum JcHtmlCodes {
	AMP_TO(JcEHtmlConversionType.BASIC, EncodingDirection.TO_CODE_ONLY, "&", "&amp;"),
	LT(JcEHtmlConversionType.BASIC, EncodingDirection.BOTH, "<", "&lt;"),
	GT(JcEHtmlConversionType.BASIC, EncodingDirection.BOTH, ">", "&gt;"),
	QUOT(JcEHtmlConversionType.BASIC, EncodingDirection.BOTH, "\"", "&quot;"),
	APOS(JcEHtmlConversionType.BASIC, EncodingDirection.BOTH, "'", "&#39;"),
	APOS_NAMED(JcEHtmlConversionType.BASIC, EncodingDirection.FROM_CODE_ONLY, "'", "&apos;"),

	NBSP(JcEHtmlConversionType.SPECIAL, EncodingDirection.BOTH, "\u00A0", "&nbsp;"),
	COPY(JcEHtmlConversionType.SPECIAL, EncodingDirection.BOTH, "\u00A9", "&copy;"),
	REG(JcEHtmlConversionType.SPECIAL, EncodingDirection.BOTH, "\u00AE", "&reg;"),
	TRADE(JcEHtmlConversionType.SPECIAL, EncodingDirection.BOTH, "\u2122", "&trade;"),
	EURO(JcEHtmlConversionType.SPECIAL, EncodingDirection.BOTH, "\u20AC", "&euro;"),
	POUND(JcEHtmlConversionType.SPECIAL, EncodingDirection.BOTH, "\u00A3", "&pound;"),
	SECT(JcEHtmlConversionType.SPECIAL, EncodingDirection.BOTH, "\u00A7", "&sect;"),
	DEG(JcEHtmlConversionType.SPECIAL, EncodingDirection.BOTH, "\u00B0", "&deg;"),
	MICRO(JcEHtmlConversionType.SPECIAL, EncodingDirection.BOTH, "\u00B5", "&micro;"),
	LAQUO(JcEHtmlConversionType.SPECIAL, EncodingDirection.BOTH, "\u00AB", "&laquo;"),
	RAQUO(JcEHtmlConversionType.SPECIAL, EncodingDirection.BOTH, "\u00BB", "&raquo;"),
	NDASH(JcEHtmlConversionType.SPECIAL, EncodingDirection.BOTH, "\u2013", "&ndash;"),
	MDASH(JcEHtmlConversionType.SPECIAL, EncodingDirection.BOTH, "\u2014", "&mdash;"),
	HELLIP(JcEHtmlConversionType.SPECIAL, EncodingDirection.BOTH, "\u2026", "&hellip;"),

	AUML(JcEHtmlConversionType.UMLAUTS, EncodingDirection.BOTH, "\u00E4", "&auml;"),
	OUML(JcEHtmlConversionType.UMLAUTS, EncodingDirection.BOTH, "\u00F6", "&ouml;"),
	UUML(JcEHtmlConversionType.UMLAUTS, EncodingDirection.BOTH, "\u00FC", "&uuml;"),
	AUML_UPPER(JcEHtmlConversionType.UMLAUTS, EncodingDirection.BOTH, "\u00C4", "&Auml;"),
	OUML_UPPER(JcEHtmlConversionType.UMLAUTS, EncodingDirection.BOTH, "\u00D6", "&Ouml;"),
	UUML_UPPER(JcEHtmlConversionType.UMLAUTS, EncodingDirection.BOTH, "\u00DC", "&Uuml;"),
	SZLIG(JcEHtmlConversionType.UMLAUTS, EncodingDirection.BOTH, "\u00DF", "&szlig;"),

	AGRAVE(JcEHtmlConversionType.ALL, EncodingDirection.BOTH, "\u00E0", "&agrave;"),
	AACUTE(JcEHtmlConversionType.ALL, EncodingDirection.BOTH, "\u00E1", "&aacute;"),
	ACIRC(JcEHtmlConversionType.ALL, EncodingDirection.BOTH, "\u00E2", "&acirc;"),
	CCEDIL(JcEHtmlConversionType.ALL, EncodingDirection.BOTH, "\u00E7", "&ccedil;"),
	EGRAVE(JcEHtmlConversionType.ALL, EncodingDirection.BOTH, "\u00E8", "&egrave;"),
	EACUTE(JcEHtmlConversionType.ALL, EncodingDirection.BOTH, "\u00E9", "&eacute;"),
	ECIRC(JcEHtmlConversionType.ALL, EncodingDirection.BOTH, "\u00EA", "&ecirc;"),
	ICIRC(JcEHtmlConversionType.ALL, EncodingDirection.BOTH, "\u00EE", "&icirc;"),
	NTILDE(JcEHtmlConversionType.ALL, EncodingDirection.BOTH, "\u00F1", "&ntilde;"),
	OCIRC(JcEHtmlConversionType.ALL, EncodingDirection.BOTH, "\u00F4", "&ocirc;"),
	UCIRC(JcEHtmlConversionType.ALL, EncodingDirection.BOTH, "\u00FB", "&ucirc;"),
	EACUTE_UPPER(JcEHtmlConversionType.ALL, EncodingDirection.BOTH, "\u00C9", "&Eacute;"),

	AMP_FROM(JcEHtmlConversionType.BASIC, EncodingDirection.FROM_CODE_ONLY, "&", "&amp;"),
	;

	public final JcEHtmlConversionType	TYPE;
	public final EncodingDirection		DIRECTION;
	public final String					UTF8;
	public final String					HTML;

	JcHtmlCodes(final JcEHtmlConversionType pType, final EncodingDirection pDirection, final String pUtf8, final String pHtml) {
		TYPE = pType;
		DIRECTION = pDirection;
		UTF8 = pUtf8;
		HTML = pHtml;
	}
}
