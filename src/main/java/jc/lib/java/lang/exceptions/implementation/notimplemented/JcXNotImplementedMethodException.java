package jc.lib.java.lang.exceptions.implementation.notimplemented;

/** Unchecked: an optional method that is not supported. */
public class JcXNotImplementedMethodException extends JcXNotImplementedException {
	private static final long serialVersionUID = -5305591725634916452L;

	public JcXNotImplementedMethodException() { super("Method not implemented"); }
}
