package jc.lib.io.audio.mp3.tagimpl;

import java.util.ArrayList;
import java.util.List;

import jc.lib.io.audio.mp3.TagIf;

/** Several tags of one file in priority order (v2 first, then v1): each getter returns the first value that is set. */
public class MultiTag implements TagIf {

	private final ArrayList<TagIf> mTags;

	public MultiTag(final List<? extends TagIf> pTags) {
		mTags = new ArrayList<>(pTags);
	}

	@Override public String getTitle() {
		for (final TagIf t : mTags) {
			if (t.getTitle() != null) return t.getTitle();
		}
		return null;
	}

	@Override public String getArtist() {
		for (final TagIf t : mTags) {
			if (t.getArtist() != null) return t.getArtist();
		}
		return null;
	}

	@Override public String getAlbum() {
		for (final TagIf t : mTags) {
			if (t.getAlbum() != null) return t.getAlbum();
		}
		return null;
	}

	@Override public int getTrackNumber() {
		for (final TagIf t : mTags) {
			if (t.getTrackNumber() != 0) return t.getTrackNumber();
		}
		return 0;
	}

	@Override public int getVersionMajor() {
		return mTags.isEmpty() ? 0 : mTags.get(0).getVersionMajor();
	}

	@Override public int getVersionMinor() {
		return mTags.isEmpty() ? 0 : mTags.get(0).getVersionMinor();
	}

	@Override public String toString() {
		return toString2();
	}

}
