package jc.lib.gui.controls.valuable;

/** Validates the text of an {@link IValuableText}. */
public interface ITextValidator {
	boolean isValid(String pText);
}
