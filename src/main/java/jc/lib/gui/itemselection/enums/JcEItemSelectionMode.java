package jc.lib.gui.itemselection.enums;

/**
 * Determines which type of item selection to use.
 *
 */
public enum JcEItemSelectionMode {
	/**
	 * The mode decides which dialog the field's button opens. DATE modes need JcDay items;
	 * DIRECTORY and FILE modes need File items.
	 */
	OBJECT_SINGLE, OBJECT_MULTIPLE, OBJECT_CHECKED_MULTIPLE, DATE_SINGLE, DATE_MULTIPLE, DIRECTORY_OPEN, DIRECTORY_SAVE, FILE_SINGLE_OPEN, FILE_MULTIPLE_OPEN, FILE_SINGLE_SAVE, FILE_OR_DIR_MULTIPLE_OPEN
}
