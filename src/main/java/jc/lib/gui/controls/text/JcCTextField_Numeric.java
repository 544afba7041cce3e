/*
 * Keeps a numeric value in step with a text field. On each change event, typed text is parsed,
 * passed through JcUMath.minMax with mMinValue and mMaxValue, and stored in mValue. setValue and
 * setText write the value and show it with trailing zeroes removed. Unparsable text is ignored,
 * leaving the last valid value.
 */
package jc.lib.gui.controls.text;

import javax.swing.text.Document;

import jc.lib.lang.string.JcUString;
import jc.lib.math.JcUMath;

@SuppressWarnings("nls")
public class JcCTextField_Numeric extends JcCTextField {
	private static final long serialVersionUID = -4385813921278290511L;

	public enum ENumberType { LONG, DOUBLE}

	private ENumberType mNumberType = ENumberType.LONG;
	private double mValue = 0d;
	/**
	 * True while setText runs, so the change events raised by its own super.setText do not parse
	 * the text again.
	 */
	private volatile boolean mIgnoreEvents = false;
	private double mMinValue = -Double.MAX_VALUE, mMaxValue = Double.MAX_VALUE;

	public JcCTextField_Numeric() { super(); thisCTOR(); }
	public JcCTextField_Numeric(int pColumns) { super(pColumns); thisCTOR(); }
	/**
	 * setText is called again after thisCTOR so the initial text is parsed into mValue.
	 */
	public JcCTextField_Numeric(String pText) { super(pText); thisCTOR(); setText(pText); }
	public JcCTextField_Numeric(String pText, int pColumns) { super(pText, pColumns); thisCTOR(); setText(pText); }
	public JcCTextField_Numeric(Document pDoc, String pText, int pColumns) { super(pDoc, pText, pColumns); thisCTOR(); setText(pText); }

	private void thisCTOR() {
		this.EVENT_CHANGED.addListener(s -> textChanged());
	}

	public ENumberType getNumberType() 				{ return this.mNumberType;}
	public void setNumberType(ENumberType pNumberType) 	{ this.mNumberType = pNumberType;}

	public double getMinValue() 		{ return this.mMinValue;}
	public void setMinValue(double pMinValue) 	{ this.mMinValue = pMinValue;}
	public double getMaxValue() 		{ return this.mMaxValue;}
	public void setMaxValue(double pMaxValue) 	{ this.mMaxValue = pMaxValue;}
	public void setMinMaxValue(double pMinValue, double pMaxValue) 	{ setMinValue(pMinValue); setMaxValue(pMaxValue); }


	/**
	 * The value is turned into text as a double, so setValue(5L) first yields "5.0" before
	 * trailing zeroes are removed.
	 */
	public void setValue(long pValue) 		{ this.mValue = JcUMath.minMax(pValue, this.mMinValue, this.mMaxValue); super.setText(JcUString._removeTrailingZeroes(this.mValue+"")); }
	public void setValue(double pValue) 	{ this.mValue = JcUMath.minMax(pValue, this.mMinValue, this.mMaxValue); super.setText(JcUString._removeTrailingZeroes(this.mValue+"")); }
	/**
	 * Casting truncates toward zero: 2.9 gives 2 and -2.9 gives -2.
	 */
	public long getValueLong() 			{ return (long)this.mValue;}
	public double getValueDouble() 		{ return this.mValue;}
	@Override public void setText(String pText) {
		try {
			this.mIgnoreEvents = true;
			try {
				// Bad or null input makes parseDouble throw, which is swallowed, so the text and
				// the value stay as they were.
				setValue(Double.parseDouble(pText));
			}catch (final Exception e) {}
		}finally {
			this.mIgnoreEvents = false;
		}
	}

	private void textChanged() {
		if (this.mIgnoreEvents) return;
		try {
			// Typed text outside the bounds is limited in mValue but stays on screen as typed.
			this.mValue = JcUMath.minMax(Double.parseDouble(getText()), this.mMinValue, this.mMaxValue);
		} catch (final Exception e1) { /* eat */}
	}

}
