/*
 * Gives implementing classes default hashCode_ and equals_ implementations, both derived from the
 * array getHashcodeEqualsProperties returns.
 */
package jc.lib.lang;

import jc.lib.lang.variable.JcUArray;

public interface JcIAutoHashCodeEquals {

	public Object[] getHashcodeEqualsProperties();

	default public int hashCode_() {
		final int prime = 31;
		int result = 1;
		for (final Object e : getHashcodeEqualsProperties()) {
			// Null properties contribute 0.
			result = prime * result + ((e == null) ? 0 : e.hashCode());
		}
		return result;
	}

	default public boolean equals_(final Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Requires the exact same class, so a subclass instance never equals a parent instance.
		if (getClass() != obj.getClass())
			return false;
		final JcIAutoHashCodeEquals other = (JcIAutoHashCodeEquals) obj;

		final Object ot[] = getHashcodeEqualsProperties();
		final Object oo[] = other.getHashcodeEqualsProperties();
		return JcUArray._equalsDeep(ot, oo);
	}

}
