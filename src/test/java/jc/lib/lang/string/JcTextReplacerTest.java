package jc.lib.lang.string;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import jc.lib.container.collection.list.array.JcArrayList;

class JcTextReplacerTest {

	@Test
	void chainedReplacementsAsTheDemo() {
		final JcTextReplacer tr = new JcTextReplacer("Hello World!");
		tr.replace("ll", "z");
		tr.replace("Hezo ", "");
		tr.replace("World", "x");
		tr.replace("!", "?");
		tr.replace("x?", "Bier und Schnaps");
		tr.replace("Bier", "xXx");
		tr.replace("xXx", "Wein");
		tr.replace("Schnaps", "xXx");
		tr.replace("xXx", "Met");
		assertEquals("Wein und Met", tr.toString());
	}

	@Test
	void severalMatchesShrinkGrowAndSameLength() {
		final JcTextReplacer tr = new JcTextReplacer("xxABCxxDEFxx");
		tr.replace("xx", "y");
		assertEquals("yABCyDEFy", tr.toString());
		tr.replace("x", ""); // chars after the used length must not match
		assertEquals("yABCyDEFy", tr.toString());
		tr.replace("y", "zz");
		assertEquals("zzABCzzDEFzz", tr.toString());
		tr.replace("zz", "QQ");
		assertEquals("QQABCQQDEFQQ", tr.toString());
		tr.replace("nothing", "x");
		assertEquals("QQABCQQDEFQQ", tr.toString());
		final JcTextReplacer ab = new JcTextReplacer("a.b.c".toCharArray());
		ab.replace(".", "::");
		assertEquals("a::b::c", ab.toString());
	}

	@Test
	void givenLocationsUnsortedOrNegative() {
		for (final Integer[] locs : new Integer[][] { { 3, 1 }, { -1, 1, 3 } }) {
			final JcTextReplacer tr = new JcTextReplacer("a-b-c");
			tr.replace("-", "+=", new JcArrayList<>(locs));
			assertEquals("a+=b+=c", tr.toString());
		}
	}
}
