package jc.lib.lang;

import java.util.HashMap;

import jc.lib.java.JcResolvableEnumIf;
import jc.lib.java.lang.exceptions.clientside.entity.JcXEntityNotFoundException;
import jc.lib.lang.interfaces.tagging.JcITag;
import jc.lib.lang.reflect.JcUClass;

/**
 * Static helpers that find enum constants by ordinal, name, id or predicate, and list them as
 * HTML.
 */
public class JcUEnum {

	//  Ein paar esoterische enum-utils :D

	public static final String	NAME_ALLOWED_CHARACTERS	= "[A-Z][a-z][0-9]$_";

	/**
	 * Prints the nested sample enum first as an ordered and then as an unordered list. It has no
	 * descriptions, so only the names appear.
	 */
	public static void main(final String args[]) {
		System.out.println(getValuesHtml(FUCK.class, true, true));
		System.out.println(getValuesHtml(FUCK.class, false, true));
	}

	public enum FUCK {
		YES, NO;
	}

	//resolves an enum type that implements JcResolvableEnumIf,
	//and stores references in a map,
	//so ids have to be distinct.
	private static final HashMap<Class<?>, HashMap<Integer, Enum<?>>>	sClass2Id2EnumMap	= new HashMap<>();

	/**
	 * Builds the id map for a class on the first call and reuses it after that. With duplicate ids
	 * the later constant overwrites the earlier one. An unknown id returns null, and the result is
	 * cast unchecked to the caller's T.
	 */
	public static <T extends Enum<T>> T resolveIf(final Class<? extends JcResolvableEnumIf> pClass, final int pID) {
		HashMap<Integer, Enum<?>> id2EnumMap = sClass2Id2EnumMap.get(pClass);
		if (id2EnumMap == null) {
			id2EnumMap = new HashMap<>();
			sClass2Id2EnumMap.put(pClass, id2EnumMap);
			final JcResolvableEnumIf[] enumData = pClass.getEnumConstants();
			for (final JcResolvableEnumIf e : enumData) id2EnumMap.put(e.getId(), (Enum<?>) e);
		}
		return (T) id2EnumMap.get(pID);
	}

	/**
	 * Resolves a certain enum Type with the specified enum ordinal and returns that enum entry.
	 * Returns pDefault, when an ArrayIndexOutOfBoundsException would be thrown otherwise.
	 */
	public static <T extends Enum<T>> T resolve(final Class<T> pClass, final int pOrdinal, final T pDefault) {
		try {
			return resolve(pClass, pOrdinal);
		} catch (final ArrayIndexOutOfBoundsException e) {
			return pDefault;
		}
	}

	/**
	 * Resolves a certain enum Type with the specified enum ordinal and returns that enum entry.
	 */
	public static <T extends Enum<T>> T resolve(final Class<T> pClass, final int pOrdinal) {
		// getEnumConstants returns the constants in declaration order, so the index equals the
		// ordinal. A negative or too large ordinal throws ArrayIndexOutOfBoundsException.
		final T[] enumData = pClass.getEnumConstants();
		return enumData[pOrdinal];
	}

	/**
	 * Resolves a certain enum entry by its name and returns that enum entry.
	 * Returns pDefault if the enum entry could not be found.
	 */
	public static <T extends Enum<T>> T resolve(final Class<T> pClass, final String pName, final T pDefault) {
		final T[] values = pClass.getEnumConstants();
		// The match on name() is exact and case-sensitive. A null name matches nothing and yields
		// pDefault.
		for (final T v : values) if (v.name().equals(pName)) return v;
		return pDefault;
	}

	/**
	 * Resolves a certain enum entry by its name and returns that enum entry.
	 * Returns null if the enum entry could not be found.
	 */
	public static <T extends Enum<T>> T resolve(final Class<T> pClass, final String pName) {
		return resolve(pClass, pName, null);
	}

	/**
	 * Resolves a certain enum entry by its name and returns that enum entry.
	 * Throws a JcXEntityNotFoundException if the enum entry could not be found.
	 */
	public static <T extends Enum<T>> T resolveEx(final Class<T> pClass, final String pName) throws JcXEntityNotFoundException {
		final T ret = resolve(pClass, pName, null);
		if (ret == null) throw new JcXEntityNotFoundException("Enum of type [" + pClass.getSimpleName() + "] with name [" + pName + "] does not exist!");
		return ret;
	}

