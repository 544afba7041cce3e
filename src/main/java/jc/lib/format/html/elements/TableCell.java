package jc.lib.format.html.elements;

import jc.lib.format.html.options.ElementOptions;

/** One cell of a {@link jc.lib.format.html.builders.TableBuilder}: content and colspan. */
public class TableCell {

	private final String	mContent;
	private int				mColSpan	= 1;

	public TableCell() {
		this(null);
	}
	public TableCell(final String pContent) {
		mContent = pContent;
	}

	public String getContent() {
		return mContent;
	}

	public void setColSpan(final int pColSpan) {
		mColSpan = pColSpan;
	}

	/** @return the cell's attributes, e.g. " colspan='2'", or "" */
	public String getOptions() {
		final ElementOptions opts = new ElementOptions();
		opts.addOption("colspan", mColSpan, 1);
		return opts.toString();
	}
}
