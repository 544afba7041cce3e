package jc.lib.io;

import jc.lib.io.encoding.JcEEncoding;
import jc.lib.lang.variable.JcUArray;

/**
 * Needed the handle a problem of java:<br>
 * byte[] array area is bigger than valid data - so instanceof(array).length gives the array-size and not the actual data-size.
 */
public class JcDataPacket {

	/** Convenience-value for an invalid {@link #mBytes} array. */
	private static final int NULL_LENGTH = -1;

	public final byte[] mBytes;
	public final int mOffset;
	public final int mLength;

	public JcDataPacket(byte[] pBytes, int pOffset, int pLength) {
		JcUArray._ensureValidAccess(pBytes, pOffset, pLength);
		this.mBytes = pBytes;
		this.mOffset = pOffset;
		this.mLength = pLength;
	}

	public JcDataPacket(byte[] pBytes, int pLength) {
		this(pBytes, 0, pLength);
	}

	public JcDataPacket(byte[] pBytes) {
		// pBytes.length is read before validation, so a null array fails here.
		this(pBytes, 0, pBytes.length);
	}

	/**
	 * @return
	 *         <ul>
	 *         <li>-1 if {@link #mBytes} is null</li>
	 *         <li>{@link #mLength} if {@link #mBytes} is not null</li>.
	 *         </ul>
	 */
	private int getBytesLen() {
		return this.mBytes == null ? NULL_LENGTH : this.mLength;
	}

	public int getOffset() {
		return this.mOffset;
	}

	/**
	 * @return a copy of the data (may be empty)
	 */
	public byte[] getDataCopy() {
		final byte[] ret = new byte[this.mLength];
		System.arraycopy(this.mBytes, this.mOffset, ret, 0, this.mLength);
		return ret;
	}

	/**
	 * @return a <b>direct reference</b> to the data if its not copied, or a <b>copy</b> of the data if <code>mOffset !=0 || mLength != mBytes.length</code>
	 */
	public byte[] getData() {
		// Returns the backing array itself when the packet covers all of it, so writes to the
		// result change this packet.
		if (this.mOffset == 0 && this.mLength == this.mBytes.length) return this.mBytes;
		return this.getDataCopy();
	}

	public void ensureValid() {
		if (this.mBytes == null) throw new IllegalStateException("JcDataPacker buffer is null!");
	}

	public void ensureLength(int pLength) {
		this.ensureValid();
		// ensureValid has already rejected a null buffer, so getBytesLen is mLength here and the
		// message matches the compared value.
		if (this.getBytesLen() != pLength) throw new IllegalStateException("JcDataPacker size should be '" + pLength + "' but is '" + this.mLength + "'!");
	}

	/**
	 * @return
	 *         <ul>
	 *         <li>empty string <code>""</code> if <code>mLength == 0</code></li>
	 *         <li>string representation of the data otherwise</li>
	 *         </ul>
	 */
	@Override
	public String toString() {
		// A missing buffer gives null, not the empty string used for a zero length.
		if (this.mBytes == null) return null;
		if (this.mLength == 0) return "";
		return new String(this.mBytes, this.mOffset, this.mLength, JcEEncoding.DEFAULT.to());
	}

}
