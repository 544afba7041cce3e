/*
 * Holds a nullable Float, given directly or produced by a supplier that parses a parameter string
 * with JcUFloat._toFloatR, and answers null-defaulted reads and mismatch checks.
 */
package jc.lib.lang.variable.resolver.variables;

import jc.lib.lang.variable.primitives.JcUFloat;

public class JcVariableFloat extends JcAVariable<Float> {

	public JcVariableFloat() {}
	public JcVariableFloat(Float pValue) { super(pValue); }
	public JcVariableFloat(String pParamValue) { super(()->JcUFloat._toFloatR(pParamValue)); }

	public float getValueOr(float pDefaultValueOnNull) {
		if(mValue != null) return mValue.floatValue();		
		return pDefaultValueOnNull;
	}

	public boolean diverges(float pCheckValue) {
		if(!isSet() || isNull()) return true;
		// Primitive != follows IEEE rules, so a stored NaN diverges even from NaN, while 0.0f and
		// -0.0f are equal.
		return (pCheckValue != getValue().floatValue());
	}
}
