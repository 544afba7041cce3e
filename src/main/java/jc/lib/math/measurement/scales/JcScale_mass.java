/*
 * Lists mass units measured in nanograms, the first constant, whose Factor is 1.0. Metric entries
 * chain by factors of 1000 up to megaton. Imperial entries all derive from POUND, which is itself
 * defined in kilograms. Since every Factor reads only constants declared above it, POUND must stay
 * after KILOGRAM, and the imperial entries must stay after POUND. The getters expose the fixed
 * values, and toString returns what JcUMeasurement.toString builds from the constant.
 */
package jc.lib.math.measurement.scales;

import jc.lib.math.measurement.JcIMeasurementScale;
import jc.lib.math.measurement.JcUMeasurement;

public enum JcScale_mass implements JcIMeasurementScale {
	NANOGRAM	("nanogram"						, " ng"				, 1.0),			
	MICROGRAM	("microgram"					, " \u00b5g"		, NANOGRAM.Factor * 1_000),
	MILLIGRAM	("milligram"					, " mg"				, MICROGRAM.Factor * 1_000),		
	GRAM		("gram"							, " g"				, MILLIGRAM.Factor * 1_000),		
	/**
	 * One kilogram is 1_000 * 1e9 = 1e12 nanograms.
	 */
	KILOGRAM	("kilogram"						, " Kg"				, GRAM.Factor * 1_000),				
	TONNE		("tonne"						, " t"				, KILOGRAM.Factor * 1_000),			
	KILOTON		("ton"							, " Kt"				, TONNE.Factor * 1_000),			
	MEGATON		("ton"							, " Mt"				, KILOTON.Factor * 1_000),			
	/**
	 * The pound is exactly 0.45359237 kg, or 4.5359237e11 ng. The entries below scale it, e.g.
	 * OUNCE = POUND / 16 ≈ 2.835e10 ng.
	 */
	POUND	    ("pound"						, " lb"				, KILOGRAM.Factor * 0.45359237),
	GRAIN		("grain"						, " gr"				, POUND.Factor / 7_000),
	DRACHM		("drachm"						, " dr"				, POUND.Factor / 256),
	OUNCE	    ("ounce"						, " oz"				, POUND.Factor / 16),
	STONE		("stone"						, " st"				, POUND.Factor * 14),
	QUARTER	    ("quarter"						, " qtr"			, POUND.Factor * 28),
	HUNDRETWEIGHT("hundretweight"				, " cwt"			, POUND.Factor * 112),
	/**
	 * TON is 2240 pounds and SHORT_TON is 2000, so they differ by 240 lb, about 1.089e14 ng.
	 */
	TON			("ton"							, " t"				, POUND.Factor * 2240),
	SHORT_TON   ("short ton"					, " tn"				, POUND.Factor * 2000),
	SLUG	    ("slug"							, " slug"			, POUND.Factor * 32.17404856)							// massive imperial measure
	;

	public final String NameSingular;
	public final String NamePlural;
	public final String SuffixSingular;
	public final String SuffixPlural;
	public final double Factor;

	JcScale_mass(final String pNameSingular, final String pNamePlural, final String pSuffixSingular, final String pSuffixPlural, final double pFactor) {
		this.NameSingular = pNameSingular;
		this.NamePlural = pNamePlural;
		this.SuffixSingular = pSuffixSingular;
		this.SuffixPlural = pSuffixPlural;
		this.Factor = pFactor;
	}
	
	/**
	 * For example, "pound" becomes "pounds" and " lb" becomes " lbs".
	 */
	JcScale_mass(final String pNameSingular, final String pSuffixSingular, final double pFactor) {
		this(pNameSingular, pNameSingular+"s", pSuffixSingular, pSuffixSingular+"s", pFactor);
	}
	
	@Override	public String getName_singular()   { return this.NameSingular; }
	@Override	public String getName_plural()     { return this.NamePlural; }
	@Override	public String getSuffix_singular() { return this.SuffixSingular; }
	@Override	public String getSuffix_plural()   { return this.SuffixPlural; }
	@Override	public double getFactor()          { return this.Factor; }

	
	
	@Override	public String toString()           { return JcUMeasurement.toString(this); }
}
