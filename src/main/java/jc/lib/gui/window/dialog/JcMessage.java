package jc.lib.gui.window.dialog;

/** Shortcut for an information message box. */
public class JcMessage {

	public static void show(final String pMessage) {
		JcUDialog.showMessage(null, pMessage);
	}

}
