package jc.lib.gui.window.dialog.generic.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

/** Supplies the candidate values a collection field can hold: the constants of an enum, or true/false. */
public class JcInstanceFactory {

	/** pContext is the object that holds the field (may be null) */
	public static <T> Collection<T> getInstances(final Class<T> pClass, final Object pContext) {
		if (pClass == null) throw new IllegalArgumentException("No element type given" + (pContext == null ? "" : " for " + pContext));
		if (pClass.isEnum()) return new ArrayList<>(Arrays.asList(pClass.getEnumConstants()));
		if (pClass == Boolean.class) return new ArrayList<>(Arrays.asList(pClass.cast(Boolean.TRUE), pClass.cast(Boolean.FALSE)));
		throw new IllegalArgumentException("No source of instances known for " + pClass.getName());
	}

}
