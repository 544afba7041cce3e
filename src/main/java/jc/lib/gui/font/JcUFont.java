package jc.lib.gui.font;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;

/** Font helpers: measures (multi-line) text without needing a display. */
public final class JcUFont {
	private static final FontRenderContext sFRC = new FontRenderContext(null, true, true);

	private JcUFont() {}

	/** width = widest line, height = number of lines (split on \n) times the line height */
	public static Dimension getTextDimension(final Font pFont, final String pText) {
		final String[] lines = pText.split("\n", -1);
		int width = 0;
		for (final String l : lines) {
			width = Math.max(width, getTextWidth(pFont, l));
		}
		final int lineHeight = (int) Math.ceil(pFont.getLineMetrics("Ag", sFRC).getHeight());
		return new Dimension(width, lineHeight * lines.length);
	}

	public static int getTextWidth(final Font pFont, final String pText) {
		if (pText == null || pText.isEmpty()) return 0;
		final Rectangle2D r = pFont.getStringBounds(pText, sFRC);
		return (int) Math.ceil(r.getWidth());
	}
}
