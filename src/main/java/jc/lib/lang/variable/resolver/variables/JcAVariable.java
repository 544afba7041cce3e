package jc.lib.lang.variable.resolver.variables;

import java.util.function.Supplier;

import jc.lib.lang.variable.JcVariable;

/** Base of the typed variables parsed from strings; the supplier runs at once, as subclasses read {@link #mValue} directly. */
public abstract class JcAVariable<T> implements JcVariable<T> {

	protected T				mValue;
	private final boolean	mSet;

	public JcAVariable() {
		mSet = false;
	}
	public JcAVariable(final T pValue) {
		mValue = pValue;
		mSet = true;
	}
	public JcAVariable(final Supplier<T> pValueSupplier) {
		mValue = pValueSupplier.get();
		mSet = true;
	}

	@Override public boolean isSet() {
		return mSet;
	}
	@Override public boolean isNull() {
		return mValue == null;
	}
	@Override public T getValue() {
		return mValue;
	}

	@Override public String toString() {
		return String.valueOf(mValue);
	}
}
