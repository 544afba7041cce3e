package jc.lib.java.environment;

import java.awt.Rectangle;

import jc.lib.gui.util.JcUWindow;

/** Graphics environment queries. */
public class JcEnvironmentGraphics {

	/** @return the bounds of the main screen */
	public static Rectangle getScreenSize() {
		return JcUWindow.getScreenRect();
	}
}
