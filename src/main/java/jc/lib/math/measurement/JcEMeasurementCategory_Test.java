/*
 * Prints each category's default and its scales sorted by factor, each shown beside its factor
 * divided by the default's factor.
 */
package jc.lib.math.measurement;

class JcEMeasurementCategory_Test {

	public static void main(String... args) {
		for (JcEMeasurementCategory c : JcEMeasurementCategory.values()) {
			System.out.println(c.name() + "\t" + "Default: " + c.Default);
			final JcIMeasurementScale[] ss = JcUMeasurement.getSortedScales(c.Scales);
			for (JcIMeasurementScale s : ss) {
				System.out.println("	" + s + "			" + (s.getFactor() / c.Default.getFactor()));
			}
			System.out.println();
		}
	}

}
