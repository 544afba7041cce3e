package jc.lib.lang.reflect;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/** Field helpers. */
public class JcUField {

	public static boolean isStatic(final Field pField) {
		return Modifier.isStatic(pField.getModifiers());
	}

	/** @return the pIndex-th type argument of the field's parameterized type (e.g. Date for Collection&lt;Date&gt;), or null */
	public static Class<?> getGenericType(final Field pField, final int pIndex) {
		final Type t = pField.getGenericType();
		if (!(t instanceof ParameterizedType)) return null;
		final Type[] args = ((ParameterizedType) t).getActualTypeArguments();
		if (pIndex < 0 || pIndex >= args.length) return null;
		final Type arg = args[pIndex];
		if (arg instanceof Class) return (Class<?>) arg;
		if (arg instanceof ParameterizedType) return (Class<?>) ((ParameterizedType) arg).getRawType();
		return null;
	}
}
