package jc.lib.io.images;

import java.awt.Dimension;
import java.awt.Rectangle;

/** How an image is fitted into a requested size. */
public enum JcEImageResizeStrategy {
	/** The requested size is the outer size; the old image is scaled to fit inside it with its ratio kept, the rest is background. */
	FIXED_FIT_INSIDE;

	/** @return the size of the new image */
	public Dimension getOuterImageDimension(final Dimension pOldDim, final Dimension pRequestedDim) {
		return new Dimension(pRequestedDim);
	}

	/** @return the size the old image is drawn with inside the outer size */
	public Dimension getInnerDrawingDimension(final Dimension pOldDim, final Dimension pOuterDim) {
		if (pOldDim.width <= 0 || pOldDim.height <= 0) return new Dimension(0, 0);
		final double scale = Math.min((double) pOuterDim.width / pOldDim.width, (double) pOuterDim.height / pOldDim.height);
		final int w = Math.min(pOuterDim.width, (int) Math.round(pOldDim.width * scale));
		final int h = Math.min(pOuterDim.height, (int) Math.round(pOldDim.height * scale));
		return new Dimension(w, h);
	}

	/**
	 * @param pWeightX 0 = left, 0.5 = centred, 1 = right
	 * @param pWeightY 0 = top, 0.5 = centred, 1 = bottom
	 * @return where the drawing dimension lies inside the outer dimension
	 */
	public Rectangle getInnerDrawingRectangle(final Dimension pOuterDim, final Dimension pDrawDim, final float pWeightX, final float pWeightY) {
		final int x = Math.round((pOuterDim.width - pDrawDim.width) * pWeightX);
		final int y = Math.round((pOuterDim.height - pDrawDim.height) * pWeightY);
		return new Rectangle(x, y, pDrawDim.width, pDrawDim.height);
	}

}
