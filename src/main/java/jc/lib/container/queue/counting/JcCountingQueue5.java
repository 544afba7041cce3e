package jc.lib.container.queue.counting;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Blocking queue of 'weighed' elements.
 * This queue applies a weight to each element. Adding blocks while the
 * summed weight of all elements has reached the maximum value.
 *
  */
public class JcCountingQueue5<T> implements JcCountingQueueIf<T> {


	public static boolean DEBUG = false;

    /**
     * Singly linked. The head is a dummy node whose item is always null.
     */
    static class Node<T> {
        T     item;
        long value;

        Node<T> next;

        Node(T pItem, long pValue) {
            this.item = pItem;
            this.value = pValue;
        }
    }


    /** The capacity bound, or Long.MAX_VALUE if none */
    private final long              mMaxValue;

    /** Current summed value of all elements */
    private final AtomicLong        mCurrentValue = new AtomicLong();

	private transient boolean mEndSignalled;   

    /**
     * Head of linked list.
     * Invariant: mHeadNode.item == null
     */
    private transient Node<T> mHeadNode;

    /**
     * Tail of linked list.
     * Invariant: mLastNode.next == null
     */
    private transient Node<T> mLastNode;

    /**
     * Lock held by take
     */
    private final ReentrantLock     mTakeLock    = new ReentrantLock();

    /**
     * Wait queue for waiting takes
     */
    private final Condition         mNotEmptyCondition  = this.mTakeLock.newCondition();

    /**
     * Lock held by add
     */
    private final ReentrantLock     mPutLock     = new ReentrantLock();

    /**
     * Wait queue for waiting puts
     */
    private final Condition         mNotFullCondition   = this.mPutLock.newCondition();

    /**
     * Signals a waiting take. Called only from add (which does not
     * otherwise ordinarily lock takeLock.)
     */
    private void signalNotEmpty() {
        final ReentrantLock takeLock = this.mTakeLock;
        takeLock.lock();
        try {
        	this.mNotEmptyCondition.signal();
        } finally {
            takeLock.unlock();
        }
    }

    /**
     * Signals a waiting put. Called only from take.
     */
    private void signalNotFull() {
        final ReentrantLock putLock = this.mPutLock;
        putLock.lock();
        try {
        	this.mNotFullCondition.signal();
        } finally {
            putLock.unlock();
        }
    }


    /**
     * Locks to prevent both puts and takes.
     */
    private void fullyLock() {
        // Put lock first, then take lock. Any code taking both locks must use this order.
        this.mPutLock.lock();
        this.mTakeLock.lock();
    }

    /**
     * Unlocks to allow both puts and takes.
     */
    private void fullyUnlock() {
    	this.mTakeLock.unlock();
    	this.mPutLock.unlock();
    }

    /**
     * Links node at end of queue.
     *
     * @param node the node
     */
    private void enqueue(Node<T> node) {
        // Links the node after the tail and makes it the new tail in one statement.
        this.mLastNode = this.mLastNode.next = node;
    }

    /**
     * Removes a node from head of queue.
     *
     * @return the node
     */
    private Node<T> dequeue() {
        Node<T> h = this.mHeadNode;
        Node<T> first = h.next;
        // A self-link marks the old head as unlinked.
        h.next = h; // help GC
        // The first real node becomes the new dummy head. take clears its item after reading it.
        this.mHeadNode = first;
        return first;
    }



    /**
     * Creates a JcCountingQueue5 with maximum capacity
     * of {@link Long#MAX_VALUE}
     */
    public JcCountingQueue5() {
        this(Long.MAX_VALUE);
    }
    /**
     * Creates a JcCountingQueue5 with a given maximum capacity
     *
     * @param pCapacity the capacity of this list
     * @throws IllegalArgumentException if {@code pCapacity} is less than 1
     */
    public JcCountingQueue5(long pCapacity) {
        if (pCapacity <= 0)
            throw new IllegalArgumentException();
        this.mMaxValue = pCapacity;
        // A shared dummy node with weight 0, so head == tail means the list is empty.
        this.mLastNode = this.mHeadNode = new Node<>(null, 0);
    }



