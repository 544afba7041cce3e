/*
 * Extends the bucketed list with a stored element class, so the array and collection conversions
 * can build a correctly typed T[] without the caller passing the class every time. The class token
 * is fixed at construction and handed unchanged to the superclass conversion methods.
 */
package jc.lib.container.collection.list.array.fast;

import java.util.ArrayList;

import jc.lib.container.collection.adapters.JcArrayCollectionAdapter;
import jc.lib.container.collection.list.array.JcArrayList;

public class JcFastArrayList<T> extends JcFastSimpleArrayList<T> {

	public static void main(String... args) {
		// With block size 3, seven items fill buckets of 3, 3 and 1, so the dump shows three
		// buckets and the last one has two null slots.
		final JcFastArrayList<String> l = new JcFastArrayList<>(3,String.class);
		l.addItem("1");
		l.addItem("2");
		l.addItem("3");
		l.addItem("4");
		l.addItem("5");
		l.addItem("6");
		l.addItem("7");
		l.printInnerStructure();
		final String [] all = l.toArray();
		System.out.println("All: "+all.length);
		for(int i=0;i<all.length;i++) {
			final String s = all[i];
			System.out.println("\t"+i+"\t"+s);
		}
	}

	private void printInnerStructure() {
		System.out.println("---------------------------------------------------------------------");
		System.out.println("\tBlock Size:\t\t\t"+mBlockSize);
		System.out.println("\tClass:\t\t\t\t"+mClass);
		System.out.println("\tmItemCount:\t\t\t"+mItemCount);
		System.out.println("\tmItemCountInCurrentBucket:\t"+mItemCountInCurrentBucket);
		System.out.println("\tmCurrentBucket:\t\t\t"+mCurrentBucket);
		System.out.println("\tBuckets:\t\t\t"+mBuckets.getItemCount());
		int counter = 0;
		for(final Object [] ts: mBuckets) {
			System.out.println("\t\tBucket #"+counter+":");
			int innerCounter = 0;
			for(final Object t:ts) {
				// counter*mBlockSize+innerCounter rebuilds the list-wide index; for example bucket
				// 2, slot 0 is item 6.
				System.out.println("\t\t\t#"+(counter*mBlockSize+innerCounter)+"\t"+innerCounter+":\t"+t);
				innerCounter++;
			}
			counter++;
		}
		System.out.println("---------------------------------------------------------------------");
	}


	/**
	 * Kept because an erased T cannot be used at runtime to create a T[].
	 */
	private final Class<T> mClass;

	public JcFastArrayList(int pBlockSize, Class<T> pClass) {
		super(pBlockSize);
		mClass = pClass;
	}


	public T[] toArray() {
		return super.toArray(mClass);
	}
	public JcArrayList<T> toArrayListJC() {
		return super.toArrayListJC(mClass);
	}
	public JcArrayCollectionAdapter<T> toCollection() {
		return super.toCollection(mClass);
	}
	public ArrayList<T> toArrayList() {
		return super.toArrayList(mClass);
	}

}
