package jc.lib.gui.layouts;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/** Vertical stacking layout: every visible child gets the full inner width and its preferred height (clamped to its min/max). */
public class JcXLayout2 implements LayoutManager {

	public JcXLayout2() {}

	@Override public void addLayoutComponent(final String pName, final Component pComp) {}
	@Override public void removeLayoutComponent(final Component pComp) {}

	@Override public Dimension preferredLayoutSize(final Container pParent) {
		return size(pParent, false);
	}
	@Override public Dimension minimumLayoutSize(final Container pParent) {
		return size(pParent, true);
	}

	private static Dimension size(final Container pParent, final boolean pMin) {
		int w = 0, h = 0;
		for (final Component c : pParent.getComponents()) {
			if (!c.isVisible()) continue;
			final Dimension d = pMin ? c.getMinimumSize() : c.getPreferredSize();
			w = Math.max(w, d.width);
			h += d.height;
		}
		final Insets in = pParent.getInsets();
		return new Dimension(w + in.left + in.right, h + in.top + in.bottom);
	}

	@Override public void layoutContainer(final Container pParent) {
		final Insets in = pParent.getInsets();
		final int width = pParent.getWidth() - in.left - in.right;
		int y = in.top;
		for (final Component c : pParent.getComponents()) {
			if (!c.isVisible()) continue;
			final int h = Math.max(c.getMinimumSize().height, Math.min(c.getPreferredSize().height, c.getMaximumSize().height));
			c.setBounds(in.left, y, width, h);
			y += h;
		}
	}
}
