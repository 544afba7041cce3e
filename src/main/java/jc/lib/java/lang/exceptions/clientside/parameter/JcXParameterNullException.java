package jc.lib.java.lang.exceptions.clientside.parameter;

/** Unchecked: a parameter that must not be null was null. */
public class JcXParameterNullException extends JcXParameterInvalidException {
	private static final long serialVersionUID = -2440317625010945727L;

	public JcXParameterNullException(final String pMessage) { super(pMessage); }

	/** @throws JcXParameterNullException naming pParamName if pValue is null */
	public static void ensureNotNull(final String pParamName, final Object pValue) {
		if (pValue == null) throw new JcXParameterNullException("Parameter [" + pParamName + "] must not be null!");
	}

	/** @throws JcXParameterNullException with a generic message if pValue is null */
	public static void ensureNotNull_silent(final Object pValue) {
		if (pValue == null) throw new JcXParameterNullException("Parameter must not be null!");
	}
}
