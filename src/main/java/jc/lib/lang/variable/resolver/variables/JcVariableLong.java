/*
 * Holds a nullable Long, given directly or produced by a supplier that parses a parameter string
 * with JcULong._toLongR, and answers null-defaulted reads and mismatch checks.
 */
package jc.lib.lang.variable.resolver.variables;

import jc.lib.lang.variable.primitives.JcULong;

public class JcVariableLong extends JcAVariable<Long> {

	public JcVariableLong() {}
	public JcVariableLong(Long pValue) { super(pValue); }
	public JcVariableLong(String pParamValue) { super(()->JcULong._toLongR(pParamValue)); }

	public long getValueOr(long pDefaultValueOnNull) {
		if(mValue != null) return mValue.longValue();		
		return pDefaultValueOnNull;
	}

	public boolean diverges(long pCheckValue) {
		// Unset or null counts as diverging, which also avoids unboxing a null getValue().
		if(!isSet() || isNull()) return true;
		return (pCheckValue != getValue().longValue());
	}
}
