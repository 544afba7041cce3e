/*
 * Stores boolean values at arbitrary long indices, allocating a boolean block of mBucketSize
 * slots, kept in a TreeMap by block number, only when a write first reaches it. Reads and writes
 * each remember the last bucket they used and reuse it while the index stays in its range. set
 * returns the previous value and widens the written range reported by getMinIndex and getMaxIndex;
 * add writes just past that range. Unwritten slots inside an allocated block read as false, while
 * indices in unallocated blocks return the caller's default.
 */
package jc.lib.container.collection.list.array.bucketed;

import java.util.TreeMap;

public class JcBucketedArray_bool {
	public static final int DEFAULT_BUCKET_SIZE = 128;
	public static final int INVALID             = Integer.MIN_VALUE;

	private final TreeMap<Long, Bucket<boolean[]>> mIndex2Bucket = new TreeMap<>();
	private final int                        mBucketSize;

	private long mMinIndex            = INVALID;
	private long mMaxIndex            = INVALID;
	private Bucket<boolean[]> mCurrentReadBucket  = null;
	private Bucket<boolean[]> mCurrentWriteBucket = null;

	public JcBucketedArray_bool(int pBucketSize) {
		this.mBucketSize = pBucketSize;
	}

	public JcBucketedArray_bool() {
		this (DEFAULT_BUCKET_SIZE);
	}

	private long getBucketIndex (final long pIndex) {
		// Block number is the floored quotient, so with size 128 index -5 belongs to block -1.
		return Math.floorDiv(pIndex, this.mBucketSize);
	}

	private Bucket<boolean[]> getReadBucket (final long pIndex) {
		if (this.mCurrentReadBucket!=null && this.mCurrentReadBucket.containsIndex(pIndex))
			return this.mCurrentReadBucket;

		final Bucket<boolean[]> ret = this.mIndex2Bucket.get(getBucketIndex(pIndex));
		// Caching a null miss is harmless because the non-null check above sends the next read
		// back to the map.
		this.mCurrentReadBucket = ret;
		return ret;
	}

	private Bucket<boolean[]> getWriteBucket (final long pIndex) {
		if (this.mCurrentWriteBucket!=null && this.mCurrentWriteBucket.containsIndex(pIndex))
			return this.mCurrentWriteBucket;

		final long          bucketIndex = getBucketIndex(pIndex);
		final Bucket<boolean[]> existing = this.mIndex2Bucket.get(bucketIndex);
		if (existing != null) {
			this.mCurrentWriteBucket = existing;
			return existing;
		}

		final boolean[] newData     = new boolean[this.mBucketSize];
		// Block number 2 with size 128 starts at outer index 256 and covers 256 to 383.
		final Bucket<boolean[]>   newBucket   = new Bucket<>(this.mBucketSize, bucketIndex * this.mBucketSize, newData);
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
			sb.append(get(i, false)+", ");

		if (sb.length() > 0)
			sb.setLength(sb.length() - 2);

		return "["+sb.toString()+"]";
	}

	public boolean set (long pIndex, boolean pItem) {
		System.out.println("\tJcBucketedArray_bool.set("+pIndex+", "+pItem+")");
		final Bucket<boolean[]> bucket    = getWriteBucket(pIndex);
		// With size 128, index -5 sits in the block starting at -128, at slot 123.
		final int         innerIndex = (int) (pIndex - bucket.mMinIndex);
		final boolean        oldItem    = bucket.mData[innerIndex];
		bucket.mData[innerIndex]     = pItem;

		// Both bounds start as INVALID, so the first write sets them to its own index before later
		// writes only push them outward.
		if (pIndex <= this.mMinIndex || this.mMinIndex==INVALID)
			this.mMinIndex = pIndex;
		if (this.mMaxIndex < pIndex || this.mMaxIndex==INVALID)
			this.mMaxIndex = pIndex;

		return oldItem;
	}

	public boolean get (long pIndex, boolean pDefault) {
		final Bucket<boolean[]> bucket = getReadBucket(pIndex);
		if (bucket==null)
			return pDefault;

		final int innerIndex = (int) (pIndex - bucket.mMinIndex);
		return bucket.mData[innerIndex];
	}
	public boolean add (boolean pItem) {
		// When nothing was written getMaxIndex gives -1, so the first add writes index 0.
		final long newIndex = getMaxIndex()+1;
		return set(newIndex, pItem);
	}
}
