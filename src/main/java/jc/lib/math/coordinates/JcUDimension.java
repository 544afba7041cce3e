package jc.lib.math.coordinates;

import java.awt.Dimension;
import java.awt.Image;

/** Dimension helpers. */
public final class JcUDimension {

	private JcUDimension() {}

	public static Dimension of(final Image pImage) {
		return new Dimension(pImage.getWidth(null), pImage.getHeight(null));
	}
}
