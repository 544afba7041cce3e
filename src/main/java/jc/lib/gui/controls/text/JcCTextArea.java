/*
 * Extends a Swing text area so that any edit to its document fires EVENT_CHANGED with the area as
 * argument, and lets JcSettings load and save its content. updateIfUnselected replaces the text
 * from any thread without disturbing a selection the user holds. The demo refreshes the area with
 * the current time each second.
 */
package jc.lib.gui.controls.text;

import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

import jc.lib.gui.window.frame.JcTestFrame;
import jc.lib.lang.thread.JcUThread;
import jc.lib.lang.thread.event.JcEvent;
import jc.lib.session.IJcSaveNLoadable;
import jc.lib.session.JcSettings;

/** Implements a listening EVENT_CHANGED for content modification
 */
public class JcCTextArea extends JTextArea implements IJcSaveNLoadable {
	private static final long	serialVersionUID	= 2870737656795607257L;

	/**
	 * Fired once per document insert, remove or attribute change, so a setText that replaces
	 * existing text usually fires it twice: once for the removal and once for the insertion.
	 */
	public final JcEvent<JcCTextArea>	EVENT_CHANGED = new JcEvent<JcCTextArea>();

	public JcCTextArea() { super(); thisCTOR(); }
	public JcCTextArea(int pRows, int pColumns) { super(pRows, pColumns); thisCTOR(); }
	public JcCTextArea(String pText) { super(pText); thisCTOR(); }
	public JcCTextArea(String pText, int pRows, int pColumns) { super(pText, pRows, pColumns); thisCTOR(); }
	public JcCTextArea(Document pDocument, String pText, int pRows, int pColumns) { super(pDocument, pText, pRows, pColumns); thisCTOR(); }
	public JcCTextArea(Document pDocument) { super(pDocument); thisCTOR(); }

	/**
	 * Listens on the document present at construction; a document set later through setDocument
	 * gets no listener.
	 */
	private void thisCTOR() {
		this.getDocument().addDocumentListener(new DocumentListener() {
			@Override public void removeUpdate(DocumentEvent pE) 	{ EVENT_CHANGED.trigger(JcCTextArea.this) ;}
			@Override public void insertUpdate(DocumentEvent pE) 	{ EVENT_CHANGED.trigger(JcCTextArea.this) ;}
			@Override public void changedUpdate(DocumentEvent pE) 	{ EVENT_CHANGED.trigger(JcCTextArea.this) ;}
		});
	}

	/**
	 * The default is cast to String, so a default of any other type throws ClassCastException.
	 */
	@Override public void load(JcSettings pJcSettings, String pControlVariableName, Object pDefault) { pJcSettings.load(this, pControlVariableName, (String)pDefault); }
	@Override public void save(JcSettings pSettings, String pControlVariableName) { pSettings.save(this, pControlVariableName); }

	public void updateIfUnselected(String pText) {
		// Skips the update while the user has a range marked, so that selection is not lost.
		if (this.getSelectionStart() != this.getSelectionEnd()) return; // text is selected
		// Start equals end here, so both hold the caret position, which is restored after the text
		// is swapped.
		final int ss = this.getSelectionStart();
		final int se = this.getSelectionEnd();
		// Runs on the event dispatch thread, so background threads can call this method; setting
		// the selection clamps the caret if the new text is shorter.
		SwingUtilities.invokeLater(() -> { this.setText(pText); this.setSelectionStart(ss); this.setSelectionEnd(se); });
	}

	public static void main(String... args) {
		final JcTestFrame f = new JcTestFrame(true);
		final JcCTextArea area = new JcCTextArea();
		f.add(area);
		// Selecting text pauses the clock, since updateIfUnselected skips while a range is marked.
		JcUThread.startDaemonThread("x", () -> { while (f.isVisible()) { area.updateIfUnselected(String.valueOf(System.currentTimeMillis())); JcUThread.sleep(1000); }});
	}


}
