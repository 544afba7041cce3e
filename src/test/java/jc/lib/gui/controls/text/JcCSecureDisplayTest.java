package jc.lib.gui.controls.text;

import static jc.lib.gui.window.JcGuiTestDriver.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import org.junit.jupiter.api.Test;

class JcCSecureDisplayTest {

	private static String shown(final JcCSecureDisplay pD) throws Exception {
		return pD.getDocument().getText(0, pD.getDocument().getLength());
	}

	@Test
	void scramblesWhileFocusedAndHidesOtherwise() throws Exception {
		final String secret = "Welcome to the 21st century, traveller.";
		final JcCSecureDisplay d = new JcCSecureDisplay();
		d.setText(secret);
		assertEquals(secret, d.getText());
		d.setLetterProbability(0.5f);

		for (final FocusListener l : d.getFocusListeners()) l.focusGained(new FocusEvent(d, FocusEvent.FOCUS_GAINED));
		Thread.sleep(300);
		final String scrambled = shown(d);
		assertEquals(secret.length(), scrambled.length());
		int same = 0;
		for (int i = 0; i < secret.length(); i++) if (secret.charAt(i) == scrambled.charAt(i)) same++;
		assertTrue(same > 0 && same < secret.length(), scrambled); // some letters kept, some random

		for (final FocusListener l : d.getFocusListeners()) l.focusLost(new FocusEvent(d, FocusEvent.FOCUS_LOST));
		Thread.sleep(150);
		assertEquals("*".repeat(secret.length()), shown(d));

		d.setLetterProbability(1f); // hovering shows the plain text
		for (final MouseListener l : d.getMouseListeners()) l.mouseEntered(new MouseEvent(d, MouseEvent.MOUSE_ENTERED, 0, 0, 1, 1, 0, false));
		Thread.sleep(200);
		assertEquals(secret, shown(d));
		for (final MouseListener l : d.getMouseListeners()) l.mouseExited(new MouseEvent(d, MouseEvent.MOUSE_EXITED, 0, 0, 1, 1, 0, false));
		Thread.sleep(150);
		assertEquals("*".repeat(secret.length()), shown(d));
	}
}
