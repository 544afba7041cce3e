package jc.lib.math.approximation;

/** Lambda shapes and the quality rating used by {@link JcApproximation_Iterative}. */
public class JcApproximation {

	/** Steps pValue by pDelta up (pPlus) or down. */
	@FunctionalInterface
	public interface JcLambda_TTBoolrT<T> {
		T run(T pValue, T pDelta, boolean pPlus);
	}

	/** Rates pNew against pOld relative to pDesired. */
	@FunctionalInterface
	public interface JcLambda_TTTrU<T, U> {
		U run(T pOld, T pNew, T pDesired);
	}

	/** How a new result compares to the old one. */
	public enum Quality {
		WORSE, //
		BETTER, //
		MATCH, //
	}
}
