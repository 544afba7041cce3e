/*
 * Lists the constants, comparisons, boolean and bitwise operators, arithmetic operators and named
 * math functions that an expression evaluator recognizes. Each one carries a type, a canonical
 * symbol, optional aliases a user can type instead, and a help text. Once every constant exists,
 * the static block gathers all aliases into an alias-to-operator map and into a list ordered
 * longest first. recode walks that list to rewrite a lowercased expression so that each alias
 * becomes its operator's symbol. getDescription and toString build help and display texts from the
 * same data.
 */
package jc.lib.math.evaluation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

import jc.lib.lang.variable.JcUArray;

/**
 * The static block reads values() in this order, so aliases of equal length keep the order of
 * declaration in sAliasesSorted.
 */
public enum JcFunctionOperator {
	//    CONSTANTS
	TRUE(JcFunctionOperatorType.CONSTANT, "true", "2.2250738585072014E-308", "Boolean true value. Is a symbol for the value 2.2250738585072014E-308 (smallest positive floating point value), but will be interpreted as a boolen value")
	, FALSE(JcFunctionOperatorType.CONSTANT, "false", "-2.2250738585072014E-308", "Boolean false value. Is a symbol for the value -2.2250738585072014E-308 (smallest negative floating point value), but will be interpreted as a boolen value")
	, PI(JcFunctionOperatorType.CONSTANT, "π", "pi;3.141592653589793", "Pi, the circle's circumference to diameter value: 3.141592653589793")
	, E(JcFunctionOperatorType.CONSTANT, "e", "2.718281828459045", "Euler's number: 2.718281828459045")
	//    BOOLEAN
	, EQUAL(JcFunctionOperatorType.BOOLEAN, "=", "==", "boolean equal comparator")
	, NOT_EQUAL(JcFunctionOperatorType.BOOLEAN, "≠", "!=;<>", "boolean not equal comparator")
	, LESSER(JcFunctionOperatorType.BOOLEAN, "<", null, "boolean lesser comparator")
	, GREATER(JcFunctionOperatorType.BOOLEAN, ">", null, "boolean greater comparator")
	, LESSER_EQUAL(JcFunctionOperatorType.BOOLEAN, "≤", "<=", "boolean lesser equal comparator")
	, GREATER_EQUAL(JcFunctionOperatorType.BOOLEAN, "≥", ">=", "boolean greater equal comparator")
	, ALMOST_EQUAL(JcFunctionOperatorType.BOOLEAN, "≈", "~=", "boolean almost equal comparator (+- 0.01)")
	, NOT(JcFunctionOperatorType.BOOLEAN, "¬", "NOT", "Boolean NOT operator. Returns TRUE if the argument is TRUE, returns FALSE otherwise (¬TRUE => FALSE; ¬FALSE => TRUE)")
	, AND(JcFunctionOperatorType.BOOLEAN, "⋀", "AND;&&", "Boolean AND operator. Returns TRUE if both arguments are TRUE, returns FALSE otherwise (TRUE & TRUE => TRUE; TRUE & FALSE => FALSE)")
	, NAND(JcFunctionOperatorType.BOOLEAN, "⊼", "NAND;!&", "Boolean NAND operator. Returns FALSE if both arguments are TRUE, returns TRUE otherwise")
	, OR(JcFunctionOperatorType.BOOLEAN, "⋁", "OR;||", "Boolean OR operator. Returns TRUE if either argument is TRUE")
	, NOR(JcFunctionOperatorType.BOOLEAN, "⊽", "NOR;!|", "Boolean NOR operator. Derived from NOT-OR. Returns TRUE if both arguments are FALSE, returns TRUE otherwise")
	, XOR(JcFunctionOperatorType.BOOLEAN, "⊻", "XOR", "Boolean XOR operator. Exclusive OR. Returns TRUE if both arguments are different from each other, returns FALSE otherwise")
	//    BINARY
	, BININV(JcFunctionOperatorType.BINARY, "~", "BINV", "Binary bitwise inversion operator. Every 0-bit becomes a 1-bit and vice versa")
	, BINAND(JcFunctionOperatorType.BINARY, "&", "BAND", "Binary bitwise AND operator")
	, BINOR(JcFunctionOperatorType.BINARY, "|", "BOR", "Binary bitwise OR operator")
	, BINXOR(JcFunctionOperatorType.BINARY, "⊕", "BXOR", "Binary bitwise XOR operator")
	, BINSHIFTL(JcFunctionOperatorType.BINARY, "≪", "<<;BSHL", "Binary arithmetic shift left operator. 'a << b' shifts the bits in a to the left by b positions, keeping the sign bit, and returns it. Does not change the value of a or b.")
	, BINSHIFTR(JcFunctionOperatorType.BINARY, "≫", ">>;BSHR", "Binary arithmetic shift right operator. 'a >> b' shifts the bits in a to the right by b positions, keeping the sign bit, and returns it. Does not change the value of a or b.")
	, BINSHIFTRNOSIG(JcFunctionOperatorType.BINARY, "⋙", ">>>;BSHRF", "Binary bitwise shift right operator.  'a >>> b' shifts the bits in a to the right by b positions, ignoring the sign bit, and returns it. Does not change the value of a or b.")
	//     ARITHMETHIC
	, PLUS(JcFunctionOperatorType.ARITHMETIC, "+", null, "addition operator (3+4 => 7) or unary positive sign (+4)")
	, MINUS(JcFunctionOperatorType.ARITHMETIC, "-", null, "substraction operator (5-3 => 2) or unary negative sign (-4)")
	, TIMES(JcFunctionOperatorType.ARITHMETIC, "*", null, "multiplication operator (2*3 => 6)")
	, DIVIDED(JcFunctionOperatorType.ARITHMETIC, "/", null, "division operator (6/3 => 2)")
	, MODULO(JcFunctionOperatorType.ARITHMETIC, "%", null, "modulo operator (18%7 => 4)")
	, EXPONENTIATION(JcFunctionOperatorType.ARITHMETIC, "^", null, "exponentiation operator (2^3 => 8)")
	, ABS("absolute (positive) function: abs(-5) => +5")
	, CEIL("ceiling function; next bigger integer: ceil(5.123) => 6")
	, EXP("exponentiation; Euler's number e raised to the power: (exp(3) = e^3 => 20.085536923187668)")
	, FLOOR("floor function; next smaller integer: floor(5.123) => 5")
	, LOG("natural logarithm (base e)")
	, LOG10("base 10 logarithm")
	, LOG1P("natural logarithm of the sum of the argument and 1. Note that for small values x, the result of log1p(x) is much closer to the true result of ln(1 + x) than the floating-point evaluation of log(1.0+x)")
	, LOGN("natural logarithm (base e)")
	, LN("natural logarithm (base e)")
	, SIGNUM(" signum function of the argument; zero if the argument is zero, 1.0 if the argument is greater than zero, -1.0 if the argument is less than zero")
	, SQRT("correctly rounded positive square root of a value")
	//     TRIGONOMETRIC
	, ACOS("Returns the arc cosine of a value; the returned angle is in the range 0.0 through pi")
	, ASIN("Returns the arc sine of a value; the returned angle is in the range -pi/2 through pi/2")
	, ATAN("Returns the arc tangent of a value; the returned angle is in the range -pi/2 through pi/2")
	, COS("Returns the trigonometric cosine of an angle")
	, COSH("Returns the hyperbolic cosine of a double value. The hyperbolic cosine of x is defined to be (ex + e-x)/2 where e is Euler's number")
	, SIN("Returns the trigonometric sine of an angle")
	, SINH("Returns the hyperbolic sine of a double value. The hyperbolic sine of x is defined to be (ex - e-x)/2 where e is Euler's number")
	, TAN("Returns the trigonometric tangent of an angle")
	, TANH("Returns the hyperbolic tangent of a double value. The hyperbolic tangent of x is defined to be (ex - e-x)/(ex + e-x), in other words, sinh(x)/cosh(x). Note that the absolute value of the exact tanh is always less than 1")
	, TORADIANS("Converts an angle measured in degrees to an approximately equivalent angle measured in radians. The conversion from degrees to radians is generally inexact.")
	, TODEGREES("Converts an angle measured in radians to an approximately equivalent angle measured in degrees. The conversion from radians to degrees is generally inexact; users should not expect cos(toRadians(90.0)) to exactly equal 0.0")
	//    ASIGNMENT
	, CONDITIONAL(JcFunctionOperatorType.CONDITIONAL, "result = check ? true-part : false-part", null, "Conditional statement. Always returns a value. Cannot be nested inside other functions.\n"
			+ "\t'check' is a boolean expression\n"
			+ "\t'true-part' will be evaluated and stored in result, if 'check' is true\n"
			+ "\t'false-part' will be evaluated and stored in result, if 'check' is not true\n"
			+ "\t'result' will always be assigned a value, either from 'true-part' or from 'false-part'\n"
			+ "\n"
			+ "Example:\n"
			+ "\tYout = X > 30 ? 1 : 0\n"
			+ "Stores the value '1' into Yout, if X is greater than 30. If X <= 30, a '0' is stored.")
	;

