package jc.lib.container.heap;

import java.util.PriorityQueue;

/**
 * Wraps java.util.PriorityQueue, which always polls its least element. EOrder's sign decides
 * whether the lowest or the highest priority counts as least.
 */
public class JcHeapQueue<V> {

	public enum EOrder
	{
		MIN_FIRST	(-1l),
		MAX_FIRST	(+1l),
		;
		/**
		 * Holds -1 for MIN_FIRST and +1 for MAX_FIRST.
		 */
		final byte Sign;

		EOrder(final long pSign2){
			this.Sign 	= (byte) pSign2;
		}
	}

	final EOrder													mOrder;
	private final PriorityQueue<JcHeapQueue<V>.Entry>	mQueue;

	/**
	 * Inner, not static, so compareTo can read the outer queue's mOrder.
	 */
	class Entry implements Comparable<JcHeapQueue<V>.Entry> {
		private final double	mPriority;
		private final V		mValue;

		public Entry(final double pPriority, final V pValue)
		{
			this.mPriority 	= pPriority;
			this.mValue 	= pValue;
		}

		public V getValue() {
			return this.mValue;
		}

		@Override public int compareTo(final JcHeapQueue<V>.Entry o) {
			// With MIN_FIRST the lower priority returns -1, which makes it least, so it is polled
			// first. MAX_FIRST inverts this. Equal priorities return 0, and PriorityQueue gives no
			// order among them.
			if (this.mPriority 		< o.mPriority	) 	return +JcHeapQueue.this.mOrder.Sign;
			if (this.mPriority 		> o.mPriority	) 	return -JcHeapQueue.this.mOrder.Sign;
			{									return	0;
			}
		}
	}

	public JcHeapQueue(final JcHeapQueue.EOrder pOrder, final int pSize) {
		this.mOrder 	= pOrder;
		this.mQueue 	= new PriorityQueue<>(pSize);
	}

	public JcHeapQueue(final JcHeapQueue.EOrder pOrder) {
		this.mOrder 	= pOrder;
		this.mQueue 	= new PriorityQueue<>();
	}

	public void clear() {
		this.mQueue.clear();
	}

	public void insert(final double priority, final V value) {
		this.mQueue.add(new Entry(priority, value));
	}

	/** @return The first Value according to the order (minimum or maximum priority)
	 * 		or {@code null} if the heap is empty	*/
	public V removeFirst() {
		final Entry entry = this.mQueue.poll();
		return entry == null ? null : entry.getValue();
	}

	/** @return The first Value according to the order (minimum or maximum priority)
	 * 		or {@code null} if the heap is empty	*/
	public V getFirst() {
		final Entry peek = this.mQueue.peek();
		return peek == null ? null : peek.getValue();
	}

	public int size() {
		return this.mQueue.size();
	}

}
