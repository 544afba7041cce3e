package jc.lib.collection.iterable;

/**
 * One difference record between an old and a new list.
 */
public class JcListDelta<T> {
	public final T					OldItem;
	public final T					NewItem;
	public final JcListDeltaType	Type;

	public JcListDelta(final T pOldItem, final T pNewItem, final JcListDeltaType pType) {
		this.OldItem = pOldItem;
		this.NewItem = pNewItem;
		this.Type = pType;
	}

	@Override
	public String toString() {
		return this.Type + ": " + this.OldItem + " -> " + this.NewItem;
	}
}
