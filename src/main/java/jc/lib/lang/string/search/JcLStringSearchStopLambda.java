package jc.lib.lang.string.search;

import java.util.ArrayList;

/**
 * It has a single abstract method, so a lambda can supply the stop check.
 */
@FunctionalInterface
public interface JcLStringSearchStopLambda {
	/** takes all parameters and optionally check if the search shall be aborted. */
	boolean checkStop(String pHayStack, String pNeedle, int pLeftIndex, int pRightIndex, int pPosition, ArrayList<?> pResults);
}
