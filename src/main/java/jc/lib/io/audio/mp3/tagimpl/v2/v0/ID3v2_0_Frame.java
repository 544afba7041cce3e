/*
 * Reads one frame whose header is a 3-character ID plus a 3-byte size, then keeps its payload for
 * decoding. readFrame consumes header and payload from the current file pointer, so calls must run
 * in file order. getValue decodes the payload lazily and caches the text.
 */
package jc.lib.io.audio.mp3.tagimpl.v2.v0;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;

import jc.lib.io.audio.mp3.InvalidTagException;
import jc.lib.io.audio.mp3.tagimpl.ID3Lib;
import jc.lib.io.audio.mp3.tagimpl.v2.ID3v2_Frame;
import jc.lib.io.audio.mp3.tagimpl.v2.ID3v2_FrameType;
import jc.lib.io.encoding.JcEEncoding;
import jc.lib.io.files.JcRandomAccessFile;
import jc.lib.lang.string.JcUString;
import jc.lib.lang.thread.JcUThread;

public class ID3v2_0_Frame implements ID3v2_Frame {

	public static ID3v2_0_Frame readFrame(JcRandomAccessFile pRAF, File pFile) {
		String frameID = null;
		try {
			frameID = pRAF.readString(3).trim();
			// trim() also strips zero bytes, so three zero padding bytes give an empty ID here.
			if (!JcUString._isValidStr(frameID)) return null;
			final int size = ID3Lib.readSyncSafeInt_3bytes(pRAF);
			final long remaining = pRAF.length() - pRAF.getFilePointer();
			// The size is checked before allocating, so a corrupt header cannot request a huge
			// buffer. For example, size 5000 with 1200 bytes left throws.
			if (size < 0 || size > remaining) throw new InvalidTagException("The sizes dont match: expected=" + size + " but only " + remaining + " bytes remain!");
			final byte[] mBuffer = new byte[size];
			// A short read is treated as a corrupt tag, like a size mismatch.
			final int bytesRead = pRAF.read(mBuffer);
			if (bytesRead != size) throw new InvalidTagException("The sizes dont match: expected=" + size + " but got " + bytesRead + " instead!");
			// valueOf runs after the payload is read, so on an unknown ID the pointer already sits
			// past this frame.
			final ID3v2_FrameType frameType = ID3v2_FrameType.valueOf(frameID);
			return new ID3v2_0_Frame(frameType, size, mBuffer);
		} catch (IllegalArgumentException e) {
			System.err.print("Invalid frame type encountered: '" + frameID + "' in file " + pFile);
			e.printStackTrace();
			System.err.println("* " + JcUThread.getHere(0) + "\t" + e);
			// Skips the unknown frame by reading the next one. Each unknown frame in a row adds
			// one recursion level.
			return readFrame(pRAF, pFile);
		} catch (ArrayIndexOutOfBoundsException | StringIndexOutOfBoundsException e) {
			System.err.println("* " + JcUThread.getHere(0) + "\t" + e);
			e.printStackTrace();
		} catch (InvalidTagException e) {
			throw e;
		} catch (final IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	public final ID3v2_FrameType mFrameType;
	public final int mSize;

	private final byte[] mBuffer;

	private ID3v2_0_Frame(ID3v2_FrameType pFrameType, int pSize, byte[] pBuffer) {
		super();
		mFrameType = pFrameType;
		mSize = pSize;
		mBuffer = pBuffer;
	}

	@Override
	public int getSize() {
		return mSize;
	}

	/**
	 * Includes the tag (3 bytes), and the size (+3 bytes, for a total of 6)
	 */
	@Override
	public int getSizeInclHeader() {
		// The header is 6 bytes: a 3-byte ID and a 3-byte size. A 20-byte payload gives 26.
		return mSize + 6;
	}

	/**
	 * Filled on the first getValue call and reused after that.
	 */
	private String mValue = null;

	@Override
	public String getValue() {
		if (mValue == null) {
			final int flag = mBuffer[0];
			final Charset cs;
			// first byte of the frame data selects the text encoding
			switch (flag) {
				case 0 :
					cs = JcEEncoding.LATIN1_ISO_8859_1.to();
					break;
				case 1 :
					cs = JcEEncoding.UTF_16LE_BOM.to();
					break;
				case 2 :
					cs = JcEEncoding.UTF_16.to();
					break;
				case 3 :
					cs = JcEEncoding.UTF_8.to();
					break;
				default :
					throw new IllegalStateException("Unknown String type: " + mBuffer[0] + ": " + new String(mBuffer, 0, Math.min(mBuffer.length, 50)));
			}
			// Skips the encoding byte. For example, the buffer 0,'A','B' decodes as Latin-1 to
			// "AB".
			mValue = new String(mBuffer, 1, mBuffer.length - 1, cs);
		}
		return mValue;
	}

	@Override
	public ID3v2_FrameType getFrameType() {
		return mFrameType;
	}

	@Override
	public String toString() {
		String s = "";
		// Shows at most 200 payload bytes, drops zeros and casts each byte to a char. CR and LF
		// become '@' so the text stays on one line.
		for (int i = 0; i < Math.min(200, mBuffer.length); i++) {
			final byte b = mBuffer[i];
			if (b == 0) continue;
			s += (char) b;
		}
		return "Frame: [TAG:" + mFrameType + " (" + mSize + " bytes)]: '" + s.replace('\r', '@').replace('\n', '@') + "'";
	}

}
