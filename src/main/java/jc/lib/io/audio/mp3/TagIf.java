package jc.lib.io.audio.mp3;

import java.io.IOException;

import jc.lib.io.files.JcRandomAccessFile;

/** Common read-only view of an ID3 tag. */
public interface TagIf {

	String getTitle();
	String getArtist();
	String getAlbum();
	int getTrackNumber();
	int getVersionMajor();
	int getVersionMinor();

	/** @return a one-line summary: version, title, artist, album, track */
	default String toString2() {
		return getClass().getSimpleName() + " v" + getVersionMajor() + "." + getVersionMinor() + " [title=" + getTitle() + ", artist=" + getArtist() + ", album=" + getAlbum() + ", track=" + getTrackNumber() + "]";
	}

	/**
	 * Reads exactly pMagic.length bytes at the current position (the pointer stays after them) and compares them with pMagic.
	 * @return true if the bytes match pMagic
	 */
	static boolean isValid(final JcRandomAccessFile pRaf, final char... pMagic) throws IOException {
		if (pRaf.length() - pRaf.getFilePointer() < pMagic.length) return false;
		final String read = pRaf.readString(pMagic.length);
		return read.equals(new String(pMagic));
	}

}
