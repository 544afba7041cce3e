package jc.lib.io.images;

/** Image orientation transforms, in the order of the EXIF orientation values 1 to 8 (as JcUImage.applyTransform(BufferedImage, Integer) names them). */
public enum JcEImageTransform {
	NORMAL(false), MIRROR(false), ROTATE_180(false), MIRROR_180(false), ROTATE_90(true), ROTATE_270(true), MIRROR_90(true), MIRROR_270(true);

	/** true if width and height swap (90° and 270° rotations) */
	public final boolean SwapSides;

	private JcEImageTransform(final boolean pSwapSides) {
		SwapSides = pSwapSides;
	}

}
