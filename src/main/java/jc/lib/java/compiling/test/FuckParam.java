package jc.lib.java.compiling.test;

/** Demo parameter for {@link DoStuff}: holds and prints a string. */
public class FuckParam {

	private final String mText;

	public FuckParam(final String pText) {
		mText = pText;
	}

	@Override public String toString() {
		return mText;
	}
}
