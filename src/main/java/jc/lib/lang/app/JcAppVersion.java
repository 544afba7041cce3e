package jc.lib.lang.app;

/** App version major.minor.security plus release state, ordered by these in turn. */
public class JcAppVersion implements Comparable<JcAppVersion> {

	public final int				mMajor;
	public final int				mMinor;
	public final int				mSecurity;
	public final JcEAppReleaseState	mState;

	public JcAppVersion(final int pMajor, final int pMinor, final int pSecurity, final JcEAppReleaseState pState) {
		mMajor = pMajor;
		mMinor = pMinor;
		mSecurity = pSecurity;
		mState = pState;
	}

	@Override public int compareTo(final JcAppVersion pOther) {
		int c = Integer.compare(mMajor, pOther.mMajor);
		if (c != 0) return c;
		c = Integer.compare(mMinor, pOther.mMinor);
		if (c != 0) return c;
		c = Integer.compare(mSecurity, pOther.mSecurity);
		if (c != 0) return c;
		final int s1 = mState == null ? -1 : mState.ordinal();
		final int s2 = pOther.mState == null ? -1 : pOther.mState.ordinal();
		return Integer.compare(s1, s2);
	}

	@Override public String toString() {
		final String v = mMajor + "." + mMinor + "." + mSecurity;
		return mState == null ? v : v + " " + mState;
	}
}
