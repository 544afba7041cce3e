/*
 * Formats a Method's names and signature and tests its modifiers.
 */
package jc.lib.lang.reflect;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Parameter;

import jc.lib.lang.string.JcUStringBuilder;

public class JcUMethod {

	/**
	 * Returns "[null]" for null; e.g. String.length gives "String.length", while getFullName gives
	 * "java.lang.String.length".
	 */
	public static String getSimpleName(Method pMethod) {
		if (pMethod == null) return "[null]";
		return pMethod.getDeclaringClass().getSimpleName() +"."+pMethod.getName();
	}
	public static String getFullName(Method pMethod) {
		if (pMethod == null) return "[null]";
		return pMethod.getDeclaringClass().getName() +"."+pMethod.getName();
	}

	public static boolean isStatic(Method pMethod) {
		return Modifier.isStatic(pMethod.getModifiers());
	}

	public static boolean isPrivate(Method pMethod) {
		return Modifier.isPrivate(pMethod.getModifiers());
	}

	public static boolean isPublic(Method pMethod) {
		return Modifier.isPublic(pMethod.getModifiers());
	}
	
	/**
	 * Matches only a public static main with one String[] parameter; a String... parameter also
	 * matches since it compiles to String[]. The return type is not checked.
	 */
	public static boolean isMainMethod(Method pMethod) {
		if (!"main".equals(pMethod.getName()))
			return false;
		if (!isStatic(pMethod))
			return false;
		if (!isPublic(pMethod))
			return false;
		final Parameter[] ps = pMethod.getParameters();
		if (ps.length != 1)
			return false;
		if (ps[0].getType() != String[].class)
			return false;
		return true;
	}
	
	/**
	 * For example, int indexOf(String, int) gives "indexOf(String, int) : int".
	 */
	public static String getSignatureString(Method pMethod) {
		final StringBuilder ret = new StringBuilder();
		ret.append(pMethod.getName() + "(");
		ret.append(JcUStringBuilder.buildFromArrayGen(", ", p -> p.getType().getSimpleName(), pMethod.getParameters()));
		ret.append(") : " + pMethod.getReturnType().getSimpleName());
		return ret.toString();
	}
}
