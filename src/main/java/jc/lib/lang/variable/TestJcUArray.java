/*
 * Console checks for JcUArray helpers, run from main in fixed blocks that each end with
 * System.exit(0): appending to arrays, finding a common base class, converting Object arrays to
 * String arrays, reversing, searching bytes and merging. Each check prints its input and result so
 * the output can be read by eye.
 */
package jc.lib.lang.variable;

import jc.lib.Jc;

class TestJcUArray {
	private TestJcUArray() {}

	public static void main(String[] args) {
		if (Jc.getTrue()) {
			System.out.println("Testing JcUArray._add(item, arr)");
			// Starting from a null array makes _add handle the null case before it appends to real
			// arrays.
			String[] a = null;
					   a = JcUArray._add(a, "Hello");
			String[] b = JcUArray._add(a, "World");
			String[] d = JcUArray._add(b, "!");
			// Printing the length and each element shows whether all three appended strings
			// arrived in order.
			System.out.println("D Len:\t"+d.length);
			for (String s : d)
				System.out.println("\t"+s);
			System.out.println("All done.");
			System.exit(0);
		}
		if (!Jc.getTrue()) {
			// C extends B extends A, so the arrays below mix related types with unrelated ones
			// such as String and Object.
			class A {}
			class B extends A {}
			class C extends B {}
			System.out.println("\n\nTest 1");
			JcUArray._getBaseClass(new Object[]{new C(), new B(), new A(), "a", new Object()});
			System.out.println("\n\nTest 2");
			JcUArray._getBaseClass(new Object[]{           "b", new C(), new B(), new A(), "a", new Object()});
			System.out.println("\n\nTest 3");
			JcUArray._getBaseClass(new Object[]{           new A(), new B(), new A()});
			System.exit(0);
		}
		{
			// The six inputs cover a null array, an empty one, a lone null, a null first, a null
			// last and only strings.
			Object[] a1 = null;
			Object[] a2 = new Object[]    {};
			Object[] a3 = new Object[]    {null};
			Object[] a4 = new Object[]{null, "a"};
			Object[] a5 = new Object[]{"a", null};
			Object[] a6 = new Object[]{"a", "b"};
			test_toGenericArray(a1);
			test_toGenericArray(a2);
			test_toGenericArray(a3);
			test_toGenericArray(a4);
			test_toGenericArray(a5);
			test_toGenericArray(a6);
			System.out.println("Generic array tests OK");
			System.exit(0);
		}
		{
		// Reversing by explicit range 0..length-1 and by the whole-array overload should print the
		// same sequence.
		byte[] bin     = new byte[] {1,2,3,4,5};
		byte[] binRev  = JcUArray._reverse(bin,0,bin.length-1);
		byte[] binRevR = JcUArray._reverse(bin);
		System.out.println(JcUArray._toString("/", bin));
		System.out.println(JcUArray._toString("/", binRev));
		System.out.println(JcUArray._toString("/", binRevR));
		System.exit(0);
		}
		{
		final String a = "Erika Lena Muster";
		final String b = "Lena";
		// getBytes uses the platform default charset, so the haystack bytes follow that encoding.
		final int pos = JcUArray._findStringInByteArray(a.getBytes(), b);
		System.out.println("Text\t"+a);
		System.out.println("Find\t"+b);
		System.out.println("Found at pos "+pos);
		}
		testMerge();
		testStringsEquals();
	}

	/**
	 * Any exception, including one from assigning the result to String[], is caught and printed. A
	 * null result prints as [null].
	 */
	private static void test_toGenericArray(Object[] pArr) {
		System.out.println("Testing ["+JcUArray._toString(", ", pArr)+"]");
		try {
			final String[] ret = JcUArray._toGenericArray(pArr);
			System.out.print("\t");
			if (ret!=null) {
			for (String s : ret)
				System.out.print(s+", ");
			System.out.println();
			} else
				System.out.println("[null]");
		} catch (Exception e) {
			System.out.println("\tTest failed: "+e);
		}
	}

	private static void testStringsEquals() {
		final String s1 = "1";
		final String s2 = "1";
		final String s3 = "11";
		final String s4 = "11";
		// Equal string literals are interned by the language, so both comparisons print true.
		System.out.println(s1==s2);
		System.out.println(s3==s4);
	}

	private static void testMerge() {
		// The inputs mix a null array, an empty array and null elements, so the printout shows how
		// each is merged.
		final String[] a1 = null;
		final String[] a2 = new String[     ] {};
		final String[] a3 = new String[     ] {"1",        "2",        "3"       };
		final String[] a4 = new String[     ] {"4",        null                  };
		final String[] a5 = new String[     ] {null                              };
		final String[] a6 = new String[     ] {"5",       "6"                    };
		final String[] ret = JcUArray._merge(a1,a2,a3,a4,a5,a6);
		System.out.println("Result:");
		for (int i=0; i<ret.length; i++) {
			final String string = ret[i];
			System.out.println("\t"+i+"\t"+string);
		}
		System.out.println(JcUArray._merge());
		// The cast passes null as the varargs array itself rather than as one null element.
		System.out.println(JcUArray._merge((Object[])null));
	}
}
