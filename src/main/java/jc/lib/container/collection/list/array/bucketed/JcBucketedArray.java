/*
 * Stores items at arbitrary long indices, negative ones included, by splitting the index space
 * into fixed-size blocks that are allocated only when a write first lands in them. A TreeMap maps
 * each block number to its Bucket. Separate one-entry caches for the last read bucket and the last
 * written bucket skip the map lookup while consecutive accesses stay inside one block. set also
 * widens the tracked lowest and highest written index, which add, toString and callers use to walk
 * the filled range.
 */
package jc.lib.container.collection.list.array.bucketed;

import java.util.TreeMap;

public class JcBucketedArray<T> {
	public static final int DEFAULT_BUCKET_SIZE = 128;
	/**
	 * Marks that no index has been written yet; getMinIndex and getMaxIndex report it as 0 and -1,
	 * so a loop from min to max runs zero times.
	 */
	public static final int INVALID             = Integer.MIN_VALUE;

	private final TreeMap<Long, Bucket<T[]>> mIndex2Bucket = new TreeMap<>();
	private final int                        mBucketSize;

	private long mMinIndex            = INVALID;
	private long mMaxIndex            = INVALID;
	private Bucket<T[]> mCurrentReadBucket  = null;
	private Bucket<T[]> mCurrentWriteBucket = null;

	public JcBucketedArray(int pBucketSize) {
		this.mBucketSize = pBucketSize;
	}

	public JcBucketedArray() {
		this (DEFAULT_BUCKET_SIZE);
	}

	private long getBucketIndex (final long pIndex) {
		// floorDiv rounds toward negative infinity: with block size 3, index 100 gives block 33
		// and index -1 gives block -1 rather than 0.
		return Math.floorDiv(pIndex, this.mBucketSize);
	}

	private Bucket<T[]> getReadBucket (final long pIndex) {
		if (this.mCurrentReadBucket!=null && this.mCurrentReadBucket.containsIndex(pIndex))
			return this.mCurrentReadBucket;

		final Bucket<T[]> ret = this.mIndex2Bucket.get(getBucketIndex(pIndex));
		// On a miss this caches null, so the next read falls through to the map again.
		this.mCurrentReadBucket = ret;
		return ret;
	}

	private Bucket<T[]> getWriteBucket (final long pIndex) {
		if (this.mCurrentWriteBucket!=null && this.mCurrentWriteBucket.containsIndex(pIndex))
			return this.mCurrentWriteBucket;

		final long          bucketIndex = getBucketIndex(pIndex);
		final Bucket<T[]>   existing    = this.mIndex2Bucket.get(bucketIndex);
		if (existing != null) {
			this.mCurrentWriteBucket = existing;
			return existing;
		}

		@SuppressWarnings("unchecked")
		final T[] newData     = /*remove:*/(T[]) new Object/*:remove*//*insert:new /:PN:/:insert*/[this.mBucketSize];
		// The block's first outer index is block number times size, so block 33 of size 3 starts
		// at 99.
		final Bucket<T[]>   newBucket   = new Bucket<>(this.mBucketSize, bucketIndex * this.mBucketSize, newData);
		this.mIndex2Bucket.put(bucketIndex, newBucket);
		System.out.println("\t\tregistered new bucket to "+bucketIndex);
		this.mCurrentWriteBucket = newBucket;

		return newBucket;
	}

	public long getMinIndex () {
		return this.mMinIndex==INVALID ? 0 : this.mMinIndex;
	}
	public long getMaxIndex () {
		return this.mMaxIndex==INVALID ? -1 : this.mMaxIndex;
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder();
		for (long i=getMinIndex(); i<=getMaxIndex(); ++i)
			sb.append(get(i, /*remove:*/null/*:remove*//*:default-null:*/)+", ");

		if (sb.length() > 0)
			sb.setLength(sb.length() - 2);

		return "["+sb.toString()+"]";
	}

	public T set (long pIndex, T pItem) {
		System.out.println("\tJcBucketedArray.set("+pIndex+", "+pItem+")");
		final Bucket<T[]> bucket    = getWriteBucket(pIndex);
		// With block size 3, index 100 lands in the block starting at 99 at slot 1, and index -1
		// in the block starting at -3 at slot 2.
		final int         innerIndex = (int) (pIndex - bucket.mMinIndex);
		final T        oldItem    = bucket.mData[innerIndex];
		bucket.mData[innerIndex]     = pItem;

		// The INVALID checks let the very first write set both bounds whatever its index.
		if (pIndex <= this.mMinIndex || this.mMinIndex==INVALID)
			this.mMinIndex = pIndex;
		if (this.mMaxIndex < pIndex || this.mMaxIndex==INVALID)
			this.mMaxIndex = pIndex;

		return oldItem;
	}

	public T get (long pIndex, T pDefault) {
		final Bucket<T[]> bucket = getReadBucket(pIndex);
		if (bucket==null)
			return pDefault;

		final int innerIndex = (int) (pIndex - bucket.mMinIndex);
		return bucket.mData[innerIndex];
	}
	public T add (final T pItem) {
		// getMaxIndex is -1 when nothing was written, so the first add goes to index 0.
		final long newIndex = getMaxIndex()+1;
		return set(newIndex, pItem);
	}
}
