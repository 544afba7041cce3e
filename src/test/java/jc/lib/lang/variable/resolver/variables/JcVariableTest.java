package jc.lib.lang.variable.resolver.variables;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Calendar;
import java.util.Date;

import org.junit.jupiter.api.Test;

class JcVariableTest {

	@Test void stringParametersBecomeTypedValues() {
		final JcVariableInt i = new JcVariableInt("42");
		assertTrue(i.isSet());
		assertEquals(42, i.getValueOr(-1));
		final JcVariableInt bad = new JcVariableInt("x");
		assertTrue(bad.isSet() && bad.isNull());
		assertEquals(-1, bad.getValueOr(-1));
		assertFalse(new JcVariableInt().isSet());
		assertEquals(2.5, new JcVariableDouble("2.5").getValueOr(0), 1e-9);
		assertTrue(new JcVariableBool("true").getValueOr(false));

		final JcVariableStringArray arr = new JcVariableStringArray(new String[] { "1", "2" });
		assertArrayEquals(new long[] { 1, 2 }, arr.toLongArray());
		assertEquals(Integer.valueOf(2), arr.toIntegerRArrayList().get(1));
		final Date d = new JcVariableStringArray(new String[] { "2024-10-07" }).toDateArray()[0];
		final Calendar c = Calendar.getInstance();
		c.setTime(d);
		assertEquals(2024, c.get(Calendar.YEAR));
		assertEquals(Calendar.OCTOBER, c.get(Calendar.MONTH));
	}

	@Test void divergesOnlyFromOtherValues() {
		assertFalse(new JcVariableInt("17").diverges(17) || new JcVariableLong("17").diverges(17) || new JcVariableShort("17").diverges((short) 17) || new JcVariableByte("17").diverges((byte) 17)
				|| new JcVariableFloat("17").diverges(17) || new JcVariableDouble("17").diverges(17) || new JcVariableBool("true").diverges(true));
		assertTrue(new JcVariableInt("17").diverges(18) && new JcVariableLong("17").diverges(18) && new JcVariableShort("17").diverges((short) 18) && new JcVariableByte("17").diverges((byte) 18)
				&& new JcVariableFloat("17").diverges(18) && new JcVariableDouble("17").diverges(18) && new JcVariableBool("true").diverges(false) && new JcVariableInt().diverges(17));
	}
}
