package jc.lib.java.lang.exceptions.implementation.notimplemented;

/** Unchecked: a switch reached a value it does not handle. */
public class JcXNotImplementedCaseException extends JcXNotImplementedException {
	private static final long serialVersionUID = -1766069838785425137L;

	public JcXNotImplementedCaseException(final Object pCase) {
		super("Case not implemented: " + pCase + (pCase == null ? "" : " (" + pCase.getClass().getName() + ")"));
	}
}
