/*
 * Lists volume units measured in cubic nanometers, the first constant, whose Factor is 1.0. Cubic
 * metric entries multiply by the cube of each linear step. Liter entries reuse those cubic Factors
 * instead of forming their own chain. Imperial entries start from the cubic inch, and the UK fluid
 * measures descend from FLUID_OUNCE. Each Factor reads only constants declared above it, so moving
 * an entry above the entry it depends on fails to compile. The getters expose the fixed values,
 * and toString returns what JcUMeasurement.toString builds from the constant.
 */
package jc.lib.math.measurement.scales;

import jc.lib.math.measurement.JcIMeasurementScale;
import jc.lib.math.measurement.JcUMeasurement;

public enum JcScale_volume implements JcIMeasurementScale {
	CUBIC_NANOMETER		("Cubic Nanometer"					, " nm\u00b3"		, 1.0),
	/**
	 * A cubic step is the cube of the linear ratio: 1000³ = 1_000_000_000, which fits in an int
	 * before being widened to double.
	 */
	CUBIC_MICROMETER	("Cubic Micrometer"					, " \u00b5m\u00b3"	, CUBIC_NANOMETER.Factor * 1_000_000_000),
	CUBIC_MILLIMETER	("Cubic Millimeter"					, " mm\u00b3"		, CUBIC_MICROMETER.Factor * 1_000_000_000),
	CUBIC_CENTIMETER	("Cubic Centimeter"					, " cm\u00b3"		, CUBIC_MILLIMETER.Factor * 1_000),
	CUBIC_DECIMETER		("Cubic Decimeter"					, " dm\u00b3"		, CUBIC_CENTIMETER.Factor * 1_000),
	CUBIC_METER			("Cubic Meter"						, " m\u00b3"		, CUBIC_DECIMETER.Factor * 1_000),
	CUBIC_KILOMETER		("Cubic Kilometer"					, " Km\u00b3"		, CUBIC_METER.Factor * 1_000_000_000),
	
	/**
	 * NANOLITER is 1e9 * 1e6 = 1e15 nm³. The entries below are equal to cubic units, e.g.
	 * MILLILITER equals CUBIC_CENTIMETER at 1e21 and LITER equals CUBIC_DECIMETER at 1e24.
	 */
	NANOLITER			("Nanoliter"						, " nl"			, CUBIC_MICROMETER.Factor * 1_000_000),
	MICROLITER			("Microliter"						, " \u00b5l"		, CUBIC_MILLIMETER.Factor),
	MILLILITER			("Milliliter"						, " ml"			, CUBIC_CENTIMETER.Factor),
	CENTILITER			("Centiliter"						, " cl"			, CUBIC_CENTIMETER.Factor * 10),
	DECILITER			("Deciliter"						, " dl"			, CUBIC_CENTIMETER.Factor * 100),
	LITER				("Liter"							, " l"			, CUBIC_DECIMETER.Factor),
	
	/**
	 * A cubic inch is 16.387064 cm³, or about 1.6387e22 nm³. CUBIC_FOOT (1728 = 12³) and
	 * CUBIC_YARD (27 = 3³) follow by cubing their linear ratios.
	 */
	CUBIC_INCH			("cubic inch"						, " in\u00b3"	, CUBIC_CENTIMETER.Factor * 16.387064),
	CUBIC_FOOT			("cubic foot"						, " ft\u00b3"	, CUBIC_INCH.Factor * 1728),
	CUBIC_YARD			("cubic yard"						, " yd\u00b3"	, CUBIC_FOOT.Factor * 27),
	CUBIC_MILE			("cubic mile"						, " m\u00b3"	, CUBIC_YARD.Factor * 5.451776e9),
	//UK UNITS
	FLUID_OUNCE			("fluid ounce"						, " fl oz"		, CUBIC_INCH.Factor * 1.7339),
	GILL				("gill"								, " gi"			, FLUID_OUNCE.Factor * 5),
	PINT				("pint"								, " pt"			, FLUID_OUNCE.Factor * 20),
	QUART				("quart"							, " qt"			, FLUID_OUNCE.Factor * 40),
	GALLON				("gallon"							, " gal"		, FLUID_OUNCE.Factor * 160),
	/**
	 * MINIM divides PINT and so depends on PINT being declared above it. FLUID_SCRUPLE and
	 * FLUID_DRACHM multiply back up, making a drachm 20 * 3 = 60 minims.
	 */
	MINIM				("minim"							, " \u264f\ufe0e", PINT.Factor / 9600),
	FLUID_SCRUPLE		("fluid scruple"					, " fl \u2108"	, MINIM.Factor * 20),
	FLUID_DRACHM		("fluid drachm"						, " f\u0292"	, FLUID_SCRUPLE.Factor * 3)
	;
	
	public final String NameSingular;
	public final String NamePlural;
	public final String SuffixSingular;
	public final String SuffixPlural;
	public final double Factor;

	
	
	JcScale_volume(final String pNameSingular, final String pNamePlural, final String pSuffixSingular, final String pSuffixPlural, final double pFactor) {
		this.NameSingular   = pNameSingular;
		this.NamePlural     = pNamePlural;
		this.SuffixSingular = pSuffixSingular;
		this.SuffixPlural   = pSuffixPlural;
		this.Factor         = pFactor;
	}
	
	/**
	 * For example, "gallon" becomes "gallons" and " gal" becomes " gals".
	 */
	JcScale_volume(final String pNameSingular, final String pSuffixSingular, final double pFactor) {
		this(pNameSingular, pNameSingular+"s", pSuffixSingular, pSuffixSingular+"s", pFactor);
	}
	
	@Override	public String getName_singular()   { return this.NameSingular; }
	@Override	public String getName_plural()     { return this.NamePlural; }
	@Override	public String getSuffix_singular() { return this.SuffixSingular; }
	@Override	public String getSuffix_plural()   { return this.SuffixPlural; }
	@Override	public double getFactor()          { return this.Factor; }	
	@Override	public String toString()           { return JcUMeasurement.toString(this); }
}
