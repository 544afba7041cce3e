/*
 * Holds a rational number as two lists of factors: its value is the product of nominators divided
 * by the product of denominators. Multiplication and division merge the factor lists, while
 * addition and subtraction collapse each side to one product and build a new instance. Every
 * constructor calls simplify, which cancels common factors pair by pair between the lists. The
 * operations return new objects, but add and subtract reduce their argument in place.
 */
package jc.lib.math.base;

import java.util.ArrayList;

public class RationalNumber
{
	public ArrayList<Long>	nominators		= new ArrayList<>();
	public ArrayList<Long>	denominators	= new ArrayList<>();

	public RationalNumber(String rationalNumberStringValue)
	{
		// The string is parsed twice, once for each array element.
		this(parseRationalNumberStringValue(rationalNumberStringValue)[0], parseRationalNumberStringValue(rationalNumberStringValue)[1]);
	}

	private static Long[] parseRationalNumberStringValue(String rationalNumberStringValue)
	{
		boolean positive = true;
		// An empty string throws StringIndexOutOfBoundsException here.
		if (rationalNumberStringValue.charAt(0) == '-')
		{
			positive = false;
			rationalNumberStringValue = rationalNumberStringValue.substring(1);
		}
		Long nominatorDenominator[] = new Long[2];
		nominatorDenominator[0] = 1L;
		nominatorDenominator[1] = 1L;
		String splittedNumberArr[] = rationalNumberStringValue.split("\\.");
		String denominatorStr = splittedNumberArr.length > 1 ? splittedNumberArr[1] : "";
		// Each digit after the dot multiplies the denominator by 10, and then the dot is removed,
		// so "-1.25" becomes -125/100, which the constructor reduces to -5/4.
		for (int i = 0; i < denominatorStr.length(); i++)
		{
			nominatorDenominator[1] = nominatorDenominator[1] * 10;
		}
		if (rationalNumberStringValue.indexOf('.') >= 0)
		{
			rationalNumberStringValue = removeCharAt(rationalNumberStringValue, rationalNumberStringValue.indexOf('.'));
		}
		nominatorDenominator[0] = Long.valueOf(rationalNumberStringValue);
		if (!positive)
		{
			nominatorDenominator[0] = nominatorDenominator[0] * -1;
		}
		return nominatorDenominator;
	}

	public static String removeCharAt(String s, int pos)
	{
		return s.substring(0, pos) + s.substring(pos + 1);
	}

	public RationalNumber(Integer nominator, Integer denominator)
	{
		this(Long.valueOf(nominator), Long.valueOf(denominator));
	}

	public RationalNumber(Long nominator, Long denominator)
	{
		nominators.add(nominator);
		denominators.add(denominator);
		simplify();
	}

	public RationalNumber(ArrayList<Long> nominatorList, ArrayList<Long> denominatorList)
	{
		// Copies the elements into this object's own lists, so later cancellation does not touch
		// the caller's lists.
		nominators.addAll(nominatorList);
		denominators.addAll(denominatorList);
		simplify();
	}

	public String getStringValue()
	{
		return getMultipliedValue(nominators) + "/" + getMultipliedValue(denominators);
	}

	public double getDoubleValue()
	{
		return (double) getMultipliedValue(nominators) / (double) getMultipliedValue(denominators);
	}

	public RationalNumber multiply(RationalNumber rationalNumberToMultiply)
	{
		// The copy was already reduced by its constructor, so the merged lists are reduced again
		// across both sets of factors.
		RationalNumber mulResult = new RationalNumber(rationalNumberToMultiply.nominators, rationalNumberToMultiply.denominators);
		mulResult.nominators.addAll(this.nominators);
		mulResult.denominators.addAll(this.denominators);
		return simplifyRationalNumber(mulResult);
	}

	public RationalNumber divide(RationalNumber rationalNumberToDivide)
	{
		// swap nominator and denominator
		RationalNumber divideResult = new RationalNumber(rationalNumberToDivide.nominators, rationalNumberToDivide.denominators);
		// Swapping the copy's lists inverts it. For 1/2 divided by 3/4, the multiplier is [4]/[3],
		// and the merged factors [4,1]/[3,2] reduce to [2,1]/[3,1], which is 2/3.
		ArrayList<Long> tempLongList = divideResult.nominators;
		divideResult.nominators = divideResult.denominators;
		divideResult.denominators = tempLongList;
		return this.multiply(divideResult);
	}

