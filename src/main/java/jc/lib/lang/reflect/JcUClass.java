/*
 * Static reflection helpers: checked casts, type classification, per-class caches of instance
 * fields, static fields and field names, method and constructor gathering, field lookup by held
 * value or by name, classpath scanning of a package, a recursive dump of an object's getter
 * results, and method resolution that also tries superclasses of the argument types. The caches
 * are plain static HashMaps with no locking or eviction. getFieldNames builds on getFields and
 * passes its refresh flag through, so both caches are rebuilt together. getMethod memoizes
 * successful lookups keyed by class, name and requested parameter types.
 */
package jc.lib.lang.reflect;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;

import jc.lib.collection.array.JcAutoArray;
import jc.lib.java.lang.exceptions.implementation.JcXImplementationError;
import jc.lib.lang.lambdas.JcULambda;
import jc.lib.lang.string.JcUString;
import jc.lib.lang.string.search.JcEStringSearchDirection;
import jc.lib.math.permutation.JcPermutation;

@SuppressWarnings("unchecked")
public class JcUClass {

	/**
	 * Returns null both when o has another type and when o is null, since isInstance(null) is
	 * false.
	 */
	public static <T> T as(Class<T> castTo, Object o) {
		return castTo.isInstance(o) ? (T) o : null;
	}

	public static <T> T ensureInstanceOf(Class<T> castTo, Object o) {
		if (!castTo.isInstance(o))
			throw new IllegalArgumentException(
					"Class '" + o.getClass() + "' is not of type '" + castTo + "'!");
		return as(castTo, o);
	}

	/**
	 * void.class reports isPrimitive() true, so it is excluded explicitly.
	 */
	public static boolean isPrimitiveOrPrimitiveWrapperOrString(Class<?> type) {
		return ((type.isPrimitive() && type != void.class) || isPrimitiveWrapper(type) || type == String.class);
	}

	/**
	 * Only the eight primitive wrappers pass; Void, String and Number subclasses such as
	 * BigInteger return false.
	 */
	public static boolean isPrimitiveWrapper(Class<?> pClass) {
		if (pClass != Byte.class 
		  &&pClass != Short.class 
		  &&pClass != Integer.class 
		  &&pClass != Long.class 
		  &&pClass != Float.class 
		  &&pClass != Double.class 
		  &&pClass != Character.class 
		  &&pClass != Boolean.class) 
			return false;
		return true;
	}

	/**
	 * Per-class cache of non-static fields, filled by getFields and never cleared.
	 */
	private static final HashMap<Class<?>, HashSet<Field>> sClass2Fields = new HashMap<>();

	/**
	 * getFields() adds public fields, including inherited ones, and getDeclaredFields() adds every
	 * field declared on this class, so the set holds inherited public fields plus all own fields,
	 * with duplicates merged by the HashSet. The returned set is the cached instance itself, so a
	 * caller that modifies it also changes later results.
	 */
	public static final HashSet<Field> getFields(Class<?> pClass, boolean pForceRefresh) {
			HashSet<Field> ret = sClass2Fields.get(pClass);
			if (ret != null && pForceRefresh == false)
				return ret;

		// build set
		HashSet<Field> fields = new HashSet<>();
		// add public fields
		addFields(pClass.getFields(), fields);
		// add declared fields (regardless of modifier)
		addFields(pClass.getDeclaredFields(), fields);

			// overwrite cache entry
			sClass2Fields.put(pClass, fields);
		return fields;
	}

	public static final HashSet<Field> getFields(Class<?> pClass) {
		return getFields(pClass, false);
	}

	/**
	 * Drops static fields so the set holds only per-instance state.
	 */
	private static void addFields(Field[] pFields, HashSet<Field> pFieldsSet) {
		for (Field f : pFields) {
			if (JcUField.isStatic(f))
				continue;
			pFieldsSet.add(f);
		}
	}

	/**
	 * Separate cache for static fields, filled the same way as the instance-field cache.
	 */
	private static final HashMap<Class<?>, HashSet<Field>> sClass2StaticFields = new HashMap<>();

	public static final HashSet<Field> getStaticFields(Class<?> pClass, boolean pForceRefresh) {
			HashSet<Field> ret = sClass2StaticFields.get(pClass);
			if (ret != null && pForceRefresh == false)
				return ret;

		// build set
		HashSet<Field> fields = new HashSet<>();
		// add public fields
		addStaticFields(pClass.getFields(), fields);
		// add declared fields (regardless of modifier)
		addStaticFields(pClass.getDeclaredFields(), fields);

			// overwrite cache entry
			sClass2StaticFields.put(pClass, fields);
		return fields;
	}

