package jc.lib.io.audio.mp3.tagimpl.v2;

import java.io.File;
import java.io.IOException;

import jc.lib.io.audio.mp3.InvalidTagException;
import jc.lib.io.audio.mp3.TagIf;
import jc.lib.io.audio.mp3.tagimpl.ID3Lib;
import jc.lib.io.audio.mp3.tagimpl.v2.v0.ID3v2_0_Frame;
import jc.lib.io.audio.mp3.tagimpl.v2.v3.ID3v2_3_Frame;
import jc.lib.io.files.JcRandomAccessFile;

/** An ID3v2 tag (v2.2, v2.3 or v2.4) from the start of a file. */
public class ID3v2_Tag implements TagIf {

	/**
	 * Reads the ID3v2 tag at the start of the file.
	 * @return the tag, or null if the file does not start with an "ID3" header
	 */
	public static ID3v2_Tag readTag(final JcRandomAccessFile pRaf, final File pFile) throws IOException {
		pRaf.seek(0);
		if (pRaf.length() < 10) return null;
		if (!TagIf.isValid(pRaf, 'I', 'D', '3')) return null;
		final int major = pRaf.readUnsignedByte();
		pRaf.readUnsignedByte(); // revision
		final int flags = pRaf.readUnsignedByte();
		ID3Lib.setPlainSizes(false);
		final int tagSize = ID3Lib.readSyncSafeInt(pRaf);
		final long tagEnd = Math.min(10L + tagSize, pRaf.length());

		final ID3v2_Tag ret = new ID3v2_Tag(major, pFile);
		if (major < 2 || major > 4) return ret; // unknown layout: only the header is known

		try {
			if (major >= 3 && (flags & 0x40) != 0) { // extended header
				ID3Lib.setPlainSizes(major == 3);
				final int extSize = ID3Lib.readSyncSafeInt(pRaf);
				pRaf.seek(pRaf.getFilePointer() + (major == 3 ? extSize : extSize - 4));
			}
			ID3Lib.setPlainSizes(major == 3);
			final int frameHeaderSize = major == 2 ? 6 : 10;
			while (pRaf.getFilePointer() + frameHeaderSize <= tagEnd) {
				final ID3v2_Frame frame = major == 2 ? ID3v2_0_Frame.readFrame(pRaf, pFile) : ID3v2_3_Frame.readFrame(pRaf, pFile);
				if (frame == null) break;
				ret.apply(frame);
			}
		} catch (final InvalidTagException e) {
			System.err.println("Invalid ID3v2 tag in file " + pFile + ": " + e.getMessage());
		} finally {
			ID3Lib.setPlainSizes(false);
		}
		return ret;
	}

	private final int	mHeaderMajor;
	private final File	mFile;
	private String		mTitle;
	private String		mArtist;
	private String		mAlbum;
	private int			mTrackNumber;

	private ID3v2_Tag(final int pHeaderMajor, final File pFile) {
		mHeaderMajor = pHeaderMajor;
		mFile = pFile;
	}

	private void apply(final ID3v2_Frame pFrame) {
		if (pFrame.getSize() < 1) return;
		switch (pFrame.getFrameType()) {
			case TIT2 :
			case TT2 :
				mTitle = textOf(pFrame);
				break;
			case TPE1 :
			case TP1 :
				mArtist = textOf(pFrame);
				break;
			case TALB :
			case TAL :
				mAlbum = textOf(pFrame);
				break;
			case TRCK :
			case TRK :
				mTrackNumber = parseTrack(textOf(pFrame));
				break;
			default :
				break;
		}
	}

	/** @return the frame's first text value without terminators, or null if empty or undecodable */
	private String textOf(final ID3v2_Frame pFrame) {
		String v;
		try {
			v = pFrame.getValue();
		} catch (final IllegalStateException e) {
			System.err.println("Cannot decode frame " + pFrame.getFrameType() + " in file " + mFile + ": " + e.getMessage());
			return null;
		}
		if (v == null) return null;
		final int end = v.indexOf('\0');
		if (end >= 0) v = v.substring(0, end);
		v = v.trim();
		return v.isEmpty() ? null : v;
	}

	/** "n/m" or "n" to n; 0 if not a number */
	static int parseTrack(final String pValue) {
		if (pValue == null) return 0;
		final int slash = pValue.indexOf('/');
		final String n = (slash >= 0 ? pValue.substring(0, slash) : pValue).trim();
		try {
			return Integer.parseInt(n);
		} catch (final NumberFormatException e) {
			return 0;
		}
	}

	@Override public String getTitle() {
		return mTitle;
	}

	@Override public String getArtist() {
		return mArtist;
	}

	@Override public String getAlbum() {
		return mAlbum;
	}

	@Override public int getTrackNumber() {
		return mTrackNumber;
	}

	/** @return 2, as in ID3v2.3 */
	@Override public int getVersionMajor() {
		return 2;
	}

	/** @return the version byte of the header: 2, 3 or 4, as in ID3v2.3 */
	@Override public int getVersionMinor() {
		return mHeaderMajor;
	}

	@Override public String toString() {
		return toString2();
	}

}
