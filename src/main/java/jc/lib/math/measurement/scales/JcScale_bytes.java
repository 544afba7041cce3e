/*
 * Lists decimal data-size units starting from one byte, where each Factor is the unit's size in
 * bytes and each step is 1000 times the previous one. Names, suffixes and Factor are fixed per
 * constant and read through the JcIMeasurementScale getters, and toString returns what
 * JcUMeasurement.toString builds from the constant.
 */
package jc.lib.math.measurement.scales;

import jc.lib.math.measurement.JcIMeasurementScale;
import jc.lib.math.measurement.JcUMeasurement;

public enum JcScale_bytes implements JcIMeasurementScale {
	BYTE			("Byte"			, " byte"							, 1.0),
	/**
	 * Each step multiplies by 1000, so GIGA_BYTE is 1e9 bytes, while JcScale_biBytes.GIGA_BIBYTE
	 * is 1,073,741,824. Similarly named units in the two enums therefore count different numbers
	 * of bytes.
	 */
	KILO_BYTE		("Kilobyte"		, " KB"								, 1000 * BYTE.Factor),
	MEGA_BYTE		("Megabyte"		, " MB"								, 1000 * KILO_BYTE.Factor),
	GIGA_BYTE		("Gigabyte"		, " GB"								, 1000 * MEGA_BYTE.Factor),
	TERRA_BYTE		("Terrabyte"	, " TB"								, 1000 * GIGA_BYTE.Factor),
	PETA_BYTE		("Petabyte"		, " PB"								, 1000 * TERRA_BYTE.Factor),
	EXA_BYTE		("Exabyte"		, " EB"								, 1000 * PETA_BYTE.Factor),
	ZETTA_BYTE		("Zetabyte"		, " ZB"								, 1000 * EXA_BYTE.Factor),
	;
	
	public final String NameSingular;
	public final String NamePlural;
	public final String SuffixSingular;
	public final String SuffixPlural;
	public final double Factor;

	JcScale_bytes(final String pNameSingular, final String pNamePlural, final String pSuffixSingular, final String pSuffixPlural, final double pFactor) {
		this.NameSingular   = pNameSingular;
		this.NamePlural     = pNamePlural;
		this.SuffixSingular = pSuffixSingular;
		this.SuffixPlural   = pSuffixPlural;
		this.Factor         = pFactor;
	}
	/**
	 * Builds the plurals by appending "s", so "Megabyte" becomes "Megabytes" and " MB" becomes "
	 * MBs".
	 */
	JcScale_bytes(final String pNameSingular, final String pSuffixSingular, final double pFactor) {
		this(pNameSingular, pNameSingular+"s", pSuffixSingular, pSuffixSingular+"s", pFactor);
	}
	
	@Override	public String getName_singular()   { return this.NameSingular; }
	@Override	public String getName_plural()     { return this.NamePlural; }
	@Override	public String getSuffix_singular() { return this.SuffixSingular; }
	@Override	public String getSuffix_plural()   { return this.SuffixPlural; }
	@Override	public double getFactor()          { return this.Factor; }
	@Override	public String toString()           { return JcUMeasurement.toString(this); }
}