	public RationalNumber add(RationalNumber rationalNumberToAdd)
	{
		rationalNumberToAdd = simplifyRationalNumber(rationalNumberToAdd);
		// Cross multiplication, a/b + c/d = (ad + bc)/bd, so 1/2 + 1/3 = (3 + 2)/6 = 5/6; the new
		// instance's constructor reduces the result.
		return new RationalNumber(getMultipliedValue(this.nominators) * getMultipliedValue(rationalNumberToAdd.denominators) + getMultipliedValue(this.denominators) * getMultipliedValue(rationalNumberToAdd.nominators),
				getMultipliedValue(this.denominators) * getMultipliedValue(rationalNumberToAdd.denominators));
	}

	public RationalNumber subtract(RationalNumber rationalNumberToSubtract)
	{
		rationalNumberToSubtract = simplifyRationalNumber(rationalNumberToSubtract);
		RationalNumber subtractTempRational = new RationalNumber(rationalNumberToSubtract.nominators, rationalNumberToSubtract.denominators);
		// Negating only the first numerator factor negates the whole product.
		subtractTempRational.nominators.set(0, subtractTempRational.nominators.get(0) * -1L);
		return this.add(subtractTempRational);
	}

	private long getMultipliedValue(ArrayList<Long> longList)
	{
		// An empty list yields 1, and products wrap around silently on long overflow.
		Long mulResult = 1L;
		for (Long tempLong : longList)
		{
			mulResult = mulResult * tempLong;
		}
		return mulResult;
	}

	public void simplify()
	{
		long tempGcd = 1;
		long iValue = 1;
		long jValue = 1;
		// Each numerator factor is cancelled against every denominator factor in turn. gcd works
		// on absolute values, so signs stay where they were: 2/-4 becomes 1/-2, and 0/5 becomes
		// 0/1. A 0 in both lists makes gcd 0, and the division then throws ArithmeticException.
		for (int i = 0; i < nominators.size(); i++)
		{
			for (int j = 0; j < denominators.size(); j++)
			{
				iValue = nominators.get(i);
				jValue = denominators.get(j);
				tempGcd = gcd(iValue, jValue);
				nominators.set(i, iValue / tempGcd);
				denominators.set(j, jValue / tempGcd);
			}
		}
	}

	/**
	 * Applies the same pairwise cancellation as simplify, in place on the given instance, which is
	 * then returned.
	 */
	public static RationalNumber simplifyRationalNumber(RationalNumber rationalNumberToSimplify)
	{
		long tempGcd = 1;
		long iValue = 1;
		long jValue = 1;
		for (int i = 0; i < rationalNumberToSimplify.nominators.size(); i++)
		{
			for (int j = 0; j < rationalNumberToSimplify.denominators.size(); j++)
			{
				iValue = rationalNumberToSimplify.nominators.get(i);
				jValue = rationalNumberToSimplify.denominators.get(j);
				tempGcd = gcd(iValue, jValue);
				rationalNumberToSimplify.nominators.set(i, iValue / tempGcd);
				rationalNumberToSimplify.denominators.set(j, jValue / tempGcd);
			}
		}
		return rationalNumberToSimplify;
	}

	public static long gcd(long a, long b)
	{
		a = Math.abs(a);
		b = Math.abs(b);
		// Orders the pair so that a >= b, then recurses on the remainder: gcd(12, 18) swaps to
		// (18, 12), then calls gcd(12, 6) and gcd(6, 0), which returns 6.
		if (a < b)
		{
			long temp = a;
			a = b;
			b = temp;
		}
		if (b == 0) return a;
		return gcd(b, a % b);
	}

	public RationalNumber add(int integerToAdd)
	{
		RationalNumber tempRationalNumber = new RationalNumber(integerToAdd, 1);
		return this.add(tempRationalNumber);
	}

	public RationalNumber subtract(int integerToSubtract)
	{
		RationalNumber tempRationalNumber = new RationalNumber(integerToSubtract, 1);
		return this.subtract(tempRationalNumber);
	}

	public RationalNumber multiply(int integerToMultiply)
	{
		RationalNumber tempRationalNumber = new RationalNumber(integerToMultiply, 1);
		return this.multiply(tempRationalNumber);
	}

	public RationalNumber divide(int integerToDivide)
	{
		RationalNumber tempRationalNumber = new RationalNumber(integerToDivide, 1);
		return this.divide(tempRationalNumber);
	}
}
