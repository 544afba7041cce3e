package jc.lib.gui.controls.valuable;

import java.awt.Color;

/** Contract of a "tag : value" text control. */
public interface IValuableText {
	/** background of a field with valid input */
	Color	COLOR_GOOD		= Color.WHITE;
	/** background of a field whose input could not be read */
	Color	COLOR_EXCEPTION	= new Color(255, 160, 160);

	void setText(String pText);
	String getText();
	void setEditable(boolean pEditable);

	void setTag(String pTag);
	String getTag();

	String getToString();

	void setValidator(ITextValidator pValidator);
}
