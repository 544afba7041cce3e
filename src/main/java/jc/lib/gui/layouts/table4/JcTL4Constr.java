package jc.lib.gui.layouts.table4;

import java.awt.Component;
import java.awt.Rectangle;

/** Cell constraint of {@link JcTableLayout4}: row/column span and the bound component, which fills its cell(s). */
public class JcTL4Constr {
	private final int		mColSpan;
	private final int		mRowSpan;
	private final Component	mComponent;
	private Rectangle		mRectangle;

	/** spans one cell */
	public JcTL4Constr() {
		mColSpan = 1;
		mRowSpan = 1;
		mComponent = null;
	}

	/** copy of the template, bound to the component */
	public JcTL4Constr(final JcTL4Constr pTemplate, final Component pComponent) {
		mColSpan = pTemplate.mColSpan;
		mRowSpan = pTemplate.mRowSpan;
		mComponent = pComponent;
	}

	public Component getComponent() {
		return mComponent;
	}
	public int getColSpan() {
		return mColSpan;
	}
	public int getRowSpan() {
		return mRowSpan;
	}

	/** computes the component's bounds inside the spanned cells of the given size */
	public void setParentRectangle(final int pSpanWidth, final int pSpanHeight) {
		mRectangle = new Rectangle(0, 0, Math.max(0, pSpanWidth), Math.max(0, pSpanHeight));
	}

	/** bounds relative to the cell origin; null until {@link #setParentRectangle(int, int)} */
	public Rectangle getRectangle() {
		return mRectangle;
	}
}
