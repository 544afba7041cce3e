package jc.lib.java.lang.exceptions.clientside.parameter;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import jc.lib.java.lang.exceptions.implementation.notimplemented.JcXNotImplementedCaseException;

class JcXArrayIndexOutOfBoundsExceptionTest {

	@Test
	void ensureValidThrowsAnUncheckedParameterException() {
		final int[] arr = new int[3];
		JcXArrayIndexOutOfBoundsException.ensureValid(2, arr, arr.length);
		final JcXArrayIndexOutOfBoundsException e = assertThrows(JcXArrayIndexOutOfBoundsException.class, () -> JcXArrayIndexOutOfBoundsException.ensureValid(3, arr, arr.length));
		assertEquals("Array index out of range: 3, Possible range: 0-2.", e.getMessage());
		assertTrue(e instanceof JcXParameterInvalidException && e instanceof IllegalArgumentException);
		assertEquals("Array index out of range: -1, Array is null.", assertThrows(JcXArrayIndexOutOfBoundsException.class, () -> JcXArrayIndexOutOfBoundsException.ensureValid(-1, null, 0)).getMessage());
	}

	@Test
	void nullChecksAndCaseMessages() {
		JcXParameterNullException.ensureNotNull("p", "x");
		assertEquals("Parameter [pList] must not be null!", assertThrows(JcXParameterNullException.class, () -> JcXParameterNullException.ensureNotNull("pList", null)).getMessage());
		assertThrows(JcXParameterInvalidException.class, () -> JcXParameterNullException.ensureNotNull_silent(null));
		assertEquals("Case not implemented: 7 (java.lang.Integer)", new JcXNotImplementedCaseException(Integer.valueOf(7)).getMessage());
		assertTrue(new JcXNotImplementedCaseException(null) instanceof UnsupportedOperationException);
	}
}
