package jc.lib.format.html.elements;

import jc.lib.format.html.options.ElementOptions;

/** One row of a {@link jc.lib.format.html.builders.TableBuilder}; holds the row's attributes. */
public class TableRow {

	private final ElementOptions mOptions = new ElementOptions();

	/** @return the row's attributes, or "" */
	public String getOptions() {
		return mOptions.toString();
	}
}
