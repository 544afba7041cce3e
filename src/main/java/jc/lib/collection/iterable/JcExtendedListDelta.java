package jc.lib.collection.iterable;

import jc.lib.lang.lambdas.JcULambda;

/**
 * One difference record between an old and a new list that also tells changed items from equal ones.
 */
public class JcExtendedListDelta<T> {

	/** OLD_MISSING and NEW_ADDED pass through; EQUAL stays EQUAL if pComparator says so, otherwise becomes CHANGED */
	public static <T> JcExtendedListDelta<T> of(final JcListDelta<T> pDelta, final JcULambda.JcLambda_TTrBool<T> pComparator) {
		switch (pDelta.Type) {
			case OLD_MISSING:
				return new JcExtendedListDelta<>(pDelta.OldItem, pDelta.NewItem, JcExtendedListDeltaType.OLD_MISSING);
			case NEW_ADDED:
				return new JcExtendedListDelta<>(pDelta.OldItem, pDelta.NewItem, JcExtendedListDeltaType.NEW_ADDED);
			case EQUAL: {
				final boolean equal = pComparator.run(pDelta.OldItem, pDelta.NewItem);
				return new JcExtendedListDelta<>(pDelta.OldItem, pDelta.NewItem, equal ? JcExtendedListDeltaType.EQUAL : JcExtendedListDeltaType.CHANGED);
			}
			default:
				throw new IllegalArgumentException("Unknown delta type: " + pDelta.Type);
		}
	}

	public final T							OldItem;
	public final T							NewItem;
	public final JcExtendedListDeltaType	Type;

	public JcExtendedListDelta(final T pOldItem, final T pNewItem, final JcExtendedListDeltaType pType) {
		this.OldItem = pOldItem;
		this.NewItem = pNewItem;
		this.Type = pType;
	}

	@Override
	public String toString() {
		return this.Type + ": " + this.OldItem + " -> " + this.NewItem;
	}
}
