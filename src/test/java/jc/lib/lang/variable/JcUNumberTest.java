package jc.lib.lang.variable;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class JcUNumberTest {

	@Test void nullsSortWhereAsked() {
		assertTrue(JcUNumber.compareTo(Integer.valueOf(1), null, true) > 0, "nulls first: the number comes after the null");
		assertTrue(JcUNumber.compareTo(null, Double.valueOf(1), true) < 0);
		assertTrue(JcUNumber.compareTo(Integer.valueOf(1), null, false) < 0);
	}
}
