/*
 * Holds one fixed-size block of a bucketed array with the inclusive range of outer indices it
 * covers; for size 3 and first index 99 the range is 99 to 101.
 */
package jc.lib.container.collection.list.array.bucketed;

public class Bucket<TData> {
	final long  mMinIndex;
	final long  mMaxIndex;
	final TData mData;

	Bucket (long pBucketSize, long pMinIndex, TData pData) {
		this.mMinIndex = pMinIndex;
		this.mMaxIndex = pMinIndex + pBucketSize-1;
		this.mData     = pData;
	}

	boolean containsIndex (long pIndex) {
		if (this.mMinIndex <= pIndex && pIndex <= this.mMaxIndex)
			return true;
		return false;
	}
}
