/*
 * Lists area units, each with singular and plural names and suffixes and a Factor giving its size
 * in square nanometers, the first constant, whose Factor is 1.0. Metric entries chain by powers of
 * ten, and imperial entries chain from square centimeter, so every Factor is a product along one
 * of these chains. The getters expose the fixed values through JcIMeasurementScale, and toString
 * returns what JcUMeasurement.toString builds from the constant.
 */
package jc.lib.math.measurement.scales;

import jc.lib.math.measurement.JcIMeasurementScale;
import jc.lib.math.measurement.JcUMeasurement;

public enum JcScale_area implements JcIMeasurementScale {
	SQUARE_NANOMETER	("Square Nanometer"	, " nm\u00b2"					, 1.0),
	/**
	 * Each Factor may only read constants declared above it, because Java builds enum constants in
	 * declaration order. For example, one square micrometer is 1,000 by 1,000 nanometers, so 1.0 *
	 * 1_000_000 = 1e6. The int literal is widened to double, so no int overflow occurs.
	 */
	SQUARE_MICROMETER	("Square Micrometer", " \u00b5m\u00b2"				, SQUARE_NANOMETER.Factor * 1_000_000),
	SQUARE_MILLIMETER	("Square Millimeter", " mm\u00b2"					, SQUARE_MICROMETER.Factor * 1_000_000),
	SQUARE_CENTIMETER	("Square Centimeter", " cm\u00b2"					, SQUARE_MILLIMETER.Factor * 100),
	SQUARE_DECIMETER	("Square Decimeter", " dm\u00b2"					, SQUARE_CENTIMETER.Factor * 100),
	SQUARE_METER		("Square Meter"	, " m\u00b2"						, SQUARE_DECIMETER.Factor * 100),
	/**
	 * A hectare is 100 m by 100 m, so 1e18 * 10_000 = 1e22 square nanometers.
	 */
	HECTAR				("Hectar"		, " ha"								, SQUARE_METER.Factor * 100 * 100),
	SQUARE_KILOMETER	("Square Kilometer", " Km\u00b2"					, HECTAR.Factor * 10 * 10),
	/**
	 * Imperial units start from 6.4516 cm² per square inch, giving 1e14 * 6.4516 = 6.4516e14 nm².
	 */
	SQUARE_INCH			("square inch"	, " sq.in"							, SQUARE_CENTIMETER.Factor * 6.4516),
	SQUARE_FOOT			("square foot"	, " sq.ft"							, SQUARE_INCH.Factor * 144),
	SQUARE_YARD			("square yard"	, " sq.yd"							, SQUARE_INCH.Factor * 1296),
	/**
	 * Uses the five-argument constructor, so the plural name and suffix are given here rather than
	 * derived.
	 */
	PERCH				("perch"		, "perches", " perch", " perches"    , SQUARE_YARD.Factor * 30.25),
	ROOD				("rood"			, " rood"							, PERCH.Factor * 40),
	ACRE				("acre"			, " acre"							, ROOD.Factor * 4),
	SQUARE_MILE			("square mile"	, " sq.m"							, ACRE.Factor * 640);
	
	public final String NameSingular;
	public final String NamePlural;
	public final String SuffixSingular;
	public final String SuffixPlural;
	/**
	 * Dividing two Factors gives how many of one unit fit in the other, e.g. SQUARE_METER /
	 * SQUARE_CENTIMETER = 1e18 / 1e14 = 10,000.
	 */
	public final double Factor;

	JcScale_area(final String pNameSingular, final String pNamePlural, final String pSuffixSingular, final String pSuffixPlural, final double pFactor) {
		this.NameSingular   = pNameSingular;
		this.NamePlural     = pNamePlural;
		this.SuffixSingular = pSuffixSingular;
		this.SuffixPlural   = pSuffixPlural;
		this.Factor         = pFactor;
	}
	
	// plural forms are built by appending an "s"
	JcScale_area(final String pNameSingular, final String pSuffixSingular, final double pFactor) {
		// For example, ("acre", " acre") yields "acres" and " acres".
		this(pNameSingular, pNameSingular+"s", pSuffixSingular, pSuffixSingular+"s", pFactor);
	}
	
	@Override	public String getName_singular()   { return this.NameSingular; }
	@Override	public String getName_plural()     { return this.NamePlural; }
	@Override	public String getSuffix_singular() { return this.SuffixSingular; }
	@Override	public String getSuffix_plural()   { return this.SuffixPlural; }
	@Override	public double getFactor()          { return this.Factor; }

	
	
	@Override	public String toString()           { return JcUMeasurement.toString(this); }
}
