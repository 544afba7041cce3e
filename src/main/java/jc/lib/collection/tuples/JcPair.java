package jc.lib.collection.tuples;

import java.util.Map;
import java.util.Objects;

/**
 * A generic 2-tuple; also a Map.Entry (First is the key, Second the value).
 */
public class JcPair<A, B> implements Map.Entry<A, B> {
	public final A	First;
	public final B	Second;

	public JcPair(final A pFirst, final B pSecond) {
		this.First = pFirst;
		this.Second = pSecond;
	}

	@Override
	public A getKey() {
		return this.First;
	}
	@Override
	public B getValue() {
		return this.Second;
	}
	/** the pair is immutable */
	@Override
	public B setValue(final B pValue) {
		throw new UnsupportedOperationException("JcPair is immutable");
	}

	@Override
	public boolean equals(final Object pObj) {
		if (this == pObj) return true;
		if (!(pObj instanceof Map.Entry)) return false;
		final Map.Entry<?, ?> other = (Map.Entry<?, ?>) pObj;
		return Objects.equals(this.First, other.getKey()) && Objects.equals(this.Second, other.getValue());
	}
	/** as specified by Map.Entry */
	@Override
	public int hashCode() {
		return Objects.hashCode(this.First) ^ Objects.hashCode(this.Second);
	}

	@Override
	public String toString() {
		return this.First + "=" + this.Second;
	}
}
