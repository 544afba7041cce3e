/*
 * Walks the list back to front, starting at the item count and decrementing before each read. The
 * bucket for an index is fetched by position with mBuckets.get, and next() returns null once the
 * first item has been passed.
 */
package jc.lib.container.collection.list.array.fast;

import java.util.Iterator;

public class JcFastSimpleArrayListReverseIterator<T> implements Iterator<T> {
	private final JcFastSimpleArrayList<T>   mList;
	private       Object[]             mBucket            ;
	/**
	 * -1 matches no bucket index, so the first next() always loads a bucket.
	 */
	private       int                  mBucketIndex   = -1;
	private       int                  mTotalIndex;

	public JcFastSimpleArrayListReverseIterator(JcFastSimpleArrayList<T> pList) {
		mList           = pList;
		mTotalIndex     = mList.getItemCount();
	}

	@Override
	public boolean hasNext() {
		if (mTotalIndex > 0) return true;
		return false;
	}

	@SuppressWarnings("unchecked")
	@Override
	public T next() {
		mTotalIndex--;
		if (mTotalIndex < 0) return null;

		final int bucketIndex = mTotalIndex / mList.mBlockSize;
		final int relIndex    = mTotalIndex % mList.mBlockSize;

		if (bucketIndex != mBucketIndex) {
			mBucketIndex = bucketIndex;
			mBucket      = mList.mBuckets.get(mBucketIndex);
		}
		final T item = (T) mBucket[relIndex]; 
		return item;
	}
}
