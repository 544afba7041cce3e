package jc.lib.container.pair;

/**
 * A key/value pair of strings.
 */
public class StringPair extends Pair<String, String> {
	public StringPair(final String pFirst, final String pSecond) {
		super(pFirst, pSecond);
	}
}
