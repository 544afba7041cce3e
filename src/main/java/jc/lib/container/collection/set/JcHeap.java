/*
 * A binary min-heap of Comparable items stored level by level in a growable array, where the
 * children of index i sit at 2i+1 and 2i+2. addItem appends at the end and then swaps upward while
 * the item compares smaller than its parent, printing each step to stdout. toString prints the raw
 * array and then a tab-indented layout with one row per level.
 */
package jc.lib.container.collection.set;

import jc.lib.lang.string.JcUString;
import jc.lib.lang.string.JcUStringBuilder;

@SuppressWarnings("unchecked")
public class JcHeap<T extends Comparable<T>> {
	private T[]	mItems;
	private int	mItemCount	= 0;

	public JcHeap(final int pStartCapacity) {
		this.mItems = (T[]) new Comparable[pStartCapacity];
	}

	private void checkResize() {
		if (this.mItems.length <= this.mItemCount) {
			// Doubles the capacity, and Math.max covers a zero start capacity: 0 grows to 1, then
			// 2, 4, and so on.
			final int size = Math.max(1, this.mItems.length * 2);
			@SuppressWarnings ("rawtypes") final Comparable[] tmp = new Comparable[size];
			if (this.mItems != null) {
				System.arraycopy(this.mItems, 0, tmp, 0, this.mItemCount);
			}
			this.mItems = (T[]) tmp;
		}
	}

	private static int getParentIndex(final int pCurrentIndex) {
		// Integer division maps both children to the same parent, e.g. indices 5 and 6 both give
		// (5-1)/2 = (6-1)/2 = 2.
		return (pCurrentIndex - 1) / 2;
	}

	private static int getLeftChildIndex(final int pCurrentIndex) {
		return (2 * pCurrentIndex) + 1;
	}

	private static int getRightChildIndex(final int pCurrentIndex) {
		return (2 * pCurrentIndex) + 2;
	}

	public void addItem(final T pItem) {
		checkResize();

		System.out.println("\nInserting " + pItem);
		T current = pItem;
		int currentIndex = this.mItemCount;
		this.mItems[currentIndex] = current;
		this.mItemCount++;
		while (currentIndex > 0) {
			final int parentIndex 	= getParentIndex(currentIndex);
			final T parent 			= this.mItems[parentIndex];
			System.out.print("Checking cur:" + current + " vs par:" + parent + " => " + current.compareTo(parent) + "/");
			// Only a strictly smaller item moves up, so an equal item stays below its parent, and
			// the smallest item always ends at index 0.
			if (current.compareTo(parent) < 0) {
				System.out.println("swap");
				System.out.println("Swapping with parent: " + parent);
				final T tmp = this.mItems[parentIndex];
				this.mItems[parentIndex] = this.mItems[currentIndex];
				this.mItems[currentIndex] = tmp;
				currentIndex = parentIndex;
				current = this.mItems[currentIndex];
			} else {
				System.out.println("break");
				break;
			}
		}

	}

	@Override public String toString() {
		final StringBuilder sb = new StringBuilder();

		// Floor of log2 of the count, e.g. 7 items give 2.8, which truncates to height 2.
		final int maxHeight = (int)(Math.log(this.mItemCount) / Math.log(2));

		sb.append("\nTree View:\n");
		int depth = maxHeight;
		sb.append("count=" + this.mItemCount + " height=" + depth);
		int next = 1;
		sb.append("\n["); sb.append(JcUStringBuilder.buildFromArray(", ", this.mItems)); sb.append("]");
		for (int c = 0; c < this.mItemCount; c++) {
			// A new row starts at indices 0, 1, 3, 7, and so on, because next doubles each time:
			// c=2 gives 4>4 (false), while c=3 gives 5>4 (true).
			if (c+2 > next) {		// 2^3 - 1 <= 7 => 8<=8 == true
				final int start = (int)(Math.pow(2, depth) -1);
				sb.append("\n"); sb.append("d:" + depth + ", s:" + start + "\t|");  sb.append(JcUString._repeat("\t", start));
				depth--; next*=2;		// {1, 2, 4, 8,16, 32, 64...}
			}
			final int inner = (int)Math.pow(2, depth + 2);
			sb.append(this.mItems[c] + JcUString._repeat("\t", inner ));
		}

		return sb.toString()+"\n";
	}

}
