package jc.lib.lang;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import jc.lib.Jc;
import jc.lib.java.JcResolvableEnumIf;
import jc.lib.lang.interfaces.tagging.JcITag;
import jc.lib.lang.variable.JcIComparableEnum;

class JcUObjectTest {

	static class Inner {
		private final String	name	= "x";
	}
	static class Outer {
		private final Inner	inner	= new Inner();
		private final int	count	= 3;
	}

	@Test void introspectsNestedPrivateFieldsToDepth() throws Exception {
		final String deep = JcUObject._toString_introspect(new Outer(), -1);
		assertTrue(deep.startsWith("Outer[") && deep.contains("inner=[Inner[name=\"x\"]]") && deep.contains("count=[3]"), deep);
		assertTrue(JcUObject._toString_introspect(new Outer(), 0).contains("inner=[{Inner}]"));
	}

	enum Size implements JcIComparableEnum<Size>, JcResolvableEnumIf, JcITag.HasDescription {
		SMALL(7), BIG(3);
		final int mId;
		Size(final int pId) { mId = pId; }
		@Override public int compareToEnum(final Size pOther) { return pOther.ordinal() - ordinal(); } // reversed
		@Override public int getId() { return mId; }
		@Override public String getDescription() { return "id " + mId; }
	}

	@Test void compareAndEnumHelpers() {
		assertEquals(0, JcUObject._compareTo((String) null, null));
		assertTrue(JcUObject._compareTo(null, "a") < 0);
		assertTrue(JcUObject._compareTo("b", "a") > 0);
		assertTrue(JcUObject._compareTo(Size.SMALL, Size.BIG) > 0, "custom enum order is preferred");

		assertEquals(Size.BIG, JcUEnum.<Size> resolveIf(Size.class, 3));
		assertNull(JcUEnum.<Size> resolveIf(Size.class, 4));
		assertEquals(Size.SMALL, JcUEnum.resolve(Size.class, 9, Size.SMALL));
		assertEquals("<ul>\n\t<li>SMALL <i>id 7</i></li>\n\t<li>BIG <i>id 3</i></li>\n</ul>", JcUEnum.getValuesHtml(Size.class));
		assertEquals("<ol>\n\t<li>YES</li>\n\t<li>NO</li>\n</ol>", JcUEnum.getValuesHtml(JcUEnum.FUCK.class, true, true));
	}

	@Test void triStateLogicAndDefaults() {
		assertEquals(JcETriState.TRUE, JcETriState.TRUE.and(JcETriState.TRUE));
		assertEquals(JcETriState.DEFAULT, JcETriState.TRUE.and(JcETriState.DEFAULT));
		assertEquals(JcETriState.FALSE, JcETriState.DEFAULT.and(JcETriState.FALSE));
		assertEquals(JcETriState.FALSE, JcETriState.TRUE.and(JcETriState.DEFAULT, JcETriState.FALSE));
		assertEquals(JcETriState.DEFAULT, JcETriState.FALSE.or(JcETriState.DEFAULT));
		assertTrue(JcETriState.DEFAULT.applyTo(true));
		assertEquals(JcETriState.DEFAULT, JcETriState.of((Boolean) null));

		assertEquals(5, Jc.func(() -> Integer.parseInt("x"), 5));
		assertEquals(7, Jc.func(() -> 7, 5));
	}

	@Test void triStateEqualityOfKnownUnequalValues() {
		assertEquals(JcETriState.FALSE, JcETriState.TRUE.eq(JcETriState.FALSE));
		assertEquals(JcETriState.TRUE, JcETriState.FALSE.neq(JcETriState.TRUE));
	}

	@Test void triStateNandAndNorNegateAndAndOr() {
		assertEquals(JcETriState.DEFAULT, JcETriState.DEFAULT.nand(JcETriState.TRUE));
		assertEquals(JcETriState.TRUE, JcETriState.DEFAULT.nand(JcETriState.FALSE));
		assertEquals(JcETriState.FALSE, JcETriState.FALSE.nor(JcETriState.TRUE));
		assertEquals(JcETriState.DEFAULT, JcETriState.FALSE.nor(JcETriState.DEFAULT));
	}

	@Test void doReturnsTheItemForChaining() {
		final StringBuilder sb = new StringBuilder("a");
		assertSame(sb, JcUObject._do(sb, s -> s.append('b')));
		assertEquals("ab", sb.toString());
	}
}
