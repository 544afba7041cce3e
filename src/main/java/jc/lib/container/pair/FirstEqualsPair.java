/*
 * Pair whose equals and hashCode look only at FIRST, so two pairs with equal first elements count
 * as equal whatever their second elements hold.
 */
package jc.lib.container.pair;

import jc.lib.lang.JcUObject;

public class FirstEqualsPair<T, U> extends Pair<T, U> {

	public FirstEqualsPair(final T pFirst, final U pSecond) {
		super(pFirst, pSecond);
	}

	@Override
	public boolean equals(final Object pObj) {
		return pObj instanceof FirstEqualsPair && JcUObject._equals(FIRST, ((FirstEqualsPair<?, ?>) pObj).FIRST);
	}

	@Override
	public int hashCode() {
		return JcUObject._hashCode(FIRST);
	}

}
