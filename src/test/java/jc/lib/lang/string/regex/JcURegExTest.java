package jc.lib.lang.string.regex;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

class JcURegExTest {

	@Test
	void extractsEmailAddressesAsTheDemo() {
		final String text = "Hello \"alex.m.sample@mail.example\" and nick_Xy@webmail.example, and\n\neven Alex Sample<Alex.MS.Sample@partner.corp.example> ?>";
		assertEquals(List.of("alex.m.sample@mail.example", "nick_Xy@webmail.example", "Alex.MS.Sample@partner.corp.example"),
				JcURegEx.extract(text, JcURegEx.EMAIL_GROUPED_PATTERN));
		assertNull(JcURegEx.extract("", JcURegEx.EMAIL_GROUPED_PATTERN));
	}

	@Test
	void emailValidityAndMatching() {
		assertTrue(JcURegEx.isValidEmail("alex.m.sample+test@mail.example"));
		assertTrue(JcURegEx.isValidEmail("a@b.me"));
		assertFalse(JcURegEx.isValidEmail("a@b.m"));
		assertFalse(JcURegEx.isValidEmail("loz@gmail"));
		assertFalse(JcURegEx.isValidEmail("@gmail.com"));
		assertTrue(JcURegEx.matches(null, null));
		assertFalse(JcURegEx.matches("x", null));
		assertTrue(JcURegEx.matchesSimple("manowar power OR machinae sid", "Machinae Supremacy - Sid Icarus"));
		assertTrue(JcURegEx.matchesSimple("manowar power OR machinae sid", "Manowar - Power of thy Sword"));
		assertFalse(JcURegEx.matchesSimple("manowar power OR machinae sid", "Machinae Supremacy - Redeemer"));
	}

	@Test
	void dynamicPatternCapturesUnderscoreTokens() {
		final String name = "21831_1e31a_0715_021_123_874lo.jpg";
		assertEquals("21831_1e31a_874lo", JcURegEx.findMatchesInDynamicPattern("?_?_*_?.jpg", name));
		assertEquals("21831_1e31a_0715_874lo", JcURegEx.findMatchesInDynamicPattern("?_?_?_*_?.jpg", name));
		assertEquals("874lo", JcURegEx.findMatchesInDynamicPattern("*_?.jpg", name));
		assertNull(JcURegEx.findMatchesInDynamicPattern("?_?.png", name));
		assertNull(new JcRegEx_DynamicPattern("?.jpg").match("a_b.jpg"));
	}
}
