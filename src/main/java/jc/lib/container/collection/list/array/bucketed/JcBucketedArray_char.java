/*
 * Stores char values at arbitrary long indices in fixed-size char blocks, each allocated and
 * entered into a TreeMap under its block number only on the first write that reaches it. Reads and
 * writes keep separate one-bucket caches that avoid the map while successive indices stay in the
 * same block. set returns the replaced value and extends the written range given by getMinIndex
 * and getMaxIndex; add places its item right after that range. Unwritten slots in an allocated
 * block hold char 0, and indices in unallocated blocks yield the caller's default.
 */
package jc.lib.container.collection.list.array.bucketed;

import java.util.TreeMap;

public class JcBucketedArray_char {
	public static final int DEFAULT_BUCKET_SIZE = 128;
	public static final int INVALID             = Integer.MIN_VALUE;

	private final TreeMap<Long, Bucket<char[]>> mIndex2Bucket = new TreeMap<>();
	private final int                        mBucketSize;

	private long mMinIndex            = INVALID;
	private long mMaxIndex            = INVALID;
	private Bucket<char[]> mCurrentReadBucket  = null;
	private Bucket<char[]> mCurrentWriteBucket = null;

	public JcBucketedArray_char(int pBucketSize) {
		this.mBucketSize = pBucketSize;
	}

	public JcBucketedArray_char() {
		this (DEFAULT_BUCKET_SIZE);
	}

	private long getBucketIndex (final long pIndex) {
		// Rounding toward negative infinity puts index -129 with size 128 into block -2, not -1.
		return Math.floorDiv(pIndex, this.mBucketSize);
	}

	private Bucket<char[]> getReadBucket (final long pIndex) {
		if (this.mCurrentReadBucket!=null && this.mCurrentReadBucket.containsIndex(pIndex))
			return this.mCurrentReadBucket;

		final Bucket<char[]> ret = this.mIndex2Bucket.get(getBucketIndex(pIndex));
		// A null result is cached too, and the non-null check above makes the next read consult
		// the map again.
		this.mCurrentReadBucket = ret;
		return ret;
	}

	private Bucket<char[]> getWriteBucket (final long pIndex) {
		if (this.mCurrentWriteBucket!=null && this.mCurrentWriteBucket.containsIndex(pIndex))
			return this.mCurrentWriteBucket;

		final long          bucketIndex = getBucketIndex(pIndex);
		final Bucket<char[]> existing   = this.mIndex2Bucket.get(bucketIndex);
		if (existing != null) {
			this.mCurrentWriteBucket = existing;
			return existing;
		}

		final char[] newData     = new char[this.mBucketSize];
		// Block -2 of size 128 starts at outer index -256 and covers -256 to -129.
		final Bucket<char[]>   newBucket   = new Bucket<>(this.mBucketSize, bucketIndex * this.mBucketSize, newData);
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
			sb.append(get(i, (char) 0)+", ");

		if (sb.length() > 0)
			sb.setLength(sb.length() - 2);

		return "["+sb.toString()+"]";
	}

	public char set (long pIndex, char pItem) {
		System.out.println("\tJcBucketedArray_char.set("+pIndex+", "+pItem+")");
		final Bucket<char[]> bucket    = getWriteBucket(pIndex);
		// With size 128, index -129 sits in the block starting at -256 at slot 127, its last slot.
		final int         innerIndex = (int) (pIndex - bucket.mMinIndex);
		final char        oldItem    = bucket.mData[innerIndex];
		bucket.mData[innerIndex]     = pItem;

		// Starting from INVALID, the first write fixes both bounds at its index; later writes only
		// widen them.
		if (pIndex <= this.mMinIndex || this.mMinIndex==INVALID)
			this.mMinIndex = pIndex;
		if (this.mMaxIndex < pIndex || this.mMaxIndex==INVALID)
			this.mMaxIndex = pIndex;

		return oldItem;
	}

	public char get (long pIndex, char pDefault) {
		final Bucket<char[]> bucket = getReadBucket(pIndex);
		if (bucket==null)
			return pDefault;

		final int innerIndex = (int) (pIndex - bucket.mMinIndex);
		return bucket.mData[innerIndex];
	}
	public char add (char pItem) {
		// An empty array reports a maximum of -1, so the first add lands at index 0.
		final long newIndex = getMaxIndex()+1;
		return set(newIndex, pItem);
	}
}
