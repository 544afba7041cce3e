package jc.lib.io.files.formats;

/** How the values of a column are written; RAW_INT numbers bypass any NumberFormat. */
public enum TitleType {
	STRING, INT, DOUBLE, RAW_INT
}
