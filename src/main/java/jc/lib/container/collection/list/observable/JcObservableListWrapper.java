/*
 * Wraps a JcIList so that changes to it can be observed, and forwards every call to that backing
 * list. Lookups, iteration and array conversion pass straight through with no notification. Each
 * mutating call hands the inner list's result to a checkAdded/checkChanged/checkRemoved helper or
 * an inline check. The helper fires the matching notify_* method only when that result signals a
 * change. Most bulk operations notify once with a null item, because only the inner list knows
 * which items were touched.
 */
package jc.lib.container.collection.list.observable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.function.Predicate;

import jc.lib.collection.tuples.JcPair;
import jc.lib.container.collection.JcEListItemChange;
import jc.lib.container.collection.JcICollectionListener;
import jc.lib.container.collection.adapters.JcUAdapters;
import jc.lib.container.collection.identity.identifiers.JcIIdentifier;
import jc.lib.container.collection.identity.identifiers.JcITemporaryIdentifier;
import jc.lib.container.collection.list.JcIList;
import jc.lib.container.collection.list.JcIReadableList;
import jc.lib.container.collection.list.array.JcArrayList;
import jc.lib.container.collection.list.array.enums.JcEArrayListRemovalMode;
import jc.lib.container.collection.list.iterator.JcListIterator;
import jc.lib.lang.lambdas.JcULambda;
import jc.lib.lang.string.JcUStringBuilder;
import jc.lib.lang.thread.event.JcEvent;
import jc.lib.observer.JcIObservable;

/**
 * An ObservidableList-Adapter is a wrapper which wraps the interface with LIST functionality around a list-implementation
 * and adds all needed listener functionality.
 */
public class JcObservableListWrapper<T> implements JcIObservable<JcICollectionListener<T>>, JcIList<T> {
	
	/**
	 * Fired by every notify_* method, always last, after the listeners and any item-specific
	 * event.
	 */
	public final JcEvent<JcObservableListWrapper<T>>			EVENT_ITEMS_CHANGED	= new JcEvent<>();
	/**
	 * Fired only from notify_added and carries this wrapper plus the added item, which is null for
	 * every add except addItem(T).
	 */
	public final JcEvent<JcPair<JcObservableListWrapper<T>, T>>	EVENT_ITEM_ADDED	= new JcEvent<>();
	/**
	 * Fired only from notify_removed; the paired item is null for the boolean removal and retain
	 * methods.
	 */
	public final JcEvent<JcPair<JcObservableListWrapper<T>, T>>	EVENT_ITEM_REMOVED	= new JcEvent<>();
																					
	/**
	 * Listeners are called in insertion order before the JcEvent fields fire. getListeners returns
	 * this live list, so callers register and unregister by mutating it directly.
	 */
	private final ArrayList<JcICollectionListener<T>>			mListeners			= new ArrayList<>();
	/**
	 * The single store for all items; every read and write in this class is delegated to it.
	 */
	private final JcIList<T>									mList;
	
									
	public JcObservableListWrapper() {
		super();
		mList = new JcArrayList<>();
	}
	
	public JcObservableListWrapper(Collection<T> pItems) {
		super();
		mList = JcUAdapters.toJcList(pItems);
	}
	
	public JcObservableListWrapper(int pInitialSize) {
		super();
		mList = new JcArrayList<>(pInitialSize);
	}
	
	public JcObservableListWrapper(Iterable<T> pItems) {
		super();
		this.mList = new JcArrayList<>(pItems);
	}
	
	/**
	 * Uses pOriginal itself as the backing list rather than a copy, so changes made directly on
	 * pOriginal reach this wrapper's contents but fire none of its notifications.
	 */
	public JcObservableListWrapper(JcIList<T> pOriginal) {
		mList = pOriginal;
	}
	
	/**
	 * Items are copied into a fresh JcArrayList. With pCopyListeners the same listener objects are
	 * added here too, so they hear events from both lists. The JcEvent fields are always new and
	 * start without subscribers.
	 */
	public JcObservableListWrapper(JcObservableListWrapper<T> pOriginal, boolean pCopyListeners) {
		mList = new JcArrayList<>(pOriginal);
		if (pCopyListeners) {
			this.mListeners.addAll(pOriginal.mListeners);
		}
	}
	
	@SafeVarargs
	public JcObservableListWrapper(T... pArray) {
		super();
		mList = new JcArrayList<>(pArray);
	}
	
