package jc.lib.container.queue.counting;

/**
 * A BlockingQueue with counted capacity instead of size
 *
 */
public interface JcCountingQueueIf <T> {

	long getCapacity();
	long getMaxCapacity();
	
	default long getRemainingCapacity() {
		// Negative when the summed weight exceeds the maximum; isFull counts that as full.
		return getMaxCapacity() - getCapacity();
	}
	
    default boolean isFull() {
    	if (getRemainingCapacity() <= 0) {
    		return true;
    	}
		return false;
    }

    default boolean isEmpty() {
    	if (getCapacity() <= 0) {
    		return true;
    	}
		return false;
    }


    /**
     * Blocks while the summed weight is at or above the maximum. The weight is not checked against
     * the remaining room.
     */
    void add(long pValue, T pItem) throws InterruptedException;
	T take() throws InterruptedException;
	
	/** JcCountingQueueIf implementations which cannot use timeout can use signalEnd() to return null if empty */
	void signalEnd();
	/** @see #signalEnd() */
	boolean isEndSignalled();
}
