package jc.lib.lang.string;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.jupiter.api.Test;

import jc.lib.container.collection.list.array.JcArrayList;
import jc.lib.io.encoding.JcEEncoding;
import jc.lib.lang.string.search.JcEStringSearchDirection;

class JcUStringTest {

	@Test
	void lineBreaksFollowJcELineBreaksRegex() {
		assertArrayEquals(new String[] { "a", "b", "c", "d" }, JcUString._toLines("a\r\nb\rc\nd"));
		assertEquals("a\nb\nc", JcUString._toNLineBreak("a\r\nb\rc"));
		assertEquals("a\nb\nc", JcUString._toNLineBreak_fast("a\r\nb\rc"));
		assertEquals("a|b|c", JcUString._toSingleLine("a\r\nb\nc", "|"));
		assertEquals("abc", JcUString._toLine("a\r\nb\nc"));
		assertEquals(0, JcUString._toLines(null).length);
		assertTrue(JcUString.toDetailsString("A\r\n").contains("'\\r'\t13"));
		assertEquals(3, JcUStringPlain._indexOfPlain("ab\r\nc", "\nc", 1));
		assertEquals(-1, JcUStringPlain._indexOfPlain("abc", "c", 3));
		assertTrue(JcUStringPlain._containsPlain("a.b", "."));
	}

	@Test
	void nullInputGivesNullMinusOneOrFalse() {
		assertNull(JcUString._between(null, "<", ">"));
		assertNull(JcUString._left(null, "."));
		assertNull(JcUString._trim(null));
		assertNull(JcUString._toLower(null));
		assertNull(JcUString._repeat(null, 3));
		assertNull(JcUString._split(null, "@", 2));
		assertArrayEquals(new String[] { null, null }, JcUString._splitAt(null, "/"));
		assertEquals(-1, JcUString._lastIndexOf(null, "o", 1));
		assertEquals(-1, JcUString._indexOfAlphabetChar(null, 0));
		assertFalse(JcUString._isValidStr(""));
		assertTrue(JcUString._isEmptyStr(null));
		assertEquals("", JcUString._toValidString(null));
		assertNull(JcUString._toNullStr(""));
		assertNull(JcUString._trimToNull("   "));
		assertTrue(JcUString._equals(null, null));
		assertFalse(JcUString._equals("a", null, false));
		assertTrue(JcUString._equals("ABC", "abc", false));
		assertTrue(JcUString._compareTo(null, "a", true) < 0);
		assertEquals(0, JcUString._compareTo("B", "b", false));
	}

	@Test
	void splitAtAndLeftRightContracts() {
		assertArrayEquals(new String[] { "Hallo", "Welt" }, JcUString._splitAt("Hallo.Welt", "."));
		assertArrayEquals(new String[] { null, "Hallo.Welt" }, JcUString._splitAt("Hallo.Welt", ","));
		assertArrayEquals(new String[] { "a/b", "c.txt" }, JcUString._splitAt("a/b/c.txt", "/", Integer.MAX_VALUE, JcEStringSearchDirection.LEFT));
		assertArrayEquals(new String[] { "Hallo", "Welt" }, JcUString._splitAt("Hallo.Welt", 5, 1));
		assertArrayEquals(new String[] { "Hallo.Welt", "" }, JcUString._splitAt("Hallo.Welt", 10, 0));
		assertArrayEquals(new String[] { "a", "b@c" }, JcUString._split("a@b@c", "@", 2));

		assertEquals("http://x.y/p", JcUString._left("http://x.y/p?q=1", "?"));
		assertEquals("no-sep", JcUString._left("no-sep", "?"));
		assertEquals("jc.lib", JcUString._left("jc.lib.lang", ".", JcEStringSearchDirection.LEFT, true));
		assertEquals("key ", JcUString._left("key = a = b", "=", JcEStringSearchDirection.RIGHT, true));
		assertNull(JcUString._left("key", "=", JcEStringSearchDirection.RIGHT, true));
		assertEquals("c", JcUString._right("a>b>c", ">"));
		assertEquals("b>c", JcUString._right_first("a>b>c", ">"));
		assertEquals("", JcUString._subStringAfter("abc", 7));
		assertEquals("bc", JcUString._subStringAfter("abc", 1));
	}

	@Test
	void extractionAndRemoval() {
		assertEquals("b", JcUString._between("a<b>c<d>", "<", ">"));
		assertNull(JcUString._between("a<b", "<", ">"));
		assertEquals(List.of("b", "d"), JcUString._extract("a<b>c<d>e<f", "<", ">"));
		assertEquals("ac", JcUString._stripBetween("a/*x*/c/*y*/", "/*", "*/"));

		assertEquals("!!eins??", JcUString._removeEnclosing("!!!eins???", "!", "?", 1));
		assertEquals("eins", JcUString._removeEnclosing("!!!eins???", "!", "?", Integer.MAX_VALUE));
		assertEquals("!!!eins???", JcUString._removeEnclosing("!!!eins???", "?", "!", 1));
		assertEquals("aaaaa", JcUString._removeEnclosing("\"'aaaaa'\"", Integer.MAX_VALUE, "\"", "'"));
		assertEquals("'ccccc'", JcUString._removeEnclosing("\"'ccccc'\"", 1, "\"", "'"));
		assertEquals("'\"bbbbb'\"", JcUString._removeEnclosing("'\"bbbbb'\"", Integer.MAX_VALUE, "\"", "'"));
		assertEquals("!eins!!!", JcUString._removeStart("!!!eins!!!", "!", 2));
		assertEquals("!!!eins", JcUString._removeEnd("!!!eins!!!", "!", Integer.MAX_VALUE));
	}

