/*
 * Static helpers that convert between a container's outer size and the area inside its insets,
 * plus a shortcut that lets a JcELayout value apply itself to a container. A null insets object
 * counts as no insets.
 */
package jc.lib.gui.layouts.lm2;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;

import jc.lib.gui.layouts.JcELayout;

public class JcLayoutHelper {

	/**
	 * Adds the insets to a content size: content of 100x50 with insets of 5 on every side gives
	 * 110x60.
	 */
	public static Dimension addContainerInsets(final Container pContainer, final int pAccWidth, final int pAccHeight) {
		int w = pAccWidth;
		int h = pAccHeight;
		final Insets ins = pContainer.getInsets();
		if (ins != null) {
			w += ins.left + ins.right;
			h += ins.top + ins.bottom;
		}
		return new Dimension(w, h);
	}

	public static int getContainerInnerHeight(final Container pContainer) {
		final Insets ins = pContainer.getInsets();
		if (ins != null) {
			return pContainer.getHeight() - ins.top - ins.bottom;
		}
		return pContainer.getHeight();
	}

	public static int getContainerInnerWidth(final Container pContainer) {
		final Insets ins = pContainer.getInsets();
		if (ins != null) {
			return pContainer.getWidth() - ins.left - ins.right;
		}
		return pContainer.getWidth();
	}

	public static void setLayout(final Container pContainer, final JcELayout pLayout) {
		pLayout.applyTo(pContainer);
	}

}
