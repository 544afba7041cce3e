package jc.lib.gui.window.dialog;

/** Answer the user gave in a dialog. */
public enum JcEDialogResult {
	YES, NO, CANCEL, OK;

	/** true for YES and OK */
	public boolean isConfirm() {
		return this == YES || this == OK;
	}
}
