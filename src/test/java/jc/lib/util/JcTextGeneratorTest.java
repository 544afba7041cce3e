package jc.lib.util;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

import jc.lib.test.JcTestClass;

class JcTextGeneratorTest {

	@Test void printsOneCopyPerType() {
		final PrintStream old = System.out;
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			System.setOut(new PrintStream(out, true));
			JcTextGenerator.main(new String[0]);
		} finally {
			System.setOut(old);
		}
		final String text = out.toString();
		assertEquals(9, text.split("public ArrayList<", -1).length - 1);
		assertTrue(text.contains("public ArrayList<Integer> toIntegerRArrayList() {\r\n\t\treturn JcUArray._toIntegerRArrayList(mValue);"));
		assertTrue(text.contains("toDateRArrayList"));
	}

	@Test void fixturesHaveRandomIds() {
		assertEquals(5, JcTestClass.create(5).size());
		assertTrue(JcTestClass.createRandomAmount(3).size() < 3);
		final JcTestClass t = new JcTestClass();
		assertTrue(t.mId >= 0 && t.mId < 100);
		assertEquals("JcTestClass[" + t.mId + "]", t.toString());
	}
}
