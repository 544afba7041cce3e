package jc.lib.gui.enums;

import javax.swing.SwingConstants;

/** Horizontal alignment, with the SwingConstants code in {@link #Code}. */
public enum JcEAlignment {
	LEFT(SwingConstants.LEFT), //
	CENTER(SwingConstants.CENTER), //
	RIGHT(SwingConstants.RIGHT), //
	LEADING(SwingConstants.LEADING), //
	TRAILING(SwingConstants.TRAILING);

	public final int Code;

	private JcEAlignment(final int pCode) {
		Code = pCode;
	}
}
