/*
 * Blocking FIFO queue whose limit applies to the summed value of its items, not their count. One
 * ReentrantLock with a condition serves adders, another serves takers; the list is guarded by
 * synchronizing on itself and the total by a separate monitor. add waits while the total exceeds
 * the maximum, enqueues, then wakes a taker; take waits while empty, dequeues, lowers the total
 * and wakes an adder after releasing its lock. Once signalEnd is called, adds throw and takers
 * return null after the queue drains.
 */
package jc.lib.container.queue.counting;

import java.util.LinkedList;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import jc.lib.lang.lambdas.JcULambda;

/** A queue with capacity based not on number of data items contained but on the value of the data items contained. Blocks add() operations while the
 * specified maximum capacity is exceeded.
 *
 * @deprecated
 * @param <T> */
@Deprecated
@SuppressWarnings({"boxing"})
public
class JcCountingQueue2<T> implements JcCountingQueueIf2<T> {

	// Holds the value recorded at insertion with its item; without an evaluator, take subtracts
	// this same value from the total.
	private static final class Pair<T> {
		final long mValue;
		final T mItem;

		/**
		 * @param pValue
		 * @param pItem
		 */
		public Pair(final long pValue, final T pItem) {
			super();
			this.mValue = pValue;
			this.mItem = pItem;
		}
	}

	public static final class CannotAddPacketAfterEndSignalledException extends IllegalStateException {
		private static final long serialVersionUID = 5639573130761520149L;

		public CannotAddPacketAfterEndSignalledException() {
			super("You cannot add packets after signalEnd() has been called!");
		}
	}

	public static enum AddAfterEndBehavior {
		THROW_EXCEPTION, RESET
	}

	public static boolean DEBUG = false;

	// Shared by adders and takers that hold different locks, so each access synchronizes on this
	// list.
	private final LinkedList<Pair<T>> mDataQueue = new LinkedList<>();

	private final ReentrantLock mTakeLock = new ReentrantLock();
	private final Condition mNotEmptyCondition = this.mTakeLock.newCondition();

	private final ReentrantLock mAddLock = new ReentrantLock();
	private final Condition mNotFullCondition = this.mAddLock.newCondition();

	private final Object mValueLock = new Object();
	private final long mMaxValue;
	// Sum of stored values when no evaluator is set, otherwise the outcome of the most recent full
	// recomputation.
	private long mValue;
	// Volatile so a signalEnd from any thread is seen by adders, which check the flag without any
	// lock.
	private volatile boolean mEndSignalled;
	private JcULambda.JcLambda_TrLong<T> mValueEvaluator;

	public JcCountingQueue2(final long pMaxValue) {
		this.mMaxValue = pMaxValue;
	}

	@Override
	public boolean isEmpty() {
		int itemCount;
		itemCount = this.mDataQueue.size();
		if (itemCount < 1)
			return true;
		return false;
	}

	@Override
	public boolean isFull() {
		// Only a total strictly above the maximum counts as full. Example: maximum 10 and items of
		// 4, 4 and 4 give totals 4, 8 and 12; the third add is accepted because 8 is not over 10,
		// and later adds wait.
		if (this.mMaxValue < this.mValue)
			return true;
		return false;
	}

	@Override
	public long getCapacity(final boolean pForceRecalc) {
		if (pForceRecalc) {
			long acc = 0;
			synchronized (this.mDataQueue) {
				// An evaluator revalues every queued item, ignoring the value stored when it was
				// added.
				if (this.mValueEvaluator != null) {
					for (final Pair<T> p : this.mDataQueue) {
						final long value = this.mValueEvaluator.run(p.mItem);
						acc += value;
					}
				} else {
					for (final Pair<T> p : this.mDataQueue) {
						final long value = p.mValue;
						acc += value;
					}
				}
			}
			synchronized (this.mValueLock) {
				this.mValue = acc;
			}
		}
		return this.mValue;
	}

	@Override
	public long getCapacity() {
		return getCapacity(false);
	}

	@Override
	public void setValueEvaluator(final JcULambda.JcLambda_TrLong<T> pValueEvaluator) {
		this.mValueEvaluator = pValueEvaluator;
	}

	@Override
	public JcULambda.JcLambda_TrLong<T> getValueEvaluator() {
		return this.mValueEvaluator;
	}

	@Override
	public void signalEnd() {
		if (DEBUG) {
			System.out.println("JcCountingQueue.signalEnd()");
		}
		// Set before signalAll so takers woken on an empty queue find the flag and return null
		// rather than park again.
		this.mEndSignalled = true;
		this.mTakeLock.lock();
		try {
			this.mNotEmptyCondition.signalAll();
		} finally {
			this.mTakeLock.unlock();
		}
	}

