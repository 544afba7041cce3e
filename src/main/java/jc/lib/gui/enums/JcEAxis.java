package jc.lib.gui.enums;

import java.awt.Dimension;

/** Axis of a component: X picks the width, Y the height of a Dimension. */
public enum JcEAxis {
	X, Y;

	public boolean isX() {
		return this == X;
	}
	public boolean isY() {
		return this == Y;
	}

	public int of(final Dimension pDimension) {
		return isX() ? pDimension.width : pDimension.height;
	}
}
