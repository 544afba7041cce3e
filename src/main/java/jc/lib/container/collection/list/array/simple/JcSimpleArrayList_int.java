package jc.lib.container.collection.list.array.simple;

import java.util.Arrays;

/**
 * A growable list of primitive ints.
 */
public class JcSimpleArrayList_int {
	private int[]	mArray;
	private int		mItemCount;

	public JcSimpleArrayList_int(final int pInitialCapacity) {
		this.mArray = new int[Math.max(0, pInitialCapacity)];
		this.mItemCount = 0;
	}

	public void addItem(final int pItem) {
		if (this.mItemCount >= this.mArray.length) this.mArray = Arrays.copyOf(this.mArray, Math.max(4, this.mArray.length * 2));
		this.mArray[this.mItemCount++] = pItem;
	}

	public int[] toArray() {
		return Arrays.copyOf(this.mArray, this.mItemCount);
	}
}
