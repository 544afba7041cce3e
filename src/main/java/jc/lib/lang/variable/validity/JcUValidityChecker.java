/*
 * Decides whether a value counts as valid by looking up a predicate for its exact runtime class in
 * a static map that is filled once by the static initializer. A string is valid when something
 * remains after trimming, and a registered array type is valid when it is non-null and has at
 * least one element. A non-null value whose class has no entry is always valid. The typed isValid
 * overloads serve both as the targets of the registered predicates and as direct entry points.
 */
package jc.lib.lang.variable.validity;

import java.lang.reflect.Array;
import java.util.HashMap;
import java.util.function.Predicate;

public class JcUValidityChecker {

	/**
	 * Keyed by exact Class, so an Integer[] matches neither the String[] nor the Object[] entry;
	 * it finds no predicate and is valid whenever it is not null.
	 */
	private final static HashMap<Class<?>, Predicate<Object>> mMap = new HashMap<>();
	
	static {
		register(String.class, p->isValid((String)p));
		register(Array.class,  p->isValid((Object[])p));
		// Each array class comes from an empty instance, and the cast in its lambda makes the
		// compiler pick that array's own overload over isValid(Object), which would look the
		// predicate up again.
		register(new String [0].getClass(), p->isValid((String [])p));
		register(new Object [0].getClass(), p->isValid((Object [])p));
		register(new byte   [0].getClass(), p->isValid((byte   [])p));
		register(new short  [0].getClass(), p->isValid((short  [])p));
		register(new int    [0].getClass(), p->isValid((int    [])p));
		register(new long   [0].getClass(), p->isValid((long   [])p));
		register(new float  [0].getClass(), p->isValid((float  [])p));
		register(new double [0].getClass(), p->isValid((double [])p));
		register(new boolean[0].getClass(), p->isValid((boolean[])p));
		register(new char   [0].getClass(), p->isValid((char   [])p));
	}

	private static void register(Class<?> pClass, Predicate<Object> pPredicate) {
		mMap.put(pClass, pPredicate);
	}

	/**
	 * Registers under the runtime class of a sample instance, and a null sample registers nothing;
	 * a Class argument binds to the overload above because it is more specific.
	 */
	private static void register(Object pObject, Predicate<Object> pPredicate) {
		if(pObject != null) {
			register(pObject.getClass(), pPredicate);
		}
	}

	public static boolean isValid(Object pObject) {
		if(pObject == null) return false;
		
		// Uses getClass() rather than instanceof, so subclasses and interfaces are not matched.
		Predicate<Object> predicate = mMap.get(pObject.getClass());
		if(predicate == null) return true; // no predicate means: only null is invalid
		return predicate.test(pObject);
	}

	public static boolean isValid(String p) {
		// trim() removes leading and trailing characters at or below space, so "  " gives false
		// and " a " gives true.
		if(p == null || p.trim().length() <= 0) return false;
		return true;
	}

	/**
	 * Only the length is checked, so new String[]{null} is valid; an empty array or a null array
	 * reference gives false.
	 */
	@SafeVarargs public static <T> boolean isValid(   final T... pItems) { if(pItems == null || pItems.length <= 0) return false; return true;}
	
	
	/**
	 * Primitive arrays cannot bind to T..., so each element type needs its own overload with the
	 * same rule; new int[]{0} is valid and new int[0] is not.
	 */
	public static boolean isValid(    final byte... pItems) { if(pItems == null || pItems.length <= 0) return false; return true;}
	public static boolean isValid(   final short... pItems) { if(pItems == null || pItems.length <= 0) return false; return true;}
	public static boolean isValid(     final int... pItems) { if(pItems == null || pItems.length <= 0) return false; return true;}
	public static boolean isValid(    final long... pItems) { if(pItems == null || pItems.length <= 0) return false; return true;}
	public static boolean isValid(   final float... pItems) { if(pItems == null || pItems.length <= 0) return false; return true;}
	public static boolean isValid(  final double... pItems) { if(pItems == null || pItems.length <= 0) return false; return true;}
	public static boolean isValid( final boolean... pItems) { if(pItems == null || pItems.length <= 0) return false; return true;}
	public static boolean isValid(    final char... pItems) { if(pItems == null || pItems.length <= 0) return false; return true;}

}
