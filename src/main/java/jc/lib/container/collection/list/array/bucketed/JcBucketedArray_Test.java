/*
 * Runs three console demonstrations of the bucketed arrays with block size 3, printing each array
 * before and after filling it. testNormal appends 11 strings at indices 0 to 10, spreading them
 * over blocks 0 to 3. The offset tests write every third index from 100 to 130, one per block from
 * 33 to 43, then add one item at 131, which joins block 43. Printing walks every index from 100 to
 * 131, so in the string test the skipped indices inside allocated blocks print null.
 */
package jc.lib.container.collection.list.array.bucketed;

class JcBucketedArray_Test {
	public static void main(String... args) {
		testNormal ();
		testOffset(); 
		testOffset_double ();
	}

	private static void print(JcBucketedArray<String> a) {
		printIndexed(a);
	}
	private static void printIndexed(JcBucketedArray<String> a) {
		System.out.println("\tItems:");
		for (long i = a.getMinIndex(); i <= a.getMaxIndex(); ++i)
			System.out.println("\t\t"+i+"\t"+a.get(i, null));
	}
	private static void print(JcBucketedArray_double a) {
		printIndexed(a);
	}
	private static void printIndexed(JcBucketedArray_double a) {
		System.out.println("\tItems:");
		for (long i = a.getMinIndex(); i <= a.getMaxIndex(); ++i)
			System.out.println("\t\t"+i+"\t"+a.get(i, Double.NaN));
	}

	private static void testNormal() {
		System.out.println("Normal Test");
		final JcBucketedArray<String> a = new JcBucketedArray<>(3);
		print(a);
		for (int i=0; i<=10; ++i)
			a.add("i-"+i);
		print(a);
	}

	private static void testOffset() {
		System.out.println("\n\n\nOffset Test");
		final JcBucketedArray<String> a = new JcBucketedArray<>(3);
		print(a);
		for (int i=0; i<=10; ++i)
			a.set(100+i*3, "si-"+i);
		a.add ("Ende Gel\u00e4nde!");
		print(a);
	}

	private static void testOffset_double() {
		System.out.println("\n\n\nOffset Test: Double");
		final JcBucketedArray_double a = new JcBucketedArray_double(3);
		print(a);
		for (int i=0; i<=10; ++i)
			a.set(100+i*3, i*66.7);
		a.add (667000.);
		print(a);
	}
}
