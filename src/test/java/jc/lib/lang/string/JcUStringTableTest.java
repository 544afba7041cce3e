package jc.lib.lang.string;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

class JcUStringTableTest {

	@Test
	void formatsTabSeparatedLinesAsPaddedColumns() {
		assertEquals("|a  |bb|\n|ccc|d |\n", JcUStringTable.formatAsTable("a\tbb\nccc\td", true));
		assertEquals("a  bb\ncccd \n", JcUStringTable.formatAsTable("a\tbb\r\nccc\td", false));
		assertEquals("|h|x|\n|-|-|\n|1| |\n", JcUStringTable.formatAsTable2(List.of("h\tx", JcUStringTable.TITLE_SEPARATOR_LINE, "1"), true));
		final JcStringBuilder sb = new JcStringBuilder("\n").appendItem("k\tv").appendItem("key\tvalue");
		assertEquals("k  v    \nkeyvalue\n", JcUStringTable.formatAsTable(sb, false));
		assertEquals("|1 |one|\n|22|two|\n", JcUStringTable.formatAsTable(List.of(1, 22), i -> i + "\t" + (i == 1 ? "one" : "two"), true));
	}

	@Test
	void readsFixedWidthColumns() {
		final String[] lines = { "header", "Proto  Local     State", "TCP    0.0.0.0   LISTEN", "UDP    1.2.3.4   " };
		final String[][] t = JcUStringTable.readTable(lines, 1);
		assertArrayEquals(new String[] { "Proto", "Local", "State" }, t[0]);
		assertArrayEquals(new String[] { "UDP", "1.2.3.4", "" }, t[2]);
		assertEquals(Integer.valueOf(2), JcUStringTable.createHeaderIndicesMap(t[0]).get("State"));
		assertEquals(" a b ", JcUStringTable.removeSpaces("  a   b "));
	}
}
