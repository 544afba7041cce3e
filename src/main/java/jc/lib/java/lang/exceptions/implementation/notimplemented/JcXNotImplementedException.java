package jc.lib.java.lang.exceptions.implementation.notimplemented;

/** Unchecked: a feature that is not implemented. */
public class JcXNotImplementedException extends UnsupportedOperationException {
	private static final long serialVersionUID = 4779384003711569367L;

	public JcXNotImplementedException() 						{ super(); }
	public JcXNotImplementedException(final String pMessage) 	{ super(pMessage); }
}
