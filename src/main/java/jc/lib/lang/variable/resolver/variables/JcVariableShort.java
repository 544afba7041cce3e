/*
 * Holds a nullable Short, given directly or produced by a supplier that parses a parameter string
 * with JcUShort._toShortR, and answers null-defaulted reads and mismatch checks.
 */
package jc.lib.lang.variable.resolver.variables;

import jc.lib.lang.variable.primitives.JcUShort;

public class JcVariableShort extends JcAVariable<Short> {

	public JcVariableShort() {}
	public JcVariableShort(Short pValue) { super(pValue); }
	public JcVariableShort(String pParamValue) { super(()->JcUShort._toShortR(pParamValue)); }

	public short getValueOr(short pDefaultValueOnNull) {
		if(mValue != null) return mValue.shortValue();		
		return pDefaultValueOnNull;
	}

	public boolean diverges(short pCheckValue) {
		// Unset or null counts as diverging, so returning here keeps the null from being unboxed
		// below.
		if(!isSet() || isNull()) return true;
		return (pCheckValue != getValue().shortValue());
	}
}
