package jc.lib.lang.exception.handling;

/** Named, predefined exception-handling policies, each backed by a {@link JcExceptionHandling} preset. */
public enum JcEExceptionHandling {
	/** print the full trace to SYSERR and show an error dialog ({@link JcExceptionHandling#MAJOR}) */
	TRACE_UI(JcExceptionHandling.MAJOR),
	;

	private final JcExceptionHandling<Object> mHandling;

	private JcEExceptionHandling(final JcExceptionHandling<Object> pHandling) {
		mHandling = pHandling;
	}

	public JcExceptionHandling<Object> getHandling() {
		return mHandling;
	}
}
