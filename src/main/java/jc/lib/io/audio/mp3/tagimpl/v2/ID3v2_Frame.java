package jc.lib.io.audio.mp3.tagimpl.v2;

/** One decoded ID3v2 frame. */
public interface ID3v2_Frame {

	int getSize();
	int getSizeInclHeader();
	/** @return the frame data decoded as text, using the encoding byte at its start */
	String getValue();
	ID3v2_FrameType getFrameType();

}
