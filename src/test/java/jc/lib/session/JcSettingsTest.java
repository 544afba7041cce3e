package jc.lib.session;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Rectangle;
import java.io.File;

import javax.swing.JPanel;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

import jc.lib.io.serialization.JcUSerializable;
import jc.lib.session.JcSettings.JcESettingsAction;

class JcSettingsTest {

	static class Form extends JPanel {
		private static final long	serialVersionUID	= 1L;
		final JTextField			gName				= new JTextField();
		final Remembering			gOwn				= new Remembering();
		Form() {
			add(gName);
			add(gOwn);
		}
	}

	static class Remembering extends JPanel implements IJcSaveNLoadable {
		private static final long	serialVersionUID	= 1L;
		String						mState				= "";
		@Override public void save(final JcSettings pSettings, final String pComponentName) { pSettings.saveString(pComponentName, mState); }
		@Override public void load(final JcSettings pSettings, final String pComponentName, final Object pDefault) { mState = pSettings.loadString(pComponentName, "none"); }
	}

	@Test void savesAndRestoresContainerState() throws Exception {
		final JcSettings s = new JcSettings(JcSettingsTest.class, "form");
		final Form f = new Form();
		f.gName.setText("Jay");
		f.gOwn.mState = "kept";
		s.saveLoadContainer(JcESettingsAction.SAVE, f);

		final Form g = new Form();
		s.saveLoadContainer(JcESettingsAction.LOAD, g);
		assertEquals("Jay", g.gName.getText());
		assertEquals("kept", g.gOwn.mState);
	}

	@Test void typedValuesUnderTag() throws Exception {
		final JcSettings s = new JcSettings(JcSettingsTest.class, "typed");
		s.saveRectangle("win", new Rectangle(1, 2, 300, 400));
		assertEquals(new Rectangle(1, 2, 300, 400), s.loadRectangle("win", new Rectangle()));
		assertEquals(new Rectangle(5, 6, 7, 8), s.loadRectangle("other", 5, 6, 7, 8));
		s.saveColor("c", Color.ORANGE);
		assertEquals(Color.ORANGE, s.loadColor("c", Color.BLACK));
		s.saveColor("c", null);
		assertEquals(Color.BLACK, s.loadColor("c", Color.BLACK));
		s.saveFile("f", new File("/no/such/file"));
		assertEquals(new File("/no/such/file"), s.loadFile("f", false));
		assertNull(s.loadFile("f", true));
		s.saveSerializable("list", new java.util.ArrayList<>(java.util.List.of("a", "b")));
		assertEquals(java.util.List.of("a", "b"), s.loadSerializable("list"));
		assertTrue(s.exists("win-x"));
		assertFalse(new JcSettings(JcSettingsTest.class, "other").exists("win-x"), "keys are per tag");
		new JcSettings(JcSettingsTest.class, "other").saveSerializable("list", "not mine");
		assertEquals(java.util.List.of("a", "b"), s.loadSerializable("list"), "bytes are per tag too");
		s.saveBytes("x".repeat(100), new byte[] { 7 });
		assertArrayEquals(new byte[] { 7 }, s.loadBytes("x".repeat(100), null));
	}

	@Test void nestedProjectClassSurvivesSerialization() throws Exception {
		final JcSettings s = (JcSettings) JcUSerializable.deserialize(JcUSerializable.serialize(new JcSettings(Form.class, "ser")));
		assertEquals("JcSettings[jc.lib.session.JcSettingsTest$Form_ser->x]", s.clone("x").toString());
	}
}