	@Test
	void searching() {
		assertEquals(10, JcUString._lastIndexOf("Hello Doggo!", "o", -1, 1));
		assertEquals(7, JcUString._lastIndexOf("Hello Doggo!", "o", -1, 2));
		assertEquals(-1, JcUString._lastIndexOf("Hello Doggo!", "o", -1, 4));
		assertEquals(3, JcUString._lastIndexOf("a\nb\nc\nd", "\n", 2));

		final char[] chars = "Hello World!".toCharArray();
		assertEquals(4, JcUString._findBefore(chars, 5, "o", false));
		assertEquals(7, JcUString._findAfter(chars, 5, "o", false));
		assertEquals(-1, JcUString._findBefore(chars, 5, "hE", false));
		assertEquals(0, JcUString._findBefore(chars, 5, "hE", true));
		assertEquals(List.of(0, 5, 10), JcUString._findLocations("xxABCxxDEFxx".toCharArray(), "xx"));
		final JcArrayList<Integer> out = new JcArrayList<>();
		JcUString._findLocations(out, "aaaa".toCharArray(), "aa");
		assertEquals(2, out.getItemCount());

		assertEquals(3, JcUString._countSubstrings("a|b|c|", "|"));
		assertEquals(2, JcUString._countStartChars("HHallo", 'H'));
		assertTrue(JcUString._isStringAt("abc", 1, "B", false));
		assertFalse(JcUString._isStringAt("abc", 3, "b", true));
		assertEquals(3, JcUString._indexOfAlphabetChar("12 ab", 0));
		assertEquals(5, JcUString._indexOfNonAlphabetChar("12 ab!", 3));
		assertTrue(JcUString._startsWith("abc", null));
		assertFalse(JcUString._startsWith(null, "a"));
	}

	@Test
	void transformsAndBuilding() {
		assertEquals("JcHttpWebClipboard", JcUString._toCamelCase_oneWord("JC HTTP Web Clipboard", true));
		assertEquals("jcHttpWebClipboard", JcUString._toCamelCase_oneWord("jc HTTP Web Clipboard", false));
		assertEquals("Bool", JcUString._toCamelCase("bool"));
		assertEquals("12.5", JcUString._removeTrailingZeroes("12.50"));
		assertEquals("3", JcUString._removeTrailingZeroes("3.0"));
		assertEquals("100", JcUString._removeTrailingZeroes("100"));
		assertEquals("001", JcUString._prefix("1", 3, "0"));
		assertEquals("11", JcUString._repeat("1", 2));
		assertEquals("", JcUString._createString("\t", -1));
		assertEquals("ab\ncd", JcUString._merge(new String[] { "ab", "cd" }, true));
		assertEquals("abcd", JcUString._merge(new String[] { "ab", "cd" }, false));
		assertEquals("ab", JcUString._toMaxLength("abcd", 2));
		assertEquals(" a b ", JcUString._removeMultipleSpaces("  a   b  "));
		assertEquals("Ficken 1,2.3 Shit", JcUString._toNormalizedTitle("Ficken 1,2.3. Shit!"));
		assertEquals("ColTitle1", JcUString._toAlphaNum("Col Title #1"));
		assertEquals("a\n\tb", JcUString._indentSubLines("a\nb"));
		assertEquals("T:\n\tx\n\ty\n", JcUString._formatContained("T", "x\ny\n"));
		assertEquals("x-y", JcUString._replace("x;y", ";", "-"));
		assertEquals("a", JcUString._trim("''a'", "'"));
		assertTrue(JcUString._isNumeric("-1.5e3"));
		assertFalse(JcUString._isNumeric("1.2.3"));
		assertEquals("int   x = \"//no\"; \nint y;", JcUString._removeJavaComments("int /*a*/ x = \"//no\"; // c\nint y;"));
		assertEquals("ä", JcUString._fromBytes("ä".getBytes(StandardCharsets.UTF_8), JcEEncoding.UTF_8));
		assertEquals("ä", JcUString._fromBytes("ä".getBytes(StandardCharsets.ISO_8859_1), "ISO-8859-1"));
		assertEquals("ä", JcUString._fromBytes("ä".getBytes(StandardCharsets.UTF_8), "no-such-charset"));
	}

	@Test
	void toDigitsKeepsSignificantDigitsWithoutTrailingZeroes() {
		assertEquals("0.0001", JcUString.toDigits(0.0001, 3));
		assertEquals("1", JcUString.toDigits(1.0001, 3));
		assertEquals("1.01", JcUString.toDigits(1.01, 3));
		assertEquals("10.1", JcUString.toDigits(10.1, 3));
		assertEquals("1000", JcUString.toDigits(1000.1, 3));
		assertEquals("-1.5", JcUString.toDigits(-1.5, 3));
		assertEquals("0.123", JcUString.toDigits(0.12345, 3));
	}

	@Test
	void canonicalizePathAndSplitEscaped() {
		assertEquals("http://a.b/y/z", JcUString._canonicalizePath("http://a.b/x/../y/./z"));
		assertEquals("http://a.b/d/?q=../x", JcUString._canonicalizePath("http://a.b/c/../d/?q=../x"));
		assertEquals("/b", JcUString._canonicalizePath("/a/../../b"));
		assertEquals(List.of("meta", "name=", "\"a b\"", "content=", "'x'", "/"), JcUString._splitEscaped("meta name=\"a b\"  content='x'/"));
	}
}
