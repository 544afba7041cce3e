/*
 * Exposes a JcIList through the standard java.util.List interface, so code that expects a List can
 * read and change the wrapped list. Each List method forwards to the single JcIList given at
 * construction, and nothing is cached here, so changes made through either view show in the other.
 * Methods that take an Object cast it to T and turn a ClassCastException from the forwarded call
 * into a "not found" answer (false or -1). Iterators come straight from the wrapped list, and
 * subList is not supported.
 */
package jc.lib.container.collection.list.array.adapters;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import jc.lib.container.collection.list.JcIList;
import jc.lib.container.collection.list.iterator.JcListIterator;
import jc.lib.java.lang.exceptions.implementation.notimplemented.JcXNotImplementedException;
import jc.lib.lang.variable.JcUArray;

public class JcListAdapter<T> implements List<T> {

	/**
	 * The wrapped list; every method reads or changes it directly, with no copy kept here.
	 */
	private final JcIList<T> mList;

	public JcListAdapter(JcIList<T> pList) {
		this.mList = pList;
	}

	@Override
	public int size() {
		return this.mList.getItemCount();
	}

	@Override
	public boolean isEmpty() {
		return this.mList.isEmpty();
	}

	@Override
	public boolean contains(Object pO) {
		try {
			// The cast to T is erased and does no check at run time, so the catch only handles a
			// ClassCastException thrown inside containsItem itself.
			@SuppressWarnings("unchecked")
			final T item = (T) pO;
			return this.mList.containsItem(item);
		} catch (final ClassCastException e) {
			return false;
		}
	}

	@Override
	public Iterator<T> iterator() {
		return this.mList.getIterator();
	}

	@Override
	public Object[] toArray() {
		return this.mList.toArray();
	}

	@Override
	public <U> U[] toArray(U[] pA) {
		final int          count  = this.mList.getItemCount();
		// The result is sized from the current item count and filled in the wrapped list's
		// iteration order, so its length matches size() at the moment of the call.
		final U[] ret = JcUArray._create(count, pA);

		int insPos = 0;
		for (final Object u : this.mList)
			ret[insPos++] = (U) u;

		return ret;
	}

	@Override
	public boolean add(T pE) {
		return this.mList.addItem(pE);
	}

	@Override
	public boolean remove(Object pO) {
		try {
			@SuppressWarnings("unchecked")
			final T item = (T) pO;
			// Asks the wrapped list to remove one matching item; a non-null return is taken as
			// proof that something was removed.
			final T res  = this.mList.removeItem(item, 1);
			if (res != null)
				return true;
			return false;
		} catch (final ClassCastException e) {
			return false;
		}
	}

	@Override
	public boolean containsAll(Collection<?> pItems) {
		try {
			@SuppressWarnings("unchecked")
			final
			Iterable<? extends T> items = (Iterable<? extends T>) pItems;
			return this.mList.containsItems_all(items);
		} catch (final ClassCastException e) {
			return false;
		}
	}

	@Override
	public boolean addAll(Collection<? extends T> pItems) {
		return this.mList.addItems(pItems);
	}

	@Override
	public boolean addAll(int pIndex, Collection<? extends T> pItems) {
		return this.mList.addItems(pIndex, pItems);
	}

	@Override
	public boolean removeAll(Collection<?> pItems) {
		@SuppressWarnings("unchecked")
		final Iterable<? extends T> iterables = (Iterable<? extends T>) pItems;
		return this.mList.removeItems(iterables);
	}

	@Override
	public boolean retainAll(Collection<?> pItems) {
		try {
			@SuppressWarnings("unchecked")
			final
			Collection<? extends T> items = (Collection<? extends T>) pItems;
			return this.mList.retainItems(items);
		} catch (final ClassCastException e) {
			return false;
		}
	}

	@Override
	public void clear() {
		this.mList.removeAllItems();
	}

	@Override
	public T get(int pIndex) {
		return this.mList.getItem(pIndex);
	}

	@Override
	public T set(int pIndex, T pElement) {
		// JcIList.setItem takes the element before the index, the reverse of the List.set argument
		// order.
		return this.mList.setItem(pElement, pIndex);
	}

	@Override
	public void add(int pIndex, T pElement) {
		this.mList.addItem(pIndex, pElement);
	}

	@Override
	public T remove(int pIndex) {
		return this.mList.removeItem(pIndex);
	}

	@Override
	public int indexOf(Object pO) {
		try {
			// Unlike lastIndexOf, the argument is passed on as a plain Object without a cast to T.
			final int ret = this.mList.getFirstIndexOf(pO);
			return ret;
		} catch (final ClassCastException e) {
			return -1;
		}
	}

	@Override
	public int lastIndexOf(Object pO) {
		try {
			@SuppressWarnings("unchecked")
			final int ret = this.mList.getLastIndexOf((T) pO);
			return ret;
		} catch (final ClassCastException e) {
			return -1;
		}
	}

	@Override
	public ListIterator<T> listIterator() {
		return this.mList.getIterator();
	}

	@Override
	public ListIterator<T> listIterator(int pIndex) {
		// A fresh iterator starts at its default position, so setIndex moves it to pIndex before
		// it is handed out.
		final JcListIterator<T> ret = this.mList.getIterator();
		ret.setIndex(pIndex);
		return ret;
	}

	@Deprecated
	@Override
	public List<T> subList(int pFromIndex, int pToIndex) {
		throw new JcXNotImplementedException();
	}

}
