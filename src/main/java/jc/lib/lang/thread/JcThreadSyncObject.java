package jc.lib.lang.thread;

/** Monitor object: threads wait (with a timeout) until another thread calls {@link #notifyAllThreads()}. */
public class JcThreadSyncObject {

	private final Object	mLock	= new Object();
	private long			mNotifications;

	public JcThreadSyncObject() {}

	/** wakes every thread waiting in {@link #waitForNotify(long)} */
	public void notifyAllThreads() {
		synchronized (mLock) {
			++mNotifications;
			mLock.notifyAll();
		}
	}

	/**
	 * waits until the next {@link #notifyAllThreads()} or until pMaxMs have passed (pMaxMs &lt; 1: no time limit); an interrupt ends the wait
	 * @return true if notified, false on timeout or interrupt
	 */
	public boolean waitForNotify(final long pMaxMs) {
		synchronized (mLock) {
			final long start = mNotifications;
			final long deadline = System.currentTimeMillis() + pMaxMs;
			try {
				while (mNotifications == start) {
					if (pMaxMs < 1) {
						mLock.wait();
						continue;
					}
					final long left = deadline - System.currentTimeMillis();
					if (left <= 0) return false;
					mLock.wait(left);
				}
				return true;
			} catch (final InterruptedException e) {
				return mNotifications != start;
			}
		}
	}
}
