package jc.lib.lang.reflect;

import java.lang.reflect.Field;

/** Makes a field accessible for the scope of a try-with-resources block and restores the old accessibility on close. */
public class JcFieldAccess implements AutoCloseable {

	/** Thrown when the module system refuses access to a field. */
	public static class JcXInaccessibleObject extends Exception {
		private static final long serialVersionUID = 2306426532372307375L;

		public JcXInaccessibleObject(final Field pField, final Throwable pCause) {
			super("Field [" + pField + "] cannot be made accessible!", pCause);
		}
	}

	private final Field		mField;
	private final boolean	mWasAccessible;

	@SuppressWarnings("deprecation")
	public JcFieldAccess(final Field pField) throws JcXInaccessibleObject {
		mField = pField;
		mWasAccessible = pField.isAccessible();
		try {
			if (!pField.trySetAccessible()) throw new JcXInaccessibleObject(pField, null);
		} catch (final SecurityException e) {
			throw new JcXInaccessibleObject(pField, e);
		}
	}

	@Override public void close() {
		if (!mWasAccessible) mField.setAccessible(false);
	}
}
