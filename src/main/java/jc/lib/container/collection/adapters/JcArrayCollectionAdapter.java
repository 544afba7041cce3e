/*
 * Presents an array as a java.util.Collection without copying it. A null array counts as empty in
 * size, isEmpty and contains. Read calls work directly on the stored array. Every mutating method
 * throws JcXNotImplementedMethodException.
 */
package jc.lib.container.collection.adapters;

import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;

import jc.lib.collection.JcUCollection;
import jc.lib.container.array.JcArrayIterator;
import jc.lib.java.lang.exceptions.implementation.notimplemented.JcXNotImplementedMethodException;

public class JcArrayCollectionAdapter<T> implements Collection<T> {
  /**
   * This is the varargs array itself, so later writes to the caller's array show through this
   * collection.
   */
  private final T[] mItems;

		public JcArrayCollectionAdapter(T... pItems) {
			mItems = pItems;
		}

		@Override
		public int size() {
			return mItems == null ? 0 : mItems.length;
		}

		@Override
		public boolean isEmpty() {
			if (size() < 1)
				return true;
			return false;
		}

		@Override
		public boolean contains(final Object pO) {
			if (mItems == null)
				return false;
			for (int i = 0; i < mItems.length; i++) {
				final T t = mItems[i];
				// Objects.equals lets a null element match a null argument.
				if (Objects.equals(t, pO))
					return true;
			}
			return false;
		}

		@Override
		public Iterator<T> iterator() {
			return JcArrayIterator.of(mItems);
		}

		@Override
		public Object[] toArray() {
			// returns the backing array itself, not a copy
			return this.mItems;
		}

		@Override
		public <U> U[] toArray(final U[] pA) {
			// The argument pA is ignored, and the backing array is cast and returned as it is. Its
			// runtime type is the one the array was created with, not U[].
			final Object[] ret = this.mItems;
			return (U[]) ret;
		}

		@Override
		public boolean add(final T pE) {throw new JcXNotImplementedMethodException();}

		@Override
		public boolean remove(final Object pO) {throw new JcXNotImplementedMethodException();}

		@Override
		public boolean containsAll(final Collection<?> pC) {return JcUCollection.containsAll_hashed(this, pC);}

		@Override
		public boolean addAll(final Collection<? extends T> pC) {throw new JcXNotImplementedMethodException();}

		@Override
		public boolean removeAll(final Collection<?> pC) {throw new JcXNotImplementedMethodException();}

		@Override
		public boolean retainAll(final Collection<?> pC) {throw new JcXNotImplementedMethodException();}

		@Override
		public void clear() {throw new JcXNotImplementedMethodException();}

}
