package jc.lib.lang.string;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

class JcParamParser2Test {

	@Test
	void nestedBracketsStayInOneParameterAsTheDemo() {
		assertEquals(List.of("TAGS(A;B;C)", "KILL", "DIE", "REPEAT(Bier;Schnaps)"),
				JcParamParser2.parseParameters("TAGS(A;B;C);KILL;DIE;REPEAT(Bier;Schnaps)", new char[] { '\\' }, new char[] { ';' }, false, JcDelimiterPair.ROUND_BRACKETS));
		assertEquals(List.of("A(B(C;D))", "E", "x;y"), JcParamParser2.parseParameters("A(B(C;D));E;(x;y)", new char[] { ';' }, JcDelimiterPair.ROUND_BRACKETS));
	}

	@Test
	void quotesTrimmingEscapesAndErrors() {
		assertEquals(List.of("Hello", "my sweet little", "world!"), JcParamParser2.parseParameters("Hello \"my sweet little\" world!"));
		assertEquals(List.of("a", "\"b c\""), JcParamParser2.parseParameters("a \"b c\"", new char[] { '\\' }, new char[] { ' ' }, false, JcDelimiterPair.QUOTES));
		assertEquals(List.of("say", "\\\"hi", "you\\\""), JcParamParser2.parseParameters("say \\\"hi you\\\"", new char[] { '\\' }, new char[] { ' ' }, true, JcDelimiterPair.QUOTES));
		assertNull(JcParamParser2.parseParameters(""));
		assertThrows(RuntimeException.class, () -> JcParamParser2.parseParameters("a (b", new char[] { ' ' }, JcDelimiterPair.ROUND_BRACKETS));
		assertEquals("x", JcDelimiterPair.ROUND_BRACKETS.trim("(x)"));
		assertEquals("(x", JcDelimiterPair.ROUND_BRACKETS.trim("(x"));
		assertTrue(JcDelimiterPair.QUOTES.is('"'));
	}

	@Test
	void firstParserSplitsQuoteAware() {
		assertEquals(List.of("Hello", "my sweet little", "world!"), JcParamParser.parseParameters("Hello \"my sweet little\" world!"));
		assertNull(JcParamParser.parseParameters(null));
	}
}
