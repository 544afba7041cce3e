/*
 * Manual checks for JcFraction that print their results; main runs only testInfinityFractions, and
 * the other tests are not called from main.
 */
package jc.lib.math.base;

import jc.lib.math.JcUMath;

public class JcFraction_Test
{
	public static void main(final String... args)
	{
		testInfinityFractions();
	}

	static void testBasics()
	{
		final JcFraction f = new JcFraction("9/27");
		System.out.println(f.simplify());
		f.rebase(9L);
		System.out.println(f);
		f.rebase(3L);
		System.out.println(f);

		System.out.println(JcUMath.leastCommonMultiplier(9L, 9L));
		System.out.println(f.add(new JcFraction(2, 6)));
		System.out.println(f.add(new JcFraction(3, 27)));
	}

	static void testBasics2()
	{
		System.out.println("simpl:\t" + new JcFraction(27, 3).simplify());
	}

	static void testSq2Base()
	{
		JcFraction sum = new JcFraction(0);
		// Sums 1 + 1/2 + 1/4 + ..., doubling the denominator on each pass.
		for( int i = 1; i < Integer.MAX_VALUE; i *= 2 )
		{
			final JcFraction f = new JcFraction(1, i);
			System.out.print(sum + " + " + f + " = ");
			sum = sum.add(f);
			System.out.println(sum + " = " + sum.toDouble());
		}
	}

	static void testInfinityFractions()
	{
		JcFraction sum = new JcFraction(0);
		for( int i = 1; i <= 100; i++ )
		{
			// Carrying the sign in the denominator gives the terms 1/1, 1/-2, 1/3 and so on, so
			// the sum runs through the alternating harmonic series up to 1/100.
			final int sign = i % 2 == 0 ? -1 : 1;
			final JcFraction f = new JcFraction(1, sign * i);
			System.out.print(sum + " + " + f + " = ");
			sum = sum.add(f);
			System.out.println(sum + " = " + sum.toDouble());
		}
	}

}
