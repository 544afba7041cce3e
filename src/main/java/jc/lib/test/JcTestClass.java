/*
 * Builds lists of dummy objects for tests, each with an independently drawn random id, so ids can
 * repeat.
 */
package jc.lib.test;

import java.util.ArrayList;

public class JcTestClass {

	public static ArrayList<JcTestClass> create (int pAmount) {
		final ArrayList<JcTestClass> ret = new ArrayList<>();
		// A zero or negative amount yields an empty list.
		for (int i = 0; i < pAmount; i++)
			ret.add (new JcTestClass ());
		return ret;
	}

	public static ArrayList<JcTestClass> createRandomAmount () {
		// Math.random() stays below 1, so the amount runs from 0 to 6; for example, 0.99 * 7 =
		// 6.93 truncates to 6.
		return create ((int) (Math.random () * 7));
	}

	public static ArrayList<JcTestClass> createRandomAmount (int pMaxAmount) {
		return create ((int) (Math.random () * pMaxAmount));
	}

	public int mId = (int) (Math.random () * 100);

	@Override
	public String toString () {
		return this.getClass ().getSimpleName () + "[" + this.mId + "]";
	}
}
