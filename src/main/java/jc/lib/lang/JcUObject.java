/*
 * Static helpers for null-tolerant comparison, equality, conversion and fallback values, plus a
 * reflective dump of an object's fields. The numeric converters all go through toMaxIntR or
 * toMaxFloatR, which widen the input to Long or Double before the public methods narrow it to the
 * requested primitive. The methods without an R suffix replace a failed conversion with the
 * caller's default; the R variants pass null on and throw when it is unboxed. Comparators and
 * ordering helpers build on the generic _compareTo. The public introspection method starts a
 * depth-limited recursion through a private overload.
 */
package jc.lib.lang;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Objects;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Stream;

import javax.naming.NamingException;
import javax.naming.directory.Attribute;

import jc.lib.lang.lambdas.JcULambda;
import jc.lib.lang.reflect.JcFieldAccess;
import jc.lib.lang.reflect.JcUClass;
import jc.lib.lang.string.JcUString;
import jc.lib.lang.variable.JcIComparableEnum;
import jc.lib.lang.variable.validity.JcUValidityChecker;

public final class JcUObject {
	private JcUObject() {
		throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
	}

	public static void main(String[] args) throws IllegalArgumentException, IllegalAccessException {
		// Depth -1 means no limit, so the first printed line recurses through every reference
		// field; the later lines cut off at depths 0 to 9.
		for (int i = -1;i < 10;i++)
			System.out.println("Introspect level "+i+": "+_toString_introspect(new A(), i));
		System.exit(0);
		System.out.println(_compareTo("hey", "hey"));
		System.out.println(_compareTo("hey", "yo"));
		System.out.println(_compareTo(null, "hey"));
		System.out.println(_compareTo("hey", null));
		System.out.println(_compareTo((String)null, (String)null));
	}

	/** Transformation function of others to Double: Double -> Number -> String -> [default] */
	private static Double toMaxFloat(Object pObject, double pDefault) {
		// A null default lets a failed conversion come back as null, and only then is the caller's
		// primitive default used.
		final Double ret = toMaxFloatR(pObject, null);
		return ret!=null ?ret :pDefault;
	}
	private static Double toMaxFloatR(Object pObject, Double pDefault) {
		if (pObject instanceof Double) {
			return (Double) pObject;
		} else if (pObject instanceof Number) {
			return ((Number)pObject).doubleValue();
		} else if (pObject instanceof String) {
			try {
				// Unparsable text such as "abc" makes valueOf throw, which yields pDefault; a null
				// object is never a String instance, so it takes the final else branch.
				return Double.valueOf((String)pObject);
			} catch (Exception ex) {
				return pDefault;
			}
		} else {
			return pDefault;
		}
	}
	/** Transformation function of others to Long: Long -> Number -> String -> [default] */
	private static Long toMaxInt(Object pObject, long pDefault) {
		final Long ret = toMaxIntR(pObject, null);
		return ret!=null ?ret :pDefault;
	}
	private static Long toMaxIntR(Object pObject, Long pDefault) {
		if (pObject instanceof Long) {
			return (Long) pObject;
		} else if (pObject instanceof Number) {
			// Fractions are truncated, so a Double 3.9 becomes 3.
			return ((Number)pObject).longValue();
		} else if (pObject instanceof String) {
			try {
				// Text must be a whole number: "3.5" makes valueOf throw and returns pDefault,
				// even though the Double 3.5 would convert to 3.
				return Long.valueOf((String)pObject);
			} catch (Exception ex) {
				return pDefault;
			}
		} else {
			return pDefault;
		}
	}

	/**
	 * isInstance is false for a null object, so null comes back both for a null input and for a
	 * type mismatch.
	 */
	public static <T> T _as(Class<T> pClass, Object pObject) {
		return pClass.isInstance(pObject) ?pClass.cast(pObject) :null;
	}

