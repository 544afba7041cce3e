package jc.lib.format.html.enums;

/** Horizontal alignment of a table cell; toString() gives the HTML value of the align attribute. */
public enum TableCellAlign {
	LEFT, CENTER, RIGHT, JUSTIFY;

	@Override
	public String toString() {
		return name().toLowerCase();
	}
}
