package jc.lib.java.lang.exceptions.clientside.parameter;

/**
 * <p>Thrown to indicate that an array has been accessed with an illegal index. The index is either negative or greater than or equal to the size of the array.</p>
 */
public class JcXArrayIndexOutOfBoundsException extends JcXParameterInvalidException {
	private static final long serialVersionUID = -3160288513624529237L;

	public JcXArrayIndexOutOfBoundsException() 												{ super(); }
	public JcXArrayIndexOutOfBoundsException(final String pVarName) 						{ super(pVarName); }
	public JcXArrayIndexOutOfBoundsException(final Throwable pCause) 						{ super(pCause); }
	public JcXArrayIndexOutOfBoundsException(final String pReason, final Throwable pCause) 	{ super(pReason, pCause); }

	/**
	 * Index 5 with length 3 gives "Array index out of range: 5, Possible range: 0-2." pArray is
	 * only checked for null.
	 */
	public JcXArrayIndexOutOfBoundsException(int pTriedIndex, Object pArray, int pArrLen) {
		super("Array index out of range: "+pTriedIndex+", "
				+(pArray == null
				? "Array is null."
				: "Possible range: 0-"+(pArrLen-1)+"."
				));
	}

	/**
	 * Valid indexes run from 0 to pArrLen-1. pArray is used only for the message.
	 */
	public static void ensureValid(int pTriedIndex, Object pArray, int pArrLen) throws JcXArrayIndexOutOfBoundsException {
		if ((pTriedIndex < 0) || pArrLen <= pTriedIndex) throw new JcXArrayIndexOutOfBoundsException(pTriedIndex, pArray, pArrLen);
	}
}