	public static <T> T _as(Object pItem, Class<T> pClass) {
		// Unlike the other overload, a null class yields null here.
		if (pClass==null)return null;
		if (pItem==null)return null;
		final boolean ok = pClass.isAssignableFrom(pItem.getClass());
		if (!ok)
			return null;
		final T ret = pClass.cast(pItem);
		return ret;
	}
	/**
	 * Items that match the predicate sort first: b1 true and b2 false give -1. Two matching or two
	 * non-matching items compare as equal.
	 */
	public static <T> int _comparePredicate(T p1, T p2, Predicate<T> pPredicate) {
		final boolean b1 = pPredicate.test(p1);
		final boolean b2 = pPredicate.test(p2);
		if (b1==b2)		return  0;
		if (b1)			return -1;
		if (b2)			return  1;
		return 0;
	}

	/**
	 * Both tests are false when either value is NaN, so NaN compares equal to any value.
	 */
	public static int _compareTo(double pT1, double pT2) {
		if (pT1<pT2) return -1;
		if (pT1>pT2) return +1;
		return 0;
	}
	@SuppressWarnings("boxing")
	public static int _compareTo(long pT1, long pT2) {
		return Long.compare(pT1, pT2);
	}
	/**
	 * Null arrays sort after non-null ones and null elements sort after non-null elements.
	 * Elements are compared by their toString text.
	 */
	public static int _compareTo(Object[]  pValues1, Object[]  pValues2) {
		if (pValues1 == null) {
			if (pValues2 == null)
				return 0;
			else	return 1;
		}
		if (pValues2 == null)
			return -1;

		// The longer array sorts first: lengths 3 and 5 give 5-3=2, which places the shorter first
		// array after the second.
		final int sizes = pValues2.length - pValues1.length;
		if (sizes != 0)
			return sizes;

		for(int i = 0; i<pValues1.length; i++) {
			final Object o1, o2;
			o1 = pValues1[i];
			o2 = pValues2[i];
			if (o1 == null) {
				if (o2 != null) {
					return 1;
				} else
					continue;
			}
			if (o2 == null)
				return -1;
			final int diff = _compareTo(o1.toString(), o2.toString());
			if (diff != 0)
				return diff;
		}
		return 0;
	}
	public static <T extends Comparable<T>> int _compareTo(T pT1, T pT2) {
		// Here null sorts before any value, which is the opposite of the array overload above.
		if (pT1==pT2)	return  0;	// same object or both null
		if (pT1==null)	return -1;
		if (pT2==null)	return  1;
		// Only when both values implement JcIComparableEnum is their own compareToEnum used in
		// place of compareTo.
		if (    pT1 instanceof JcIComparableEnum
			&&  pT2 instanceof JcIComparableEnum) {
			final JcIComparableEnum t1 = (JcIComparableEnum)pT1;
			final JcIComparableEnum t2 = (JcIComparableEnum)pT2;
			return t1.compareToEnum(t2);
		}

		return pT1.compareTo(pT2);
	}
	public static <T, U extends Comparable<U>> int _compareTo(T pT1, T pT2, Function<T, U> pLambda) {
		U u1=null, u2=null;
		// An exception from the key function leaves that key null, so such an item sorts before
		// items with a non-null key.
		try {	u1 = pLambda.apply(pT1);	} catch (Exception e) {/* nvm */}
		try {	u2 = pLambda.apply(pT2);	} catch (Exception e) {/* nvm */}
		return _compareTo(u1, u2);
	}
	public static int _compareToCascading(JcULambda.JcLambda_rInt... pLambdas) {
		// The first non-zero result wins and any later lambdas are never run, so the cheapest or
		// most significant key should come first.
		for (JcULambda.JcLambda_rInt lambda : pLambdas) {
			final int result = lambda.run();
			if (result!=0)
				return result;
		}
		return 0;
	}
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static <T extends JcIComparableEnum<T>> int _compareToEnum(T pT1, T pT2) {
		if (pT1==pT2)	return  0;	// same object or both null
		if (pT1==null)	return -1;
		if (pT2==null)	return  1;
		return pT1.compareToEnum(pT2);
	}
	@SafeVarargs
	public static <T> T _do(T pItem, Consumer<T>... pConsumers) {
		// Returns null, without running any consumer, when the item or the consumer array fails
		// JcUValidityChecker.isValid. Consumers that fail it are skipped individually.
		if (!JcUValidityChecker.isValid(pItem))			return null;
		if (!JcUValidityChecker.isValid(pConsumers))	return null;
		for (Consumer<T> c : pConsumers)
			if (JcUValidityChecker.isValid(c))	c.accept(pItem);
		return pItem;
	}
	/** useFor<br> useIf<br> useIfValid<br> useIfNotNull */
	public static <T, U> U _calc(T pItem, Function<T, U> pFunction) {
		// A null result here cannot be told apart from a null returned by the function itself.
		if (!JcUValidityChecker.isValid(pItem))			return null;
		if (!JcUValidityChecker.isValid(pFunction))		return null;
		return pFunction.apply(pItem);
	}
	public static <T> T _ensureInstanceOf(Class<T> pClass, Object pObject) {
		// isInstance accepts subclasses and implementations as well as the exact class.
		if (!pClass.isInstance(pObject)) {	// Any Subclass
			throw new IllegalArgumentException("Class '"+pObject.getClass()+"' is not of type '"+pClass+"'!");
		}
		return _as(pClass, pObject);
	}
	public static void _ensureValid(Object pObject) {
		if (!_isValid(pObject))
			throw new NullPointerException("Parameter is null!");
	}
	public static void _ensureValid(Object pObject, final String pVarName) {
		if (!_isValid(pObject))
			throw new NullPointerException("Parameter '"+pVarName+"' is null!");
	}
	/** Null-safe equality check */
	public static boolean _equals(Object pO1, Object pO2) {
		return Objects.equals(pO1, pO2);
	}
	@SuppressWarnings({"javadoc"})
	public static <T> boolean _equals_internal(T pThisObject, Object pOtherObject, JcULambda.JcLambda_TTrBool<T> pEqualizer) {
		if (pThisObject == pOtherObject) return true;
		if (pThisObject == null ) {
			if (pOtherObject == null) return true;
			else return false;
		}
		if (pOtherObject == null) 							return false;
		final Class<? extends Object> thisClass = pThisObject.getClass();
		if (!thisClass.isInstance(pOtherObject))			return false;	// Is the other object an instance of the same class?

		@SuppressWarnings("unchecked")						// also includes subclasses!!
		final T other = (T)pOtherObject;
		final boolean res = pEqualizer.run(pThisObject, other);

		return res;
	}
	/** Utility function to avoid too much null checks in if statements */
	@SafeVarargs
	public static <T> T _getFirstNotNull(T ... pItems) {
		if (pItems != null) {
			for (final T item : pItems)
				if (item != null)
					return item;
		}
		return null;
	}
	/** Utility function to avoid too much null checks in if statements */
	@SafeVarargs
	public static <T> T _getFirstNotNull_throwEx(T ... pItems) {
		final T ret = _getFirstNotNull(pItems);
		if (ret == null)
			throw new IllegalArgumentException("You only provided null items!");
		else
			return ret;
	}
	public static int _hashCode(Object pObject) {
		if (pObject==null)
			return 0;
		return pObject.hashCode();
	}
	/**
	 * A null or empty argument array counts as containing no null.
	 */
	public static boolean _isAnyNull(Object... pObjects) {
		if (pObjects == null || pObjects.length<1)
			return false;
		for (Object o : pObjects)
			if (o==null)
				return true;
		return false;
	}
	public static <T> boolean _isInvalid(Collection<T> pCollection) {
		return !_isValid(pCollection);
	}
	public static boolean _isInvalid(Object pObject) {
		return !_isValid(pObject);
	}
	public static boolean _isPrimitiveOrPrimitiveWrapperOrString(Class<?> type) {
		// void.class is primitive by reflection but is excluded here.
		if (		(type.isPrimitive() && type != void.class)
				||  _isPrimitiveWrapper(type)
				||	type == String.class)
			return true;
		return false;
	}
	public static boolean _isPrimitiveWrapper(Class<?> pClass) {
		if (		pClass == Byte.class
				||  pClass == Short.class
				||  pClass == Integer.class
				||  pClass == Long.class
				||  pClass == Float.class
				||  pClass == Double.class
				||  pClass == Character.class
				||  pClass == Boolean.class)
			return true;
		return false;
	}
	/**
	 * With no arguments the loop never runs, so the result is true.
	 */
	public static boolean _isValid_all(Object... pItems) { // returns true for empty array
		for (Object o : pItems)
			if (!_isValid(o))
				return false;
		return true;
	}
	/**
	 * With no arguments the result is false.
	 */
	public static boolean _isValid_any(Object... pItems) {
		for (Object o : pItems)
			if (_isValid(o))
				return true;
		return false;
	}
	public static boolean _isValidArray(Object... pObjects) {
		// Only the array itself is checked; an array of nulls is still valid here.
		if (pObjects == null || pObjects.length<=0)
			return false;
		return true;
	}
	public static boolean _isValidFile(String pText) {
		return new File(pText).exists();
	}
	/** Opens the specified file with the system's default application */
	public static void _openDefaultApp(String pFileName) throws IOException {
		if (!JcUString._isValidStr(pFileName))						return;
		if (!Desktop	.isDesktopSupported())						return;
		final Desktop desktop = Desktop.getDesktop();
		if (desktop==null)											return;
		desktop.open(new File(pFileName));
	}
	/** returns pItem, if valid, else the first valid item, else the first not-null item, otherwise null. */
	@SafeVarargs
	public static <T> T _or(T pItem, T ... pIfNulls) {
		return	JcUValidityChecker.isValid(pItem)
				?pItem
				:!JcUValidityChecker.isValid(pIfNulls)
					?null
					:(T) Stream	.of(pIfNulls)
								.filter(JcUValidityChecker::isValid)
								.findFirst()
								.orElseGet(()->(T) Stream	.of(pIfNulls)
																.filter(Objects::nonNull)
																.findFirst()
																.orElse(null)
										);
	}
	public static <T> T _reapplyUntilNoChange(T pItem, Function<T, T> pLambda) {
		return _reapplyUntilNoChange(pItem, pLambda, 10_000);
	}
	/**
	 * The lambda always runs at least once, even when pMaxRuns is 0 or negative. With pMaxRuns 3
	 * it runs at most three times. Integer.MAX_VALUE removes the limit. The lambda must not return
	 * null, because equals is called on its result.
	 */
	public static <T> T _reapplyUntilNoChange(T pItem, Function<T, T> pLambda, int pMaxRuns) {
		T ret = pItem;
		int counter = 0;
		do {
			final T oldString = ret;
			ret = pLambda.apply(ret);
			// Stops at the fixed point; for example, a lambda that replaces "  " with " " stops
			// once no double space remains.
			if (ret.equals(oldString))
				return ret;
		} while (	(++counter < pMaxRuns)
				||	(pMaxRuns==Integer.MAX_VALUE)
				);
		return ret;
	}
	public static byte _toByte(Object pObject, byte pDefault) {
		// The value is narrowed from long, so 300 becomes 44 (300-256) and does not fall back to
		// the default.
		return toMaxInt(pObject, pDefault).byteValue();
	}
	public static byte _toByteR(Object pObject) {
		// When the input cannot be converted, toMaxIntR returns null and byteValue throws
		// NullPointerException; every other R variant behaves the same way.
		return toMaxIntR(pObject, null).byteValue();
	}
	public static double _toDouble(Object pObject, double pDefault) {
		return toMaxFloat(pObject, pDefault).doubleValue();
	}
	public static double _toDoubleR(Object pObject) {
		return toMaxFloatR(pObject, null).doubleValue();
	}
	public static float _toFloat(Object pObject, float pDefault) {
		return toMaxFloat(pObject, pDefault).floatValue();
	}
	public static float _toFloatR(Object pObject) {
		return toMaxFloatR(pObject, null).floatValue();
	}
	public static int _toInt(Object pObject, int pDefault) {
		return toMaxInt(pObject, pDefault).intValue();
	}
	public static int _toIntR(Object pObject) {
		return toMaxIntR(pObject, null).intValue();
	}
	public static long _toLong(Object pObject, long pDefault) {
		return toMaxInt(pObject, pDefault);
	}
	public static long _toLongR(Object pObject) {
		return toMaxIntR(pObject, null);
	}
	public static String _toNullInfoString(Object pObject) {
		// Null becomes the marker text "[ null ]" and any other object gives its toString.
		return _toString(pObject, "[ null ]");
	}
	public static short _toShort(Object pObject, short pDefault) {
		return toMaxInt(pObject, pDefault).shortValue();
	}
	public static short _toShortR(Object pObject) {
		return toMaxIntR(pObject, null).shortValue();
	}
	/** Returns the string of the attribute's value instead of the attribute itself; reading the value may throw a NamingException */
	public static String _toString(Attribute pObject) throws NamingException {
		if (pObject == null)
			return null;
		final Object get = pObject.get();
		if (get == null)
			return null;
		return get.toString();
	}
	public static String _toString(Object pObject) {
		return _toString(pObject, null);
	}
	public static String _toString(Object pObject, String pDefault) {
		if (pObject == null) return pDefault;
		return pObject.toString();
	}

