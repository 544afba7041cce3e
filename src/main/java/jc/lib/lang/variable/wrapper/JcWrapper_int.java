package jc.lib.lang.variable.wrapper;

import java.util.concurrent.atomic.AtomicInteger;

/** Thread-safe mutable int holder. */
public class JcWrapper_int {

	private final AtomicInteger mValue = new AtomicInteger();

	public void add(final int pDelta) {
		mValue.addAndGet(pDelta);
	}

	@Override public String toString() {
		return String.valueOf(mValue.get());
	}
}
