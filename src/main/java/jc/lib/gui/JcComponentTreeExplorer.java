package jc.lib.gui;

import java.awt.Component;
import java.awt.Container;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.IdentityHashMap;

/**
 * Gives every component of a container tree a stable, unique path (root class, then field or component names down the tree),
 * e.g. for java.util.prefs keys. Repeated {@link #explore(Container)} calls add to the known paths.
 */
public class JcComponentTreeExplorer {
	/** longest path returned; longer ones keep their tail behind a hash of the whole path */
	public static final int MAX_PATH_LENGTH = 80;

	private final IdentityHashMap<Component, String> mPaths = new IdentityHashMap<>();

	public JcComponentTreeExplorer() {}

	/** names the container (if still unknown) and all components reachable through its fields and children */
	public void explore(final Container pContainer) {
		if (!mPaths.containsKey(pContainer)) mPaths.put(pContainer, createPath(pContainer));
		explore_(pContainer, mPaths.get(pContainer));
	}

	private void explore_(final Container pContainer, final String pBase) {
		final java.util.ArrayList<Container> newContainers = new java.util.ArrayList<>();

		// components held in fields of the container's own classes
		for (Class<?> k = pContainer.getClass(); k != null && !isJdkClass(k); k = k.getSuperclass()) {
			for (final Field f : k.getDeclaredFields()) {
				if (Modifier.isStatic(f.getModifiers()) || f.getType().isPrimitive()) continue;
				final Object value;
				try {
					f.setAccessible(true);
					value = f.get(pContainer);
				} catch (final RuntimeException | IllegalAccessException e) {
					continue; // inaccessible: skip
				}
				if (value instanceof Component && !mPaths.containsKey(value)) {
					mPaths.put((Component) value, pBase + "." + f.getName());
					if (value instanceof Container) newContainers.add((Container) value);
				}
			}
		}

		// children without field
		final Component[] children = pContainer.getComponents();
		for (int i = 0; i < children.length; i++) {
			final Component c = children[i];
			if (mPaths.containsKey(c)) continue;
			mPaths.put(c, pBase + "." + getChildName(c, i));
			if (c instanceof Container) newContainers.add((Container) c);
		}

		for (final Container c : newContainers) {
			explore_(c, mPaths.get(c));
		}
	}

	/** the path of the component; components not met while exploring get one built from their parent chain */
	public String getPath(final Component pComponent) {
		final String known = mPaths.get(pComponent);
		return shorten(known != null ? known : createPath(pComponent));
	}

	private String createPath(final Component pComponent) {
		final Container parent = pComponent.getParent();
		if (parent == null) return pComponent.getName() != null ? pComponent.getName() : pComponent.getClass().getSimpleName();
		final String parentPath = mPaths.containsKey(parent) ? mPaths.get(parent) : createPath(parent);
		int index = 0;
		final Component[] siblings = parent.getComponents();
		for (int i = 0; i < siblings.length; i++) {
			if (siblings[i] == pComponent) index = i;
		}
		return parentPath + "." + getChildName(pComponent, index);
	}

	private static String getChildName(final Component pComponent, final int pIndex) {
		if (pComponent.getName() != null) return pComponent.getName();
		final String sn = pComponent.getClass().getSimpleName();
		return (sn.isEmpty() ? "Component" : sn) + "#" + pIndex;
	}

	private static boolean isJdkClass(final Class<?> pClass) {
		final String n = pClass.getName();
		return n.startsWith("java.") || n.startsWith("javax.") || n.startsWith("sun.") || n.startsWith("com.sun.");
	}

	private static String shorten(final String pPath) {
		if (pPath.length() <= MAX_PATH_LENGTH) return pPath;
		final String hash = Integer.toHexString(pPath.hashCode());
		return hash + "~" + pPath.substring(pPath.length() - (MAX_PATH_LENGTH - hash.length() - 1));
	}
}
