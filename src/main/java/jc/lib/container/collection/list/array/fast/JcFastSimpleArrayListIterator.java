/*
 * Walks the list front to back, following the bucket chain with a linked-list iterator instead of
 * indexed bucket lookups. mBucket is the bucket holding the next item, mBucketIndex its position,
 * and mTotalIndex counts items returned, compared against the list's item count.
 */
package jc.lib.container.collection.list.array.fast;

import java.util.Iterator;

import jc.lib.container.queue.JcLinkedListIterator;

public class JcFastSimpleArrayListIterator<T> implements Iterator<T> {
	private final JcFastSimpleArrayList<T>   mList;
	private final JcLinkedListIterator<Object[]> mBucketIterator;
	private       Object[]                       mBucket            ;
	private       int                          mBucketIndex   = 0;
	private       int                          mTotalIndex    = 0;

	public JcFastSimpleArrayListIterator(JcFastSimpleArrayList<T> pList) {
		mList           = pList;
		mBucketIterator = mList.mBuckets.iterator();
		mBucket         = mBucketIterator.next();
	}

	@Override
	public boolean hasNext() {
		if (mTotalIndex < mList.getItemCount()) return true;
		return false;
	}

	@SuppressWarnings("unchecked")
	@Override
	public T next() {
		final int bucketIndex = mTotalIndex / mList.mBlockSize;
		final int relIndex    = mTotalIndex % mList.mBlockSize;

		// The index rises by one per call, so crossing into a new bucket (index 3 with block size
		// 3) needs only one step along the chain.
		if (bucketIndex != mBucketIndex) {
			mBucket = mBucketIterator.next();
			mBucketIndex++;
		}

		final T item = (T) mBucket[relIndex]; 
		mTotalIndex++;
		return item;
	}
}