	/** Adds the data item, blocking while the queue is over its capacity.
	 *
	 * @param pValue
	 * @param pItem
	 * @throws InterruptedException
	 * @throws IllegalStateException If signalEnd() has already been called. */
	@Override
	public void add(final long pValue, final T pItem) throws InterruptedException {
		if (DEBUG) {
			System.out.println("Entering ADD: status full:\t" + isFull());
		}
		// Tested before the lock is taken, so adders already parked inside still complete after
		// signalEnd.
		if (this.mEndSignalled)
			throw new CannotAddPacketAfterEndSignalledException();
		System.out.println("\t\t\tINDEX 1");
		this.mAddLock.lockInterruptibly();
		try {

			System.out.println("\t\t\tINDEX 2");

			while (isFull()) {
				System.out.println("\t\t\tINDEX 3");
				if (DEBUG) {
					System.out.println("Parking Adder.");
				}
				System.out.println("\t\t\tINDEX 4");
				this.mNotFullCondition.await();
				System.out.println("\t\t\tINDEX 5");
				if (DEBUG) {
					System.out.println("Released Adder.");
				}
			}

			System.out.println("\t\t\tINDEX 6");
			final Pair<T> p = new Pair<>(pValue, pItem);
			System.out.println("\t\t\tINDEX 7");
			synchronized (this.mDataQueue) {
				System.out.println("\t\t\tINDEX 8");
				this.mDataQueue.add(p);
			}
			System.out.println("\t\t\tINDEX 9");
			updateInternalValue(pValue);

			System.out.println("\t\t\tINDEX 10");
			if (DEBUG) {
				System.out.println("Waking Takers.");
			}
			System.out.println("\t\t\tINDEX 11");
			System.out.println("\t\t\tINDEX 12");
			// Each signal frees a single adder, so the wake-up is forwarded while the total still
			// has room.
			if (!isFull()) {
				signalNotFull();
			}
		} finally {
			System.out.println("\t\t\tINDEX 13");
			this.mAddLock.unlock();
			System.out.println("\t\t\tINDEX 14");
			System.out.println("Leaving ADD.");
		}
		// Performed once the add lock is released, keeping the adder to one lock at a time.
		signalNotEmpty();
	}

	/** You have to call setValueEvaluator prior to using this method.
	 *
	 * @throws IllegalStateException If no value evaluator is set. */
	@Override
	public void add(final T pItem) throws IllegalStateException, InterruptedException {
		if (this.mValueEvaluator == null)
			throw new IllegalStateException("Call setValueEvaluator(ev) first or call add(value, item) instead!");
		add(this.mValueEvaluator.run(pItem), pItem);
	}

	@Override
	public T take() throws InterruptedException {
		if (DEBUG) {
			System.out.println("Entering TAKE");
		}
		Pair<T> packet;
		this.mTakeLock.lockInterruptibly();
		try {
			// Remaining items are still taken after signalEnd; null is returned only when the
			// queue is empty and the end has been signalled.
			while (isEmpty()) {
				if (this.mEndSignalled) return null;
				if (DEBUG) {
					System.out.println("Parking Taker.");
				}
				this.mNotEmptyCondition.await();
				if (DEBUG) {
					System.out.println("Released Taker.");
				}
			}
			synchronized (this.mDataQueue) {
				packet = this.mDataQueue.removeFirst();
			}
			// Removes the item's stored value from the total, or recomputes the full sum when an
			// evaluator is set.
			updateInternalValue(-packet.mValue);
			// Forwards the not-empty signal while items remain, as each signal releases one taker.
			if (!isEmpty()) {
				signalNotEmpty();
			}
			if (DEBUG) {
				System.out.println("Returning TAKE");
			}
		} finally {
			this.mTakeLock.unlock();
			System.out.println("Leaving TAKE.");
		}
		// Done after the take lock is released, so a taker also never holds both locks at once; an
		// interrupted take never gets here.
		signalNotFull();
		return packet.mItem;
	}

	private void updateInternalValue(final long pDifference) {
		if (this.mValueEvaluator != null) {
			getCapacity(true);
		} else {
			synchronized (this.mValueLock) {
				this.mValue += pDifference;
			}
		}
	}

	private void signalNotEmpty() {
		System.out.println("JcCountingQueue.signalNotEmpty()");
		this.mTakeLock.lock();
		try {
			this.mNotEmptyCondition.signal();
		} finally {
			this.mTakeLock.unlock();
			System.out.println("JcCountingQueue.signalNotEmpty() done");
		}
	}

	private void signalNotFull() {
		System.out.println("JcCountingQueue.signalNotFull()");
		this.mAddLock.lock();
		try {
			this.mNotFullCondition.signal();
		} finally {
			this.mAddLock.unlock();
			System.out.println("JcCountingQueue.signalNotFull() done");
		}
	}

	@Override
	public long getMaxCapacity() {
		return this.mMaxValue;
	}

	@Override
	public boolean isEndSignalled() {
		return this.mEndSignalled;
	}
}