	/**
	 * Order is fixed: listeners, then EVENT_ITEM_ADDED, then EVENT_ITEMS_CHANGED. An exception
	 * from a listener propagates and skips the rest. A listener that adds or removes listeners
	 * during the callback makes the ArrayList for-each throw ConcurrentModificationException.
	 */
	private void notify_added(T pItem) {
		for (final JcICollectionListener<T> l : this.mListeners) {
			l.iJcCollection_changed(this, pItem, JcEListItemChange.ADDED);
		}
		EVENT_ITEM_ADDED.trigger(new JcPair<>(this, pItem));
		EVENT_ITEMS_CHANGED.trigger(this);
	}
	
	/**
	 * Changes have no item-specific event; only the listeners and EVENT_ITEMS_CHANGED are told.
	 */
	private void notify_changed(T pItem) {
		for (final JcICollectionListener<T> l : this.mListeners) {
			l.iJcCollection_changed(this, pItem, JcEListItemChange.CHANGED);
		}
		EVENT_ITEMS_CHANGED.trigger(this);
	}
	
	private void notify_removed(T pItem) {
		for (final JcICollectionListener<T> l : this.mListeners) {
			l.iJcCollection_changed(this, pItem, JcEListItemChange.REMOVED);
		}
		EVENT_ITEM_REMOVED.trigger(new JcPair<>(this, pItem));
		EVENT_ITEMS_CHANGED.trigger(this);
	}
	
	/**
	 * The boolean overloads notify exactly once with a null item, whatever the count. For example,
	 * addItems(a, b, c) returning true produces one ADDED callback with null, not three.
	 */
	private boolean checkChanged(boolean pValue) {
		if (pValue) {
			notify_changed(null);
		}
		return pValue;
	}
	
	private boolean checkAdded(boolean pValue) {
		if (pValue) {
			notify_added(null);
		}
		return pValue;
	}
	
	private boolean checkRemoved(boolean pValue) {
		if (pValue) {
			notify_removed(null);
		}
		return pValue;
	}
	
	/**
	 * The T overloads notify with whatever value the inner list returned. A null return fires
	 * nothing, whether no item was affected or the affected slot held null.
	 */
	private T checkChanged(T pValue) {
		if (pValue != null) {
			notify_changed(pValue);
		}
		return pValue;
	}
	
	/**
	 * removeItem variants reach here; the returned item, if non-null, is the one passed to
	 * listeners and EVENT_ITEM_REMOVED.
	 */
	private T checkRemoved(T pValue) {
		if (pValue != null) {
			notify_removed(pValue);
		}
		return pValue;
	}
	
	@Override
	public Object[] toArray() {
		return this.mList.toArray();
	}
	
	@Override
	public T[] toArray(Class<T> pSampleClass) {
		return this.mList.toArray(pSampleClass);
	}
	
	@Override
	public T[] toArray(T... pSampleArray) {
		return this.mList.toArray(pSampleArray);
	}
	
	@Override
	public void setRemovalMode(JcEArrayListRemovalMode pRemovalMode) {
		this.mList.setRemovalMode(pRemovalMode);
	}
	
	@Override
	public JcEArrayListRemovalMode getRemovalMode() {
		return this.mList.getRemovalMode();
	}
	
	@Override
	public void setIdentifier(JcIIdentifier pPredicate) {
		this.mList.setIdentifier(pPredicate);
	}
	
	@Override
	public JcIIdentifier getIdentifier() {
		return this.mList.getIdentifier();
	}
	
	@Override
	public void setTemporaryIdentifier(JcITemporaryIdentifier<T> pIdentifier) {
		this.mList.setTemporaryIdentifier(pIdentifier);
	}
	
	@Override
	public ArrayList<JcICollectionListener<T>> getListeners() {
		return this.mListeners;
	}
	
	@Override
	public String toString() {
		// Builds the text by iterating this wrapper, so items are joined with ", " in iteration
		// order.
		return JcUStringBuilder.buildFromIterable(", ", this);
	}
	
	@Override
	public void copyTo(Collection<T> pCollection) {
		this.mList.copyTo(pCollection);
	}
	
	@Override
	public JcListIterator<T> getIterator() {
		// Iterators come from the backing list, so anything done through them bypasses this
		// wrapper's notifications.
		return this.mList.getIterator();
	}
	
	@Override
	public Iterator<T> iterator() {
		return this.mList.iterator();
	}
	
