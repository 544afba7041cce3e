/*
 * Prints the bounds, the count and every sample of an array-backed adapter to standard output, as
 * a manual check of the default bound scans.
 */
package jc.lib.gui.panel.painting.plot.adapter;

import jc.lib.gui.panel.painting.plot.adapter.impl.JcPlotAdapter_doubleArray;

class JcIPlotAdapter_Test {

	public static void main ( final String... args ) {
		// X descends, so the scan must find min X 1 at the end and max X 5 at the start, while Y
		// runs from 10 to 14.
		final double[] x = new double[] {5, 4, 3, 2, 1};
		final double[] y = new double[] {10, 11, 12, 13, 14};
		test(new JcPlotAdapter_doubleArray(x, y));
	}

	private static void test ( final JcIPlotAdapter pAdapter ) {
		System.out.println("Test");
		System.out.println("\tMin X\t\t"+pAdapter.getMinX());
		System.out.println("\tMax X\t\t"+pAdapter.getMaxX());
		System.out.println("\tMin Y\t\t"+pAdapter.getMinY());
		System.out.println("\tMax Y\t\t"+pAdapter.getMaxY());
		System.out.println("\tSample Count\t"+pAdapter.getSamplesCount());
		System.out.println("\tSamples:");

		for (int i = 0; i<pAdapter.getSamplesCount(); i++) {
			System.out.println("\t\t\t"+(pAdapter.getSampleX(i))+"\t"+(pAdapter.getSampleY(i)));
		}
	}

}
