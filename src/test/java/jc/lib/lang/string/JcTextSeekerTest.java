package jc.lib.lang.string;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

class JcTextSeekerTest {

	@Test
	void fileNameOutOfUrlAsTheDemo() {
		final JcTextSeeker ts = new JcTextSeeker("https://h.example/a/b/01.%20Song.mp3");
		ts.skipToLastPos().skipLeftTo("/").skip(1);
		assertEquals("01.%20Song.mp3", ts.getRight());
		assertFalse(ts.ended());
	}

	@Test
	void cursorMovesAndEndsWhenNothingFound() {
		final JcTextSeeker ts = new JcTextSeeker("<ul><li>a</li><li>b</li></ul><li>c</li>");
		assertEquals(List.of("a", "b"), ts.getTos("<li>", "</li>", "</ul>"));
		assertEquals("</li></ul>", ts.getTo("<li>"));
		ts.skipOver("<li>");
		assertEquals("c", ts.getTo("</li>", true));
		assertEquals(100, ts.getProgressPercent());
		assertNull(ts.getTo("<li>"));
		assertTrue(ts.ended());
		assertThrows(IllegalArgumentException.class, () -> ts.setPos(99));
		assertThrows(NullPointerException.class, () -> new JcTextSeeker(null));
	}

	@Test
	void scannerReturnsAlphabeticWords() {
		final JcCharSequenceScanner sc = new JcCharSequenceScanner("12 Hello, big-World");
		final StringBuilder sb = new StringBuilder();
		for (JcCharSequenceScanner.PosInfo pi = sc.next(); pi != null; pi = sc.next()) sb.append(pi).append('|');
		assertEquals("Hello|big|World|", sb.toString());
		assertNull(new JcCharSequenceScanner("1 2 3").next());
	}

	@Test
	void textPositionLengthValidatesAndCuts() {
		assertEquals("Welt", JcTextPositionLength.ofPosPos(6, 9, "Hallo Welt!").subString("Hallo Welt!"));
		assertEquals("Ha", JcTextPositionLength.ofPosLen(0, 2, "Hallo").subString("Hallo"));
		assertEquals(5, JcTextPositionLength.of("Hallo").getStopIndex());
		assertThrows(IndexOutOfBoundsException.class, () -> JcTextPositionLength.ofPosLen(-1, 1, "abc"));
		assertThrows(IndexOutOfBoundsException.class, () -> JcTextPositionLength.ofPosLen(2, 2, "abc"));
		final JcTextPositionLength tpl = JcTextPositionLength.ofPosLen(3, 2, "abcdef");
		assertThrows(IllegalStateException.class, () -> tpl.subString("ab"));
	}

	@Test
	void textPositionLengthOfEmptyText() {
		assertEquals("", JcTextPositionLength.of("").subString(""));
	}
}
