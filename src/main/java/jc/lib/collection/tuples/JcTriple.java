package jc.lib.collection.tuples;

/**
 * A generic 3-tuple.
 */
public class JcTriple<A, B, C> {
	public final A	First;
	public final B	Second;
	public final C	Third;

	public JcTriple(final A pFirst, final B pSecond, final C pThird) {
		this.First = pFirst;
		this.Second = pSecond;
		this.Third = pThird;
	}

	@Override
	public String toString() {
		return "(" + this.First + ", " + this.Second + ", " + this.Third + ")";
	}
}
