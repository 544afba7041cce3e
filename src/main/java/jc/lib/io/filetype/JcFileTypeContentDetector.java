package jc.lib.io.filetype;

/** Base of file-type sniffers: a detector looks at the first bytes of a file and says whether they match. */
public abstract class JcFileTypeContentDetector {

	private final byte[] mSignature;

	public JcFileTypeContentDetector(final byte[] pSignature) {
		mSignature = pSignature;
	}

	public byte[] getSignature() {
		return mSignature;
	}

	/** @return true if the file start holds at least the needed bytes and they match */
	public boolean matches(final byte[] pFileStart) {
		if (pFileStart == null || pFileStart.length < getNeededByteRange()) return false;
		return matchesContent(pFileStart);
	}

	protected abstract boolean matchesContent(byte[] pBuf);

	/** @return how many bytes of the file start this detector needs */
	protected abstract int getNeededByteRange();

}
