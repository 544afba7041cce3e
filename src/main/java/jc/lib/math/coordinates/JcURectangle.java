package jc.lib.math.coordinates;

import java.awt.BorderLayout;
import java.awt.Rectangle;

/** Rectangle helpers. */
public final class JcURectangle {

	private JcURectangle() {}

	/** @return the half of pScreen named by the BorderLayout direction (WEST/EAST/NORTH/SOUTH); any other gives the whole rectangle */
	public static Rectangle getPositionOnHalfOf(final Rectangle pScreen, final String pBorderLayoutDirection) {
		final int hw = pScreen.width / 2;
		final int hh = pScreen.height / 2;
		if (BorderLayout.WEST.equals(pBorderLayoutDirection)) return new Rectangle(pScreen.x, pScreen.y, hw, pScreen.height);
		if (BorderLayout.EAST.equals(pBorderLayoutDirection)) return new Rectangle(pScreen.x + hw, pScreen.y, pScreen.width - hw, pScreen.height);
		if (BorderLayout.NORTH.equals(pBorderLayoutDirection)) return new Rectangle(pScreen.x, pScreen.y, pScreen.width, hh);
		if (BorderLayout.SOUTH.equals(pBorderLayoutDirection)) return new Rectangle(pScreen.x, pScreen.y + hh, pScreen.width, pScreen.height - hh);
		return new Rectangle(pScreen);
	}
}
