/*
 * Lists length units measured in attometers, the first constant, whose Factor is 1.0. Metric
 * entries chain by powers of ten up to kilometer. Astronomical entries are stated in meters and
 * scaled by METER's Factor. Imperial entries derive from FOOT by multiplying or dividing. Because
 * each Factor reads earlier constants, the declaration order fixes what each entry may build on.
 * The getters expose the fixed values, and toString returns what JcUMeasurement.toString builds
 * from the constant.
 */
package jc.lib.math.measurement.scales;

import jc.lib.math.measurement.JcIMeasurementScale;
import jc.lib.math.measurement.JcUMeasurement;

public enum JcScale_distance implements JcIMeasurementScale {
	ATTOMETER		("Attometer"				, " am"				, 1.0),		
	FEMTOMETER		("Femtometer"				, " fm"				, ATTOMETER.Factor * 1_000),
	PICOMETER		("Picometer"				, " pm"				, FEMTOMETER.Factor * 1_000),
	NANOMETER		("Nanometer"				, " nm"				, PICOMETER.Factor * 1_000),		
	MICROMETER		("Micrometer"				, " \u00b5m"		, NANOMETER.Factor * 1_000),
	MILLIMETER		("Millimeter"				, " mm"				, MICROMETER.Factor * 1_000),		
	CENTIMETER		("Centimeter"				, " cm"				, MILLIMETER.Factor * 10),
	DECIMETER		("Decimeter"				, " dm"				, CENTIMETER.Factor * 10),
	METER			("Meter"					, " m"				, DECIMETER.Factor * 10),			
	KILOMETER		("Kilometer"				, " Km"				, METER.Factor * 1_000),			
	/**
	 * METER is 1e18 attometers, so an astronomical unit becomes 1.495978707e11 * 1e18 =
	 * 1.495978707e29 am.
	 */
	AU				("Astronomical Unit"		, " AU"				, METER.Factor * 1.495978707e+11),
	LIGHTYEAR		("Lighyear"					, " LY"				, METER.Factor * 9.4607304725808e15),
	/**
	 * The foot is fixed at 0.3048 m, which is 3.048e17 am. The plural and suffix are passed
	 * explicitly, so both suffix forms are "ft.".
	 */
	FOOT			("foot"						, "feet", "ft.", "ft.", METER.Factor * 0.3048),
	/**
	 * Fractions of a foot divide instead of multiplying, e.g. a twip is 3.048e17 / 17280 ≈
	 * 1.764e13 am.
	 */
	TWIP			("twip"						, "twip"			, FOOT.Factor / 17280),
	THOU			("thousandth of an inch"	, " thou"			, FOOT.Factor / 12000),
	BARLEYCORN		("barleycorn"				, " bc"				, FOOT.Factor / 36),
	/**
	 * INCH is reached through BARLEYCORN, which must be declared above it: 3 * FOOT / 36 = FOOT /
	 * 12.
	 */
	INCH			("inch"						, " in"				, BARLEYCORN.Factor * 3),
	HAND			("hand"						, "hh"				, INCH.Factor * 4),
	YARD			("yard"						, " yd"				, FOOT.Factor * 3),
	/**
	 * A chain is 22 yards, or 66 feet. LINK below divides it by 100, giving 0.66 ft, so ROD is 25
	 * * 0.66 = 16.5 ft.
	 */
	CHAIN			("chain"					, " ch"				, YARD.Factor * 22),
	FURLONG			("furlong"					, " fur"			, CHAIN.Factor * 10),
	MILE 		    ("mile"						, " mi"				, FURLONG.Factor * 8),
	LEAGUE			("league"					, " lea"			, MILE.Factor * 3),	
	FATHOM			("fathom"					, "ftm"				, YARD.Factor * 2.02667),
	CABLE			("cable"					, " cable"			, FATHOM.Factor * 100),
	NAUTICAL_MILE	("nautical mile"			, " nmi"			, CABLE.Factor * 10),
	LINK			("link"						, " link"			, CHAIN.Factor / 100),
	ROD	            ("rod"						, " rod"			, LINK.Factor * 25)
	;

	public final String NameSingular;
	public final String NamePlural;
	public final String SuffixSingular;
	public final String SuffixPlural;
	public final double Factor;

	JcScale_distance(final String pNameSingular, final String pNamePlural, final String pSuffixSingular, final String pSuffixPlural, final double pFactor) {
		this.NameSingular   = pNameSingular;
		this.NamePlural     = pNamePlural;
		this.SuffixSingular = pSuffixSingular;
		this.SuffixPlural   = pSuffixPlural;
		this.Factor         = pFactor;
	}
	/**
	 * Appends "s" to form the plurals, so "mile" becomes "miles" and " mi" becomes " mis".
	 */
	JcScale_distance(final String pNameSingular, final String pSuffixSingular, final double pFactor) {
		this(pNameSingular, pNameSingular+"s", pSuffixSingular, pSuffixSingular+"s", pFactor);
	}
	
	@Override	public String getName_singular()   { return this.NameSingular; }
	@Override	public String getName_plural()     { return this.NamePlural; }
	@Override	public String getSuffix_singular() { return this.SuffixSingular; }
	@Override	public String getSuffix_plural()   { return this.SuffixPlural; }
	@Override	public double getFactor()          { return this.Factor; }

	
	
	@Override	public String toString()           { return JcUMeasurement.toString(this); }
}
