package jc.lib.io.audio.mp3.tagimpl.v1;

import java.io.IOException;

import jc.lib.io.audio.mp3.TagIf;
import jc.lib.io.files.JcRandomAccessFile;
import jc.lib.lang.string.JcUString;

public class ID3v1_Tag implements TagIf {
	/**
	 * Reads a ID3 v1 Tag from the last 128 bytes of the file.
	 * 
	 * @param pRaf
	 *            the file to read the tag from
	 * @return a tag on success or <b>null if there is no ID3-Tag of version 1</b>
	 * @throws IOException
	 */
	public static ID3v1_Tag readTag(JcRandomAccessFile pRaf) throws IOException {

		// A v1 tag is the last 128 bytes. Shorter files cannot hold one.
		final long pos = pRaf.length() - 128;
		if (pos < 0) return null;
		pRaf.seek(pos);// jump back 128 bytes if possible

		// Fields are read only when the block passes the 'T','A','G' check; otherwise there is no
		// v1 tag.
		if (TagIf.isValid(pRaf, 'T', 'A', 'G')) {
			final String title = JcUString._trimToNull(pRaf.readString(30));
			final String artist = JcUString._trimToNull(pRaf.readString(30));
			final String album = JcUString._trimToNull(pRaf.readString(30));
			final String year = JcUString._trimToNull(pRaf.readString(4));

			// Start of the 30-byte comment, which follows 3+30+30+30+4 = 97 bytes of the block.
			final long pos2 = pRaf.getFilePointer();
			// Peek at comment bytes 28 and 29. A zero followed by a non-zero byte marks a track
			// number.
			pRaf.seek(pos2 + 28);
			final byte freeByte = pRaf.readByte();
			final byte tempTrackNo = pRaf.readByte();
			pRaf.seek(pos2); // restore position
			// With a track number the comment is only 28 bytes, so that number is not read as
			// text.
			final String comment = JcUString._trimToNull(pRaf.readString(freeByte == 0 && tempTrackNo != 0 ? 28 : 30));
			// The genre byte follows the full 30-byte comment field either way.
			pRaf.seek(pos2 + 30);
			final byte genreId = pRaf.readByte();

			return new ID3v1_Tag(title, artist, album, year, comment, genreId, freeByte == 0 ? tempTrackNo : 0);
		}
		return null;

	}

	public final String mTitle;
	public final String mArtist;
	public final String mAlbum;
	public final String mYear;
	public final String mComment;
	public final byte mGenreId, mTrackNo;

	private ID3v1_Tag(String pTitle, String pArtist, String pAlbum, String pYear, String pComment, byte pGenreId, byte pTempTrackNo) {
		super();
		this.mTitle = pTitle;
		this.mArtist = pArtist;
		this.mAlbum = pAlbum;
		this.mYear = pYear;
		this.mComment = pComment;
		this.mGenreId = pGenreId;
		this.mTrackNo = pTempTrackNo;
	}

	@Override
	public String getTitle() {
		return this.mTitle;
	}

	@Override
	public String getArtist() {
		return this.mArtist;
	}

	@Override
	public String getAlbum() {
		return this.mAlbum;
	}

	@Override
	public int getTrackNumber() {
		// Mask to read the byte unsigned, e.g. (byte) -56 gives track 200.
		return this.mTrackNo & 0xFF;
	}

	@Override
	public int getVersionMajor() {
		return 1;
	}

	@Override
	public int getVersionMinor() {
		return 0;
	}

	@Override
	public String toString() {
		return this.toString2();
	}

}
