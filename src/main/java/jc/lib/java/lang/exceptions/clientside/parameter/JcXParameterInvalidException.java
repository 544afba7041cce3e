package jc.lib.java.lang.exceptions.clientside.parameter;

/** Unchecked: the caller passed a bad argument. */
public class JcXParameterInvalidException extends IllegalArgumentException {
	private static final long serialVersionUID = 6084519318726503318L;

	public JcXParameterInvalidException() 												{ super(); }
	public JcXParameterInvalidException(final String pMessage) 							{ super(pMessage); }
	public JcXParameterInvalidException(final Throwable pCause) 						{ super(pCause); }
	public JcXParameterInvalidException(final String pMessage, final Throwable pCause) 	{ super(pMessage, pCause); }
}
