package jc.lib.io.audio.mp3;

/** Signals a tag or frame whose size does not fit the file. */
public class InvalidTagException extends RuntimeException {
	private static final long serialVersionUID = -5271640328316424705L;

	public InvalidTagException(final String pMessage) {
		super(pMessage);
	}

}
