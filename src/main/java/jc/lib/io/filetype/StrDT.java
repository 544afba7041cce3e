package jc.lib.io.filetype;

import jc.lib.lang.debug.JcUDebug;

class StrDT extends JcFileTypeContentDetector { // TODO: make and add Boyer more strdetector as impl (not needed if max len is fairly small)
	private final String mString;
	private final int mCheckRange;
	private final int mBytesNeeded;

	/**
	 * @param pCheckRange limits the character count. should be >= length for best result
	 */
	public StrDT(final String pString, final int pCheckRange) {
		super(pString.getBytes());
		mString = pString.toLowerCase();
		mCheckRange = pCheckRange;
		mBytesNeeded = mString.getBytes().length;
	}

	@Override
	protected boolean matchesContent(final byte[] pBuf) {
		if (JcUDebug.isNextHaltEnabled()) {
			System.out.println("Stop here!");
			JcUDebug.setNextHaltDisabled();
		}

		final String mine  = mString;
		final int    maxLen = Math.min(mCheckRange, pBuf.length);
		// Only the first min(check range, buffer length) bytes are decoded with the platform
		// charset and compared case-insensitively, so text beyond the check range is never found.
		final String other = new String(pBuf, 0, maxLen).toLowerCase();
		return other.contains(mine);
	}

	@Override
	protected int getNeededByteRange() {
		return mBytesNeeded;
	}
}
