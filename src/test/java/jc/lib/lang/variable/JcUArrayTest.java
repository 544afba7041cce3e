package jc.lib.lang.variable;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;

import org.junit.jupiter.api.Test;

import jc.lib.lang.variable.primitives.JcUInt;
import jc.lib.lang.variable.validity.JcUValidityChecker;

class JcUArrayTest {

	@Test void addMergeSearchConvert() {
		String[] a = JcUArray._add((String[]) null, "Hello");
		a = JcUArray._add(JcUArray._add(a, "World"), "!");
		assertArrayEquals(new String[] { "Hello", "World", "!" }, a);
		assertArrayEquals(new String[] { "Hello", "World", "!", "x" }, JcUArray._merge(a, null, new String[] { "x" }));
		assertTrue(JcUArray._contains(a, "World"));
		assertFalse(JcUArray._contains(a, "world"));
		assertArrayEquals(new int[] { 1, -2 }, JcUArray._toIntArray(new String[] { "1", "-2" }));
		final File[] files = JcUArray._convertArr(File.class, File::new, "a", "b");
		assertEquals(File[].class, files.getClass());
		assertEquals(new File("b"), files[1]);
	}

	@Test void primitiveRangesAndDefaults() {
		assertEquals(2, JcUInt._toRange(12, 10));
		assertEquals(8, JcUInt._toRange(-2, 10), "wraps around below the minimum");
		assertEquals(7, JcUInt._toRange(3, 4, 5, 10), "index plus delta");
		assertEquals(7, JcUInt._toInt("x", 7));
		assertNull(JcUInt._toIntR("x"));
	}

	@Test void validity() {
		assertFalse(JcUValidityChecker.isValid((Object) null));
		assertFalse(JcUValidityChecker.isValid((Object) "  "));
		assertFalse(JcUValidityChecker.isValid((Object) new int[0]));
		assertTrue(JcUValidityChecker.isValid((Object) new String[] { "a" }));
		assertTrue(JcUValidityChecker.isValid((Object) Integer.valueOf(0)), "only null is invalid for other types");
	}

	@Test void typedArraysFromCollectionsAndEmptyInput() {
		final String[] fromCollection = JcUArray._convertToArray(java.util.List.of("a", "b"));
		assertArrayEquals(new String[] { "a", "b" }, fromCollection);
		final String[] fromIterable = JcUArray._convertToArray(java.util.List.of("c"), 1);
		assertEquals("c", fromIterable[0]);
		final String[] mergedEmpty = JcUArray._merge(new String[0], new String[0]);
		assertEquals(0, mergedEmpty.length);
		assertArrayEquals(new Object[] { null }, JcUArray._toGenericArray(new Object[] { null }), "no element to take the class from");
	}

	@Test void removeWithoutAndAddUnique() {
		assertArrayEquals(new String[] { "a", "c" }, JcUArray._removeItems(new String[] { "a", "b", "c" }, "b", "b"), "one index, removed once");
		final String[] items = { "c", "a", "b", "a" };
		assertArrayEquals(new String[] { "c", "a", "a" }, JcUArray._without(items, "b"));
		assertArrayEquals(new String[] { "c", "a", "b", "a" }, items, "the input stays as it was");
		assertArrayEquals(new String[] { "x" }, JcUArray._addUniqueEq(null, "x"));
	}

	@Test void byteArrayComparisons() {
		assertFalse(JcUArray._equals(new byte[] { 1, 2 }, new byte[] { 1, 2, 3 }));
		assertTrue(JcUArray._equals(new byte[] { 1, 2 }, new byte[] { 1, 2 }));
		assertFalse(JcUArray._equals(new byte[] { 2, 3 }, new byte[] { 1, 2 }, 1), "the needle would end past the haystack");
		assertTrue(JcUArray._matchesPositionInArray(new byte[] { 9, 2, 3 }, 1, new byte[] { 1, 2, 3 }, 1));
	}
}
