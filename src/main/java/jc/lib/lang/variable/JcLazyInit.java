package jc.lib.lang.variable;

import java.util.function.Supplier;

/** Computes a value once on the first {@link #getValue()} and caches it. */
public class JcLazyInit<T> {

	private final Supplier<T>	mSupplier;
	private boolean				mInitialized;
	private T					mValue;

	public JcLazyInit(final Supplier<T> pSupplier) {
		mSupplier = pSupplier;
	}

	public synchronized T getValue() {
		if (!mInitialized) {
			mValue = mSupplier.get();
			mInitialized = true;
		}
		return mValue;
	}
}
