/*
 * Manual checks of scale matching that print to standard output; main runs only test4, and test1
 * to test3 run only when called directly. test4 picks BI_BYTES scales for three sizes given in
 * default units, then the one with the smallest factor among those three.
 */
package jc.lib.math.measurement;

import jc.lib.lang.variable.JcUArray;
import jc.lib.math.measurement.scales.JcScale_area;
import jc.lib.math.measurement.scales.JcScale_distance;

final class JcUMeasurement_Test {
	private JcUMeasurement_Test() {
	}

	public static void main(String... args) {
		test4();
	}

	static void test4() {
		final JcEMeasurementCategory cat = JcEMeasurementCategory.BI_BYTES;
		final JcIMeasurementScale min = JcUMeasurement.getMatchingScale(200, cat);
		final JcIMeasurementScale mid = JcUMeasurement.getMatchingScale(4000,cat);
		final JcIMeasurementScale max = JcUMeasurement.getMatchingScale(4e6, cat);
		final JcIMeasurementScale fit = JcUMeasurement.getMatchingScale(min,mid,max);
		System.out.println("min "+min);
		System.out.println("mid "+mid);
		System.out.println("max "+max);
		System.out.println("fit "+fit);
	}

	static void test3() {
		// Prints the centimeter factor squared beside the square-centimeter factor so that the two
		// can be compared.
		System.out.println("cm " + JcScale_distance.CENTIMETER.Factor);
		System.out.println("cm\u00B2 " + JcScale_distance.CENTIMETER.Factor * JcScale_distance.CENTIMETER.Factor);
		System.out.println("cm\u00B2 " + JcScale_area.SQUARE_CENTIMETER.Factor);
	}

	static void test1() {
		System.out.println("JcUMeasurement_Test.test1()");

		final JcEMeasurementCategory cat = JcEMeasurementCategory.BYTES;
		final double[] values = new double[] { 0, 0.001, 0.5, 1, 10, 1e2, 1e3, 1001, 1010, 1100, 2000, 10000, 10001, 10010, 10100, 11000, 12345, 1e5, 1e6, 1234567, 3e6, 3e15 };

		System.out.println("CAT: " + cat);
		System.out.println("TEST 1:");
		for (double d : values) {
			System.out.println("	Value:	" + d);
			// A current factor of 1. reads d as already being in base units; both printouts then
			// convert d from the default's factor to the chosen scale's factor, once cut to an int
			// and once to three digits.
			final JcIMeasurementScale scale = JcUMeasurement.getMatchingScale(d, 1., cat.Scales);
			System.out.println("	Result _int:	" + scale.toString_int(d, cat.Default.getFactor(), scale.getFactor(), true));
			System.out.println("	Result _digits:	" + scale.toString_digits(d, cat.Default.getFactor(), scale.getFactor(), true));
			System.out.println();
		}
	}

	static void test2() {
		for (int i = 0; i < 10; i++) {
			final JcEMeasurementCategory category = JcUArray._getRandomItem(JcEMeasurementCategory.values());
			for (int j = 0; j < 3; j++) {
				// Math.random()*10 lies in [0, 10), so its tenth power ranges from 0 up to just
				// below 1e10.
				final double factor = Math.pow(Math.random() * 10, 10);
				final JcIMeasurementScale scale = JcUMeasurement.getMatchingScale(factor, category.Default, category);
				System.out.println("	Cat: " + category + "	Factor: " + factor + "	Scale: " + scale);
			}
		}
	}
}
