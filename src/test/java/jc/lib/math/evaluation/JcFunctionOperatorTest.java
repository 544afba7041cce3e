package jc.lib.math.evaluation;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class JcFunctionOperatorTest {

	@Test void recodesAliasesToSymbolsLongestFirst() {
		assertEquals("a ≠ b = c", JcFunctionOperator.recode("a != b == c"));
		assertEquals("x ⋙ 2 ≪ 1", JcFunctionOperator.recode("x >>> 2 << 1"));
		assertEquals("2*π ≤ y", JcFunctionOperator.recode("2*PI <= y"));
		assertEquals("p ⋀ ¬ q ⋁ floor(x) ⊻ r ⋙ 2 | b", JcFunctionOperator.recode("p AND NOT q Or floor(x) xor r BSHRF 2 bor b"));
		assertEquals(JcFunctionOperatorType.TRIGONOMETRIC, JcFunctionOperator.SIN.getType());
		assertEquals("sin (sin)", JcFunctionOperator.SIN.toString());
		assertTrue(JcFunctionOperator.AND.getDescription().contains("Aliases:\n\t⋀\n\tAND\n\t&&"));
	}
}
