/*
 * Console demo that drains two JcBooleanIterator instances, one built from two values and one from
 * five, printing each value tab-indented under a loop heading.
 */
package jc.lib.container.iterable;

class TestJcBooleanIterator	{

	public static void main(final String... args) {
		final JcBooleanIterator i = new JcBooleanIterator(Boolean.FALSE, Boolean.TRUE);
		System.out.println("Loop 1:");
		while (i.hasNext()) {
			System.out.println("\t" + i.next());
		}
		final JcBooleanIterator i1 = new JcBooleanIterator(Boolean.FALSE, Boolean.TRUE, Boolean.TRUE, Boolean.FALSE, Boolean.TRUE);
		System.out.println("Loop 2:");
		while (i1.hasNext()) {
			System.out.println("\t" + i1.next());
		}

	}

}