	/**
	 * pMaxDepth -1 means unlimited depth. Otherwise reference fields nested deeper than pMaxDepth
	 * are summarised and not expanded.
	 */
	public static String _toString_introspect(Object pObject, final int pMaxDepth) throws IllegalArgumentException, IllegalAccessException {
		return _toString_introspect(pObject, pMaxDepth, 0);
	}
	private static String _toString_introspect(Object pObject, final int pMaxDepth, final int pCurrentDepth) throws IllegalArgumentException, IllegalAccessException {
		if (pObject == null) {
			return "";
		}
		final String SEP = ", ";
		final StringBuilder sb = new StringBuilder();
		// Fields come from a HashSet, so the order of entries in the output is not fixed.
		final HashSet<Field> fields = JcUClass.getFields(pObject.getClass());
		for (final Field field : fields) {
			// A field that raises JcXInaccessibleObject is left out of the output.
			try (final JcFieldAccess vfa = new JcFieldAccess(field)) {
				final Object val = field.get(pObject);
				final Class<?> type = field.getType();
				// This is false for primitive field types, so their values are printed directly in
				// the last branch.
				final boolean isRefType = Object.class.isAssignableFrom(type);
				if (isRefType) {
					if (String.class.isAssignableFrom(type)) {
						sb.append(field.getName() + "=\"" + val +"\"" + SEP);
					}
					else {
						// With pMaxDepth 0 and an A, field b is already at the limit, so the
						// output is "A[b=[{B}]]".
						if (	pMaxDepth != -1	&& pCurrentDepth >= pMaxDepth) {	// Max-Level achieved
							String s = val+"";
							// A toString containing "@", such as the default Object form, is
							// replaced by the simple type name in braces. A null value prints as
							// "null".
							if (s.contains("@")) {
								s = "{"+type.getSimpleName()+"}";
							}
							sb.append(field.getName() + "=[" + s +"]" + SEP);
						} else {
							// A null value recurses into the empty-string case, giving "name=[]".
							sb.append(field.getName() + "=[" + _toString_introspect(val, pMaxDepth, pCurrentDepth+1) + "]" + SEP);
						}
					}
				} else {
					sb.append(field.getName() + "=[" + val +"]" + SEP);
				}
			} catch (JcFieldAccess.JcXInaccessibleObject e) {
				// inaccessible fields are skipped
			}
		}
		// Removes the separator after the last entry. An object with no printed fields gives just
		// its simple class name.
		if (sb.length() > 0)	sb.setLength(sb.length() - SEP.length());
		return	pObject.getClass().getSimpleName()
				+ (sb.length() < 1 ?"" : ("[" + sb.toString() + "]"));
	}
	/** Like _toString, but returns an empty string instead of null */
	public static String _toValidString(Object pObject) {
		return _toString(pObject, "");
	}
	public static String _toValidString(Object pTestNull, JcULambda.JcLambda_rT<String> pGetStringLambda, String pElse) {
		// The lambda is required even when pTestNull is null, and it is run only when pTestNull is
		// non-null.
		_ensureValid(pGetStringLambda);
		return	pTestNull!=null
				?pGetStringLambda.run()
				:pElse;
	}
	public static <T, U> U _useFor(T pItem, Function<T, U> pLambda) {
		return _useFor(pItem, pLambda, null);
	}
	public static <T, U> U _useFor(T pItem, Function<T, U> pLambda, U pOther) {
		// Only the item is checked; a null lambda with a valid item throws.
		return _isValid(pItem)	? pLambda.apply(pItem)
								: pOther;
	}
	/** Can be used as getOrDefaultLamdba, If pDefault is just null */
	public static <T, U> U _valueOf(T pNullObj, U pDefault, JcULambda.JcLambda_TrU<T, U> pLambda) {
		// pLambda is called only with a non-null argument.
		return pNullObj == null
								?pDefault							// if null, nothing to calculate from
								:pLambda.run(pNullObj); 			// if valid, just run the lambda on it
	}
	public static boolean _isNull(Object pObject) {
		if (pObject==null)
			return true;
		else
			return false;
	}
	public static boolean _isValid(Object pObject) {
		return ! _isNull(pObject);
	}
	public static boolean _isNumeric(Object pObject) {
		if (pObject==null)
			return false;
		else if (pObject instanceof Number)
			return true;
		else
			return JcUString._isNumeric(_toString(pObject));
	}
	public static int getIdentity(Object pObject) {
		return System.identityHashCode(pObject);
	}
	/** Sorts nulls to the end */
	public static int compareNullsLast(File pO1, File pO2) {
		// Only nullness is compared, so two non-null files give 0. A null pO1 with a non-null pO2
		// gives 1-0=1, which places pO1 after pO2.
		final int v1 = pO1==null ?0 :1;
		final int v2 = pO2==null ?0 :1;
		return v2-v1;
	}
	/**
	 * Orders items by a key taken from each one. Null keys, and keys whose extraction threw, sort
	 * first.
	 */
	public static class Comparatorr<T, U extends Comparable<U>> implements Comparator<T> {
		@Override
		public int compare(T pO1, T pO2) {
			return JcUObject._compareTo(pO1, pO2, mLambda);
		}
		private final Function<T, U>	mLambda;
		public Comparatorr(Function<T, U> pLambda) {
			mLambda = pLambda;
		}
	}

	// for the introspection test:
	static class A{
		/**
		 * Each A builds a B, which builds a C, which gives the demo in main two nesting levels to
		 * cut off.
		 */
		B b= new B();
	}
	static class B{
		int inB;
		C c= new C();
	}
	static class C{
		int inC;
		String bier= "Schnaps!";
		/**
		 * String fields are always quoted in full, so this "@" is never replaced by the type-name
		 * summary.
		 */
		String wein= "Milch@schnaps!";
	}
	static class B2{
		int inB2;
	}
}
