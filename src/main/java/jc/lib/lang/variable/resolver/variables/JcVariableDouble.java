/*
 * Holds a nullable Double, given directly or produced by a supplier that parses a parameter string
 * with JcUDouble._toDoubleR, and answers null-defaulted reads and mismatch checks.
 */
package jc.lib.lang.variable.resolver.variables;

import jc.lib.lang.variable.primitives.JcUDouble;

public class JcVariableDouble extends JcAVariable<Double> {

	public JcVariableDouble() {}
	public JcVariableDouble(Double pValue) { super(pValue); }
	public JcVariableDouble(String pParamValue) { super(()->JcUDouble._toDoubleR(pParamValue)); }

	public double getValueOr(double pDefaultValueOnNull) {
		if(mValue != null) return mValue.doubleValue();		
		return pDefaultValueOnNull;
	}

	public boolean diverges(double pCheckValue) {
		if(!isSet() || isNull()) return true;
		// Primitive != follows IEEE rules, so a stored NaN diverges even from NaN, while 0.0 and
		// -0.0 do not diverge.
		return (pCheckValue != getValue().doubleValue());
	}
}
