/*
 * Stores byte values at arbitrary long indices in fixed-size byte blocks that are created, and
 * registered in a TreeMap under their block number, the first time a write falls inside them. The
 * read path and the write path each cache the last bucket they touched and skip the map while the
 * index stays within it. set hands back the old value and stretches the written range reported by
 * getMinIndex and getMaxIndex, and add appends just after that range. Unwritten slots in an
 * allocated block read as 0; indices in blocks never allocated return the caller's default.
 */
package jc.lib.container.collection.list.array.bucketed;

import java.util.TreeMap;

public class JcBucketedArray_byte {
	public static final int DEFAULT_BUCKET_SIZE = 128;
	public static final int INVALID             = Integer.MIN_VALUE;

	private final TreeMap<Long, Bucket<byte[]>> mIndex2Bucket = new TreeMap<>();
	private final int                        mBucketSize;

	private long mMinIndex            = INVALID;
	private long mMaxIndex            = INVALID;
	private Bucket<byte[]> mCurrentReadBucket  = null;
	private Bucket<byte[]> mCurrentWriteBucket = null;

	public JcBucketedArray_byte(int pBucketSize) {
		this.mBucketSize = pBucketSize;
	}

	public JcBucketedArray_byte() {
		this (DEFAULT_BUCKET_SIZE);
	}

	private long getBucketIndex (final long pIndex) {
		// floorDiv keeps negative indices in negative blocks: with size 128, index 300 gives block
		// 2 and index -1 gives block -1.
		return Math.floorDiv(pIndex, this.mBucketSize);
	}

	private Bucket<byte[]> getReadBucket (final long pIndex) {
		if (this.mCurrentReadBucket!=null && this.mCurrentReadBucket.containsIndex(pIndex))
			return this.mCurrentReadBucket;

		final Bucket<byte[]> ret = this.mIndex2Bucket.get(getBucketIndex(pIndex));
		// A missing block leaves the cache null, forcing a map lookup on the following read.
		this.mCurrentReadBucket = ret;
		return ret;
	}

	private Bucket<byte[]> getWriteBucket (final long pIndex) {
		if (this.mCurrentWriteBucket!=null && this.mCurrentWriteBucket.containsIndex(pIndex))
			return this.mCurrentWriteBucket;

		final long          bucketIndex = getBucketIndex(pIndex);
		final Bucket<byte[]> existing   = this.mIndex2Bucket.get(bucketIndex);
		if (existing != null) {
			this.mCurrentWriteBucket = existing;
			return existing;
		}

		final byte[] newData     = new byte[this.mBucketSize];
		// The block's first outer index is its number times the size, so block 2 of size 128
		// starts at 256.
		final Bucket<byte[]>   newBucket   = new Bucket<>(this.mBucketSize, bucketIndex * this.mBucketSize, newData);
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
			sb.append(get(i, (byte) 0)+", ");

		if (sb.length() > 0)
			sb.setLength(sb.length() - 2);

		return "["+sb.toString()+"]";
	}

	public byte set (long pIndex, byte pItem) {
		System.out.println("\tJcBucketedArray_byte.set("+pIndex+", "+pItem+")");
		final Bucket<byte[]> bucket    = getWriteBucket(pIndex);
		// With size 128, index 300 falls in the block starting at 256 at slot 44.
		final int         innerIndex = (int) (pIndex - bucket.mMinIndex);
		final byte        oldItem    = bucket.mData[innerIndex];
		bucket.mData[innerIndex]     = pItem;

		// The INVALID tests let the first write set both bounds even when its index is below or
		// above everything else.
		if (pIndex <= this.mMinIndex || this.mMinIndex==INVALID)
			this.mMinIndex = pIndex;
		if (this.mMaxIndex < pIndex || this.mMaxIndex==INVALID)
			this.mMaxIndex = pIndex;

		return oldItem;
	}

	public byte get (long pIndex, byte pDefault) {
		final Bucket<byte[]> bucket = getReadBucket(pIndex);
		if (bucket==null)
			return pDefault;

		final int innerIndex = (int) (pIndex - bucket.mMinIndex);
		return bucket.mData[innerIndex];
	}
	public byte add (byte pItem) {
		// Appends at one past the highest written index, or at 0 when the array is still empty.
		final long newIndex = getMaxIndex()+1;
		return set(newIndex, pItem);
	}
}
