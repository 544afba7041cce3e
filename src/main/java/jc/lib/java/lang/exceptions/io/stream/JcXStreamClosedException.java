package jc.lib.java.lang.exceptions.io.stream;

/** Unchecked: an operation on a closed buffer or stream. */
public class JcXStreamClosedException extends IllegalStateException {
	private static final long serialVersionUID = 1931287003398520845L;

	public JcXStreamClosedException(final String pMessage) { super(pMessage); }
}
