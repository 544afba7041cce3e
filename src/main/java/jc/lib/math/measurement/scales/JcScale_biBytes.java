/*
 * Lists binary data-size units starting from one byte, where each Factor is the unit's size in
 * bytes and each step is 1024 times the previous one. Names, suffixes and Factor are fixed per
 * constant and read through the JcIMeasurementScale getters, and toString returns what
 * JcUMeasurement.toString builds from the constant.
 */
package jc.lib.math.measurement.scales;

import jc.lib.math.measurement.JcIMeasurementScale;
import jc.lib.math.measurement.JcUMeasurement;

public enum JcScale_biBytes implements JcIMeasurementScale {
	BYTE			("Byte"			, " byte"							, 1.0),
	/**
	 * Factors grow as powers of 1024, so MEGA_BIBYTE = 1024 * 1024 = 1,048,576 bytes. ZETTA_BIBYTE
	 * reaches 1024^7, about 1.18e21, which a double holds exactly because it is a power of two.
	 */
	KILO_BIBYTE		("KiloBiByte"	, " KiB"							, 1024 * BYTE.Factor),
	MEGA_BIBYTE		("MegaBiByte"	, " MiB"							, 1024 * KILO_BIBYTE.Factor),
	GIGA_BIBYTE		("GigaBiByte"	, " GiB"							, 1024 * MEGA_BIBYTE.Factor),
	TERA_BIBYTE		("TeraBiByte"	, " TiB"							, 1024 * GIGA_BIBYTE.Factor),
	PETA_BIBYTE		("PetaBiByte"	, " PiB"							, 1024 * TERA_BIBYTE.Factor),
	EXA_BIBYTE		("ExaBiByte"	, " EiB"							, 1024 * PETA_BIBYTE.Factor),
	ZETTA_BIBYTE	("ZettaBiByte"	, " ZiB"							, 1024 * EXA_BIBYTE.Factor),
	;
	
	public final String NameSingular;
	public final String NamePlural;
	public final String SuffixSingular;
	public final String SuffixPlural;
	public final double Factor;

	JcScale_biBytes(final String pNameSingular, final String pNamePlural, final String pSuffixSingular, final String pSuffixPlural, final double pFactor) {
		this.NameSingular   = pNameSingular;
		this.NamePlural     = pNamePlural;
		this.SuffixSingular = pSuffixSingular;
		this.SuffixPlural   = pSuffixPlural;
		this.Factor         = pFactor;
	}
	/**
	 * Builds the plurals by appending "s", so "KiloBiByte" becomes "KiloBiBytes" and " KiB"
	 * becomes " KiBs".
	 */
	JcScale_biBytes(final String pNameSingular, final String pSuffixSingular, final double pFactor) {
		this(pNameSingular, pNameSingular+"s", pSuffixSingular, pSuffixSingular+"s", pFactor);
	}
	
	@Override	public String getName_singular()   	{ return this.NameSingular; }
	@Override	public String getName_plural()     	{ return this.NamePlural; }
	@Override	public String getSuffix_singular() 	{ return this.SuffixSingular; }
	@Override	public String getSuffix_plural()   	{ return this.SuffixPlural; }
	@Override	public double getFactor()          	{ return this.Factor; }
	/**
	 * Formatting is left to JcUMeasurement, which receives this constant.
	 */
	@Override	public String toString()           	{ return JcUMeasurement.toString(this); }
}
