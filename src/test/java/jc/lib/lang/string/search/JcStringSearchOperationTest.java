package jc.lib.lang.string.search;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

import jc.lib.lang.string.JcUString;

class JcStringSearchOperationTest {

	@Test
	void getBetweenAllBothDirectionsAsTheDemo() {
		final String h = "<x value='v1' value='v2' />";
		assertEquals(List.of("v1", "v2"), JcUString._search(h).build().getBetweenAll("value='", "'"));
		assertEquals(List.of("v2", "v1"), JcUString._search(h).right2left().build().getBetweenAll("value='", "'"));
		assertEquals("und", JcUString._search("ich und du und er und sie").right2left().build().getBetween(" ", " "));
	}

	@Test
	void findAllWithDirectionIndicesAndStopLambda() {
		assertEquals(List.of(0, 3, 6), JcUString._search("abcabca").build().findAll("a"));
		assertEquals(List.of(4, 1), JcUString._search("abcabca").right2left().build().findAll("bc"));
		assertEquals(List.of(0, 1), JcUString._search("aaaa").repeatUntil((h, n, l, r, p, res) -> res.size() >= 2).build().findAll("a"));
		assertEquals(List.of(4), JcUString._search("abcdef").leftIndex(2).rightIndex(-2).build().findAll("e"));
		assertEquals(-1, JcUString._search("").build().find("a"));
	}

	@Test
	void foundAndNotFoundBehaviourAndTrims() {
		final JcStringSearchSettings s = JcUString._search("[a][b]");
		s.whenFound(JcEStringFoundBehavior.INCLUDE_BOTH_BORDERS);
		assertEquals(List.of("[a]", "[b]"), s.build().getBetweenAll("[", "]"));

		final JcStringSearchSettings nf = JcUString._search("abc");
		assertNull(nf.build().getBetween("<", ">"));
		nf.whenNotFound(JcEStringNotFoundBehavior.RETURN_NEEDLE);
		assertEquals("<", nf.build().getBetween("<", ">"));

		assertEquals("x", JcUString._search("--x--").build().trim("-"));
		assertEquals("x", JcUString._search("<<x>").build().trimAny("<", ">"));
		assertEquals("x--", JcUString._search("--x--").build().trimLeft("-"));
		assertEquals("--x", JcUString._search("--x--").build().trimRight("-"));
	}

	@Test
	void rightToLeftStopsAtTheLeftIndex() {
		assertEquals(List.of(3), JcUString._search("abcabc").right2left().leftIndex(2).build().findAll("a"));
	}

	@Test
	void emptyNeedleAndOverlappingTrimBordersEnd() {
		assertEquals(List.of(), JcUString._search("abc").build().findAll(""));
		assertEquals(List.of(), JcUString._search("abc").build().getBetweenAll(""));
		assertEquals("-", JcUString._search("-").build().trim("-"));
	}
}
