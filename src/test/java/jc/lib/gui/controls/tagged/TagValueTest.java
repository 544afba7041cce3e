package jc.lib.gui.controls.tagged;

import static org.junit.jupiter.api.Assertions.*;

import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

import jc.lib.gui.controls.valuable.IValuableText;
import jc.lib.gui.controls.valuable.impl.money.Euro;
import jc.lib.session.JcSettings;

class TagValueTest {

	@SuppressWarnings("unused")
	static class Form extends JPanel {
		private static final long serialVersionUID = 1L;
		final TagValue gName = new TagValue("Name:", "Peter");
		final TagValue gAge = new TagValue("Age:", "42", true);
		Form() {
			add(gName);
			add(gAge);
		}
	}

	@Test
	void formSavesAndLoadsItsTagValuesThroughSettings() throws Exception {
		final JcSettings s = new JcSettings(TagValueTest.class, "g6test");
		final Form f = new Form();
		s.saveLoadContainer(JcSettings.JcESettingsAction.SAVE, f);
		f.gName.setText("Hans");
		f.gAge.setText("");
		final Form other = new Form();
		other.gName.setText("x");
		s.saveLoadContainer(JcSettings.JcESettingsAction.LOAD, other);
		assertEquals("Peter", other.gName.getText());
		assertEquals(42, other.gAge.getIntValue());
		assertEquals("Name: => Peter", other.gName.getToString());
	}

	@Test
	void typedGetters() {
		final TagValue t = new TagValue("n", "12");
		assertEquals(12, t.getIntValue());
		assertEquals(12L, t.getLongValue());
		t.setValue("2,5");
		assertEquals(2.5f, t.getFloatValue());
		assertEquals(-1d, t.getDoubleValue(-1d)); // no comma for double
		assertEquals(Integer.MIN_VALUE, t.getIntValue());
		assertEquals(7L, t.getLongValue(7L));
		t.setValue("0.25");
		assertEquals(0.25d, t.getDoubleValue());
		assertEquals("0.25!", t.append("!"));
		t.clear();
		assertEquals("", t.getValue());
		t.setTag("m");
		assertEquals("m", t.getTag());
		assertThrows(UnsupportedOperationException.class, () -> t.setValidator(p -> true));
	}

	@Test
	void moneyValueMarksBadInput() {
		final TagValue t = new TagValue("Preis", "12,34");
		assertEquals(1234L, t.getMoneyValue().getCents());
		assertEquals(IValuableText.COLOR_GOOD, t.getControl().getBackground());
		t.setText("12.5 €");
		assertEquals("12,50 €", t.getMoneyValue().toString());
		t.setText("zwölf");
		assertThrows(NumberFormatException.class, t::getMoneyValue);
		assertEquals(IValuableText.COLOR_EXCEPTION, t.getControl().getBackground());
		assertEquals(99L, t.getMoneyValue(99L).getCents());

		assertEquals(-350L, new Euro("-3,5").getCents());
		assertEquals(700L, new Euro(" 7 ").getCents());
		for (final String bad : new String[] { "", "1,234", "1.2.3", "abc", "99999999999999999999" }) {
			assertThrows(NumberFormatException.class, () -> new Euro(bad), bad);
		}
	}

	@Test
	void updateIsThrottled() throws Exception {
		final TagValue t = new TagValue("t");
		t.setUpdateTime(10_000);
		t.update("a");
		t.update("b");
		assertEquals("a", t.getText());
		t.setUpdateTime(0);
		Thread.sleep(20);
		t.update("c");
		assertEquals("a", t.getText()); // the pending interval still runs
		t.setEditable(false);
		assertFalse(t.getControl().isEditable());
	}

	@Test
	void textChangesAreReportedAndVerticalLayoutFitsBothRows() {
		final TagValue t = new TagValue("t", "a", true);
		final int[] changes = { 0 };
		t.addTextChangedListener(e -> changes[0]++);
		t.setText("b");
		assertTrue(changes[0] > 0);
		t.setAllSizes(50, 100);
		assertTrue(t.getMaximumSize().height >= t.getPreferredSize().height, t.getMaximumSize() + " < " + t.getPreferredSize());
	}
}
