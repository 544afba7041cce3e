package jc.lib.io.files.formats.xml;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.junit.jupiter.api.Test;

import jc.lib.io.files.formats.TitleDef;
import jc.lib.io.files.formats.TitleType;

class JcXmlWriterTest {

	@Test void writesEscapedRowsAndFormatsNumbers() {
		final TitleDef firm = new TitleDef("Firm Id", TitleType.RAW_INT);
		final TitleDef payed = new TitleDef("payed", TitleType.INT);
		final TitleDef note = new TitleDef("note", TitleType.STRING);
		final JcXmlWriter w = new JcXmlWriter().setNumerFormatter(new DecimalFormat("#,##0", DecimalFormatSymbols.getInstance(Locale.US)));
		w.addItem(firm, 85319320L);
		w.addItem(payed, 1500L);
		w.newLine();
		w.addItem(note, "a<b & c");
		assertEquals(JcXmlWriter.OPEN_XML + "<data>\r\n"
				+ "\t<row>\r\n\t\t<FirmId>85319320</FirmId>\r\n\t\t<payed>1,500</payed>\r\n\t</row>\r\n"
				+ "\t<row>\r\n\t\t<note>a&#60;b &#38; c</note>\r\n\t</row>\r\n"
				+ "</data>\r\n", w.toString());
	}

}
