package jc.lib.gui.controls.text;

import javax.swing.JTextField;
import javax.swing.text.Document;

import jc.lib.gui.listeners.JcDocumentListener;
import jc.lib.lang.thread.event.JcEvent;

/** Text field that fires EVENT_CHANGED on every content modification. */
public class JcCTextField extends JTextField {
	private static final long serialVersionUID = -2301468390712389527L;

	public final JcEvent<JcCTextField> EVENT_CHANGED = new JcEvent<>();

	public JcCTextField() { super(); thisCTOR(); }
	public JcCTextField(final int pColumns) { super(pColumns); thisCTOR(); }
	public JcCTextField(final String pText) { super(pText); thisCTOR(); }
	public JcCTextField(final String pText, final int pColumns) { super(pText, pColumns); thisCTOR(); }
	public JcCTextField(final Document pDocument, final String pText, final int pColumns) { super(pDocument, pText, pColumns); thisCTOR(); }

	private void thisCTOR() {
		getDocument().addDocumentListener(new JcDocumentListener(e -> EVENT_CHANGED.trigger(this)));
	}
}
