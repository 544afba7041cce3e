package jc.lib.java.lang.exceptions.implementation;

/** An internal state that "cannot happen", i.e. a programming error. */
public class JcXImplementationError extends Error {
	private static final long serialVersionUID = -7153214585472906781L;

	public JcXImplementationError() 						{ super(); }
	public JcXImplementationError(final String pMessage) 	{ super(pMessage); }
}