	/**
	 * Rewrites an expression into canonical symbols using the alias tables that class
	 * initialization fills before any static method can run; for example, "A NAND B" becomes "a ⊼
	 * b".
	 */
	static String recode(String pCode) {
		// Lowercasing lets "AND", "And" and "and" match alike, because the letter-only aliases are
		// matched in lowercase below; the whole returned text is lowercase, variable names
		// included.
		String ret = pCode.toLowerCase();

		// Longest aliases come first, so ">>>" is turned into "⋙" before ">>" can take its first
		// two characters and leave "≫>".
		for (String aliase : sAliasesSorted) {
			final JcFunctionOperator op = sAlias2Op.get(aliase);
			// Letter-only aliases are matched as whole words, so "floor(x) or y" becomes "floor(x)
			// ⋁ y" and the "or" inside "floor" is left alone; all other aliases use the literal
			// String.replace, because characters such as "|" or "." would act as regex syntax.
			ret = aliase.matches("[A-Z]+") ? ret.replaceAll("\\b" + aliase.toLowerCase() + "\\b", op.getSymbol()) : ret.replace(aliase, op.getSymbol());
		}

		return ret;
	}

	/**
	 * Keyed by each alias exactly as declared; recode looks up here the operator for each entry of
	 * sAliasesSorted.
	 */
	private static final HashMap<String, JcFunctionOperator> sAlias2Op = new HashMap<>();
	private static final ArrayList<String> sAliasesSorted = new ArrayList<>();
	static {
		// The tables are filled here and not in the constructor, because enum constructors may not
		// refer to these non-constant static fields; by this point every constant has been built.
		for (JcFunctionOperator op : values()) {
			final String[] aliases = op.getAliases();
			// Constants declared with a null alias string, such as LESSER or ABS, have mAliases
			// null and are skipped.
			if (aliases == null || aliases.length < 0)
				continue;
			for (String alias : aliases) {
				// A repeated alias would map to the operator that was put last, yet it would
				// appear twice in the sorted list.
				sAlias2Op.put(alias, op);
				sAliasesSorted.add(alias);
			}
		}
		// longest aliases first, so that longer aliases are replaced before their shorter parts
		Collections.sort(sAliasesSorted, new Comparator<String>() {
			@Override
			public int compare(String pO1, String pO2) {
				// Sorts by descending length, and the subtraction cannot overflow because lengths
				// are never negative; Collections.sort is stable, so the four-letter "NAND",
				// "BINV" and "BAND" stay in declaration order.
				return pO2.length() - pO1.length();
			}
		});
	}

