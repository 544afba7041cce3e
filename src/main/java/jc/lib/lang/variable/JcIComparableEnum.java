package jc.lib.lang.variable;

/** Enums with a custom ordering, preferred by JcUObject._compareTo. */
public interface JcIComparableEnum<T> {
	int compareToEnum(T pOther);
}
