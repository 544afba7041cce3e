/*
 * Groups measurement scales into categories, each holding a default scale and the array of all
 * scales of its type. JcUMeasurement reads both fields to pick a scale that fits a value.
 */
package jc.lib.math.measurement;

import jc.lib.math.measurement.scales.JcScale_area;
import jc.lib.math.measurement.scales.JcScale_biBytes;
import jc.lib.math.measurement.scales.JcScale_bytes;
import jc.lib.math.measurement.scales.JcScale_distance;
import jc.lib.math.measurement.scales.JcScale_energy;
import jc.lib.math.measurement.scales.JcScale_mass;
import jc.lib.math.measurement.scales.JcScale_speed;
import jc.lib.math.measurement.scales.JcScale_volume;

public enum JcEMeasurementCategory {
	BI_BYTES(JcScale_biBytes.BYTE, JcScale_biBytes.values())
	, BYTES(JcScale_bytes.BYTE, JcScale_bytes.values())
	, ENERGY(JcScale_energy.JOULE, JcScale_energy.values())
	, MASS(JcScale_mass.GRAM, JcScale_mass.values())
	, SPEED(JcScale_speed.METERS_PER_SECOND, JcScale_speed.values())
	, DISTANCE(JcScale_distance.METER, JcScale_distance.values())
	, AREA(JcScale_area.SQUARE_METER, JcScale_area.values())
	, VOLUME(JcScale_volume.CUBIC_METER, JcScale_volume.values())
	;
	public final JcIMeasurementScale Default;
	/**
	 * The field is final and built once per constant, so every read returns the same array object,
	 * which lets JcUMeasurement's sorted-copy cache, keyed by array identity, find it.
	 */
	public final JcIMeasurementScale[] Scales;

	JcEMeasurementCategory(JcIMeasurementScale pDefault, JcIMeasurementScale... pScales) {
		this.Default = pDefault;
		this.Scales = pScales;
	}

	@Override
	public String toString() {
		// Writes the name on one line, then the default, then one tab-indented line per scale in
		// declaration order.
		final StringBuilder sb = new StringBuilder();
		sb.append(name() + "\n");
		sb.append("	Default:	" + this.Default + "\n");
		for (JcIMeasurementScale s : this.Scales) {
			sb.append("		" + s + "\n");
		}
		return sb.toString();
	}
}
