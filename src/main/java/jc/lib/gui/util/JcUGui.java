package jc.lib.gui.util;

import java.awt.Color;
import java.awt.Component;
import java.awt.Window;

import javax.swing.UIManager;

import jc.lib.gui.colors.JcUColor;

/** General Swing helpers: look and feel, owner window lookup. */
public class JcUGui {

	public static final Color TRANSPARENT = JcUColor.TRANSPARENT;

	public static void setSystemLookAndFeel() {
		try {
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (final Exception e) {
			System.err.println("Could not set system look and feel: " + e);
		}
	}

	public static Window getWindowForComponent(final Component pComponent) {
		return JcUWindow.getWindowForComponent(pComponent);
	}

}
