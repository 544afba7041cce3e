package jc.lib.container.queue.counting;

import java.util.concurrent.locks.Condition;

import jc.lib.concurrent.JcReentrantLock;
import jc.lib.concurrent.JcReentrantLock.JcLockHolder;

/**
 * BlockingQueue with counted capacity.
 *
 */
@Deprecated
public class JcCountingQueue4<T> implements JcCountingQueueIf<T> {

	
    /**
     * Doubly-linked list node class
     */
    static final class Node<T> {

        T     item;

        /**
         * Weight used for counted blocking queue
         */
        long value;

        /**
         * One of: - the real predecessor Node - null, meaning there is no predecessor
         */
        Node<T> prev;

        /**
         * One of: - the real successor Node - this Node, meaning the node
         * was unlinked - null, meaning there is no successor
         */
        Node<T> next;

        /**
         * Create a node initially containing the given item.
         *
         * @param x the item
         */
        Node(T x) {
            this.item = x;
        }
    }


    /**
     * Pointer to first node.
     * Invariant: (mFirstNode == null && mLastNode == null) || (mFirstNode.prev == null && mFirstNode.item != null)
     */
    transient Node<T> mFirstNode;
    /**
     * Pointer to last node.
     * Invariant: (mFirstNode == null && mLastNode == null) || (mLastNode.next == null && mLastNode.item != null)
     */
    transient Node<T> mLastNode;
    /** Stored value of items itself */
    private transient long mCurrentValue;
    /** Maximum capacity value */
    private final long    mMaxValue;

    /** Main lock guarding all access */
    final JcReentrantLock mLock = new JcReentrantLock();

    /** Condition for waiting takes */
    private final Condition   mNotEmpty = mLock.newCondition();

    /** Condition for waiting puts */
    private final Condition   mNotFull  = mLock.newCondition();
	private boolean mEndSignalled;
 

    /**
     * Creates a JcCountingQueue4 with maximum capacity
     * of {@link Long#MAX_VALUE}
     */
    public JcCountingQueue4() {
        this(Long.MAX_VALUE);
    }

    /**
     * Creates a JcCountingQueue4 with a given maximum capacity
     *
     * @param pCapacity the capacity of this list
     * @throws IllegalArgumentException if {@code pCapacity} is less than 1
     */
    public JcCountingQueue4(long pCapacity) {
        if (pCapacity <= 0)
            throw new IllegalArgumentException();
        this.mMaxValue = pCapacity;
    }


    /**
     * Links provided node as last element, or returns false if full.
     */
    private boolean linkLast(Node<T> pNode, long pValue) {
        // Check for capacity
        if (this.mCurrentValue >= this.mMaxValue) {
            return false;
        }
        // The check above only tests the sum before this item, so one item may push it past the
        // maximum. With max 10, sum 8 and weight 5 the sum becomes 13, and later adds wait until
        // takes bring it below 10.
        Node<T> l = this.mLastNode;
        pNode.prev = l;
        this.mLastNode = pNode;
        if (this.mFirstNode == null) {
            this.mFirstNode = pNode;
        } else {
            l.next = pNode;
        }
        // The weight is stored on the node so unlinkFirst subtracts exactly what was added.
        pNode.value = pValue;
        this.mCurrentValue += pValue;
        // One node was added, so waking one taker is enough.
        this.mNotEmpty.signal();
        return true;
    }

    /**
     * Removes and returns first element, or null if empty.
     */
    private T unlinkFirst() {
        Node<T> f = this.mFirstNode;
        if (f == null) {
            return null;
        }
        Node<T> n = f.next;
        T item = f.item;
        f.item = null;
        // A self-link marks the node as unlinked, as the Node doc describes.
        f.next = f; // help GC
        this.mFirstNode = n;
        if (n == null) {
            this.mLastNode = null;
        } else {
            n.prev = null;
        }
        this.mCurrentValue -= f.value;
        this.mNotFull.signal();
        return item;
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
        Node<T> node = new Node<>(pItem);

        try (JcLockHolder lh = this.mLock.acquire()) {
        	// The node is built once, outside the lock, and reused on each retry. await releases
        	// the lock while waiting and retakes it before linkLast runs again.
        	while (!linkLast(node, pValue)) {
                this.mNotFull.await();
            }
        }
    }

    /**
     * Retrieves and removes the head of this list, waiting if necessary
     * for an element to become available.
     *
     * @return the head of this list
     */
    @Override
	public T take() throws InterruptedException {
        try (JcLockHolder lh = this.mLock.acquire()) {
            T x;
            while ( (x = unlinkFirst()) == null) {
                // The end flag is checked only once the list is empty, so items added before
                // signalEnd are still handed out. Null means the end, which is why null items are
                // refused.
                if (this.mEndSignalled) return null;
                this.mNotEmpty.await();
            }
            return x;
        }
    }

    /**
     * Removes all elements from this list.
     */
    public void clear() {
        try (JcLockHolder lh = this.mLock.acquire()) {
            // Clear each node so GC can collect them.
            for (Node<T> f = this.mFirstNode; f != null;) {
                f.item = null;
                Node<T> n = f.next;
                f.prev = null;
                f.next = null;
                f = n;
            }
            this.mFirstNode = this.mLastNode = null;
            this.mCurrentValue = 0;
            // Signals all adders because removing several items may make room for more than one of
            // them.
            this.mNotFull.signalAll();
        }
    }


	@Override
	public long getCapacity() {
		try (final JcLockHolder lh = this.mLock.acquire()) {
			// This is the current summed weight, not the maximum.
			return this.mCurrentValue;
		}
	}

	@Override
	public long getRemainingCapacity() {
		try (final JcLockHolder lh = this.mLock.acquire()){
			return this.mMaxValue - this.mCurrentValue;
		}
	}

	@Override
    public boolean isEmpty() {
    	if (getCapacity() <= 0) {
    		return true;
    	}
		return false;
    }

    @Override
    public boolean isFull() {
    	if (getRemainingCapacity() <= 0) {
    		return true;
    	}
		return false;
    }

	@Override
	public long getMaxCapacity() {
		return this.mMaxValue;
	}

	@Override
	public String toString() {
        // Integer division truncates, so sum 7 with max 30 shows 23%.
        return new StringBuilder("JcCountingQueue4[").append(this.mCurrentValue).append("/").append(this.mMaxValue).append(" (").append(100L*this.mCurrentValue/this.mMaxValue).append("%)]").toString();
	}

	@Override
	public void signalEnd() {
		try (final JcLockHolder lh = this.mLock.acquire()) {
			this.mEndSignalled = true;
			this.mNotEmpty.signalAll();
		}
	}

	@Override
	public boolean isEndSignalled() {
		return this.mEndSignalled;
	}

}
