package jc.lib.lang.string;

/** Immutable pair of opening and closing chars that enclose a region which must not be split. */
public class JcDelimiterPair {

	public static final JcDelimiterPair	QUOTES			= new JcDelimiterPair('"', '"');
	public static final JcDelimiterPair	ROUND_BRACKETS	= new JcDelimiterPair('(', ')');

	public final char Opening, Closing;

	public JcDelimiterPair(final char pOpening, final char pClosing) {
		Opening = pOpening;
		Closing = pClosing;
	}

	/** @return true if pChar is the opening or the closing char */
	public boolean is(final char pChar) {
		return pChar == Opening || pChar == Closing;
	}

	/** @return pText without one enclosing Opening...Closing pair, if it has one */
	public String trim(final String pText) {
		if (pText == null || pText.length() < 2) return pText;
		if (pText.charAt(0) != Opening || pText.charAt(pText.length() - 1) != Closing) return pText;
		return pText.substring(1, pText.length() - 1);
	}

	@Override
	public String toString() {
		return "" + Opening + Closing;
	}
}
