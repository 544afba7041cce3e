package jc.lib.gui.controls.valuable.impl.money;

/** A money amount, held in cents. */
public abstract class MoneyValue {
	protected final long mCents;

	protected MoneyValue(final long pCents) {
		mCents = pCents;
	}

	public long getCents() {
		return mCents;
	}

	/** the currency sign written after the amount */
	protected abstract String getCurrencySign();

	@Override public String toString() {
		final long abs = Math.abs(mCents);
		return (mCents < 0 ? "-" : "") + abs / 100 + "," + String.format("%02d", Long.valueOf(abs % 100)) + " " + getCurrencySign();
	}
}
