/*
 * Prints a list built from mixed appends and front inserts; the front inserts put 0, 1 and then 2
 * ahead of the appended items.
 */
package jc.lib.container.queue;

final class TestJcLinkedList {

	private TestJcLinkedList() {}

	public static void main(final String... args) {
		final JcLinkedList<String> l = new JcLinkedList<>();
		l.addItem("a");
		l.addItems("b", "c");
		l.addItemFirst("2");
		l.addItemsFirst("0", "1");
		System.out.println("Result:");
		for (final String s : l) {
			System.out.println("\t" + s);
		}

		System.out.println("All done.");
	}

}
