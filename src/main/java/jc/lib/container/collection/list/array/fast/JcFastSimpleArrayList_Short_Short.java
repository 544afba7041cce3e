/*
 * Append-only store of short pairs kept in two parallel bucket lists, one for x and one for y,
 * each bucket a short array of the block size. addItem opens X and Y buckets together, so the same
 * bucket and slot address both halves of a pair. getItem and consumeNext fill one reused Pos
 * object rather than allocating, and consumeNext reads items in insertion order through a cursor
 * without freeing storage.
 */
package jc.lib.container.collection.list.array.fast;

import jc.lib.container.queue.simple.JcSimpleLinkedList;

public class JcFastSimpleArrayList_Short_Short {

	public static class Pos {
		public short x;
		public short y;
		@Override
		public String toString() {
			return x+"/"+y;
		}
	}

	public static void main(String... args) {
		final JcFastSimpleArrayList_Short_Short l = new JcFastSimpleArrayList_Short_Short(3);
		l.addItem(1,2);
		l.addItem(1,3);
		l.addItem(1,4);
		l.addItem(2,5);
		l.addItem(2,6);
		l.addItem(2,7);
		l.addItem(3,8);
		l.printInnerStructure();

		System.out.println("Consuming:");
		// The loop ends because consumeNext returns null after the seventh pair.
		while(true) {
			final Pos p = l.consumeNext();
			if (p == null)break;
			System.out.println("\t"+p);
		}
	}

	private void printInnerStructure() {
		System.out.println("---------------------------------------------------------------------");
		System.out.println("\tBlock Size:\t\t\t"+mBlockSize);
		System.out.println("\tmItemCount:\t\t\t"+mItemCount);
		System.out.println("\tmItemCountInCurrentBucket:\t"+mItemCountInCurrentBucket);
		System.out.println("\tmCurrentBucket:\t\t\t"+mCurrentBucketX);
		System.out.println("\tBuckets:\t\t\t"+mBucketsX.getItemCount());
		int counter = 0;
		for(int i=0;i<mBucketsX.getItemCount();i++) {
			final short [] bucketX = mBucketsX.get(i);
			final short [] bucketY = mBucketsY.get(i);
			System.out.println("\t\tBucket #"+counter+":");
			int innerCounter = 0;
			for(int j=0;j<bucketX.length;j++) {
				System.out.println("\t\t\t#"+(counter*mBlockSize+innerCounter)+"\t"+innerCounter+":\t"+bucketX[j]+"/"+bucketY[j]);
				innerCounter++;
			}
			counter++;
		}
		System.out.println("---------------------------------------------------------------------");
	}

	protected final JcSimpleLinkedList<short[]> mBucketsX = new JcSimpleLinkedList<>();
	protected final JcSimpleLinkedList<short[]> mBucketsY = new JcSimpleLinkedList<>();
	/**
	 * Shared result object: each getItem call overwrites it, so callers must copy x and y before
	 * the next read.
	 */
	private final        Pos mPos  = new Pos();
	protected final int mBlockSize;
	protected       int mItemCount               = 0;
	protected       int mItemCountInCurrentBucket= 0;
	protected       short[] mCurrentBucketX      = null;
	protected       short[] mCurrentBucketY      = null;
	/**
	 * Cursor for consumeNext; it only moves forward and does not affect getItem.
	 */
	private         int                   mMinIndex           = 0;

	public JcFastSimpleArrayList_Short_Short(int pBlockSize) {
		mBlockSize = pBlockSize;
	}

	public void addItem(short pX, short pY) {
		if (mCurrentBucketX == null || mCurrentBucketX.length <= mItemCountInCurrentBucket) {
			mCurrentBucketX = new short[mBlockSize];
			mBucketsX.addItem(mCurrentBucketX);
			mCurrentBucketY = new short[mBlockSize];
			mBucketsY.addItem(mCurrentBucketY);
			mItemCountInCurrentBucket = 0;
		}
		mCurrentBucketX[mItemCountInCurrentBucket] = pX;
		mCurrentBucketY[mItemCountInCurrentBucket] = pY;
		mItemCountInCurrentBucket++;
		mItemCount++;
	}

	public void addItem(int pX, int pY) {
		// The cast keeps the low 16 bits, so 70000 is stored as 4464.
		addItem((short)pX, (short)pY);
	}

	public int getItemCount() {
		return mItemCount;
	}

	public Pos getItem(int pIndex) {
		// With block size 3, index 4 reads bucket 1, slot 1 from both the X and the Y list.
		final int bucketIndex = pIndex / mBlockSize;
		final int innerIndex  = pIndex % mBlockSize;

		final short[] bucketX = mBucketsX.get(bucketIndex);
		final short[] bucketY = mBucketsY.get(bucketIndex);
		mPos.x = bucketX[innerIndex];
		mPos.y = bucketY[innerIndex];
		return mPos;
	}

	public Pos consumeNext() {
		// Returns null once every added item has been read; items added later become readable
		// again.
		if (mMinIndex >= mItemCount) return null;
		return getItem(mMinIndex++);
	}
}
