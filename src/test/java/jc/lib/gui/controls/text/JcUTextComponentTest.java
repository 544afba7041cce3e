package jc.lib.gui.controls.text;

import static jc.lib.gui.window.JcGuiTestDriver.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.util.ArrayList;

import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

class JcUTextComponentTest {

	private static void wheel(final JTextField pField, final int pRotation) throws Exception {
		edt(() -> {
			final MouseWheelEvent e = new MouseWheelEvent(pField, MouseWheelEvent.MOUSE_WHEEL, 0, 0, 1, 1, 0, false, MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, pRotation);
			for (final MouseWheelListener l : pField.getMouseWheelListeners()) l.mouseWheelMoved(e);
		});
	}

	@Test
	void wheelChangesTheDigitBeforeTheCaret() throws Exception {
		final JTextField f = new JTextField("123.456");
		JcUTextComponent.registerMouseScrollValueAdjustment(f);
		edt(() -> f.setCaretPosition(2)); // behind the "2": tens
		wheel(f, -1); // wheel up adds
		assertEquals("133.456", f.getText());
		assertEquals(2, f.getSelectionStart());
		edt(() -> f.setCaretPosition(6)); // decimals: the digit after the caret, here thousandths
		wheel(f, 2);
		assertEquals("133.454", f.getText());
		edt(() -> { f.setText("7"); f.setCaretPosition(1); }); // no decimal point: ones
		wheel(f, -1);
		assertEquals("8", f.getText());
		assertEquals(Color.WHITE, f.getBackground());

		edt(() -> f.setText("abc"));
		wheel(f, 1);
		assertEquals("abc", f.getText());
		assertEquals(Color.RED, f.getBackground());
	}

	@Test
	void changeListenerSeesEveryEdit() throws Exception {
		final JTextField f = new JTextField();
		final ArrayList<Object> events = new ArrayList<>();
		JcUTextComponent.addChangeListener(f, e -> events.add(e.getType()));
		edt(() -> { f.setText("ab"); f.setText(""); });
		assertEquals("[INSERT, REMOVE]", events.toString());
	}
}
