/*
 * Keeps a static registry that maps each class to one registered instance and its priority, and
 * fills @JcInject fields from it. registerInjectable stores the instance under its own class and
 * each superclass in turn. injectInstancesInto walks the target's class chain below Object and
 * sets each annotated field whose declared type has an entry. Per-class field lists are cached in
 * two multimaps, one for instance fields and one for static fields. Instances must be registered
 * before injection, because fields that are already non-null are left alone.
 */
package jc.lib.lang.variable.injection;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;

import jc.lib.collection.map.JcMultiMap;
import jc.lib.lang.reflect.JcUField;

public class JcInjectableRegister { private JcInjectableRegister() { /*NOP*/ }
	public static boolean DEBUG = false;
	
	/**
	 * Pairs an instance with its priority so a later registration for the same class can be
	 * compared against it.
	 */
	private static final class InstanceInfo {
		public final Object Instance;
		public final JcEInjectablePriority Priority;				
		
		public InstanceInfo(Object pInstance, JcEInjectablePriority pPriority) {
			Instance = pInstance;
			Priority = pPriority;			
		}	
	}

	/**
	 * Keys come only from getSuperclass chains and never include interfaces, so a field typed as
	 * an interface finds no entry.
	 */
	private static final HashMap<Class<?>, InstanceInfo> sClass2Instance = new HashMap<Class<?>, InstanceInfo>();
	private static final JcMultiMap<Class<?>, Field> sClass2InstanceTodoFields = new JcMultiMap<Class<?>, Field>(); //caches the fields for one class, that will need injection
	private static final JcMultiMap<Class<?>, Field> sClass2StaticTodoFields   = new JcMultiMap<Class<?>, Field>(); //caches the fields for one class, that will need injection
	
	/**
	 * The walk reaches Object.class and stops at the first class that keeps its earlier holder.
	 * For example, if X and Z both extend Y and X is registered first with NONE, then registering
	 * Z with NONE stores Z and stops at Y, so Y still maps to X.
	 */
	public static void registerInjectable(Object pInstance, JcEInjectablePriority pPriority) {
		if (pInstance == null)
			return;
		for (Class<?> cls = pInstance.getClass(); cls!=null; cls = cls.getSuperclass()) {		
			final boolean done = tryRegisterClass(cls, pInstance, pPriority);
			if (!done)
				break;
		}
	}

	public static void registerInjectable(Object pInstance) {
		registerInjectable(pInstance, JcEInjectablePriority.NONE);
	}

	/**
	 * The first instance for a class is always stored. Later ones replace it only if isHigherThan
	 * reports their priority higher. Returning false ends the caller's walk.
	 */
	private static boolean tryRegisterClass(Class<?> pClass, Object pInstance, JcEInjectablePriority pPriority) {
		final InstanceInfo previousInstancePair = sClass2Instance.get(pClass);
		if (previousInstancePair != null) {
			if (pPriority.isHigherThan(previousInstancePair.Priority)) {
				sClass2Instance.put(pClass, new InstanceInfo(pInstance, pPriority));
				System.out.println("\tRegistered "+pInstance+" to "+pClass+" with prio "+pPriority);
				return true;
			}
			return false;
		}
		sClass2Instance.put(pClass, new InstanceInfo(pInstance, pPriority));
		System.out.println("\tRegistered "+pInstance+" to "+pClass+" with prio "+pPriority);
		return true;
	}
	
	/**
	 * A null target injects nothing and returns 0. The result is the total number of fields set
	 * across every class in the chain.
	 */
	public static int injectInstancesInto(Object pObject) throws IllegalArgumentException, IllegalAccessException {
		if (pObject == null) return 0;
		
		int counter = 0;
		Class<?> cls = pObject.getClass();
		for (; cls!=Object.class && cls!=null; cls=cls.getSuperclass()) {
			final int injectedObjectCount = injectInstancesInto(cls, pObject, false);
			counter += injectedObjectCount;
		}
		return counter;
	}

	/**
	 * pStaticContext picks both the cache and which fields qualify. For statics, pObject is null,
	 * which Field.get and Field.set accept for static fields.
	 */
	private static int injectInstancesInto(final Class<?> pClass, final Object pObject, final boolean pStaticContext) throws IllegalArgumentException, IllegalAccessException {
		if (pClass == null) return 0;
		JcMultiMap<Class<?>, Field> todoFieldsMap = pStaticContext
				? sClass2StaticTodoFields
				: sClass2InstanceTodoFields;
		Iterable<Field> todoFields = todoFieldsMap.getValues(pClass);
		if (todoFields == null) {
			final ArrayList<Field> newTodos = new ArrayList<Field>();
			for (final Field field : pClass.getDeclaredFields()) {
				// A field qualifies only if its static modifier matches the context, its type is
				// not primitive, enum, annotation or synthetic, and it carries @JcInject.
				if (JcUField.isStatic(field) == pStaticContext) {
					final Class<?> t = field.getType();
					if (t.isPrimitive()) continue;
					if (t.isEnum()     ) continue;
					if (t.isAnnotation()) continue;
					if (t.isSynthetic()) continue;
					if (!field.isAnnotationPresent(JcInject.class)) continue;
					newTodos.add(field);
				}
			}

			if (DEBUG)
				System.out.println("PUT\t"+pClass+"\t"+todoFields);
			todoFieldsMap.putAll(pClass, newTodos);
			todoFields = newTodos;
		}
		int counter = 0;
		for (final Field field : todoFields) {
			// The lookup uses the exact declared type, so a field typed as a supertype gets the
			// instance registered under that supertype.
			final InstanceInfo valuePair = sClass2Instance.get(field.getType());
			if (valuePair == null) continue;

			// Needed so that private and other inaccessible fields can be read and written.
			field.setAccessible(true);
			final Object value = field.get(pObject);
			// Existing values are never overwritten, so a repeated call returns 0 for fields that
			// are already filled.
			if (value != null) continue;

			field.set(pObject, valuePair.Instance);
			counter++;
		}
		return counter;
	}

	/**
	 * A null class skips the loop and returns 0. Object.class itself is never scanned.
	 */
	public static int injectInstancesIntoClassStatics(Class<?> pCls) throws IllegalArgumentException, IllegalAccessException {
		int counter = 0;
		Class<?> cls = pCls;
		for (; cls!=Object.class && cls!=null; cls=cls.getSuperclass()) {
			final int count = injectInstancesInto(cls, null, true);
			counter += count;
		}
		return counter;
	}
}