	@Override
	public int getFirstIndexOf(JcIIdentifier pIdentifier, Object pItem) {
		return this.mList.getFirstIndexOf(pIdentifier, pItem);
	}
	
	@Override
	public int getLastIndexOf(JcIIdentifier pIdentifier, Object pItem) {
		return this.mList.getLastIndexOf(pIdentifier, pItem);
	}
	
	@Override
	public int[] getIndicesOf(JcIIdentifier pIdentifier, Object pItem) {
		return this.mList.getIndicesOf(pIdentifier, pItem);
	}
	
	@Override
	public boolean containsItem(Predicate<T> pPredictate) {
		return this.mList.containsItem(pPredictate);
	}
	
	@Override
	public boolean containsItem(JcIIdentifier pIdentifier, Object pItem) {
		return this.mList.containsItem(pIdentifier, pItem);
	}
	
	@Override
	public boolean containsItems_all(JcIIdentifier pIdentifier, Object... pItems) {
		return this.mList.containsItems_all(pIdentifier, pItems);
	}
	
	@Override
	public boolean containsItems_all(JcIIdentifier pIdentifier, Iterable<?> pItems) {
		return this.mList.containsItems_all(pIdentifier, pItems);
	}
	
	@Override
	public boolean containsItems_one(JcIIdentifier pIdentifier, Object... pItems) {
		return this.mList.containsItems_one(pIdentifier, pItems);
	}
	
	@Override
	public boolean containsItems_one(JcIIdentifier pIdentifier, Iterable<?> pItems) {
		return this.mList.containsItems_one(pIdentifier, pItems);
	}
	
	@Override
	public T getItem(int pIndex) {
		return this.mList.getItem(pIndex);
	}
	
	@Override
	public JcIReadableList<T> getItems(int pMinIndex, int pMaxIndex) {
		return this.mList.getItems(pMinIndex, pMaxIndex);
	}
	
	@Override
	public T getItem(JcULambda.JcIndexedPredicate<T> pIdentifier) {
		return this.mList.getItem(pIdentifier);
	}
	
	@Override
	public T getItem(JcIIdentifier pIdentifier, T pItem) {
		return this.mList.getItem(pIdentifier, pItem);
	}
	
	@Override
	public int getItemCount() {
		return this.mList.getItemCount();
	}
	
	@Override
	public boolean isEmpty() {
		return this.mList.isEmpty();
	}
	
	@Override
	public boolean addItem(T pItem) {
		// The only add that reports the real item. Nothing fires when the inner list returns
		// false, for example if it rejects the item.
		final boolean added = this.mList.addItem(pItem);
		if (added) {
			notify_added(pItem);
		}
		return added;
	}
	
	@Override
	public boolean addItem(int pIndex, T pItem) {
		// Even though the single item is known here, checkAdded reports it as null.
		return checkAdded(this.mList.addItem(pIndex, pItem));
	}
	
	@Override
	public boolean addItemReplace(JcIIdentifier pIdentifier, T pItem) {
		// Reported as ADDED whenever the inner call returns true, including the case where an
		// existing item was replaced.
		return checkAdded(this.mList.addItemReplace(pIdentifier, pItem));
	}
	
	@Override
	public boolean addItems(T... pItems) {
		return checkAdded(this.mList.addItems(pItems));
	}
	
	@Override
	public boolean addItems(Collection<? extends T> pItems) {
		return checkAdded(this.mList.addItems(pItems));
	}
	
	@Override
	public boolean addItems(Enumeration<? extends T> pItems) {
		return checkAdded(this.mList.addItems(pItems));
	}
	
	@Override
	public boolean addItems(Iterable<? extends T> pItems) {
		return checkAdded(this.mList.addItems(pItems));
	}
	
	@Override
	public boolean addItems(int pIndex, T... pItems) {
		return checkAdded(this.mList.addItems(pIndex, pItems));
	}
	
	@Override
	public boolean addItems(int pIndex, Collection<? extends T> pItems) {
		return checkAdded(this.mList.addItems(pIndex, pItems));
	}
	
	@Override
	public boolean addItems(int pIndex, Iterable<? extends T> pItems) {
		return checkAdded(this.mList.addItems(pIndex, pItems));
	}
	
	@Override
	public boolean addItemUnique(JcIIdentifier pIdentifier, T pItem) {
		// Unique adds notify only if the inner list actually added something; a rejected duplicate
		// is silent.
		return checkAdded(this.mList.addItemUnique(pIdentifier, pItem));
	}
	
