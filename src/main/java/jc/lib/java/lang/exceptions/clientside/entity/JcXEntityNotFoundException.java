package jc.lib.java.lang.exceptions.clientside.entity;

/** Unchecked: a lookup by name or id found nothing. */
public class JcXEntityNotFoundException extends RuntimeException {
	private static final long serialVersionUID = 3373958167413236419L;

	public JcXEntityNotFoundException(final String pMessage) { super(pMessage); }
}
