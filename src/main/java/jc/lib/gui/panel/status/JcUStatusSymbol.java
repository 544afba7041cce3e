/*
 * Holds the same symbol strings as JcEStatusSymbol as plain constants, for code that needs the
 * text without the enum.
 */
package jc.lib.gui.panel.status;

public class JcUStatusSymbol {

	public static final String STRING_NONE    = " ";
	public static final String STRING_WAITING = "\u2026";
	public static final String STRING_WORKING = "\u27F3";
	public static final String STRING_OK      = "\u2714";
	public static final String STRING_WARNING = "\u26A0";
	public static final String STRING_FAIL    = "\u2718";

}
