package jc.lib.io.audio.mp3.tagimpl;

import java.io.IOException;

import jc.lib.io.files.JcRandomAccessFile;

/** Size readers for ID3v2 tags. */
public final class ID3Lib {
	private ID3Lib() {}

	private static final ThreadLocal<Boolean> sPlainSizes = ThreadLocal.withInitial(() -> Boolean.FALSE);

	/**
	 * ID3v2.3 stores frame sizes as plain 32-bit numbers, v2.4 and the tag header as sync-safe ones (7 bits per byte).
	 * The tag reader sets this for the frames of the tag it reads on the current thread.
	 */
	public static void setPlainSizes(final boolean pPlain) {
		sPlainSizes.set(Boolean.valueOf(pPlain));
	}

	/** Reads a 4-byte big-endian size: sync-safe, or plain while {@link #setPlainSizes(boolean)} is set. */
	public static int readSyncSafeInt(final JcRandomAccessFile pRaf) throws IOException {
		final int b0 = pRaf.readUnsignedByte();
		final int b1 = pRaf.readUnsignedByte();
		final int b2 = pRaf.readUnsignedByte();
		final int b3 = pRaf.readUnsignedByte();
		if (sPlainSizes.get().booleanValue()) return b0 << 24 | b1 << 16 | b2 << 8 | b3;
		return (b0 & 0x7F) << 21 | (b1 & 0x7F) << 14 | (b2 & 0x7F) << 7 | b3 & 0x7F;
	}

	/** Reads a 3-byte big-endian size, as ID3v2.2 frames store it (plain 8 bits per byte). */
	public static int readSyncSafeInt_3bytes(final JcRandomAccessFile pRaf) throws IOException {
		final int b0 = pRaf.readUnsignedByte();
		final int b1 = pRaf.readUnsignedByte();
		final int b2 = pRaf.readUnsignedByte();
		return b0 << 16 | b1 << 8 | b2;
	}

}
