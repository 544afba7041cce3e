/*
 * Wraps one ID3v2.3 tag frame read from an open random-access file. readFrame reads the header
 * (frame ID, size, two flag bytes), checks the size, then reads the body and builds a frame. It
 * then skips over frames whose ID has no ID3v2_FrameType constant. getValue decodes the body
 * lazily: the first body byte picks the text encoding, and the result is cached. The size getters
 * report the body alone, or the body plus the 10-byte header.
 */
package jc.lib.io.audio.mp3.tagimpl.v2.v3;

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

public class ID3v2_3_Frame implements ID3v2_Frame{

	public static ID3v2_3_Frame readFrame(JcRandomAccessFile pRAF, File pFile) {
		String frameID = null;
		try {
			frameID = pRAF.readString(4).trim();
			// A blank or otherwise rejected ID ends reading with null, so a caller can use null to
			// detect the padding or end of the frame list.
			if(!JcUString._isValidStr(frameID)) return null;
			final int size = ID3Lib.readSyncSafeInt(pRAF);
			final byte flag1 = pRAF.readByte();
			final byte flag2 = pRAF.readByte();

			// The size is checked against the whole file length before the buffer is allocated, so
			// a corrupt size fails with InvalidTagException instead of a huge allocation. When
			// pFile is null or not a regular file, only the negative check applies.
			if(size < 0 || pFile != null && pFile.isFile() && size > pFile.length()) throw new InvalidTagException("Invalid frame size: "+size+" for frame '"+frameID+"' in file "+pFile);

			final byte[] mBuffer = new byte[size];
			final int bytesRead = pRAF.read(mBuffer);

			// A short read means the frame runs past the end of the data, so it is rejected rather
			// than returned with trailing zero bytes.
			if(bytesRead != size)	throw new InvalidTagException("The sizes dont match: expected="+size+" but got "+bytesRead+" instead!");

			// valueOf throws IllegalArgumentException for an ID with no enum constant. The frame
			// body has already been consumed by then, so the handler below can continue with the
			// following frame.
			final ID3v2_FrameType frameType  = ID3v2_FrameType.valueOf(frameID);
			return new ID3v2_3_Frame(frameType, size, flag1, flag2, mBuffer);
		}catch (IllegalArgumentException e) {
			System.err.print("Invalid frame type encountered: '"+frameID+"' in file "+pFile);
			System.err.println("* "+JcUThread.getHere(0)+"\t"+e);
			// Each unknown frame in a row adds one recursive call, and the call returns the next
			// known frame or null.
			return readFrame(pRAF, pFile);
		}catch (ArrayIndexOutOfBoundsException | StringIndexOutOfBoundsException e) {
			System.err.println("* "+JcUThread.getHere(0)+"\t"+e);
			e.printStackTrace();
		}catch (InvalidTagException e) {throw e;
		}catch (IOException e) {e.printStackTrace();}
		return null;
	}

	////////////////////////////////////////////////////////////////////////////////////

	public final ID3v2_FrameType mFrameType;
	public final int mSize;
	public final byte mFlag1;
	public final byte mFlag2;
	private final byte[] mBuffer;

	private String mValue = null;

	private ID3v2_3_Frame(ID3v2_FrameType pFrameType, int pSize, byte pFlag1, byte pFlag2, byte[] pBuffer) {
		mFrameType	= pFrameType;
		mSize		= pSize;
		mFlag1		= pFlag1;
		mFlag2		= pFlag2;
		mBuffer		= pBuffer;
	}

	/**
	 * @return if the valued is stored inside a stringbuffer, this returns the size of this string buffer in bytes without including this Frames Size Header
	 */
	@Override
	public int getSize() {	return mSize;	}
	/**
	 * @return if the valued is stored inside a stringbuffer, this returns the size of this string buffer in bytes including this Frames Size Header
	 */
	@Override
	public int getSizeInclHeader() { return mSize+10;	}

	@Override
	public String getValue() {
		// The decoded string is cached, so the encoding byte is read and the charset chosen only
		// on the first call.
		if(mValue == null) {
			Charset cs;
			final int flag = (int)mBuffer[0];
			switch (flag) {
			case 0x00: cs = JcEEncoding.LATIN1_ISO_8859_1	.to(); break;
			case 0x01: cs = JcEEncoding.UTF_16LE_BOM		.to(); break;
			case 0x02: cs = JcEEncoding.UTF_16				.to(); break;
			case 0x03: cs = JcEEncoding.UTF_8				.to(); break;
			default: throw new IllegalStateException("Unknown String type: "+mBuffer[0]+": "+new String(mBuffer, 0, Math.min(mBuffer.length, 50)));
			}
			// The encoding byte is left out of the decoded text. For example, the bytes {0x03,
			// 'A', 'B'} select UTF-8 and decode to "AB".
			mValue = new String(mBuffer, 1, mBuffer.length-1, cs);
		}
		return mValue;
	}

	@Override
	public ID3v2_FrameType getFrameType() { return mFrameType; }

	@Override
	public String toString() {
		String s = "";
		// The preview covers at most 200 bytes. It drops zero bytes, such as string terminators,
		// and maps each other byte straight to a char. CR and LF are then shown as '@' so the
		// output stays on one line.
		for(int i = 0;i<Math.min(200, mBuffer.length);++i) {
			final byte b = mBuffer[i];
			if(b!=0)s+=(char)b;
		}
		return "Frame: [TAG:"+mFrameType+" ("+mSize+" bytes)]: '"+s.replace('\r', '@').replace('\n', '@')+"'";
	}
}
