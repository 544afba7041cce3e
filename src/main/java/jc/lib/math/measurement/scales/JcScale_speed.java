/*
 * Lists speed units whose Factor is the speed in meters per second. Feet per second is derived
 * from the foot-to-meter ratio in JcScale_distance, and the other entries build on either that
 * value or on meters per second. The getters expose the fixed values, and toString returns what
 * JcUMeasurement.toString builds from the constant.
 */
package jc.lib.math.measurement.scales;

import jc.lib.math.measurement.JcIMeasurementScale;
import jc.lib.math.measurement.JcUMeasurement;

public enum JcScale_speed implements JcIMeasurementScale {
	METERS_PER_SECOND	("meters per second"	, " m/s", 1.0),				
	/**
	 * The ratio 3.048e17 / 1e18 = 0.3048 is the foot in meters. Reading JcScale_distance here
	 * causes that enum to be initialized first.
	 */
	FEET_PER_SECOND		("feet per second"		, " f/s", JcScale_distance.FOOT.Factor / JcScale_distance.METER.Factor),
	/**
	 * One km/h is 1000 m per 3600 s, giving 1 / 3.6 ≈ 0.2778 m/s.
	 */
	KILOMETERS_PER_HOUR	("kilometers per hour"	, " km/h", METERS_PER_SECOND.Factor / 3.6),
	/**
	 * Builds on feet per second: 0.3048 * 1.46667 ≈ 0.447 m/s for one mph.
	 */
	MILES_PER_HOUR		("miles per hour"		, " mph", FEET_PER_SECOND.Factor * 1.46667),
	SPEED_OF_LIGHT		("Speed of light"		, " c"  , METERS_PER_SECOND.Factor * 299792458.0),
	;
	
	public final String NameSingular;
	public final String NamePlural;
	public final String SuffixSingular;
	public final String SuffixPlural;
	public final double Factor;

	JcScale_speed(final String pNameSingular, final String pNamePlural, final String pSuffixSingular, final String pSuffixPlural, final double pFactor) {
		this.NameSingular   = pNameSingular;
		this.NamePlural     = pNamePlural;
		this.SuffixSingular = pSuffixSingular;
		this.SuffixPlural   = pSuffixPlural;
		this.Factor         = pFactor;
	}
	
	/**
	 * Appends "s" to both the name and the suffix to form the plurals.
	 */
	JcScale_speed(final String pNameSingular, final String pSuffixSingular, final double pFactor) {
		this(pNameSingular, pNameSingular+"s", pSuffixSingular, pSuffixSingular+"s", pFactor);
	}
	
	@Override	public String getName_singular()   { return this.NameSingular; }
	@Override	public String getName_plural()     { return this.NamePlural; }
	@Override	public String getSuffix_singular() { return this.SuffixSingular; }
	@Override	public String getSuffix_plural()   { return this.SuffixPlural; }
	@Override	public double getFactor()          { return this.Factor; }

	
	
	@Override	public String toString()           { return JcUMeasurement.toString(this); }
}
