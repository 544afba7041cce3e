package jc.lib.session;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class JcRandomPasswordGeneratorTest {

	@Test void nounVerbWithOneLookAlikeDigit() {
		for (int i = 0; i < 50; i++) {
			final String p = JcRandomPasswordGenerator.generateTempPassword();
			assertTrue(p.matches("[^ A-Z]+ [^ A-Z]+"), p);
			assertEquals(1, p.chars().filter(Character::isDigit).count(), p);
			assertTrue("490123675".contains(p.replaceAll("[^0-9]", "")), p);
			assertFalse(p.matches(".*[äöü].*"), "umlauts are spelled out: " + p);
		}
	}
}
