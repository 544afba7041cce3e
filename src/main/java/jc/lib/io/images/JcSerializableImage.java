package jc.lib.io.images;

import java.awt.image.BufferedImage;
import java.io.ObjectStreamException;
import java.io.Serializable;

/** A BufferedImage that can be Java-serialized: size, type and pixels are stored. */
public class JcSerializableImage extends BufferedImage implements Serializable {
	private static final long serialVersionUID = 2186408839711498386L;

	public JcSerializableImage(final int pWidth, final int pHeight, final int pImageType) {
		super(pWidth, pHeight, pImageType);
	}

	/** BufferedImage has no no-arg constructor, so the image is written as a {@link Data} record and rebuilt from it. */
	private Object writeReplace() throws ObjectStreamException {
		final int w = getWidth();
		final int h = getHeight();
		return new Data(w, h, getType(), getRGB(0, 0, w, h, null, 0, w));
	}

	private static class Data implements Serializable {
		private static final long serialVersionUID = -6230845366524735519L;

		private final int	mWidth;
		private final int	mHeight;
		private final int	mType;
		private final int[]	mArgb;

		Data(final int pWidth, final int pHeight, final int pType, final int[] pArgb) {
			mWidth = pWidth;
			mHeight = pHeight;
			mType = pType;
			mArgb = pArgb;
		}

		private Object readResolve() throws ObjectStreamException {
			final JcSerializableImage ret = new JcSerializableImage(mWidth, mHeight, mType);
			ret.setRGB(0, 0, mWidth, mHeight, mArgb, 0, mWidth);
			return ret;
		}
	}

}
