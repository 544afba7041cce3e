package jc.lib.lang.string;

/** StringBuilder that puts a separator between items; appendText adds raw text without one. */
public class JcStringBuilder {

	private final StringBuilder	mSB	= new StringBuilder();
	private final String		mSeparator;
	private int					mItemCount;

	public JcStringBuilder(final String pSeparator) {
		mSeparator = pSeparator == null ? "" : pSeparator;
	}

	/** appends the separator (except before the first item), then pItem ("null" for null) */
	public JcStringBuilder appendItem(final String pItem) {
		if (mItemCount > 0) mSB.append(mSeparator);
		mSB.append(pItem);
		++mItemCount;
		return this;
	}

	/** appends pText as it is, without a separator; does not count as an item */
	public JcStringBuilder appendText(final String pText) {
		mSB.append(pText);
		return this;
	}

	@Override
	public String toString() {
		return mSB.toString();
	}
}
