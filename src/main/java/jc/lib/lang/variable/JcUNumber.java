/*
 * Static helpers: a null-aware comparison of two Numbers by double value, English-locale decimal
 * formatting, and a lazily cached default-locale decimal separator.
 */
package jc.lib.lang.variable;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class JcUNumber	{
	public static <T extends Number, U extends Number> int compareTo(T pValue1, U pValue2, boolean pNullsFirst) {
		//TODO: optimierung nullsFirst
		if (pValue1==null && pValue2==null)
			return 0;
		if (pValue1 != null && pValue2 == null)
			return pNullsFirst?1:-1;
		if (pValue1 == null && pValue2 != null)
			return pNullsFirst?-1:1;
		// Both values are non-null here, so doubleValue decides; Integer 3 against Double 3.0
		// returns 0.
		if (pValue1!=null && pValue1.doubleValue() > pValue2.doubleValue() )
			return 1;
		if (pValue1.doubleValue() == pValue2.doubleValue())
			return 0;
		return -1;
	}

	
	public static String toString(double pValue, int pDecimals) {
		// Pattern "0" drops trailing zeros and the English symbols give '.'; 2.50 with 3 decimals
		// formats as "2.5".
		final DecimalFormat df = new DecimalFormat("0", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
 		df.setMaximumFractionDigits(pDecimals);
		return df.format(pValue);
	}
	public static String toString_full(double pValue) {
		return toString(pValue, 16);
	}

	/**
	 * Set on the first getDecimalSeparator call, so later default-locale changes are not seen.
	 */
	private static Locale 				sLocale					= null;
	private static DecimalFormatSymbols sDecimalFormatSymbols	= null;
	
	public static char getDecimalSeparator() {
		if (sLocale == null) {
			sLocale = Locale.getDefault();
		}
		if (sDecimalFormatSymbols == null) {
			sDecimalFormatSymbols = new DecimalFormatSymbols(sLocale);
		}
		return sDecimalFormatSymbols.getDecimalSeparator();
	}
}
