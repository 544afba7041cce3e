/*
 * Pairs each status with the text and foreground colour that the symbol panel shows for it, read
 * through getSymbol and getColor. NONE uses a single space and black.
 */
package jc.lib.gui.panel.status;

import java.awt.Color;

public enum JcEStatusSymbol {

	NONE	(" "				, Color.BLACK),
	WAITING	("\u2026"		, Color.GRAY),
	WORKING	("\u27F3"		, Color.BLUE),
	OK		("\u2714"		, Color.GREEN),
	WARNING	("\u26A0"		, Color.ORANGE),
	FAIL	("\u2718"		, Color.RED),
	;

	private final String mSymbol;
	private final Color mColor;

	JcEStatusSymbol( final String pSymbol, final Color pColor ) {
		mSymbol = pSymbol;
		mColor  = pColor ;
	}
	public String getSymbol() { return mSymbol; }
	public Color  getColor () { return mColor ; }
}
