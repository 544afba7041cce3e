package jc.lib.gui.panel.painting;

import java.awt.Graphics;

import javax.swing.JPanel;

/**
 * JPanel whose painting is split into numbered phases: 1-6 are Swing's own (background, UI delegate),
 * then 7 before the children, 8 the children, 9 after the children.
 */
public class JcCPaintPanel extends JPanel {
	private static final long serialVersionUID = -2140426040574211474L;

	public JcCPaintPanel() {}

	@Override
	protected void paintComponent(final Graphics pG) {
		super.paintComponent(pG);
		this.paint7_preChildren(pG);
	}

	@Override
	protected void paintChildren(final Graphics pG) {
		this.paint8_Children(pG);
		this.paint9_postChildren(pG);
	}

	/** paints on the background, below border and children */
	protected void paint7_preChildren(final Graphics pG) {}

	/** paints the child components */
	protected void paint8_Children(final Graphics pG) {
		super.paintChildren(pG);
	}

	/** paints on top of the children */
	protected void paint9_postChildren(final Graphics pG) {}

}
