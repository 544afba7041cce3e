package jc.lib.container.pair;

import java.util.Objects;

/**
 * An immutable 2-tuple; equality over both parts.
 */
public class Pair<T, U> {
	public final T	FIRST;
	public final U	SECOND;

	public Pair(final T pFirst, final U pSecond) {
		this.FIRST = pFirst;
		this.SECOND = pSecond;
	}

	public T getFirst() {
		return this.FIRST;
	}
	public U getSecond() {
		return this.SECOND;
	}

	@Override
	public boolean equals(final Object pObj) {
		if (this == pObj) return true;
		if (!(pObj instanceof Pair)) return false;
		final Pair<?, ?> other = (Pair<?, ?>) pObj;
		return Objects.equals(this.FIRST, other.FIRST) && Objects.equals(this.SECOND, other.SECOND);
	}

	@Override
	public int hashCode() {
		return Objects.hash(this.FIRST, this.SECOND);
	}

	@Override
	public String toString() {
		return "(" + this.FIRST + ", " + this.SECOND + ")";
	}
}
