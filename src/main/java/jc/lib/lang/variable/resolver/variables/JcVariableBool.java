/*
 * Holds a nullable Boolean, given directly or produced by a supplier that parses a parameter
 * string with JcUBool._toBoolR, and answers null-defaulted reads and mismatch checks.
 */
package jc.lib.lang.variable.resolver.variables;

import jc.lib.lang.variable.primitives.JcUBool;

public class JcVariableBool extends JcAVariable<Boolean> {

	public JcVariableBool() {}
	public JcVariableBool(Boolean pValue) { super(pValue); }
	public JcVariableBool(String pParamValue) { super(()->JcUBool._toBoolR(pParamValue)); }

	
	public boolean getValueOr(boolean pDefaultValueOnNull) {
		if(mValue != null) return mValue.booleanValue();		
		return pDefaultValueOnNull;
	}

	public boolean diverges(boolean pCheckValue) {
		// An unset or null variable diverges from every value, and returning here first keeps
		// getValue() from being unboxed while null.
		if(!isSet() || isNull()) return true;
		return (pCheckValue != getValue().booleanValue());
	}
}
