/*
 * Holds a nullable Byte, given directly or produced by a supplier that parses a parameter string
 * with JcUByte._toByteR, and answers null-defaulted reads and mismatch checks.
 */
package jc.lib.lang.variable.resolver.variables;

import jc.lib.lang.variable.primitives.JcUByte;

public class JcVariableByte extends JcAVariable<Byte> {

	public JcVariableByte() {}
	public JcVariableByte(Byte pValue) { super(pValue); }
	public JcVariableByte(String pParamValue) { super(()->JcUByte._toByteR(pParamValue)); }

	public byte getValueOr(byte pDefaultValueOnNull) {
		if(mValue != null) return mValue.byteValue();		
		return pDefaultValueOnNull;
	}

	public boolean diverges(byte pCheckValue) {
		// Unset or null counts as diverging, which also avoids unboxing a null getValue().
		if(!isSet() || isNull()) return true;
		return (pCheckValue != getValue().byteValue());
	}
}