	private JcFunctionOperatorType mType;
	private final String mSymbol;
	/**
	 * Null when a constant was declared without aliases; otherwise it holds the ';'-separated
	 * parts, so "!=;<>" gives {"!=", "<>"}.
	 */
	private final String[] mAliases;
	private final String mDescription;

	private JcFunctionOperator(JcFunctionOperatorType pType, String pSymbol, String pAliases, String pDescription) {
		this.mType = pType;
		// With no explicit symbol the constant's lowercase name is used, so ABS gets "abs" and
		// LOG10 gets "log10".
		this.mSymbol = pSymbol == null ? name().toLowerCase() : pSymbol;
		this.mAliases = pAliases == null ? null : pAliases.split(";");
		this.mDescription = pDescription;
	}

	/**
	 * Every constant declared with only a description, from ABS through TODEGREES, gets the type
	 * TRIGONOMETRIC, its lowercase name as symbol, and no aliases.
	 */
	JcFunctionOperator(String pDescription) {
		this(JcFunctionOperatorType.TRIGONOMETRIC, null, null, pDescription);
	}

	public JcFunctionOperatorType getType() {
		return this.mType;
	}

	public String getSymbol() {
		return this.mSymbol;
	}

	/**
	 * Only the first character is returned, so "abs" gives 'a' and CONDITIONAL's symbol gives 'r'.
	 */
	public char getSymbolChar() {
		return this.mSymbol.charAt(0);
	}

	public String[] getAliases() {
		return this.mAliases;
	}

	/**
	 * When JcUArray._isValidArr accepts the aliases, the description is followed by an "Aliases:"
	 * block that lists the symbol first and then each alias on its own tab-indented line, e.g.
	 * NOT_EQUAL ends with "\t≠\n\t!=\n\t<>\n".
	 */
	public String getDescription() {
		String ret = this.mDescription;
		if (JcUArray._isValidArr(getAliases())) {
			ret += "\n\nAliases:\n";
			ret += "\t" + getSymbol() + "\n";
			for (String alias : getAliases()) {
				ret += "\t" + alias + "\n";
			}
			return ret;
		}
		return ret;
	}

	@Override
	public String toString() {
		// Produces the symbol followed by the lowercase name, e.g. "≠ (not_equal)" or "abs (abs)".
		return this.getSymbol() + " (" + name().toLowerCase() + ")";
	}

}
