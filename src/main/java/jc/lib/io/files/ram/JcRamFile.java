package jc.lib.io.files.ram;

/** A named file held in memory. */
public class JcRamFile {

	private final String	mName;
	private final byte[]	mData;

	public JcRamFile(final String pName, final byte[] pData) {
		mName = pName;
		mData = pData;
	}

	public String getName() {
		return mName;
	}

	public byte[] getData() {
		return mData;
	}

	@Override public String toString() {
		return mName + " (" + (mData == null ? 0 : mData.length) + " bytes)";
	}

}
