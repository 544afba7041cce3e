package jc.lib.io.textencoded.html;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.ArrayList;

import org.junit.jupiter.api.Test;

class JcUHtmlTest {

	@Test
	void tabbedTextBecomesTableWithHeaderRows() { // JcUHtml.main's path
		final String html = JcUHtml.tabbedText2HtmlTable("Index\tValue\n0\tTest\n", 1);
		assertEquals("<table border='1' cellspacing='0' style='border-collapse: collapse;'>\n" //
				+ "\t<tr>\n\t\t<th>Index</th>\n\t\t<th>Value</th>\n\t</tr>\n" //
				+ "\t<tr>\n\t\t<td>0</td>\n\t\t<td>Test</td>\n\t</tr>\n</table>\n", html);
	}

	@Test
	void entitiesKeepOrderAndTypeLimit() {
		// "&" is escaped first, so the entities made later are not escaped again; umlauts are wider than SPECIAL
		assertEquals("a&lt;b &amp; &quot;\u00E4&quot; &copy;", JcUHtml.convertUtf8ToHtml("a<b & \"\u00E4\" \u00A9", JcEHtmlConversionType.SPECIAL));
		assertEquals("&auml;&szlig; &eacute;", JcUHtml.convertUtf8ToHtml("\u00E4\u00DF \u00E9", JcEHtmlConversionType.ALL));
		// "&amp;" is unescaped last: an escaped entity stays text
		assertEquals("&lt; <b> \u00E4\u00DF \u00E9 '", JcUHtml.convertHtmlToUtf8("&amp;lt; &lt;b&gt; &auml;&szlig; &eacute; &#39;"));
		assertEquals("&amp;lt; &lt;b&gt; \u00E4", JcUHtml.convertHtmlToUtf8Extended("&amp;lt; &lt;b&gt; &auml;", JcEHtmlConversionType.UMLAUTS));
		assertNull(JcUHtml.convertHtmlToUtf8(null));
		final String text = "R&D <\"x\"> \u00C4rger \u00A0\u20AC";
		assertEquals(text, JcUHtml.convertHtmlToUtf8(JcUHtml.convertUtf8ToHtml(text, JcEHtmlConversionType.ALL)));
		assertEquals("a &amp; b <c>", JcUHtml.convertUtf8ToHtml_limitTo("a & b <c>", "&"));
	}

	@Test
	void escapingStrippingAndLinks() {
		assertEquals("&#60;a href=&#34;x&#34;&#62; &#38; &#228;", JcUHtml.escapeHTML("<a href=\"x\"> & \u00E4"));
		assertEquals("Hi you", JcUHtml.stripHtmlTagsLeaveText("<p>Hi <b>you</b></p>"));
		assertNull(JcUHtml.stripHtmlTagsLeaveText(""));
		assertEquals("a<br />\nb&nbsp;&nbsp;&nbsp;&nbsp;c", JcUHtml.javaToHtml("a\r\nb\tc"));
		assertEquals("a<br />\nb\tc", JcUHtml.javaToHtml("a\nb\tc", true));

		final ArrayList<JcHtmlLink> links = JcUHtml.extractLinks("x <a href=\"http://a/b\">Link A</a> y <a class='c' href=\"/r\">B</a>");
		assertEquals(2, links.size());
		assertEquals("http://a/b", links.get(0).HREF);
		assertEquals("Link A", links.get(0).Text);
		assertEquals("<a href='/r'>B</a>", links.get(1).toString());
	}

	@Test
	void formatterSortsHeadLinesAndPutsPrimaryAttributeFirst() {
		final String in = "<meta\n content=\"x\" name=\"b\">\n<title>t</title>\n<link rel=\"icon\" href=\"f.ico\" />\n<meta name=\"a\" content=\"y\">";
		assertEquals("<link href=\"f.ico\" rel=\"icon\" />\n<meta name=\"a\" content=\"y\">\n<meta name=\"b\" content=\"x\">", JcUHtmlFormatter.format(in));
		assertEquals("<html lang=\"en\">\n<meta name=\"a\">", JcUHtmlFormatter.format("<meta name=\"a\">\n<html lang=\"en\">")); // a tag without a primary attribute
	}
}
