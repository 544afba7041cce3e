package jc.lib.lang.variable.wrapper;

/** Mutable holder of one value, e.g. for lambdas. */
public class JcWrapper<T> {

	private T mValue;

	public T getValue() {
		return mValue;
	}
	public void setValue(final T pValue) {
		mValue = pValue;
	}
}
