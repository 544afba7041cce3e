package jc.lib.gui.graphics;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;
import java.awt.image.ImageObserver;

/** Convenience wrapper around a Graphics2D. */
public class JcGraphics {
	private final Graphics2D mGraphics;

	public JcGraphics(final Graphics2D pGraphics) {
		mGraphics = pGraphics;
	}

	public void setMaxQuality() {
		JcUGraphics.setMaxQuality(mGraphics);
	}

	public void setColor(final Color pColor) {
		mGraphics.setColor(pColor);
	}

	public void fillRect(final float pX, final float pY, final float pWidth, final float pHeight) {
		mGraphics.fill(new Rectangle2D.Float(pX, pY, pWidth, pHeight));
	}

	public boolean drawImage(final Image pImage, final Rectangle pRect) {
		return mGraphics.drawImage(pImage, pRect.x, pRect.y, pRect.width, pRect.height, null);
	}

	public boolean drawImage(final Image pImage, final int pDx1, final int pDy1, final int pDx2, final int pDy2, final int pSx1, final int pSy1, final int pSx2, final int pSy2, final ImageObserver pObserver) {
		return mGraphics.drawImage(pImage, pDx1, pDy1, pDx2, pDy2, pSx1, pSy1, pSx2, pSy2, pObserver);
	}
}
