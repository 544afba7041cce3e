package jc.lib.gui.layouts;

import java.awt.Component;

import javax.swing.Box;

/** Short-hand layout fillers. */
public final class GL {
	private GL() {}

	/** vertical glue */
	public static Component yGlue() {
		return Box.createVerticalGlue();
	}
}
