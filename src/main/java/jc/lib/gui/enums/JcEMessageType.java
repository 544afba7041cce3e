package jc.lib.gui.enums;

import javax.swing.JOptionPane;

/** JOptionPane message kinds. */
public enum JcEMessageType {
	ERROR_MESSAGE(JOptionPane.ERROR_MESSAGE), //
	INFORMATION_MESSAGE(JOptionPane.INFORMATION_MESSAGE), //
	WARNING_MESSAGE(JOptionPane.WARNING_MESSAGE), //
	QUESTION_MESSAGE(JOptionPane.QUESTION_MESSAGE), //
	PLAIN_MESSAGE(JOptionPane.PLAIN_MESSAGE);

	private final int mCode;

	private JcEMessageType(final int pCode) {
		mCode = pCode;
	}

	public int getCode() {
		return mCode;
	}
}
