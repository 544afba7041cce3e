package jc.lib.io.files.images;

import java.util.TreeSet;

import javax.imageio.ImageIO;

/** Image format names known to ImageIO. */
public final class JcUImageFormats {
	private JcUImageFormats() {}

	/** @return the sorted, lower-case, de-duplicated names of the formats ImageIO can write */
	public static TreeSet<String> getFormats() {
		final TreeSet<String> ret = new TreeSet<>();
		for (final String n : ImageIO.getWriterFormatNames()) {
			ret.add(n.toLowerCase());
		}
		return ret;
	}

	/** @return true for "jpg" and "jpeg", ignoring case */
	public static boolean isJPEG(final String pFormatName) {
		return "jpg".equalsIgnoreCase(pFormatName) || "jpeg".equalsIgnoreCase(pFormatName);
	}

}