	public static final HashSet<Field> getStaticFields(Class<?> pClass) {
		return getStaticFields(pClass, false);
	}

	/**
	 * Inverse filter of addFields: only static fields are kept.
	 */
	private static void addStaticFields(Field[] pFields, HashSet<Field> pFieldsSet) {
		for (Field f : pFields) {
			if (JcUField.isStatic(f) == false)
				continue;
			pFieldsSet.add(f);
		}
	}

	/**
	 * Compares with ==, so only a field holding that very object matches, not an equal copy. Only
	 * fields declared on the runtime class are checked, not inherited ones. Read failures are
	 * printed and skipped. If two fields reference the same object, whichever getDeclaredFields
	 * lists first is returned.
	 */
	public static final Field getMatchingField(Object pParent, Object pValue) throws IllegalArgumentException {
		if (pParent == null) {
			throw new IllegalArgumentException("pParent cannot be null!");
		}
		Class<?> pClass = pParent.getClass();
		for (Field f : pClass.getDeclaredFields()) {
			try {
				try (JcFieldAccess fa = new JcFieldAccess(f)){
					Object value = f.get(pParent);
					if (pValue == value) {
						return f;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * Tries each ancestor given by pParentResolver until a field matches or the resolver returns
	 * null, so the resolver must eventually yield null for the loop to end without a match.
	 */
	@SuppressWarnings({"rawtypes", "unchecked"})
	public static <T> Field getMatchingFieldRecursive(T pParent, Object pValue, JcULambda.JcLambda_TrT<T> pParentResolver) {
		T parent = pParent;
		while (parent != null) {
			Field mf = getMatchingField(parent, pValue);
			if (mf != null) {
				return mf;
			}
			parent = pParentResolver.run(parent);
		}
		return null;
	}

	/**
	 * Sets each component held in a Component-typed declared field to the field's name. A field
	 * holding null makes setName throw inside the try, which is printed and skipped. With
	 * pRecursive, nested containers are processed the same way.
	 */
	public static void applySelfnamesToComponents(Container pContainer, boolean pRecursive) {
		Class<?> pClass = pContainer.getClass();
		for (Field f : pClass.getDeclaredFields()) {
			final boolean componentTypeCheck = isSubclassOf(f.getType(), Component.class);
			if (!componentTypeCheck) {
				continue;
			}
			try {
				try (JcFieldAccess fa = new JcFieldAccess(f)){
					Object value = f.get(pContainer);
					Component comp = (Component) value;
					comp.setName(f.getName());
					if (pRecursive && comp instanceof Container) {
						applySelfnamesToComponents((Container) comp, pRecursive);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Cache of field-name sets, derived from the instance-field cache.
	 */
	private static final HashMap<Class<?>, HashSet<String>> sClass2FiledNames = new HashMap<>();

	public static HashSet<String> getFieldNames(Class<?> pClass, boolean pForceRefresh) {
			HashSet<String> ret = sClass2FiledNames.get(pClass);
			if (ret != null && pForceRefresh == false)
				return ret;
		ret = new HashSet<>();
		// Passing pForceRefresh on makes a refresh also rebuild the underlying field cache.
		HashSet<Field> fields = getFields(pClass, pForceRefresh);
		for (Field field : fields) {
			ret.add(field.getName());
		}
		sClass2FiledNames.put(pClass, ret);
		return ret;
	}

	public static HashSet<String> getFieldNames(Class<?> pClass) {
		return getFieldNames(pClass, false);
	}

	/**
	 * Not cached: public methods, including inherited ones from Object, plus all declared methods
	 * of any visibility; equal Method objects are merged by the set.
	 */
	public static final HashSet<Method> getMethods(Class<?> pClass) {

			HashSet<Method> fields = new HashSet<>();
			// add public methods
			addMethods(pClass.getMethods(), fields);
			// add declared methods (regardless of modifier)
			addMethods(pClass.getDeclaredMethods(), fields);
			return fields;
	}

	private static void addMethods(Method[] pFields, HashSet<Method> pFieldsSet) {
		for (Method f : pFields) {
			pFieldsSet.add(f);
		}
	}

	/**
	 * Argument order matters: isSubclassOf(String.class, Object.class) is true, and a class counts
	 * as a subclass of itself.
	 */
	public static boolean isSubclassOf(Class<?> pTestClass, Class<?> pSubclassOf) {
		return pSubclassOf.isAssignableFrom(pTestClass);
	}

	/**
	 * Reversed test: isSuperclassOf(Object.class, String.class) is true.
	 */
	public static boolean isSuperclassOf(Class<?> pTestClass, Class<?> pSuperclassOf) {
		// testclass isAssignableFrom pIsSuperClassOf
		return pTestClass.isAssignableFrom(pSuperclassOf);
	}

	@SuppressWarnings("rawtypes")
	public static HashSet<Constructor<?>> getConstructors(Class<?> pClass) {
		HashSet<Constructor<?>> ret = new HashSet<>();
		for (Constructor<?> ctor : pClass.getConstructors()) {
			if (!ret.contains(ctor))
				ret.add(ctor);
		}
		for (Constructor<?> ctor : pClass.getDeclaredConstructors()) {
			if (!ret.contains(ctor))
				ret.add(ctor);
		}
		return ret;
	}

	public static int getSystemId(Object pObject) {
		// Identity hash, independent of any overridden hashCode; null yields 0.
		return System.identityHashCode(pObject);
	}
	public static Integer getSystemIdR(Object pObject) {
		return getSystemId(pObject);
	}

	public static void main(String[] args) {
		System.out.println(getSystemId(null));
		System.out.println(getSystemId(new Object()));
	}

	
	/** Re-usable method to retrieve all classes in a specified package. */
	public static ArrayList<Class<?>> getClasses(String pPackageName) throws ClassNotFoundException, IOException {
		// The context class loader can return several roots for one package, for example separate
		// output directories; each is scanned.
		ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
		String path = pPackageName.replace('.', '/');
		Enumeration<URL> resources = classLoader.getResources(path);
		ArrayList<File> dirs = new ArrayList<>();
		while (resources.hasMoreElements()) {
			URL resource = resources.nextElement();
			// '+' is pre-encoded as %2B so URLDecoder keeps a literal plus in the path instead of
			// turning it into a space.
			dirs.add(new File(URLDecoder.decode(resource.getFile().replace("+", "%2B"), "UTF-8")));
		}
		ArrayList<Class<?>> classes = new ArrayList<>();
		for (File directory : dirs) {
			classes.addAll(findClasses(directory, pPackageName));
		}
		return classes;
	}

	public static ArrayList<Class<?>> getClasses(Package pPackage) throws ClassNotFoundException, IOException {
		return getClasses(pPackage.getName());
	}

	public static ArrayList<Class<?>> getClasses(Class<?> pClass) throws ClassNotFoundException, IOException {
		return getClasses(pClass.getPackage());
	}

	private static ArrayList<Class<?>> findClasses(File pDirectory, String pPackageName) throws ClassNotFoundException {
		ArrayList<Class<?>> classes = new ArrayList<>();
		// A root that is not a plain directory on disk, such as a path inside a jar, yields no
		// classes.
		if (!pDirectory.exists()) {
			return classes;
		}
		File[] files = pDirectory.listFiles();
		for (File file : files) {
			if (file.isDirectory()) {
				assert !file.getName().contains(".");
				// Subdirectories map to subpackages by appending their name.
				classes.addAll(findClasses(file, pPackageName + "." + file.getName()));
			} else if (file.getName().endsWith(".class")) {
				// Strips the six characters of ".class"; Class.forName also initializes each
				// class, and nested classes like Outer$Inner are loaded too.
				classes.add(Class.forName(pPackageName + '.' + file.getName().substring(0, file.getName().length() - 6)));
			}
		}
		return classes;
	}
	
	public static Package getParentPackage(Package pPackage) {
		final String name = pPackage.getName();
		final String parentName = JcUString._left(name, ".", JcEStringSearchDirection.LEFT, true);
		// Package.getPackage returns null when the caller's class loader has not defined a package
		// with that name.
		final Package parentPackage = Package.getPackage(parentName);
		return parentPackage;
	}
	
	public static Package getParentPackage(Class<?> pClass) {
		return getParentPackage(pClass.getPackage());
	}

	/**
	 * Returns null for null input; pDepth only sets the starting indentation.
	 */
	public static String getObjectInfoString(Object pObject, int pDepth) {
		if (pObject == null) {
			return null;
		}
		final StringBuilder sb = new StringBuilder();
		HashSet<Object> doneObjects = new HashSet<>();
		getObjectInfoString_(sb, pObject, pDepth, doneObjects, null, null);
		return sb.toString();
	}

	public static String getObjectInfoString(Object pObject) {
		return getObjectInfoString(pObject, 0);
	}

	/**
	 * Calls every no-argument, non-void getter-like method and prints simple results, recursing
	 * one tab deeper into other results. pDoneObjects is shared across the whole walk and compares
	 * with equals, so cycles stop, but an equal value is printed only once: if two getters both
	 * return Integer 5, the second is skipped.
	 */
	private static void getObjectInfoString_(StringBuilder pSB, Object pObject, int pDepth, HashSet<Object> pDoneObjects, Class<?> pSuperClass, Method pSuperMethod) {
		if (pObject == null) {
			return;
		}
		Class<? extends Object> cls = pObject.getClass();
		HashSet<Method> meths = getMethods(cls);
		final String depthPrefix = JcUString._createString("\t", pDepth);
	methd: for (Method m : meths) {
			// add method name
			String methodName = depthPrefix + (pSuperClass == null ? "" : pSuperClass.getSimpleName() + ".") + (pSuperMethod == null ? "" : pSuperMethod.getName() + "().") + cls.getSimpleName() + "." + m.getName() + "()";
			// check if function is simple getter
			try {
				// Methods inherited from Object such as hashCode and toString are skipped.
				if (m.getDeclaringClass() == Object.class) {
					continue;
				}
				if (m.getParameterCount() > 0) {
					continue;
				}
				if (m.getReturnType().equals(void.class)) {
					continue;
				}
				// Name prefixes that usually change state are skipped so the dump does not modify
				// the object.
				if (m.getName().startsWith("set")) {
					continue;
				}
				if (m.getName().startsWith("add")) {
					continue;
				}
				if (m.getName().startsWith("remove")) {
					continue;
				}
				// Methods that consume elements or create copies are skipped too.
				if (m.getName().startsWith("poll") || m.getName().startsWith("pop") || m.getName().startsWith("next") || m.getName().equals("take") || m.getName().equals("clone")) {
					continue;
				}

				// invoke the method at this point, we know in any case it has a return value and doesn't modify the current object
				Object res = m.invoke(pObject);

				// if this object has been done, jump to the next method
				if (pDoneObjects.contains(res)) {
					continue;
				}

				// mark current object as done
				pDoneObjects.add(res);

				// test if object is simple
				if (res != null && isSimple(res.getClass())) {
					pSB.append(methodName + " => " + res + "\r\n");
				}
				// else recurse into object and continue serializing that too!
				else {
					// A null result recurses into an immediate return, adding nothing.
					getObjectInfoString_(pSB, res, pDepth + 1, pDoneObjects, cls, m);
				}

			} catch (Throwable e) {
				pSB.append(methodName + " FAILED\r\n");
				continue methd;
			}

		}
	}

	/**
	 * Class objects are treated as leaves so the dump does not recurse into a Class's own getters.
	 */
	private static boolean isSimple(Class<? extends Object> pCls) {
		if (isPrimitiveOrPrimitiveWrapperOrString(pCls)) {
			return true;
		}
		if (pCls == String.class) {
			return true;
		}
		if (pCls == Class.class) {
			return true;
		}
		return false;
	}

	/**
	 * Public fields, including inherited ones, are searched before declared ones; matching ignores
	 * case, so "Name" finds a field called name.
	 */
	public final static Field getFieldByName(Class<?> pClass, String pFieldName, Field pDefault) {
		Field field = getFieldByName_(pClass.getFields(), pFieldName);
		if (field != null) {
			return field;
		}
		final Field declaredField = getFieldByName_(pClass.getDeclaredFields(), pFieldName);
		if (declaredField != null) {
			return declaredField;
		}
		return pDefault;
	}

	/**
	 * Unlike the three-argument overload, a missing field is an error here rather than a null.
	 */
	public final static Field getFieldByName(Class<?> pClass, String pFieldName) {
		Field ret = getFieldByName(pClass, pFieldName, null);
		if (ret == null) {
			throw new JcXImplementationError("Field '" + pFieldName + "' does not exist in Class '" + pClass + "'!");
		}
		return ret;
	}

	private final static Field getFieldByName_(Field[] pFields, String pFieldName) {
		if (pFields == null || pFields.length < 0) {
			return null;
		}
		for (Field field : pFields) {
			// Lowercasing uses the default locale.
			if (field.getName().toLowerCase().equals(pFieldName.toLowerCase())) {
				return field;
			}
		}
		return null;
	}

	//cache for finding methods already found
	private static HashMap<JcAutoArray<Object>, Method> sGetMethodMap = null; 

	/**
	 * Looks up the cached method for the requested signature
	 */
	private static Method getMethod_getMatchingMethod(JcAutoArray<Object> pRequestedSignature) {
		// The map is created on the first successful getMethod lookup.
		if (sGetMethodMap == null) {
			return null;
		}
		return sGetMethodMap.get(pRequestedSignature);
	}

	/**
	 * Caches the matching method for the requested signature
	 */
	private static Method getMethod_registerMatchingMethod(JcAutoArray<Object> pRequestedSignature, Method pMatchingMethod) {
		if (sGetMethodMap == null) {
			sGetMethodMap = new HashMap<>();
		}
		return sGetMethodMap.put(pRequestedSignature, pMatchingMethod);
	}

	@SuppressWarnings("unchecked")
	public static Method getMethod(Class<?> pClass, String pMethodName, Class<?>... pParameterTypes) {
		// build unique requested signature as key for lookup
		final JcAutoArray<Object> requestedSignature = buildRequestedSignature(pClass, pMethodName, pParameterTypes);
		// check if already found
		final Method matchingMethod = getMethod_getMatchingMethod(requestedSignature);
		if (matchingMethod != null) {
			return matchingMethod;
		}

		// build all possible permutations of all possible pParamterTypes (inheritance-based)
		JcPermutation<Class<?>> perm = new JcPermutation<>();
		for (Class<?> c : pParameterTypes) {
			Class<?> cc = c;
			while (true) {
				perm.addItemToRow(cc);
				if (cc == Object.class || cc == null) {
					break;
				} else {
					cc = cc.getSuperclass();
				}
			}
			// advance row
			perm.incrementRowIndex();
		}

		// test all possible parameter type combinations
		while (true) {
			// get permutation and try to get the method for this variant
			JcAutoArray<Class<?>> p = perm.getPermutation();

			// Converts the current combination into the array form that getMethod expects.
			final Class<?>[] pa = (Class<?>[]) p.toArray(Class.class);

			// try to resolve method
			try {
				Method callMethod = pClass.getMethod(pMethodName, pa);
				// register unique signature
				getMethod_registerMatchingMethod(requestedSignature, callMethod);
				// return
				return callMethod;
			} catch (NoSuchMethodException e) {
				// Failed lookups are not cached, so a missing method repeats the full search on
				// every call.
				boolean canContinue = perm.permutate();
				if (!canContinue) {
					return null;
				}
			}
		}

	}

	private static JcAutoArray<Object> buildRequestedSignature(Class<?> pClass, String pMethodName, Class<?>... pParameterTypes) {
		// The key holds the class, then the name, then each requested parameter type, in that
		// order.
		JcAutoArray<Object> ret = new JcAutoArray<>(pParameterTypes.length + 2);
		ret.add(pClass);
		ret.add(pMethodName);
		for (Class<?> c : pParameterTypes) {
			ret.add(c);
		}
		return ret;
	}

	/**
	 * Declared methods of any visibility on this class take precedence, then public methods
	 * including inherited ones; null if neither matches.
	 */
	public static Method getMethod_simple(Class<?> pClass, String name, Class<?>... parameterTypes) {
		try {
			Method method = pClass.getDeclaredMethod(name, parameterTypes);
			return method;
		} catch (NoSuchMethodException e) {
			Method method = null;
			try {
				method = pClass.getMethod(name, parameterTypes);
				return method;
			} catch (NoSuchMethodException e1) {
				return null;
			}
		}
	}

	/**
	 * A null pInterface counts as implemented. Superinterfaces and the superclass chain are
	 * searched recursively, but a type is not treated as implementing itself:
	 * implementsInterface(Runnable.class, Runnable.class) returns false.
	 */
	public static boolean implementsInterface(Class<?> pClass, Class<?> pInterface) {
		Class<?>[] interfaces = pClass.getInterfaces();
		if (pInterface == null) {
			return true;
		}
		if (interfaces == null || interfaces.length < 1) {
			return pClass.getSuperclass() != null && implementsInterface(pClass.getSuperclass(), pInterface);
		}
		for (Class<?> i : interfaces) {
			if (i == pInterface || implementsInterface(i, pInterface)) {
				return true;
			}
		}
		return pClass.getSuperclass() != null && implementsInterface(pClass.getSuperclass(), pInterface);
	}
}
