package jc.lib.gui.enums;

/** Horizontal or vertical orientation. */
public enum JcEOrientation {
	HORIZONTAL, VERTICAL;

	public boolean isHorizontal() {
		return this == HORIZONTAL;
	}
	public boolean isVertical() {
		return this == VERTICAL;
	}
}