	/**
	 * Resolves the enum with the specified enum ordinal off the class of the given instance.
	 * The given instance is NOT considered to be the result!
	 */
	public static <T extends Enum<T>> T resolve(final T t, final int pIntValue) {
		// Uses getDeclaringClass rather than getClass, so a constant with its own class body still
		// resolves against its enum type.
		final Class<T> clazz = t.getDeclaringClass();
		return resolve(clazz, pIntValue);
	}

	/**
	 * Resolves a certain enum Type with the specified enum ordinal and returns that enum entry.
	 * WARNING: does not utilize polymorphism and requires Object type to resolve to an entry, so you must explicitly cast later on.
	 */
	public static Object resolve2(final Class<Object> pClass, final int pIntValue) {
		final Object[] enums = pClass.getEnumConstants();
		// This is a linear scan, so an ordinal out of range returns null instead of throwing.
		for (final Object type : enums) if (((Enum<?>) type).ordinal() == pIntValue) return type;
		return null;
	}

	/**
	 * Resolves a certain enum Type with the specified enum ordinal and returns that enum entry.
	 * WARNING: even when using '<?>' as generic type, we need to cast it to the desired case for the first arg, to suppress a warning.
	 */
	public static Enum<?> resolve3(final Class<?> pClass, final int pEnumOrdinal) {
		final Enum[] enums = (Enum[]) pClass.getEnumConstants();
		for (final Enum<?> type : enums) {
			if (type.ordinal() == pEnumOrdinal) return type;
		}
		return null;
	}

	/**
	 * Returns the first constant, in declaration order, that the resolver accepts, or null if none
	 * does.
	 */
	public static <T extends Enum<T>> Enum<T> resolve(final Class<T> enumData, final JcEnumResolver<T> pResolver) {
		for (final Enum<T> enumVal : enumData.getEnumConstants()) {
			if (pResolver.matches(enumVal)) {
				return enumVal;
			}
		}
		return null;
	}

	/**
	 *
	 * @param pOrderedList use the ol list type if TRUE and the ul list type if FALSE
	 * @param pIncludeDescriptions if set TRUE and the pClass implements the {@link JcITag.HasDescription} interface, then
	 * descriptions are printed alongside the enums
	 * @return a html formatted string representation of the given pClass e.g.:<br>
	 * <pre>
	 * <ul>
	 * 	<li>some Descriptions</li>
	 * <ul>
	 * </pre>
	 */
	public static String getValuesHtml(final Class<?> pClass, final boolean pOrderedList, final boolean pIncludeDescriptions) {
		// Example for an enum YES, NO without descriptions, unordered:
		// "<ul>\n\t<li>YES</li>\n\t<li>NO</li>\n</ul>".
		final StringBuilder sb = new StringBuilder();
		final String htmlListType = pOrderedList ? "ol" : "ul";
		sb.append("<").append(htmlListType).append(">\n");
		final boolean hasDescriptions = JcUClass.implementsInterface(pClass, JcITag.HasDescription.class);
		for (final Object obj : pClass.getEnumConstants()) {
			// A description is added only when it is both requested and implemented. Constants are
			// printed via toString().
			final String desc = hasDescriptions && pIncludeDescriptions ? " <i>" + ((JcITag.HasDescription) obj).getDescription() + "</i>" : "";
			sb.append("\t<li>").append(obj).append(desc).append("</li>\n");
		}
		sb.append("</").append(htmlListType).append(">");
		return sb.toString();
	}

	/**
	 * [DEFAULT]
	 * @return a html formatted string representation of the given pClass e.g.:<br>
	 * <pre>
	 * <ul>
	 * 	<li>some Descriptions</li>
	 * <ul>
	 * </pre>
	 */
	public static String getValuesHtml(final Class<?> pClass){
		return getValuesHtml(pClass, false, true);
	}

	public static interface JcEnumResolver<T extends Enum<T>> {
		public boolean matches(final Enum<T> pEnum);
	}

	/**
	 * Returns pReplaceWithEnum if pCheckEnum==pFindEnum.
	 * Otherwise, returns pCheckEnum.
	 */
	public static <T extends Enum<T>> Enum<T> _replace(final Enum<T> pCheckEnum, final Enum<T> pFindEnum, final Enum<T> pReplaceWithEnum) {
		// Identity comparison is enough because each enum constant exists exactly once.
		if (pCheckEnum == pFindEnum) return pReplaceWithEnum;
		return pCheckEnum;
	}

}
