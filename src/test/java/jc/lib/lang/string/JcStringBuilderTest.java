package jc.lib.lang.string;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class JcStringBuilderTest {

	@Test
	void uStringBuilderJoinsThroughJcStringBuilder() {
		assertEquals("a, b, c", JcUStringBuilder.buildFromIterable(", ", List.of("a", "b", "c")));
		assertEquals("1;2", JcUStringBuilder.buildFromIntArray(";", new int[] { 1, 2 }));
		assertNull(JcUStringBuilder.buildFromIterable(",", null));
		assertEquals("", JcUStringBuilder.buildFromIterable(",", new ArrayList<String>()));
		assertEquals("EMPTY", JcUStringBuilder.buildFromIterable(",", new ArrayList<String>(), "NULL", "EMPTY"));
		assertEquals("a-[ null ]", JcUStringBuilder.buildFromArray("-", "a", null));
		final StringBuilder tail = new StringBuilder("abcdef");
		assertEquals("def", JcUStringBuilder.getLimitedString(tail, 3));
		assertEquals("abcdef", JcUStringBuilder.getLimitedString(tail, 99));
		assertTrue(JcUStringBuilder.startsWith(tail, "ab") && JcUStringBuilder.endsWith(tail, "ef"));
		assertFalse(JcUStringBuilder.startsWith(tail, "b") || JcUStringBuilder.endsWith(tail, "e"));
	}

	@Test
	void separatorOnlyBetweenItemsNotAfterText() {
		final JcStringBuilder sb = new JcStringBuilder(", ");
		sb.appendText("int f(");
		sb.appendItem("int a");
		sb.appendItem("int b");
		sb.appendText(");");
		assertEquals("int f(int a, int b);", sb.toString());
		assertEquals("null,x", new JcStringBuilder(",").appendItem(null).appendItem("x").toString());
	}

	@Test
	void charBufferGrowsAndDeduplicatesThroughCache() {
		final JcCharBuffer b = new JcCharBuffer(2);
		for (final char c : "abcdef".toCharArray()) b.append(c);
		final String first = b.toString();
		assertEquals("abcdef", first);
		b.reset();
		for (final char c : "abcdef".toCharArray()) b.append(c);
		assertSame(first, b.toString());
		b.reset();
		assertEquals("", b.toString());
	}
}
