package jc.lib.io.files.formats;

/** Column definition for table exports: a title and how its values are written. */
public class TitleDef {

	public String		Title;
	public TitleType	TitleType;

	public TitleDef(final String pTitle, final TitleType pTitleType) {
		Title = pTitle;
		TitleType = pTitleType;
	}

	@Override public String toString() {
		return Title + " (" + TitleType + ")";
	}

}
