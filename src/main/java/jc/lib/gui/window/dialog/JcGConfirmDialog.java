package jc.lib.gui.window.dialog;

import java.awt.Component;

import javax.swing.JOptionPane;

import jc.lib.lang.app.JcUApp;

/** Modal Yes/No/Cancel question. Closing the window counts as CANCEL. */
public class JcGConfirmDialog {

	public static JcEDialogResult show(final Component pParent, final String pMessage) {
		return show(pParent, pMessage, JcUApp.getDefaultDialogTitle_noEx());
	}

	public static JcEDialogResult show(final Component pParent, final String pMessage, final String pTitle) {
		final int ans = JOptionPane.showConfirmDialog(pParent, JcUDialog.preformatTextMessage(pMessage), pTitle, JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
		switch (ans) {
			case JOptionPane.YES_OPTION:
				return JcEDialogResult.YES;
			case JOptionPane.NO_OPTION:
				return JcEDialogResult.NO;
			default:
				return JcEDialogResult.CANCEL;
		}
	}

}
