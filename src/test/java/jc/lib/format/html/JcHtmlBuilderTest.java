package jc.lib.format.html;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

import jc.lib.format.html.enums.TableCellAlign;
import jc.lib.format.html.options.ElementOptions;

class JcHtmlBuilderTest {

	@Test
	void documentIsCompletedInOrderWithScriptsInHead() {
		final JcHtmlBuilder h = new JcHtmlBuilder();
		h.addMetaTitle("T");
		h.SCRIPT.add("alert(1)");
		h.addTableStart();
		h.addTableRow(new String[] { "class='r'" }, TableCellAlign.RIGHT, 5, JcHtmlBuilder.ETdOption.COLSPAN, 2, "x", JcHtmlBuilder.ETdOption.RAW, "<td>raw</td>");
		h.addTableEnd();
		assertEquals("<!DOCTYPE html>\n<html>\n\t<head>\n\t\t<title>T</title>\n\t\t<meta charset='utf-8' />\n" //
				+ "\t\t<!-- scripts -->\n\t\t<script>alert(1)</script>\n\t</head>\n\t<body>\n\n" //
				+ "<table >\n\t<tr class='r'>\n\t\t<td align='right'>5</td>\n\t\t<td colspan='2'>x</td>\n\t\t<td>raw</td>\n\t</tr>\n</table>\n" //
				+ "\n\t</body>\n</html>\n", h.toString());
		assertThrows(IllegalStateException.class, h::startHead); // the document is finished
	}

	@Test
	void cellOptionsStaySeparateAndListOptionsStayOnTheList() {
		final JcHtmlBuilder h = new JcHtmlBuilder(false);
		h.addTableRow(TableCellAlign.RIGHT, JcHtmlBuilder.ETdOption.COLSPAN, 2, "x");
		h.addList(false, java.util.List.of("a", "b"), null, "id='l'");
		final String s = h.toString();
		assertEquals(true, s.contains(" align='right'") && s.contains(" colspan='2'"), s);
		assertEquals(true, s.contains("<ul id='l'>\t<li>a</li>\n\t<li>b</li>\n</ul>"), s);
	}

	@Test
	void optionsAreMergedAndEscaped() {
		// JcHtmlBuilder.main's call: later style values go first, bare attributes stay bare
		final String o = JcHtmlBuilder.compileOptions("href='xx'", "style='1'", "STYLE=\"2\"", "tagOnly", null);
		assertEquals(" style='2; 1' tagonly href='xx'".length(), o.length()); // HashMap order
		assertEquals(true, o.contains(" style='2; 1'") && o.contains(" tagonly") && o.contains(" href='xx'"));
		assertEquals("", JcHtmlBuilder.compileOptions());

		final ElementOptions eo = new ElementOptions();
		eo.addOption("title", "a'<b");
		eo.addOption("skipped", null);
		eo.addOption("colspan", 1, 1);
		assertEquals(" title='a&#39;&#60;b'", eo.toString());
	}
}
