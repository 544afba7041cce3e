/*
 * Represents a fraction as a long numerator and denominator and does exact arithmetic on it.
 * Methods without the R suffix change the receiver and return it for chaining, while each R
 * variant first copies through the copy constructor and leaves the receiver alone. Sums across
 * different denominators, products and whole-number additions are reduced by simplify, which
 * divides by the gcd from JcUMath. Constructors and same-denominator sums keep the values as
 * given.
 */
package jc.lib.math.base;

import jc.lib.math.JcUMath;

public class JcFraction
{
	/**
	 * Shared instance: the non-R methods mutate their receiver, so calling them on ZERO changes it
	 * for every user.
	 */
	public static final JcFraction ZERO = new JcFraction(0, 1);
	private long mNumerator;
	private long mDenominator;

	public static JcFraction of(final int pNumerator, final int pDenominator)
	{
		return new JcFraction(pNumerator, pDenominator);
	}

	public JcFraction(final long pNumerator, final long pDenominator)
	{
		mNumerator = pNumerator;
		mDenominator = pDenominator;
	}

	public JcFraction(final long pNumerator)
	{
		this(pNumerator, 1);
	}

	public JcFraction(final JcFraction pOther)
	{
		if (pOther == null) { throw new IllegalArgumentException("other is null"); }
		mNumerator = pOther.mNumerator;
		mDenominator = pOther.mDenominator;
	}

	public JcFraction(final String pString)
	{
		if (pString == null) { throw new IllegalArgumentException("'string' is null"); }
		final int pos = pString.indexOf('/');
		// A pos below 1 rejects both a missing slash (-1) and a leading one (0); the parts are not
		// trimmed, so "1 / 2" fails to parse.
		if (pos < 1) { throw new IllegalArgumentException("Invalid pattern. Expected: a/b. Got: " + pString); }
		final String left = pString.substring(0, pos);
		final String right = pString.substring(pos + 1);
		long leftVal;
		try
		{
			leftVal = Long.parseLong(left);
		}
		catch (final NumberFormatException e)
		{
			throw new IllegalArgumentException("Numerator invalid: [" + left + "] of [" + pString + "]");
		}
		long rightVal;
		try
		{
			rightVal = Long.parseLong(right);
		}
		catch (final NumberFormatException e)
		{
			throw new IllegalArgumentException("Denominator invalid: [" + right + "] of [" + pString + "]");
		}
		mNumerator = leftVal;
		mDenominator = rightVal;
	}

	public JcFraction add(final JcFraction pOther)
	{
		// Equal denominators only add the numerators, without reducing, so 1/6 + 1/6 gives 2/6.
		// Otherwise both sides are scaled to the lcm, so 1/4 + 1/6 becomes 3/12 + 2/12 = 5/12
		// before simplify.
		if (pOther.mDenominator == mDenominator)
		{
			mNumerator += pOther.mNumerator;
		}
		else
		{
			final long lcm = JcUMath.leastCommonMultiplier(mDenominator, pOther.mDenominator);
			mNumerator = (mNumerator * lcm) / mDenominator;
			final long otherNumerator = (pOther.mNumerator * lcm) / pOther.mDenominator;
			mNumerator += otherNumerator;
			mDenominator = lcm;
			simplify();
		}
		return this;
	}

	public JcFraction addR(final JcFraction pOther)
	{
		return new JcFraction(this).add(pOther);
	}

	public JcFraction add(final long pValue)
	{
		// Scales the whole number by the denominator, so 1/3 + 2 gives (1 + 6)/3 = 7/3.
		mNumerator += pValue * mDenominator;
		simplify();
		return this;
	}

	public JcFraction addR(final long pValue)
	{
		return new JcFraction(this).add(pValue);
	}

	public JcFraction subst(final JcFraction pOther)
	{
		// Subtraction is the addition of a negated copy, so pOther itself is left unchanged.
		return add(new JcFraction(-pOther.mNumerator, pOther.mDenominator));
	}

	public JcFraction substR(final JcFraction pOther)
	{
		return new JcFraction(this).subst(pOther);
	}

	public JcFraction subst(final long pValue)
	{
		mNumerator -= pValue * mDenominator;
		simplify();
		return this;
	}

	public JcFraction substR(final long pValue)
	{
		return new JcFraction(this).subst(pValue);
	}

	public JcFraction mult(final JcFraction pOther)
	{
		mNumerator *= pOther.mNumerator;
		mDenominator *= pOther.mDenominator;
		simplify();
		return this;
	}

	public JcFraction multR(final JcFraction pOther)
	{
		return new JcFraction(this).mult(pOther);
	}

	public JcFraction mult(final long pValue)
	{
		mNumerator *= pValue;
		simplify();
		return this;
	}

	public JcFraction multR(final long pValue)
	{
		return new JcFraction(this).mult(pValue);
	}

	public JcFraction simplify()
	{
		final long gcd = JcUMath.greatestCommonDenominator(mNumerator, mDenominator);
		// A gcd of 0 would make the divisions throw, and a gcd of 1 changes nothing, so both
		// return early.
		if (gcd == 0 || gcd == 1) return this;
		mNumerator /= gcd;
		mDenominator /= gcd;
		return this;
	}

	public JcFraction simplifyR()
	{
		return new JcFraction(this).simplify();
	}

	public JcFraction rebase(final long pNewDenominator)
	{
		if (mDenominator == pNewDenominator) return this;
		// Growing the denominator needs the new one to be a multiple of the old, so 1/3 rebased to
		// 9 gives 3/9. Shrinking also needs the numerator to be divisible by the factor, so 3/9
		// rebased to 3 gives 1/3, but 2/9 throws.
		if (mDenominator < pNewDenominator)
		{
			if (pNewDenominator % mDenominator != 0) { throw new IllegalArgumentException("Given new denominator [" + pNewDenominator + "] is not compatible with current denominator [" + mDenominator + "]."); }
			final long fac = pNewDenominator / mDenominator;
			mNumerator *= fac;
			mDenominator = pNewDenominator;
			return this;
		}
		else
		{
			if (mDenominator % pNewDenominator != 0) { throw new IllegalArgumentException("Given new denominator [" + pNewDenominator + "] is not compatible with current denominator [" + mDenominator + "]."); }
			final long fac = mDenominator / pNewDenominator;
			if (mNumerator % fac != 0) { throw new IllegalArgumentException("Given new denominator [" + pNewDenominator + "] is not compatible with current Fraction [" + this + "]."); }
			mNumerator /= fac;
			mDenominator = pNewDenominator;
			return this;
		}
	}

	public JcFraction rebaseR(final long pNewDenominator)
	{
		return new JcFraction(this).rebase(pNewDenominator);
	}

	@Override
	public String toString()
	{
		return mNumerator + "/" + mDenominator;
	}

	public double toDouble()
	{
		// The denominator is not checked, so a zero denominator yields infinity or NaN under IEEE
		// double division.
		return (double) (((double) mNumerator) / ((double) mDenominator));
	}
}
