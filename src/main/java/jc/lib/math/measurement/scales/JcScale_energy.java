/*
 * Lists energy units starting from the joule, where each Factor is the unit's size in joules and
 * each step multiplies by 1000, so GIGAJOULE is 1e9. Names, suffixes and Factor are fixed per
 * constant and read through the JcIMeasurementScale getters, and toString returns what
 * JcUMeasurement.toString builds from the constant.
 */
package jc.lib.math.measurement.scales;

import jc.lib.math.measurement.JcIMeasurementScale;
import jc.lib.math.measurement.JcUMeasurement;

public enum JcScale_energy implements JcIMeasurementScale {
	JOULE		("Joule"		,  " J", 1.0),
	/**
	 * Each entry reads the Factor of the entry just above it. Java rejects a simple-name reference
	 * to a constant declared later, so reordering these lines breaks compilation.
	 */
	KILOJOULE	("Kilojoule"	,  " KJ", JOULE.Factor * 1_000),
	MEGAJOULE	("Megajoule"	,  " MJ", KILOJOULE.Factor * 1_000),
	GIGAJOULE	("Gigajoule"	,  " GJ", MEGAJOULE.Factor * 1_000),
	;

	public final String NameSingular;
	public final String NamePlural;
	public final String SuffixSingular;
	public final String SuffixPlural;
	public final double Factor;

	JcScale_energy(final String pNameSingular, final String pNamePlural, final String pSuffixSingular, final String pSuffixPlural, final double pFactor) {
		this.NameSingular   = pNameSingular;
		this.NamePlural     = pNamePlural;
		this.SuffixSingular = pSuffixSingular;
		this.SuffixPlural   = pSuffixPlural;
		this.Factor         = pFactor;
	}
	
	/**
	 * For example, "Joule" becomes "Joules" and " J" becomes " Js".
	 */
	JcScale_energy(final String pNameSingular, final String pSuffixSingular, final double pFactor) {
		this(pNameSingular, pNameSingular+"s", pSuffixSingular, pSuffixSingular+"s", pFactor);
	}
	
	@Override	public String getName_singular()   { return this.NameSingular; }
	@Override	public String getName_plural()     { return this.NamePlural; }
	@Override	public String getSuffix_singular() { return this.SuffixSingular; }
	@Override	public String getSuffix_plural()   { return this.SuffixPlural; }
	@Override	public double getFactor()          { return this.Factor; }
	@Override	public String toString()           { return JcUMeasurement.toString(this); }
}
