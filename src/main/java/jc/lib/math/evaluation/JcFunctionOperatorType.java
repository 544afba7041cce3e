package jc.lib.math.evaluation;

/** Kinds of formula operators in {@link JcFunctionOperator}. */
public enum JcFunctionOperatorType {
	CONSTANT, //
	BOOLEAN, //
	BINARY, //
	ARITHMETIC, //
	TRIGONOMETRIC, //
	CONDITIONAL, //
}