    /**
     * Inserts the specified element at the end of this list, waiting if
     * necessary for space to become available.
     *
     * @throws NullPointerException if the specified element is null
     */
    @Override
	public void add(long pValue, T pItem) throws InterruptedException {
        if (pItem == null)
            throw new NullPointerException();
        long c = -1;
        Node<T> node = new Node<>(pItem, pValue);
        final ReentrantLock putLock = this.mPutLock;
        final AtomicLong count = this.mCurrentValue;
        putLock.lockInterruptibly();
        try {
            /*
             * Note that count is used in wait guard even though it is
             * not protected by lock. This works because count can
             * only decrease at this point (all other puts are shut
             * out by lock), and we (or some other waiting put) are
             * signalled if it ever changes from
             * capacity. Similarly for all other uses of count in
             * other wait guards.
             */
            while (count.get() >= this.mMaxValue) {
            	this.mNotFullCondition.await();
            }
            enqueue(node);
if (DEBUG) {
System.out.println("\t\t\t\t\t\tadd() before:\t" + count.get());
}
if (DEBUG) {
System.out.println("\t\t\t\t\t\tadd() add:\t" + pValue);
}
            // c receives the sum from before this add. Here too the sum can pass the maximum: with
            // max 10, sum 9 and weight 4 it becomes 13.
            c = count.getAndAdd(pValue);
if (DEBUG) {
System.out.println("\t\t\t\t\t\tadd() after:\t" + count.get());
}
if (DEBUG) {
System.out.println("\t\t\t\t\t\tadd() after:\t" + c);
}
            // Passes the wakeup on to another waiting adder while room remains, since take signals
            // only one.
            if (count.get() < this.mMaxValue) {
            	this.mNotFullCondition.signal();
            }
        } finally {
            putLock.unlock();
        }
        // Called after putLock is released, so add never holds both locks at once.
        signalNotEmpty(); // also for an item of weight 0
    }

	/**
     * Retrieves and removes the head of this list, waiting if necessary
     * for an element to become available.
     *
     * @return the head of this list, or {@code null} if the list is
     *         empty and the end was signalled
     */    
    @Override
	public T take() throws InterruptedException {
        long c = -1;
        final AtomicLong count = this.mCurrentValue;
        final ReentrantLock takeLock = this.mTakeLock;
        takeLock.lockInterruptibly();
        T x;
        try {
            while (this.mHeadNode.next == null) { // not the weight: items may weigh 0
            	// The end flag is read only after the list is found empty, so queued items are
            	// drained first.
            	if (this.mEndSignalled) {
            		return null;
            	}
            	this.mNotEmptyCondition.await();
            }
            Node<T> node = dequeue();
            x = node.item;
            node.item = null;
if (DEBUG) {
System.out.println("take() before:\t" + count.get());
}
if (DEBUG) {
System.out.println("take() remove:\t" + node.value);
}
            // Subtracts the weight that the matching add put into the sum.
            c = count.getAndAdd(-node.value);
if (DEBUG) {
System.out.println("take() after:\t" + count.get());
}
if (DEBUG) {
System.out.println("take() after:\t" + c);
}
            if (count.get() > 0) {
            	this.mNotEmptyCondition.signal();
            }
        } finally {
            takeLock.unlock();
        }
        // Adders are signalled only after takeLock is released, so take never holds both locks at
        // once.
        if (count.get() < this.mMaxValue) {
            signalNotFull();
        }
        return x;
    }


    /**
     * Removes all elements from this list.
     */
    public void clear() {
        fullyLock();
        try {
        	Node<T> h;
        	Node<T> p;
            for (h = this.mHeadNode; (p = h.next) != null; h = p) {
                h.next = h;
                p.item = null;
            }
            // The old tail, whose item was just cleared, becomes the new dummy head.
            this.mHeadNode = this.mLastNode;
            // Wake up senders
            if (this.mCurrentValue.getAndSet(0) >= this.mMaxValue) {
            	// Adders wait only while the sum is at or above the maximum, so a signal is sent
            	// only if the old sum was there.
            	this.mNotFullCondition.signal();
            }
        } finally {
            fullyUnlock();
        }
    }



	@Override
	public String toString() {
		return new StringBuilder("JcCountingQueue5[").append(getCapacity()).append("/").append(getMaxCapacity()).append(" (").append(100L*getCapacity()/getMaxCapacity()).append("%)]").toString();
	}


	@Override
	public long getCapacity() {
		return this.mCurrentValue.get();
	}



	@Override
	public long getMaxCapacity() {
		return this.mMaxValue;
	}



	@Override
	public void signalEnd() {
		// The flag is set under takeLock, the same lock take holds between its check and await, so
		// a taker cannot miss this signal.
		final ReentrantLock takeLock = this.mTakeLock;
		takeLock.lock();
		try {
			this.mEndSignalled = true;
			this.mNotEmptyCondition.signalAll(); // waiting takers see the end
		} finally {
			takeLock.unlock();
		}
	}



	@Override
	public boolean isEndSignalled() {
		return this.mEndSignalled;
	}

}
