package jc.lib.io.textencoded.html;

/** Groups of {@link JcHtmlCodes}, from narrowest to widest: a conversion up to one type includes all types before it. */
public enum JcEHtmlConversionType {
	/** characters with a meaning in HTML: &amp; &lt; &gt; &quot; &#39; */
	BASIC,
	/** symbols such as non-breaking space, &copy;, &euro;, &deg; */
	SPECIAL,
	/** German umlauts and &szlig; */
	UMLAUTS,
	/** further accented letters */
	ALL,
}
