/*
 * Fills a block-size-3 list with 20 strings, which makes seven buckets with two items in the last,
 * then prints them with the forward and reverse iterators.
 */
package jc.lib.container.collection.list.array.fast;

class TestJcFastSimpleArrayList {
	public static void main(String... args) {
		final JcFastSimpleArrayList<String> l = new JcFastSimpleArrayList<>(3);
		System.out.println("Creation:");
		for(int i=0;i<20;i++) {
			l.addItem(i+"");
			System.out.println("\t"+i);
		}

		System.out.println("Forward:");
		for(final String s:l) {
			System.out.println("\t"+s);
		}

		System.out.println("Reverse:");
		for(final String s:l.getReverseIterable()) {
			System.out.println("\t"+s);
		}

		System.out.println("All done.");
	}
}
