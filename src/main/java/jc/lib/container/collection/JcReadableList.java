/*
 * Gives a read view over a JcIList by forwarding nearly every call to the wrapped list. It keeps
 * no state of its own besides that reference. Its results therefore change whenever the wrapped
 * list changes. Changes made to identifiers through this view also change the wrapped list.
 * getListModel links the view to JcReadableListModel, which reads item count and items back
 * through this class.
 */
package jc.lib.container.collection;

import java.util.Collection;
import java.util.Iterator;
import java.util.function.Predicate;

import jc.lib.container.collection.identity.identifiers.JcIIdentifier;
import jc.lib.container.collection.identity.identifiers.JcITemporaryIdentifier;
import jc.lib.container.collection.list.JcIList;
import jc.lib.container.collection.list.JcIReadableList;
import jc.lib.container.collection.list.iterator.JcListIterator;
import jc.lib.lang.lambdas.JcULambda;

/**
 * Read-only view that delegates to a wrapped list.
 */
public class JcReadableList<T> implements JcIReadableList<T> {
  /**
   * The reference is stored as given, and all reads and identifier changes go to this object.
   */
  private final JcIList<T> mList;

		public JcReadableList(JcIList<T> pList) {
			mList = pList;
		}

		/**
		 * A new model is created on each call. Each model reads through this view, so all models
		 * share the same underlying list.
		 */
		public JcReadableListModel<T> getListModel() { return new JcReadableListModel<>(this); }

		/**
		 * These setters forward to the wrapped list, so the identifier the list uses for its
		 * searches changes for every holder of that list, not just for this view.
		 */
		@Override public void setTemporaryIdentifier    (final JcITemporaryIdentifier<T> pIdentifier) { mList.setTemporaryIdentifier(pIdentifier); }
		@Override public void setIdentifier             (final JcIIdentifier pIdentifier) { mList.setIdentifier(pIdentifier); }
		@Override public JcIIdentifier getIdentifier() { return mList.getIdentifier(); }

		/**
		 * The iterator is built over the wrapped list itself rather than over this view.
		 * iterator() below instead returns whatever the wrapped list supplies.
		 */
		@Override public JcListIterator<T> getIterator() { return new JcListIterator<>(mList); }
		@Override public void copyTo(Collection<T> pCollection) { mList.copyTo(pCollection); }
		@Override public T[] toArray(T... pSampleArray) { return mList.toArray(pSampleArray); }
		@Override public T[] toArray(Class<T> pSampleClass) { return mList.toArray(pSampleClass); }

		@Override
		public int getFirstIndexOf(JcIIdentifier pIdentifier, Object pItem) {
			return mList.getFirstIndexOf(pIdentifier, pItem);
		}

		@Override public int getLastIndexOf(final JcIIdentifier pIdentifier, final Object pItem) { return mList.getLastIndexOf(pIdentifier, pItem); }
		@Override public int[] getIndicesOf(final JcIIdentifier pIdentifier, final Object pItem) { return mList.getIndicesOf(pIdentifier, pItem); }
		@Override public boolean containsItem(final JcIIdentifier pIdentifier, final Object pItem) { return mList.containsItem(pIdentifier, pItem); }
		@Override public boolean containsItem(Predicate<T> pPredictate) { return mList.containsItem(pPredictate); }
		@Override public boolean containsItems_all(final JcIIdentifier pIdentifier, final Object... pItems) { return mList.containsItems_all(pIdentifier, pItems); }
		@Override public boolean containsItems_all(final JcIIdentifier pIdentifier, final Iterable<?> pItems) { return mList.containsItems_all(pIdentifier, pItems); }
		@Override public boolean containsItems_one(final JcIIdentifier pIdentifier, final Object... pItems) { return mList.containsItems_one(pIdentifier, pItems);}
		@Override public boolean containsItems_one(final JcIIdentifier pIdentifier, final Iterable<?> pItems) { return mList.containsItems_one(pIdentifier, pItems); }
		@Override public T getItem(final int pIndex) { return mList.getItem(pIndex); }
		/**
		 * The sub-list comes straight from the wrapped list and is not wrapped in a
		 * JcReadableList.
		 */
		@Override public JcIReadableList<T> getItems(final int pMinIndex, final int pMaxIndex) { return mList.getItems(pMinIndex, pMaxIndex); }
		@Override public T getItem(final JcULambda.JcIndexedPredicate<T> pIdentifier) { return mList.getItem(pIdentifier); }
		@Override public T getItem(final JcIIdentifier pIdentifier, final T pItem) { return mList.getItem(pIdentifier, pItem); }


		@Override public int getItemCount() { return mList.getItemCount(); }
		@Override public boolean isEmpty() { return mList.isEmpty(); }
		@Override public Iterator<T> iterator() { return mList.iterator(); }
		@Override public Object[] toArray() { return mList.toArray(); }
}
