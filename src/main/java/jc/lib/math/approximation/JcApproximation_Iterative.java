/*
 * Searches for a parameter whose function result matches a target by stepping the parameter up or
 * down with a caller-supplied combine lambda. run evaluates the start value, probes one step to
 * each side with the first step size, and follows the direction the quality lambda ranks BETTER.
 * It keeps stepping, and a WORSE verdict reverses direction and moves to the next step size in
 * mValues. A MATCH verdict returns at once; when the step sizes run out it returns the value held
 * before the last step. Progress is printed to standard output.
 */
package jc.lib.math.approximation;

import jc.lib.java.lang.exceptions.implementation.JcXImplementationError;
import jc.lib.java.lang.exceptions.implementation.notimplemented.JcXNotImplementedCaseException;
import jc.lib.lang.lambdas.JcULambda.JcLambda_TrU;
import jc.lib.lang.variable.JcUArray;
import jc.lib.math.approximation.JcApproximation.JcLambda_TTBoolrT;
import jc.lib.math.approximation.JcApproximation.JcLambda_TTTrU;
import jc.lib.math.approximation.JcApproximation.Quality;

public class JcApproximation_Iterative<TParam, TRet>
{

	private final TRet mDesiredValue;
	private final TParam mStartValue;
	/**
	 * Step sizes, used in array order; index 0 also sets the distance of the first probes.
	 */
	private final TParam[] mValues;

	public JcApproximation_Iterative(final TRet pDesiredValue, final TParam pStartValue, final TParam... pValues)
	{
		// Fails early because run reads mValues[0] without a check.
		if (!JcUArray._isValidArr(pValues)) throw new IllegalArgumentException("pValues");

		mDesiredValue = pDesiredValue;
		mStartValue = pStartValue;
		mValues = pValues;
	}

	public TParam run(final JcLambda_TrU<TParam, TRet> pFunctionLambda,
			final JcLambda_TTBoolrT<TParam> pConvoluteLambda,
			final JcLambda_TTTrU<TRet, Quality> pQualityLambda)
	{
		System.out.println("JcApproximation.run() desired:" + mDesiredValue);
		int valueIndex = 0;

		/* Check end */
		final TRet startResult = pFunctionLambda.run(mStartValue);
		System.out.println("\t\t0:\t" + mStartValue + " => " + startResult);

		final Quality startQuality = pQualityLambda.run(startResult, startResult, mDesiredValue);
		if (startQuality == Quality.MATCH) return mStartValue;

		/* Set Up Convolution Base */
		final TParam delta = mValues[0];
		final TParam minusValue = pConvoluteLambda.run(mStartValue, delta, false);
		final TParam plusValue = pConvoluteLambda.run(mStartValue, delta, true);

		/* Run Base */
		final TRet minusResult = pFunctionLambda.run(minusValue);
		final Quality minusQuality = pQualityLambda.run(startResult, minusResult, mDesiredValue);
		if (minusQuality == Quality.MATCH) return minusValue;

		final TRet plusResult = pFunctionLambda.run(plusValue);
		final Quality plusQuality = pQualityLambda.run(startResult, plusResult, mDesiredValue);
		if (plusQuality == Quality.MATCH) return plusValue;

		/* Basic Quality check */
		final Quality quality = pQualityLambda.run(minusResult, plusResult, mDesiredValue);
		System.out.println("\t\tminus:\t" + minusValue + " => " + minusResult);
		System.out.println("\t\tplus:\t" + plusValue + " => " + plusResult);
		System.out.println("\t\tquality:\t" + quality);

		boolean plus;
		TRet oldResult;
		TParam value, oldValue;
		switch (quality)
		{
		case WORSE:
			plus = false;
			value = minusValue;
			oldResult = minusResult;
			break;
		case BETTER:
			plus = true;
			value = plusValue;
			oldResult = plusResult;
			break;
		case MATCH:
			// A MATCH between the two side results is treated as an implementation error rather
			// than as a result.
			throw new JcXImplementationError();
		default:
			throw new JcXNotImplementedCaseException(quality);
		}
		// oldValue trails value by one step, so it can be returned once the step sizes are
		// exhausted.
		oldValue = value;
		while( true )
		{
			/* Run */
			value = pConvoluteLambda.run(value, mValues[valueIndex], plus);
			final boolean startingSign = plus;
			final TRet result = pFunctionLambda.run(value);
			System.out.println(value + " => " + result);

			/* Check Quality */
			final Quality quality1 = pQualityLambda.run(oldResult, result, mDesiredValue);
			System.out.println("\tQuality check\t" + oldResult + " vs " + result);
			System.out.println("\tQuality\t" + quality1);
			oldResult = result;
			switch (quality1)
			{
			case BETTER:
				break;
			case MATCH:
				System.out.println("\tReturning " + value);
				return value;
			case WORSE:
				plus = !plus;
				break;
			default:
				throw new JcXNotImplementedCaseException(quality1);
			}

			/* Check Mode Change */
			if (plus != startingSign)
			{
				valueIndex++;
				if (valueIndex >= mValues.length)
				{
					System.out.println("\tEnd Returning " + oldValue);
					return oldValue; // TODO nachschauen, ob das sinnvoll ist
				}
			}
			oldValue = value;
		}

	}

}
