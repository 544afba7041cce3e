package jc.lib.math.base;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class RationalNumberTest {

	@Test void parsesWholeNumberAndSimplifiesAllFactors() {
		assertEquals("5/1", new RationalNumber("5").getStringValue());
		assertEquals("1/1", new RationalNumber(new ArrayList<>(List.of(6L)), new ArrayList<>(List.of(2L, 3L))).getStringValue());
	}
}
