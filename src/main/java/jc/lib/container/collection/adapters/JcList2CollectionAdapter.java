/*
 * Presents a JcIList as a java.util.Collection, with each Collection method forwarded to the
 * list's counterpart. Equality-based calls are translated into identifier calls that use
 * Objects.equals.
 */
package jc.lib.container.collection.adapters;

import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;

import jc.lib.container.collection.list.JcIList;

public class JcList2CollectionAdapter<T> implements Collection<T>{
  private final JcIList<T> mList;

		public JcList2CollectionAdapter(final JcIList<T> pList) { mList = pList; }

		@Override
		public int size() {
			return mList.getItemCount();
		}

		@Override
		public boolean isEmpty() {
			return mList.isEmpty();
		}

		@Override
		public boolean contains(final Object pO) {
			return mList.contains(pO);
		}

		@Override
		public Iterator<T> iterator() {
			return mList.iterator();
		}

		@Override
		public Object[] toArray() {
			return mList.toArray();
		}

		@Override
		public <U> U[] toArray(final U[] pA) {
			// Copying through Arrays.asList lets the standard toArray(U[]) decide the result: it
			// fills pA if pA is large enough, or else allocates a new array of the same component
			// type.
			final Object[] ret = java.util.Arrays.asList(mList.toArray()).toArray(pA);
			return (U[])ret;
		}

		@Override
		public boolean add(final T pE) {
			return mList.addItem(pE);
		}

		@Override
		public boolean remove(final Object pO) {
			// A limit of 1 removes at most one element equal to pO. Success is judged by a
			// non-null return from removeItem.
			if (mList.removeItem((p, q) -> Objects.equals(p, q), (T)pO, 1) != null)
				return true; 
			return false;
		}

		@Override
		public boolean containsAll(final Collection<?> pC) {
			return mList.containsItems_all(pC);
		}

		@Override
		public boolean addAll(final Collection<? extends T> pC) {
			return mList.addItems(pC);
		}

		@Override
		public boolean removeAll(final Collection<?> pC) {
			// These unchecked casts pass pC to the list's item-based removal and retention as it
			// is.
			return mList.removeItems((Collection<? extends T>)pC);
		}

		@Override
		public boolean retainAll(final Collection<?> pC) {
			return mList.retainItems((Collection<? extends T>)pC);
		}

		@Override
		public void clear() {
			mList.removeAllItems();
		}

}
