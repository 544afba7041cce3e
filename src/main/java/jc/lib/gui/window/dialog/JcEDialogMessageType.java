package jc.lib.gui.window.dialog;

import javax.swing.JOptionPane;

/** Kind of message a dialog shows, mapped to the JOptionPane message types. */
public enum JcEDialogMessageType {
	INFORMATION(JOptionPane.INFORMATION_MESSAGE), //
	PLAIN(JOptionPane.PLAIN_MESSAGE), //
	QUESTION(JOptionPane.QUESTION_MESSAGE), //
	WARNING(JOptionPane.WARNING_MESSAGE), //
	ERROR(JOptionPane.ERROR_MESSAGE);

	private final int mTypeCode;

	private JcEDialogMessageType(final int pTypeCode) {
		this.mTypeCode = pTypeCode;
	}

	public int getTypeCode() {
		return this.mTypeCode;
	}
}
