/*
 * Prints getBetween and getBetweenAll results for sample strings, once left to right and once
 * right to left. JcUString._search yields the settings builder, and each direction builds a fresh
 * operation because searching consumes an operation's window.
 */
package jc.lib.lang.string.search;

import java.util.ArrayList;

import jc.lib.lang.string.JcUString;

class TestJcStringSearchOperation {

	public static void main(final String... args) {
		testGetBetween("ich und du", "ich", "du");
		// With the spaces at 3 and 7, left to right returns "und"; right to left starts from the
		// space at 21 and returns the "und" before it.
		testGetBetween("ich und du und er und sie", " ", " ");

		// Left to right should collect v1 then v2; right to left finds the last pair first and so
		// lists v2 then v1.
		testGetBetweenAll("<x value='v1' value='v2' />", "value='", "'");
	}

	static void testAllAndReverse(final String pHayStack, final String pNeedle) {
		System.out.println("TestJcStringSearchOperation.testAllAndReverse([" + pHayStack + "], [" + pNeedle + "])");
		final ArrayList<Integer> all = JcUString._search(pHayStack).build().findAll(pNeedle);
		System.out.println("Results:");
		for (int i = 0; i < all.size(); i++){
			final Integer p = all.get(i);
			System.out.println("\t" + p);
		}

		final ArrayList<Integer> all1 = JcUString._search(pHayStack).right2left().build().findAll(pNeedle);
		System.out.println("Results:");
		for (int i = 0; i < all1.size(); i++){
			final Integer p = all1.get(i);
			System.out.println("\t" + p);
		}
	}

	static void testGetBetween(final String pHayStack, final String pLeft, final String pRight) {
		System.out.println("TestJcStringSearchOperation.testGetBetween([" + pHayStack + "], [" + pLeft + "], [" + pRight + "])");
		System.out.println("\tl2r:\t[" + JcUString._search(pHayStack).build().getBetween(pLeft, pRight) + "]");
		System.out.println("\tr2l:\t[" + JcUString._search(pHayStack).right2left().build().getBetween(pLeft, pRight) + "]");
	}

	static void testGetBetweenAll(final String pHayStack, final String pLeft, final String pRight) {
		System.out.println("TestJcStringSearchOperation.testGetBetweenAll([" + pHayStack + "], [" + pLeft + "], [" + pRight + "])");
		final ArrayList<String> res = JcUString._search(pHayStack).build().getBetweenAll(pLeft, pRight);
		System.out.println("Results Right: " + res.size());
		for (final String r : res) {
			System.out.println("\t[" + r + "]");
		}

		final ArrayList<String> res1 = JcUString._search(pHayStack).right2left().build().getBetweenAll(pLeft, pRight);
		System.out.println("Results Left: " + res1.size());
		for (final String r : res1) {
			System.out.println("\t[" + r + "]");
		}
	}

}
