package jc.lib.gui.input.mouse;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

/** Mouse buttons, with the Robot key mask and the MouseEvent button code. */
public enum JcEMouseButton {
	NONE(MouseEvent.NOBUTTON, 0), //
	LEFT_1_MAIN(MouseEvent.BUTTON1, InputEvent.BUTTON1_DOWN_MASK), //
	MIDDLE_2_WHEEL(MouseEvent.BUTTON2, InputEvent.BUTTON2_DOWN_MASK), //
	RIGHT_3_MENU(MouseEvent.BUTTON3, InputEvent.BUTTON3_DOWN_MASK);

	private final int mButton;
	private final int mKeyMask;

	private JcEMouseButton(final int pButton, final int pKeyMask) {
		mButton = pButton;
		mKeyMask = pKeyMask;
	}

	/** InputEvent.BUTTONn_DOWN_MASK for Robot.mousePress/mouseRelease */
	public int getKeyMask() {
		return mKeyMask;
	}

	/** the button of the event; NONE for unknown or no button */
	public static JcEMouseButton of(final MouseEvent pEvent) {
		final int b = pEvent.getButton();
		for (final JcEMouseButton v : values()) {
			if (v.mButton == b) return v;
		}
		return NONE;
	}
}
