/*
 * Fixed set of application categories, each with a readable Title, such as "Text Formatters" for
 * TEXT_FORMATTERS.
 */
package jc.lib.lang.app;

public enum JcEAppCategory {
	SUPERVISION("Supervision") //
	, SCREEN("Screen") //
	, FILES("Files") //
	, DECODERS("Decoders") //
	, TEXT_FORMATTERS("Text Formatters") //
	, TIMERS("Timers") //
	, CPU("CPU") //
	, APP("App") //
	;

	public final String Title;

	private JcEAppCategory(String pTitle) {
		Title = pTitle;
	}

}
