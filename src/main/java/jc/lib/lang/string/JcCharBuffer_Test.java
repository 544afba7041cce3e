/*
 * Uses initial size 3, so appending 'c' triggers growth, then checks that reset() empties the
 * output before 'e' and 'f'.
 */
package jc.lib.lang.string;

class JcCharBuffer_Test {
	private JcCharBuffer_Test() {}
	public static void main(String... args) {
		JcCharBuffer cb = new JcCharBuffer(3);
		
		cb.append('a');
		cb.append('b');
		System.out.println("AB:\t"+cb);
		
		cb.append('c');
		cb.append('d');
		System.out.println("ABCD:\t"+cb);
		
		cb.reset();
		System.out.println("empty:\t"+cb);
		
		cb.append('e');
		cb.append('f');
		System.out.println("EF:\t"+cb);
	}
}
