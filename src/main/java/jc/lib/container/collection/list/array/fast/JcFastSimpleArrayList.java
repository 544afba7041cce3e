/*
 * Stores an append-only sequence in fixed-size Object arrays ("buckets") chained in a linked list,
 * so growing never copies existing items. addItem fills the current bucket and opens a new one
 * when it is full; an index maps to a bucket by division and to a slot by remainder. The
 * conversions all go through toArray, and the forward and reverse iterators read mBuckets,
 * mBlockSize and the item count directly.
 */
package jc.lib.container.collection.list.array.fast;

import java.util.ArrayList;
import java.util.Iterator;

import jc.lib.container.collection.adapters.JcArrayCollectionAdapter;
import jc.lib.container.collection.list.array.JcArrayList;
import jc.lib.container.iterable.JcIReverseIterable;
import jc.lib.container.queue.simple.JcSimpleLinkedList;
import jc.lib.java.lang.exceptions.clientside.parameter.JcXArrayIndexOutOfBoundsException;
import jc.lib.lang.variable.JcUArray;

public class JcFastSimpleArrayList<T> implements Iterable<T>, JcIReverseIterable<T> {

	public static void main(String... args) {
		final JcFastSimpleArrayList<String> l = new JcFastSimpleArrayList<>(3);
		l.addItem("1");
		l.addItem("2");
		l.addItem("3");
		l.addItem("4");
		l.addItem("5");
		l.addItem("6");
		l.addItem("7");
		l.printInnerStructure();
		final String [] all = l.toArray(String.class);
		System.out.println("All: "+all.length);
		for(int i=0;i<all.length;i++) {
			final String s = all[i];
			System.out.println("\t"+i+"\t"+s);
		}
	}

	private void printInnerStructure() {
		System.out.println("---------------------------------------------------------------------");
		System.out.println("\tBlock Size:\t\t\t"+mBlockSize);
		System.out.println("\tmItemCount:\t\t\t"+mItemCount);
		System.out.println("\tmItemCountInCurrentBucket:\t"+mItemCountInCurrentBucket);
		System.out.println("\tmCurrentBucket:\t\t\t"+mCurrentBucket);
		System.out.println("\tBuckets:\t\t\t"+mBuckets.getItemCount());
		int counter = 0;
		for(final Object [] ts: mBuckets) {
			System.out.println("\t\tBucket #"+counter+":");
			int innerCounter = 0;
			for(final Object t:ts) {
				System.out.println("\t\t\t#"+(counter*mBlockSize+innerCounter)+"\t"+innerCounter+":\t"+t);
				innerCounter++;
			}
			counter++;
		}
		System.out.println("---------------------------------------------------------------------");
	}

	/**
	 * Buckets in insertion order; every bucket but the last is full, and the last one
	 * (mCurrentBucket) holds mItemCountInCurrentBucket items.
	 */
	protected final JcSimpleLinkedList<Object[]> mBuckets = new JcSimpleLinkedList<>();
	protected final int mBlockSize;
	protected       int mItemCount               = 0;
	protected       int mItemCountInCurrentBucket= 0;
	protected       Object[] mCurrentBucket      = null;

	public JcFastSimpleArrayList(int pBlockSize) {
		mBlockSize = pBlockSize;
	}

	public void addItem(T pItem) {
		// A new bucket is opened on the first add and whenever the current one has no free slot;
		// the counter resets so the item lands at slot 0.
		if (mCurrentBucket == null || mCurrentBucket.length <= mItemCountInCurrentBucket) {
			mCurrentBucket = new Object[mBlockSize];
			mBuckets.addItem(mCurrentBucket);
			mItemCountInCurrentBucket = 0;
		}
		mCurrentBucket[mItemCountInCurrentBucket++] = pItem;
		mItemCount++;
	}

	public int getItemCount() {
		return mItemCount;
	}

	@SuppressWarnings("unchecked")
	public T getItem(int pIndex) throws JcXArrayIndexOutOfBoundsException {

		JcXArrayIndexOutOfBoundsException.ensureValid(pIndex, mBuckets, getItemCount());

		// With block size 3, index 5 gives bucket 1 and slot 2.
		final int bucketIndex = pIndex / mBlockSize;
		final int innerIndex  = pIndex % mBlockSize;

		final Object[] bucket = mBuckets.get(bucketIndex);
		final T ret = (T) bucket[innerIndex];
		return ret;
	}

	public T[] toArray(Class<T> pClass) {
		@SuppressWarnings("unchecked")
		final T[] ret = (T[]) JcUArray._create(pClass, mItemCount) ;

		int writeIndex = 0;
		for(final Object[] bucket:mBuckets) {
			// Only the last bucket can be partly filled, so just its used slots are copied; with
			// block size 3 and 7 items the copies are 3, 3 and 1 long, written at 0, 3 and 6.
			final int maxIndex = bucket == mCurrentBucket ? mItemCountInCurrentBucket:mBlockSize;
			System.arraycopy(bucket, 0, ret, writeIndex, maxIndex);
			writeIndex += maxIndex;
		}

		return ret;
	}

	public JcArrayList<T> toArrayListJC(Class<T> pClass) {
		return new JcArrayList<>(false, toArray(pClass));
	}

	public JcArrayCollectionAdapter<T> toCollection(Class<T> pClass) {
		return new JcArrayCollectionAdapter<>(toArray(pClass));
	}

	/**
	 * Goes through toArray and the collection adapter, and the ArrayList constructor then copies
	 * the items into its own storage.
	 */
	public  ArrayList<T> toArrayList(Class<T> pClass) {
		return new ArrayList<T>(toCollection(pClass));
	}



	@Override
	public JcFastSimpleArrayListIterator<T> iterator() {
		return new JcFastSimpleArrayListIterator<>(this);
	}

	@Override
	public JcFastSimpleArrayListReverseIterator<T> getReverseIterator(){
		return new JcFastSimpleArrayListReverseIterator<T>(this);
	}

	/**
	 * Wraps the reverse iterator so the list can be walked backwards in a for-each loop; each
	 * iterator() call starts a fresh traversal from the last item.
	 */
	public Iterable<T> getReverseIterable(){
		return new Iterable<T>() {

			@Override
			public Iterator<T> iterator() {
				return getReverseIterator();
			}
		};
	}
}
