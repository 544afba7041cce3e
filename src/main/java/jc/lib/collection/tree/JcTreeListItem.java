package jc.lib.collection.tree;

/**
 * One row of a flattened tree: the item and its depth (children of the root have depth 1).
 */
public class JcTreeListItem<T> {
	public final T		mItem;
	public final int	mDepth;

	public JcTreeListItem(final T pItem, final int pDepth) {
		this.mItem = pItem;
		this.mDepth = pDepth;
	}

	@Override
	public String toString() {
		return this.mDepth + ":" + this.mItem;
	}
}
