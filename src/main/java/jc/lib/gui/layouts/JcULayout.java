package jc.lib.gui.layouts;

import java.awt.Dimension;

/** Layout constants. */
public final class JcULayout {
	public static final Dimension MAX_DIM = new Dimension(Short.MAX_VALUE, Short.MAX_VALUE);

	private JcULayout() {}
}
