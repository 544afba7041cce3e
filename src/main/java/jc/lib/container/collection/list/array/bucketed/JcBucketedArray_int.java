/*
 * Maps long indices, including negative ones, to ints kept in fixed-size array buckets, which a
 * TreeMap indexes by bucket number so only written ranges are allocated. set reaches storage
 * through getWriteBucket, which creates buckets on demand. get goes through getReadBucket, which
 * never allocates and lets get return the caller's default. Read and write paths each cache one
 * bucket, and set maintains the min/max bounds that add and toString depend on.
 */
package jc.lib.container.collection.list.array.bucketed;

import java.util.TreeMap;

public class JcBucketedArray_int {

	public static final int DEFAULT_BUCKET_SIZE 	= 128;
	public static final int INVALID 				= Integer.MIN_VALUE;

	private final TreeMap<Long, Bucket<int[]>> 	mIndex2Bucket 			= new TreeMap<>();
	private final int 									mBucketSize;

	/**
	 * Stays INVALID until the first set.
	 */
	private long 										mMinIndex 				= INVALID;
	private long 										mMaxIndex 				= INVALID;
	private Bucket<int[]> 							mCurrentReadBucket 		= null, mCurrentWriteBucket = null;

	public JcBucketedArray_int(int pBucketSize) {
		mBucketSize 		= pBucketSize;
	}

	public JcBucketedArray_int() {
		this(DEFAULT_BUCKET_SIZE);
	}

	private long getBucketIndex(long pIndex) {
		// With size 128: index 127 maps to bucket 0, 128 to bucket 1, and -1 to bucket -1.
		final long ret = Math.floorDiv(pIndex, mBucketSize);
		return ret;
	}

	private Bucket<int[]> getReadBucket(long pIndex) {
		// CHECK IF WE ALREADY GOT THE CORRECT BUCKET
		if (mCurrentReadBucket != null && mCurrentReadBucket.containsIndex(pIndex)) {
			return mCurrentReadBucket;
		}

		// Buckets created by writes are found here through the shared map, since the read and
		// write caches are separate.
		final Bucket<int[]> ret = mIndex2Bucket.get(getBucketIndex(pIndex));
		mCurrentReadBucket 			= ret;
		return ret;
	}

	private Bucket<int[]> getWriteBucket(long pIndex) {
		// CHECK IF WE ALREADY GOT THE CORRECT BUCKET
		if (mCurrentWriteBucket != null && mCurrentWriteBucket.containsIndex(pIndex)) {
			return mCurrentWriteBucket;
		}

		// REUSE AN ALREADY REGISTERED BUCKET
		final long bucketIndex	= getBucketIndex(pIndex);
		final Bucket<int[]> existingBucket = mIndex2Bucket.get(bucketIndex);
		if (existingBucket != null) {
			mCurrentWriteBucket = existingBucket;
			return existingBucket;
		}

		// CREATE A NEW BUCKET IF THERE WAS NONE PREVIOUSLY
		final int[] newData 	= new int[mBucketSize];
		// First index is bucketIndex * size: bucket 1 of size 128 covers 128..255, with the array
		// zero-filled.
		final Bucket<int[]> newBucket 	= new Bucket<>(mBucketSize, bucketIndex * mBucketSize, newData);

		// REGISTER NEW BUCKET
		mIndex2Bucket.put(bucketIndex, newBucket);

		System.out.println("\t\tregistered new bucket to "+bucketIndex);

		mCurrentWriteBucket = newBucket;
		return newBucket;
	}

	public long getMinIndex() 			{ return mMinIndex == INVALID ? 0 : mMinIndex; }
	/**
	 * An empty array reports 0 and -1, so add starts at index 0.
	 */
	public long getMaxIndex() 			{ return mMaxIndex == INVALID ? -1 : mMaxIndex; }

	@Override public String toString() {
		final StringBuilder sb = new StringBuilder();
		for (long i = getMinIndex(); i <= getMaxIndex(); i++) {
			sb.append(get(i, 0)+", ");
		}
		// REMOVE LAST ", "
		if (sb.length() > 0) {
			sb.setLength(sb.length() - 2);
		}
		return "["+sb.toString()+"]";
	}

	public int set(long pIndex, int pItem) {
		System.out.println("	JcBucketedArray_int.set("+pIndex+", "+pItem+")");
		Bucket<int[]> bucket = getWriteBucket(pIndex);

		// A value from 0 to size-1 because floorDiv picked this bucket: index 130 with size 128
		// gives 130 - 128 = 2.
		final int innerIndex 	= (int) (pIndex - bucket.mMinIndex);
		final int oldItem 		= bucket.mData[innerIndex];
		bucket.mData[innerIndex]= pItem;

		// UPDATE MIN / MAX INDEX
		if (pIndex <= mMinIndex || mMinIndex == INVALID) {
			mMinIndex = pIndex;
		}
		if (mMaxIndex < pIndex || mMaxIndex == INVALID) {
			mMaxIndex = pIndex;
		}
		return oldItem;
	}

	public int get(long pIndex, int pDefault) {
		Bucket<int[]> bucket = getReadBucket(pIndex);
		if (bucket == null) {
			// Reads never allocate: an index in a missing bucket returns pDefault, but an unset
			// slot in an allocated bucket returns 0.
			return pDefault;
		}
		final int innerIndex 	= (int) (pIndex - bucket.mMinIndex);
		return bucket.mData[innerIndex];
	}

	public int add(int pItem) {
		final long newIndex = getMaxIndex() + 1;
		return set(newIndex, pItem);
	}
}
