/*
 * Holds a nullable Integer, given directly or produced by a supplier that parses a parameter
 * string with JcUInt._toIntR, and answers null-defaulted reads and mismatch checks.
 */
package jc.lib.lang.variable.resolver.variables;

import jc.lib.lang.variable.primitives.JcUInt;

public class JcVariableInt extends JcAVariable<Integer> {

	public JcVariableInt() {}
	public JcVariableInt(Integer pValue) { super(pValue); }
	public JcVariableInt(String pParamValue) { super(()->JcUInt._toIntR(pParamValue)); }

	public int getValueOr(int pDefaultValueOnNull) {
		if(mValue != null) return mValue.intValue();		
		return pDefaultValueOnNull;
	}

	public boolean diverges(int pCheckValue) {
		// Unset or null counts as diverging, which also avoids unboxing a null getValue().
		if(!isSet() || isNull()) return true;
		return (pCheckValue != getValue().intValue());
	}
}
