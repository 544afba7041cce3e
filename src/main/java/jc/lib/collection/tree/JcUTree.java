package jc.lib.collection.tree;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Objects;
import java.util.Set;

import jc.lib.lang.lambdas.JcULambda;

/**
 * Flattens parent-linked items into a pre-order list (each parent before its children) with depths.
 */
public class JcUTree {
	private JcUTree() {}

	/** Resolves the parent of an item. */
	public interface JcTreeParentResolver<T> {
		T getParent(T pItem);
	}

	/**
	 * @param pRoot the parent of the top level items (often null); those items get depth 1.
	 * Items that do not descend from pRoot are left out.
	 */
	public static <T> ArrayList<JcTreeListItem<T>> toList_tree(final Iterable<T> pItems, final T pRoot, final JcTreeParentResolver<T> pParentResolver) {
		final ArrayList<JcTreeListItem<T>> ret = new ArrayList<>();
		final Set<T> visited = Collections.newSetFromMap(new IdentityHashMap<>());
		addChildren(ret, visited, pItems, pRoot, pParentResolver, 1);
		return ret;
	}
	public static <T> ArrayList<JcTreeListItem<T>> toList_tree(final Iterable<T> pItems, final T pRoot, final JcULambda.JcLambda_TrT<T> pParentResolver) {
		return toList_tree(pItems, pRoot, (JcTreeParentResolver<T>) pItem -> pParentResolver.run(pItem));
	}

	private static <T> void addChildren(final ArrayList<JcTreeListItem<T>> pList, final Set<T> pVisited, final Iterable<T> pItems, final T pParent, final JcTreeParentResolver<T> pParentResolver, final int pDepth) {
		for (final T item : pItems) {
			if (pVisited.contains(item)) continue;
			if (!Objects.equals(pParentResolver.getParent(item), pParent)) continue;
			pVisited.add(item);
			pList.add(new JcTreeListItem<>(item, pDepth));
			addChildren(pList, pVisited, pItems, item, pParentResolver, pDepth + 1);
		}
	}
}