	@Override
	public boolean addItemsUnique(JcIIdentifier pIdentifier, T... pItems) {
		return checkAdded(this.mList.addItemsUnique(pIdentifier, pItems));
	}
	
	@Override
	public boolean addItemsUnique(JcIIdentifier pIdentifier, Collection<? extends T> pCollection) {
		return checkAdded(this.mList.addItemsUnique(pIdentifier, pCollection));
	}
	
	@Override
	public boolean addItemsUnique(JcIIdentifier pIdentifier, Enumeration<? extends T> pEnumeration) {
		return checkAdded(this.mList.addItemsUnique(pIdentifier, pEnumeration));
	}
	
	@Override
	public boolean addItemsUnique(JcIIdentifier pIdentifier, Iterable<? extends T> pIterable) {
		return checkAdded(this.mList.addItemsUnique(pIdentifier, pIterable));
	}
	
	@Override
	public boolean setItems(T... pItems) {
		// Replacing the whole content is reported as one CHANGED with null, not as separate
		// removals and additions.
		return checkChanged(this.mList.setItems(pItems));
	}
	
	@Override
	public boolean setItems(Collection<? extends T> pItems) {
		return checkChanged(this.mList.setItems(pItems));
	}
	
	@Override
	public boolean setItems(Enumeration<? extends T> pItems) {
		return checkChanged(this.mList.setItems(pItems));
	}
	
	@Override
	public boolean setItems(Iterable<? extends T> pItems) {
		return checkChanged(this.mList.setItems(pItems));
	}
	
	@Override
	public T setItem(T pItem, int pIndex) {
		// Listeners receive the value returned by the inner setItem, not necessarily pItem.
		return checkChanged(this.mList.setItem(pItem, pIndex));
	}
	
	@Override
	public T removeItem(int pIndex) {
		return checkRemoved(this.mList.removeItem(pIndex));
	}
	
	@Override
	public T removeItem(JcIIdentifier pIdentifier, T pItem, int pStopAfterRemovals) {
		// Only the single returned item is reported, once, even if pStopAfterRemovals lets the
		// inner list remove several matches.
		return checkRemoved(this.mList.removeItem(pIdentifier, pItem, pStopAfterRemovals));
	}
	
	@Override
	public boolean removeItems(JcIIdentifier pIdentifier, T... pItems) {
		return checkRemoved(this.mList.removeItems(pIdentifier, pItems));
	}
	
	@Override
	public boolean removeItems(JcIIdentifier pIdentifier, Collection<? extends T> pItems) {
		return checkRemoved(this.mList.removeItems(pIdentifier, pItems));
	}
	
	@Override
	public boolean removeItems(JcIIdentifier pIdentifier, Enumeration<? extends T> pItems) {
		return checkRemoved(this.mList.removeItems(pIdentifier, pItems));
	}
	
	@Override
	public boolean removeItems(JcIIdentifier pIdentifier, Iterable<? extends T> pItems) {
		return checkRemoved(this.mList.removeItems(pIdentifier, pItems));
	}
	
	@Override
	public boolean removeAllItems() {
		// Clearing reports one REMOVED with null when the inner list returns true; nothing fires
		// if it returns false.
		return checkRemoved(this.mList.removeAllItems());
	}
	
	@Override
	public boolean retainItems(JcIIdentifier pIdentifier, T... pItems) {
		// Retaining drops the non-matching items, so a true result is reported as a removal with a
		// null item.
		return checkRemoved(this.mList.retainItems(pIdentifier, pItems));
	}
	
	@Override
	public boolean retainItems(JcIIdentifier pIdentifier, Collection<? extends T> pCollection) {
		return checkRemoved(this.mList.retainItems(pIdentifier, pCollection));
	}
	
	@Override
	public boolean retainItems(JcIIdentifier pIdentifier, Enumeration<? extends T> pEnumeration) {
		return checkRemoved(this.mList.retainItems(pIdentifier, pEnumeration));
	}
	
	@Override
	public boolean retainItems(JcIIdentifier pIdentifier, Iterable<? extends T> pIterable) {
		return checkRemoved(this.mList.retainItems(pIdentifier, pIterable));
	}
	
	@Override
	public JcObservableListWrapper<T> clone() {
		return new JcObservableListWrapper<>(this, true);
	}
	
	/**
	 * Returns only the items in a plain JcArrayList, with no listeners, events or notifications.
	 */
	public JcArrayList<T> cloneData() {
		return new JcArrayList<>(mList);
	}
}
