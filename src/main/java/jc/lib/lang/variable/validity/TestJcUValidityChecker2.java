/*
 * Scratch main that builds a three-element int array when Jc.getTrue() holds and then ends the JVM
 * with status 0. After that it has a block of NaN checks, guarded by the opposite condition.
 */
package jc.lib.lang.variable.validity;

import jc.lib.Jc;

class TestJcUValidityChecker2 {
	
	public static void main(String... args) {
		if(Jc.getTrue()) {
			final int[] ft = new int [] {3,2,1};
		}
		
		// System.exit does not return normally, so statements after it do not run.
		System.exit(0);

		if(!Jc.getTrue()) {
			float  x = Float.NaN;
			double y = Double.NaN;
			int z = 667;
			System.out.println("NAN: false");
			System.out.println("NAN: "+Float.isNaN(Float.NaN));
			// The int 667 widens to 667.0f, which is not NaN, so this prints false; the line above
			// prints true.
			System.out.println("NAN: "+Float.isNaN(667));
			
			System.out.println();
			
			System.out.println("NAN: false");
			System.out.println("NAN: "+Double.isNaN(Double.NaN));
			System.out.println("NAN: "+Double.isNaN(Double.NaN));
			System.out.println("NAN: "+Double.isNaN(667));
		}
		
		
	}

}
