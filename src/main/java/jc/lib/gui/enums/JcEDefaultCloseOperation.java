package jc.lib.gui.enums;

import java.awt.Window;

import javax.swing.WindowConstants;

/** Default close operations of windows, with the matching WindowConstants code and the action itself. */
public enum JcEDefaultCloseOperation {
	DO_NOTHING(WindowConstants.DO_NOTHING_ON_CLOSE), //
	HIDE(WindowConstants.HIDE_ON_CLOSE), //
	DISPOSE(WindowConstants.DISPOSE_ON_CLOSE), //
	EXIT(WindowConstants.EXIT_ON_CLOSE);

	private final int mWindowConstant;

	private JcEDefaultCloseOperation(final int pWindowConstant) {
		mWindowConstant = pWindowConstant;
	}

	public int getWindowConstant() {
		return mWindowConstant;
	}

	/** performs the close operation on the window */
	public void applyTo(final Window pWindow) {
		switch (this) {
			case DO_NOTHING:
				break;
			case HIDE:
				pWindow.setVisible(false);
				break;
			case DISPOSE:
				pWindow.dispose();
				break;
			case EXIT:
				pWindow.dispose();
				System.exit(0);
				break;
		}
	}
}
